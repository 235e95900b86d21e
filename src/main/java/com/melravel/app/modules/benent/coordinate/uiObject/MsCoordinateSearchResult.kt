package com.melravel.app.modules.benent.coordinate.uiObject

/**
 * コーディネート検索結果
 *
 * @property brands    ブランド候補
 * @property rankingTags ランキングタグ
 * @property totalCount  件数表示用の総件数
 * @property coordinates コーディネート一覧
 */
data class MsCoordinateSearchResult(
    internal val brands: List<MsCoordinateSearchCategory.Brand.ExSelect>,
    internal val rankingTags: List<String>,
    internal val totalCount: Int,
    internal val coordinates: List<MsCoordinate.ExView>,
)
