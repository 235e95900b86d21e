package com.melravel.app.modules.melravel.brand.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * Names the brand whose detail page is built, by its code.
 */
data class MsGetBrandDetailParams(
    val code: String,
) : TcParameter
