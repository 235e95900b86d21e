/*
 * Renders the refine-search filter sheet from the component's state flow. The top-level composable
 * collects the state and draws nothing until it is Stable. It then passes the filters, options and
 * brand/category groups to CenterPanel, routing each section's callbacks and the two bottom
 * buttons to the component's handlers. CenterPanel builds id-to-name lookups from the groups,
 * memoized with remember. It turns the current selections into labels through
 * resolveSelectedBrandText and resolveSelectedCategoryText, then lays out dropdown, color, radio
 * and price-range sections separated by dividers.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.top

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight

import com.melravel.app.modules.app.search.uiObject.RefineSearchFilterOptions
import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductIconFilter
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductReleaseDate
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductStockStatus
import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchSheetState
import com.melravel.app.ui.common.sheet.BottomSheetHorizontalDivider
import com.melravel.app.ui.common.sheet.MsSelectionSheetBottomPanel
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout
import com.melravel.app.ui.components.sheet.SearchFilterSheet.top.parts.ColorSection
import com.melravel.app.ui.components.sheet.SearchFilterSheet.top.parts.DropDownSection
import com.melravel.app.ui.components.sheet.SearchFilterSheet.top.parts.PriceRangeSection
import com.melravel.app.ui.components.sheet.SearchFilterSheet.top.parts.RadioSection
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * Shown alone when nothing narrows a section, and appended to a type or parent-category name to
 * mean every item under it; CenterPanel compares labels against it to decide whether a dropdown
 * shows as selected.
 */
private const val LABEL_ALL = "すべて"

@Composable
fun SearchFilterSheetTopContent(
    component: SearchFilterSheetTopComponent.Base
) {
    val state by component.state.collectAsState()
    // Any non-Stable state (for example while loading) renders an empty sheet rather than partial
    // content.
    if (state !is RefineSearchSheetState.Stable) return
    // The explicit cast is needed because state is a delegated local property, which Kotlin will
    // not smart-cast after the check above.
    val stableState = state as RefineSearchSheetState.Stable
    val filters = stableState.filters
    val filterOptions = stableState.filterOptions
    val brandGroups = stableState.brandGroups
    val categoryGroups = stableState.categoryGroups

    MsSelectionSheetLayout(
        title = "絞り込み",
        centerContent = {
            CenterPanel(
                filters = filters,
                filterOptions = filterOptions,
                brandGroups = brandGroups,
                categoryGroups = categoryGroups,
                onBrandFilterClicked = component::onBrandFilterClicked,
                onCategoryFilterClicked = component::onCategoryFilterClicked,
                onColorFilterClicked = component::onColorFilterClicked,
                onSalesTypeChanged = component::onSalesTypeChanged,
                onPriceRangeChanged = component::onPriceRangeChanged,
                onReleaseDateChanged = component::onReleaseDateChanged,
                onStockStatusChanged = component::onStockStatusChanged
            )
        },
        bottomContent = {
            MsSelectionSheetBottomPanel(
                leftButtonText = "クリア",
                rightButtonText = "検索する",
                onLeftButtonClicked = component::onClearClicked,
                onRightButtonClicked = component::onSearchClicked
            )
        }
    )
}

