/*
 * Renders a color filter sheet where the user toggles colors from the component's options, keeps
 * the chosen ids in local Compose state and returns an ordered id list through component.onApply.
 * The selection starts from component.initialColorIds and is normalized after every toggle, so
 * unknown or blank ids drop out and choosing every color collapses into the empty "all" state. On
 * apply, the ids are normalized once more and put into the order of availableColors.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.colorFilter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.melravel.app.modules.app.search.uiObject.RefineSearchFilterOptions
import com.melravel.app.ui.common.sheet.BottomSheetHorizontalDivider
import com.melravel.app.ui.common.sheet.MsSelectionSheetBottomPanel
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout
import com.melravel.app.ui.components.sheet.SearchFilterSheet.parts.SearchFilterColorIcon
import com.melravel.app.ui.components.sheet.SearchFilterSheet.parts.SelectionPanelItem
import com.melravel.app.ui.styles.MsAppTheme

@Composable
fun SearchFilterSheetColorSelectionContent(component: SearchFilterSheetColorSelectionComponent.Base) {
    val availableColors = component.availableColors
    val availableColorIds = remember(availableColors) {
        // Blank ids are left out, so an option with a blank id is still listed but can never be
        // selected or count toward "every color".
        availableColors.mapNotNull { color -> color.id.takeIf(String::isNotBlank) }.toSet()
    }
    // Keyed on both inputs, so new initial ids or a changed color list rebuild the selection
    // instead of keeping a stale one.
    var selectedIds by remember(component.initialColorIds, availableColorIds) {
        mutableStateOf(normalizeSelectedColorIds(component.initialColorIds.toSet(), availableColorIds))
    }

    MsSelectionSheetLayout(
        title = "カラー",
        canBack = true,
        onBackClick = component::onBackClicked,
        centerContent = {
            SelectionPanelItem(
                itemName = "すべて",
                isSelected = selectedIds.isEmpty(),
                onClick = { selectedIds = emptySet() }
            )

            BottomSheetHorizontalDivider()

            availableColors.forEach { option ->
                SelectionPanelItem(
                    itemName = option.name,
                    isSelected = option.id in selectedIds,
                    onClick = {
                        val updatedIds = if (option.id in selectedIds) {
                            selectedIds - option.id
                        } else {
                            selectedIds + option.id
                        }
                        selectedIds = normalizeSelectedColorIds(updatedIds, availableColorIds)
                    },
                    leftTopContent = {
                        SearchFilterColorIcon(iconImageUrl = option.imageUrl)
                        Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))
                    }
                )

                BottomSheetHorizontalDivider()
            }
        },
        bottomContent = {
            MsSelectionSheetBottomPanel(
                leftButtonText = "クリア",
                rightButtonText = "決定",
                onLeftButtonClicked = { selectedIds = emptySet() },
                onRightButtonClicked = {
                    component.onApply(
                        toOrderedColorIdList(normalizeSelectedColorIds(selectedIds, availableColorIds), availableColors)
                    )
                }
            )
        }
    )
}

private fun normalizeSelectedColorIds(
    selectedColorIds: Set<String>,
    availableColorIds: Set<String>
): Set<String> {
    // Each id is trimmed before matching, and ids missing from availableColorIds are dropped, so "
    // a " becomes a and an unknown x vanishes.
    val filteredIds = selectedColorIds
        .map { colorId -> colorId.trim() }
        .filter { colorId -> colorId.isNotEmpty() && colorId in availableColorIds }
        .toSet()

    // Selecting every available color is the same as no filter, represented by an empty set
    return if (availableColorIds.isNotEmpty() && filteredIds.containsAll(availableColorIds)) {
        emptySet()
    } else {
        filteredIds
    }
}

private fun toOrderedColorIdList(
    selectedColorIds: Set<String>,
    availableColors: List<RefineSearchFilterOptions.ColorOption>
): List<String> {
    // An empty selection means no filter and is sent as an empty list.
    if (selectedColorIds.isEmpty()) return emptyList()

    // The result follows the order of availableColors, not the set's order, so {c, a} over options
    // a, b, c yields [a, c].
    return availableColors
        .map { colorOption -> colorOption.id }
        .filter { colorId -> colorId in selectedColorIds }
}
