/*
 * Wraps the single brand code whose topics are requested.
 */
package com.melravel.app.modules.melravel.brand.parameter

import com.melravel.libs.core.parameter.TcParameter

data class MsGetBrandTopicsParams(
    internal val brandCode: String,
) : TcParameter
