/*
 * Builds the upper content of a stamp filter bottom sheet from a component's observed state. The
 * state's filters, brand list and loading flag feed a stateless center panel that draws one brand
 * row and one shop row, while a bottom panel offers clear and search buttons. Every click is
 * passed straight to the component, whose state changes then drive recomposition.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet.top

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.ui.common.sheet.BottomSheetHorizontalDivider
import com.melravel.app.ui.common.sheet.MsSelectionSheetBottomPanel
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout
import com.melravel.app.ui.components.sheet.SearchFilterSheet.top.parts.DropDownSection
import com.melravel.app.ui.components.sheet.stampFilterSheet.StampFilterSheetFilters
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun StampFilterSheetTopContent(component: StampFilterSheetTopComponent.Base) {

    // Each new state the component emits recomposes the sheet, so labels follow changes made after
    // a click.
    val state by component.state.collectAsState()

    MsSelectionSheetLayout(
        title = "絞り込み",
        centerContent = {
            CenterPanel(
                filters = state.filters,
                brands = state.brands,
                isLoadingBrands = state.isLoadingBrands,
                onBrandFilterClicked = component::onBrandFilterClicked,
                onShopFilterClicked = component::onShopFilterClicked
            )
        },
        bottomContent = {
            MsSelectionSheetBottomPanel(
                leftButtonText = "クリア",
                rightButtonText = "検索する",
                onLeftButtonClicked = component::onClearClicked,
                onRightButtonClicked = component::onSearchClicked,
            )
        }
    )
}

/**
 * Holds no state of its own; it only turns the passed filters into labels and highlight flags.
 */
@Composable
private fun CenterPanel(
    filters: StampFilterSheetFilters,
    brands: List<MsCoordinateSearchCategory.Brand.ExSelect>,
    isLoadingBrands: Boolean,
    onBrandFilterClicked: () -> Unit,
    onShopFilterClicked: () -> Unit,
) {
    // One style is shared by both row titles so they look alike.
    val textStyle = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.textPrimary,
        fontSize = MsAppTheme.typography.fontSize.small2,
        fontWeight = FontWeight(600),
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        lineHeight = 18.ssp,
    )
    // Labels of the selected brands; while brands are still loading, a pending selection shows a loading label
    val brandLabel = brands
        .filter { it.brandCode in filters.brandCodes }
        .joinToString(",") { it.label }
        .ifEmpty { null }
        ?: if (isLoadingBrands &&
            filters.brandCodes.any { it != null }
        ) {
            "読み込み中"
        } else {
            "すべて"
        }
    // A list holding only null counts as no brand filter: [null] gives false, ["A"] or [null, "A"]
    // gives true, and an empty list also gives true because it holds no null.
    val isBrandFilterEnabled =
        filters.brandCodes.size > 1 || !filters.brandCodes.contains(null)
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))

    DropDownSection(
        title = "ブランド",
        value = brandLabel,
        titleStyle = textStyle,
        showSelection = isBrandFilterEnabled,
        onClick = onBrandFilterClicked,
    )
    BottomSheetHorizontalDivider()
    val shopLabel = filters.shopName ?: "すべて"
    // Activity is judged by the code, not the name, so a shop code with no name shows "すべて" yet
    // still appears selected.
    val isShopFilterActive = filters.shopCode != null
    DropDownSection(
        title = "店舗",
        value = shopLabel,
        titleStyle = textStyle,
        showSelection = isShopFilterActive,
        onClick = onShopFilterClicked, )
    Spacer(modifier = Modifier.height(16.sdp))
}