@Composable
private fun CenterPanel(
    filters: RefineSearchFilters,
    filterOptions: RefineSearchFilterOptions,
    brandGroups: List<MsProductType.BrandGroup>,
    categoryGroups: List<MsProductType.CategoryGroup>,
    onBrandFilterClicked: () -> Unit,
    onCategoryFilterClicked: () -> Unit,
    onColorFilterClicked: () -> Unit,
    onSalesTypeChanged: (GvProductIconFilter) -> Unit,
    onPriceRangeChanged: (Int, Int) -> Unit,
    onReleaseDateChanged: (GvProductReleaseDate) -> Unit,
    onStockStatusChanged: (GvProductStockStatus) -> Unit
) {
    val priceSettings = filterOptions.priceSettings
    val priceMax = priceSettings.maxPrice
    val sliderStep = priceSettings.sliderStep
    val sliderMax = priceSettings.stepCount
    // Keyed on brandGroups so the map is rebuilt only when the group list changes; with duplicate
    // group ids, associate keeps the last one.
    val brandTypeNameById = remember(brandGroups) {
        brandGroups.associate { it.id to it.name }
    }
    // Blank brand codes are dropped here, just as empty ids are dropped from the selection, so
    // they cannot spoil the exact set comparison in resolveSelectedBrandText.
    val brandIdsByType = remember(brandGroups) {
        brandGroups.associate { group ->
            group.id to group.brands
                .map { brand -> brand.code }
                .filter { it.isNotBlank() }
                .toSet()
        }
    }
    val categoryTypeNameById = remember(categoryGroups) {
        categoryGroups.associate { it.id to it.name }
    }
    // Parent categories from every group share one map, so a code repeated across groups resolves
    // to the name from the later group.
    val parentCategoryNameById = remember(categoryGroups) {
        categoryGroups.flatMap { it.categories }.associate { it.code to it.name }
    }
    val subCategoryNameById = remember(categoryGroups) {
        categoryGroups.flatMap { it.categories }
            .flatMap { it.subCategories }
            .associate { it.code to it.name }
    }

    // Recomputed only when the selection or a lookup map changes, not on every recomposition.
    val brandLabel = remember(filters.selectedBrands, filters.selectedTypeId, brandTypeNameById, brandIdsByType) {
        resolveSelectedBrandText(
            selectedBrands = filters.selectedBrands,
            selectedTypeId = filters.selectedTypeId,
            brandTypeNameById = brandTypeNameById,
            brandIdsByType = brandIdsByType
        )
    }
    // Every input that resolveSelectedCategoryText reads is a key, so a change to any of them
    // refreshes the label.
    val categoryLabel = remember(
        filters.parentCategoryId,
        filters.subCategoryId,
        filters.selectedCategoryTypeId,
        filters.selectedCategoryDisplayText,
        categoryTypeNameById,
        parentCategoryNameById,
        subCategoryNameById
    ) {
        resolveSelectedCategoryText(
            selectedParentCategoryId = filters.parentCategoryId,
            selectedSubCategoryId = filters.subCategoryId,
            selectedCategoryTypeId = filters.selectedCategoryTypeId,
            selectedCategoryDisplayText = filters.selectedCategoryDisplayText,
            categoryTypeNameById = categoryTypeNameById,
            parentCategoryNameById = parentCategoryNameById,
            subCategoryNameById = subCategoryNameById
        )
    }
    // The result keeps the order of colorOptions, not of colorIds, and selected ids with no
    // matching option are silently dropped.
    val selectedColorOptions = remember(filters.colorIds, filterOptions.colorOptions) {
        val selectedIdSet = filters.colorIds.toSet()
        filterOptions.colorOptions
            .filter { option -> option.id in selectedIdSet }
    }
    // Slider positions are step indexes, so prices are divided by the step size.
    val priceRange = remember(filters.minPrice, filters.maxPrice, sliderStep, sliderMax) {
        // A null bound means unbounded: the minimum falls back to step 0 and the maximum to
        // sliderMax, the right end. For example, maxPrice 5000 with sliderStep 1000 gives step
        // 5.0f.
        val minStep = filters.minPrice?.let { (it / sliderStep).toFloat() } ?: 0f
        val maxStep = filters.maxPrice?.let { (it / sliderStep).toFloat() } ?: sliderMax.toFloat()
        minStep..maxStep
    }

    // One style is shared by every section title so the rows look uniform.
    val labelStyle = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.textPrimary,
        fontSize = MsAppTheme.typography.fontSize.small2,
        fontWeight = FontWeight(600),
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        lineHeight = 18.0.ssp
    )
    val sectionHeight = 64.sdp

    // showSelection is false exactly when the resolved label is LABEL_ALL, i.e. no brand narrows
    // the search.
    DropDownSection(
        title = "ブランド",
        titleStyle = labelStyle,
        value = brandLabel,
        showSelection = brandLabel != LABEL_ALL,
        onClick = onBrandFilterClicked,
        height = sectionHeight
    )
    BottomSheetHorizontalDivider()
    DropDownSection(
        title = "カテゴリー",
        titleStyle = labelStyle,
        value = categoryLabel,
        showSelection = categoryLabel != LABEL_ALL,
        onClick = onCategoryFilterClicked,
        height = sectionHeight
    )
    BottomSheetHorizontalDivider()
    val colorImageUrls = selectedColorOptions.map { it.imageUrl }
    // The text here is always LABEL_ALL; the chosen colors are conveyed only through their image
    // URLs.
    ColorSection(
        title = "カラー",
        titleStyle = labelStyle,
        valueText = LABEL_ALL,
        selectedColorImageUrls = colorImageUrls,
        height = sectionHeight,
        onClick = onColorFilterClicked
    )
    // The divider paddings around the radio and price sections add vertical space that the
    // fixed-height dropdown rows above do not need.
    BottomSheetHorizontalDivider(
        padding = PaddingValues(top = 0.sdp, bottom = 16.sdp)
    )
    RadioSection(
        title = "販売タイプ",
        titleStyle = labelStyle,
        minHeight = sectionHeight,
        options = filterOptions.salesTypeOptions,
        selectedOption = filters.salesType,
        onOptionSelected = onSalesTypeChanged
    )
    BottomSheetHorizontalDivider(
        padding = PaddingValues(top = 16.sdp)
    )
    PriceRangeSection(
        titleStyle = labelStyle,
        priceRange = priceRange,
        sliderStep = sliderStep,
        maxPrice = priceMax,
        stepCount = sliderMax,
        onPriceRangeChanged = onPriceRangeChanged
    )
    BottomSheetHorizontalDivider(
        padding = PaddingValues(bottom = 16.sdp)
    )
    RadioSection(
        title = "発売日",
        titleStyle = labelStyle,
        minHeight = sectionHeight,
        options = filterOptions.releaseDateOptions,
        selectedOption = filters.releaseDate,
        onOptionSelected = onReleaseDateChanged
    )
    BottomSheetHorizontalDivider(
        padding = PaddingValues(top = 16.sdp)
    )
    RadioSection(
        title = "在庫状況",
        titleStyle = labelStyle,
        minHeight = sectionHeight,
        options = filterOptions.stockStatusOptions,
        selectedOption = filters.stockStatus,
        onOptionSelected = onStockStatusChanged
    )
}

