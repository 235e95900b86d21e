/*
 * Bundles the parameters of a review detail request for a list of product codes, with paging
 * counts, sort and optional filters.
 */
package com.melravel.app.modules.revico.request

import com.melravel.app.modules.revico.constants.ReviCoConstants

/**
 * Only productCds, initialCnt and moreCnt lack defaults; pageIndex starts at 0 and nullable
 * filters default to null.
 */
data class ReviCoGetReviewDetailRequest(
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
    val pickUpReviewDisplayType: ReviCoConstants.PickUpReviewDisplayType = ReviCoConstants.PickUpReviewDisplayType.INCLUDE,
)
