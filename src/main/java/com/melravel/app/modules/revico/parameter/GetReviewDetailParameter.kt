/*
 * Bundles product, paging, rating, reviewer, evaluation and sort inputs into one immutable
 * TcParameter value that is passed as a whole.
 */
package com.melravel.app.modules.revico.parameter

import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.libs.core.parameter.TcParameter

/**
 * Only productCode, productCds, initialCnt and moreCnt are required; the rest default to pageIndex
 * 0, the VARIATION filter, DATE sort, INCLUDE pick-up display, or null.
 */
data class GetReviewDetailParameter(
    val productCode: String,
    val productCds: List<String>,
    val initialCnt: Int,
    val moreCnt: Int,
    val pageIndex: Int = 0,
    val rating: List<Int>? = null,
    val reviewerAttr: String? = null,
    val evaluationItem: String? = null,
    val filterType: ReviCoConstants.FilterType = ReviCoConstants.FilterType.VARIATION,
    val sort: ReviCoConstants.SortType = ReviCoConstants.SortType.DATE,
    val isGood: Boolean? = null,
    val reviewerType: ReviCoConstants.ReviewerType? = null,
    val staffReviewAttr: String? = null,
    val pickUpReviewDisplayType: ReviCoConstants.PickUpReviewDisplayType = ReviCoConstants.PickUpReviewDisplayType.INCLUDE
    ) : TcParameter
