/*
 * Carries a filter search condition as a TcParameter for resolving the filter display names of a
 * product search result.
 */
package com.melravel.app.modules.growthVerse.search.useCase

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.libs.core.parameter.TcParameter

data class ResolveSearchProductsResultFilterDisplayNamesParams(
    val condition: ProductSearchCondition.Filter,
) : TcParameter
