/*
 * Holds one complete set of REVICO review filter settings, with a default for every field so that
 * a first-page, date-sorted, unfiltered query needs no arguments. Because it is a data class, a
 * changed filter is built with copy. The derived filterType turns the Boolean variation flag into
 * the enum the API expects, so callers only toggle the Boolean.
 */
package com.melravel.app.modules.revico.parameter

import com.melravel.app.modules.revico.constants.ReviCoConstants

/**
 * REVICO 全体フィルター条件
 */
data class ReviewFilterCondition(
    /** 同一商品のバリエーション商品レビューを含めるか */
    val showAllVariations: Boolean = true,
    /** 評価フィルター（複数選択可、空の場合は全て） */
    val ratings: List<Int> = emptyList(),
    /** レビュアプロフィール属性タイトル */
    val reviewerAttr: String? = null,
    /** 体型評価項目ID */
    val evaluationItem: String? = null,
    /** ソート順 */
    val sort: ReviCoConstants.SortType = ReviCoConstants.SortType.DATE,
    /** true=評価が良い順（DESC）、false=評価が悪い順（ASC）、null=指定なし */
    val isGood: Boolean? = null,
    /** レビュアタイプ */
    val reviewerType: ReviCoConstants.ReviewerType? = null,
    /**
     * スタッフレビュー表示属性値指定
     * null の場合は通常レビューモード
     */
    val staffReviewAttr: String? = null,
    /** スタッフレビュー表示種別 */
    val pickUpReviewDisplayType: ReviCoConstants.PickUpReviewDisplayType = ReviCoConstants.PickUpReviewDisplayType.INCLUDE,
    /** ページ番号 */
    val pageIndex: Int = 0
) {
    /**
     * @return API に送る filterType の値（showAllVariations フラグから変換）
     */
    val filterType: ReviCoConstants.FilterType
        get() = if (showAllVariations) {
            // With the default showAllVariations = true, the API receives VARIATION, so reviews of
            // sibling variation products are included.
            ReviCoConstants.FilterType.VARIATION
        } else {
            // With false, the API receives PRODUCT and the results are narrowed to the single
            // product.
            ReviCoConstants.FilterType.PRODUCT
        }
}
