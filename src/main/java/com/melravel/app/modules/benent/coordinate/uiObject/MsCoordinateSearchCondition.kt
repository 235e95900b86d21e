package com.melravel.app.modules.benent.coordinate.uiObject

/**
 * コーディネート検索条件
 *
 * @property keyword      検索バーのキーワード
 * @property tagName      タグ名（keyword 空時の代替表示用）
 * @property fromCoordinateHeight  コーディネートの高さFrom（null = 指定なし）
 * @property toCoordinateHeight    コーディネートの高さTo（null = 指定なし）
 * @property brandCodes   絞り込み中のブランドコード
 * @property brands       ブランド一覧
 * @property productCategoryCodes 絞り込み中の商品分類コード
 * @property coordinateCodes 表示対象コーディネートコード
 * @property productCodes 表示対象商品コード
 * @property sortKey        ソート指定
 * @property staffCode        スタッフコード
 * @property bodyType       体型ID
 */
data class MsCoordinateSearchCondition(
    internal val keyword: String = "",
    internal val tagName: String = "",
    internal val fromCoordinateHeight: Int? = null,
    internal val toCoordinateHeight: Int? = null,
    internal val brandCodes: Set<String?> = setOf(null),
    internal val brands: List<MsCoordinateSearchCategory.Brand> = emptyList(),
    internal val productCategoryCodes: Set<String?> = setOf(null),
    internal val coordinateCodes: Set<String> = emptySet(),
    internal val productCodes: Set<String> = emptySet(),
    internal val sortKey: MsCoordinateSortKey = MsCoordinateSortKey.default,
    internal val staffCode: String? = null,
    internal val bodyType: MsCoordinateBodyTypeKey = MsCoordinateBodyTypeKey.default,
) {
    /**
     * 画面表示用のキーワード：keyword 優先、無ければ tagName を使う
     */
    internal val displayKeyword: String get() = if (keyword.isBlank()) tagName else keyword
}
