/*
 * Groups a required product code and an optional reviewer type, null by default, into one
 * immutable TcParameter value.
 */
package com.melravel.app.modules.revico.parameter

import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.libs.core.parameter.TcParameter

data class GetFilterItemsParameter(
    val productCd: String,
    val reviewerType: ReviCoConstants.ReviewerType? = null,
) : TcParameter
