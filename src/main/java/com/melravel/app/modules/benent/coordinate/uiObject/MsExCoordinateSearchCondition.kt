package com.melravel.app.modules.benent.coordinate.uiObject

/**
 * Holds each search category as a UI object; optimize flattens them into request values.
 */
data class MsExCoordinateSearchCondition(
    internal val freeWord: MsCoordinateSearchCategory.FreeWord,
    internal val tagName: MsCoordinateSearchCategory.TagName,
    internal val brands: List<MsCoordinateSearchCategory.Brand>,
    internal val coordinateHeight: MsCoordinateSearchCategory.CoordinateHeight,
    internal val productCategories: List<MsCoordinateSearchCategory.ProductCategory>,
    internal val staff: MsCoordinateSearchCategory.Staff,
    internal val sort: MsCoordinateSearchCategory.Sort
) {
    // optimeze 로 request 시 사용할 수 있도록 변환
    internal fun optimize(): MsCoordinateSearchCondition {
        // Brand and category codes pass through toSet, so duplicates collapse to one code each,
        // while brands keeps the full brand list as given, duplicates included.
        return MsCoordinateSearchCondition(
            keyword = this.freeWord.value,
            tagName = this.tagName.value,
            fromCoordinateHeight = this.coordinateHeight.key.from,
            toCoordinateHeight = this.coordinateHeight.key.to,
            brandCodes = this.brands.map { it.brandCode }.toSet() ,
            brands = this.brands,
            productCategoryCodes = this.productCategories.map { it.categoryCode}.toSet(),
            sortKey =this.sort.key,
            staffCode = this.staff.staffCode,
        )
    }
}
