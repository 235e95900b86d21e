/*
 * Carries a product code and an optional reviewer type for a filter-items request.
 */
package com.melravel.app.modules.revico.request

import com.melravel.app.modules.revico.constants.ReviCoConstants

data class ReviCoGetFilterItemsRequest(
    val productCd: String,
    val reviewerType: ReviCoConstants.ReviewerType? = null
)
