/*
 * Renders the top panel of the coordinate filter sheet. It collects the component's state and,
 * only while that state is Stable, shows a keyword field, five dropdown rows built from the
 * current filters and options, and a clear/search button pair. State flows in from the component
 * and every user action goes back out through the component's handler references. The file keeps
 * no state of its own; it only derives labels and highlight flags from each state it receives.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.top

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateBodyTypeKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateHeightKey
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetFilterOptions
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetFilters
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetState
import com.melravel.app.ui.common.form.fields.MsSearchTextField
import com.melravel.app.ui.common.sheet.BottomSheetHorizontalDivider
import com.melravel.app.ui.common.sheet.MsSelectionSheetBottomPanel
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout
import com.melravel.app.ui.components.sheet.SearchFilterSheet.top.parts.DropDownSection
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * Recomposes whenever the component's state changes. Every edit goes back through the component,
 * which must emit a new state before the sheet shows the change.
 */
@Composable
fun CoordinateFilterSheetTopContent(
    component: CoordinateFilterSheetTopComponent.Base,
) {
    val state = component.state.collectAsState().value
    
    // Idle, Loading and Error draw nothing, so the sheet stays empty until a Stable state arrives.
    when(state) {
        is CoordinateFilterSheetState.Idle,
        is CoordinateFilterSheetState.Loading -> {
        }
        is CoordinateFilterSheetState.Error -> {
        }
        is CoordinateFilterSheetState.Stable -> {
            val filters = state.filters
            val filterOptions = state.filterOptions
            
            MsSelectionSheetLayout(
                title = "絞り込み",
                centerContent = {
                    CenterPanel(
                        filters = filters,
                        options = filterOptions,
                        onKeywordChanged = component::onKeywordChanged,
                        onBrandFilterClicked = component::onBrandFilterClicked,
                        onHeightFilterClicked = component::onHeightFilterClicked,
                        onBodyTypeFilterClicked = component::onBodyTypeFilterClicked,
                        onSortFilterClicked = component::onSortFilterClicked,
                        onStaffFilterClicked = component::onStaffFilterClicked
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
    }
}

/**
 * Works out each row's displayed value and whether its selection marker shows, then stacks the
 * rows with dividers between them.
 */
@Composable
private fun CenterPanel(
    filters: CoordinateFilterSheetFilters,
    options: CoordinateFilterSheetFilterOptions,
    onKeywordChanged: (String) -> Unit,
    onBrandFilterClicked: () -> Unit,
    onHeightFilterClicked: () -> Unit,
    onBodyTypeFilterClicked: () -> Unit,
    onSortFilterClicked: () -> Unit,
    onStaffFilterClicked: () -> Unit,
    ) {
    val labelTextStyle = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.textPrimary,
        fontSize = MsAppTheme.typography.fontSize.small2,
        fontWeight = FontWeight(600),
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        lineHeight = 18.0.ssp
    )
    // Keeps the options whose code is among the selected codes, so labels follow the options'
    // order. For example, selected codes B, A with options A "a" and B "b" give "a,b". Selected
    // codes with no matching option are dropped, and if nothing matches the fallback text is
    // shown.
    val brandLabel = options.brands.filter { filters.brandCodes.contains(it.brandCode) }
        .joinToString(",") { it.label }
        .ifEmpty { "\u3059\u3079\u3066" }
    // The marker is hidden only when the list holds exactly one entry and that entry is null. So
    // [null] hides it, while [null, "A"] or an empty list shows it.
    val isBrand = filters.brandCodes.size > 1 || filters.brandCodes.contains(null).not()
    // Only height falls back when its label is empty; body type and sort below show their label as
    // it is.
    val heightLabel = filters.heightKey.label.ifEmpty { "\u3059\u3079\u3066" }
    val isHeight = filters.heightKey != MsCoordinateHeightKey.ALL
    val bodyTypeLabel = filters.bodyTypeKey.label
    val isBodyType = filters.bodyTypeKey != MsCoordinateBodyTypeKey.ALL
    val sortLabel = filters.sortKey.label
    // Matches by equality, so a null staff code selects any option whose code is also null. Even
    // then, isStaff below reports no selection.
    val staffLabel = options.staffs.filter { it.staffCode == filters.staffCode }
        .joinToString(",") { it.label }
        .ifEmpty { "\u3059\u3079\u3066" }
    val isStaff = filters.staffCode != null
    Spacer(Modifier.height(MsAppTheme.spaces.space6))
    // Focus changes are ignored, and the clear action is sent as a keyword change to an empty
    // string rather than through a separate callback.
    MsSearchTextField(
        searchText = filters.keyword,
        onSearchTextChanged = onKeywordChanged,
        onSearchFocusChanged = {},
        onClearClicked = { onKeywordChanged("") }
    )
    Spacer(Modifier.height(MsAppTheme.spaces.space6))
    DropDownSection(
        title = "ブランド",
        titleStyle = labelTextStyle,
        value = brandLabel,
        showSelection = isBrand,
        onClick = onBrandFilterClicked
    )
    BottomSheetHorizontalDivider()
    DropDownSection(
        title = "身長",
        titleStyle = labelTextStyle,
        value = heightLabel,
        showSelection = isHeight,
        onClick = onHeightFilterClicked
    )
    BottomSheetHorizontalDivider()
    DropDownSection(
        title = "骨格",
        titleStyle = labelTextStyle,
        value = bodyTypeLabel,
        showSelection = isBodyType,
        onClick = onBodyTypeFilterClicked
    )
    BottomSheetHorizontalDivider()
    // The sort row's marker is never shown, whatever sort is selected.
    DropDownSection(
        title = "並び順",
        titleStyle = labelTextStyle,
        value = sortLabel,
        showSelection = false,
        onClick = onSortFilterClicked
    )
    BottomSheetHorizontalDivider()
    DropDownSection(
        title = "スタッフ",
        titleStyle = labelTextStyle,
        value = staffLabel,
        showSelection = isStaff,
        onClick = onStaffFilterClicked
    )
    Spacer(Modifier.height(16.sdp))
}
