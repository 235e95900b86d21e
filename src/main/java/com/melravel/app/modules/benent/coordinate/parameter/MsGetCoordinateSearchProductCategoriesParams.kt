/*
 * Wraps a set of product category codes as a TcParameter, where equality ignores order and
 * duplicates.
 */
package com.melravel.app.modules.benent.coordinate.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetCoordinateSearchProductCategoriesParams(
    internal val productCategoryCodes: Set<String>,
) : TcParameter