/**
 * Trims each selected brand, drops empty ids and keeps the first of any duplicate id. For example,
 * " a ", "a" and "" reduce to the single brand a. The result then resolves to one of three labels:
 * LABEL_ALL, a type-wide label, or the brand names joined with commas.
 */
private fun resolveSelectedBrandText(
    selectedBrands: List<SelectedBrand>,
    selectedTypeId: String?,
    brandTypeNameById: Map<String, String>,
    brandIdsByType: Map<String, Set<String>>
): String {
    val normalizedSelectedBrands = selectedBrands
        .map { brand -> SelectedBrand(id = brand.id.trim(), name = brand.name.trim()) }
        .filter { it.id.isNotEmpty() }
        .distinctBy { it.id }

    if (normalizedSelectedBrands.isEmpty()) return LABEL_ALL

    // When every brand of the selected type is chosen, show the type name instead of listing brands.
    val normalizedTypeId = selectedTypeId?.trim().orEmpty()
    val selectedBrandIdSet = normalizedSelectedBrands.map { it.id }.toSet()
    val typeBrandIdSet = brandIdsByType[normalizedTypeId].orEmpty()
    // Requires exact set equality. If type T has brands {a, b}, selecting a and b yields T's name
    // plus LABEL_ALL, while selecting only a, or a, b and c, falls through to the name list.
    if (normalizedTypeId.isNotEmpty() && typeBrandIdSet.isNotEmpty() && selectedBrandIdSet == typeBrandIdSet) {
        val typeName = brandTypeNameById[normalizedTypeId].orEmpty()
        // A type with no name falls back to listing the brands instead of producing a bare
        // LABEL_ALL suffix.
        if (typeName.isNotBlank()) return "$typeName$LABEL_ALL"
    }

    // A blank name is replaced by the brand id, and repeated names collapse to one. For example,
    // brands {b1 "X", b2 ""} give "X,b2".
    return normalizedSelectedBrands
        .map { it.name.ifBlank { it.id } }
        .distinct()
        .joinToString(separator = ",")
        .ifEmpty { LABEL_ALL }
}

/**
 * Checks inputs in fixed priority and returns the first that resolves: display text, then
 * subcategory, then parent category, then category type, and finally LABEL_ALL.
 */
private fun resolveSelectedCategoryText(
    selectedParentCategoryId: String?,
    selectedSubCategoryId: String?,
    selectedCategoryTypeId: String?,
    selectedCategoryDisplayText: String?,
    categoryTypeNameById: Map<String, String>,
    parentCategoryNameById: Map<String, String>,
    subCategoryNameById: Map<String, String>
): String {
    val normalizedDisplayText = selectedCategoryDisplayText?.trim().orEmpty()
    // Stored display text wins over the ids. When it equals the selected parent's name, LABEL_ALL
    // is appended so a whole-parent choice reads like the other "all" labels; otherwise the text
    // is shown as is.
    if (normalizedDisplayText.isNotEmpty()) {
        val parentCategoryName = selectedParentCategoryId
            ?.let(parentCategoryNameById::get)
            .orEmpty()
        return if (parentCategoryName.isNotBlank() && normalizedDisplayText == parentCategoryName) {
            buildParentCategoryAllLabel(parentCategoryName)
        } else {
            normalizedDisplayText
        }
    }

    // A subcategory id with no known name yields LABEL_ALL directly and does not fall back to the
    // parent or type; this id is not trimmed before lookup.
    if (!selectedSubCategoryId.isNullOrBlank()) {
        return subCategoryNameById[selectedSubCategoryId] ?: LABEL_ALL
    }
    // A parent id whose name is missing or blank does not stop the search; resolution continues
    // with the category type.
    if (!selectedParentCategoryId.isNullOrBlank()) {
        val parentCategoryName = parentCategoryNameById[selectedParentCategoryId].orEmpty()
        if (parentCategoryName.isNotBlank()) {
            return buildParentCategoryAllLabel(parentCategoryName)
        }
    }

    // The type id is trimmed before lookup, unlike the sub and parent ids above.
    val normalizedTypeId = selectedCategoryTypeId?.trim().orEmpty()
    if (normalizedTypeId.isNotEmpty()) {
        val typeName = categoryTypeNameById[normalizedTypeId].orEmpty()
        if (typeName.isNotBlank()) return "$typeName$LABEL_ALL"
    }

    return LABEL_ALL
}

/**
 * Shared by both parent-category branches so their labels are built identically.
 */
private fun buildParentCategoryAllLabel(categoryName: String): String {
    return "$categoryName${LABEL_ALL}"
}
