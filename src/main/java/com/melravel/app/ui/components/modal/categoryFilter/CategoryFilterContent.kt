/*
 * Shows the category filter as a sheet whose body follows the component's state. The state is
 * collected from the component and passed to TcContent, which holds one render block per
 * CategoryFilterState type. Idle and Loading show a spinner, Error offers a retry, and Stable
 * shows the type and category selection panel. Selections made in the panel go back to the
 * component through its apply methods, and dismissing the sheet calls onCloseClicked.
 */
package com.melravel.app.ui.components.modal.categoryFilter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember

import com.melravel.app.stateMachine.feature.categoryFilter.CategoryFilterState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.app.ui.components.sheet.SearchFilterSheet.categoryFilter.parts.TypeCategorySelectionPanel
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.stateManagement.TcContent

@Composable
fun CategoryFilterContent(
    component: CategoryFilterComponent.Base
) {
    // Each new state value recomposes this function, so the sheet body switches whenever the
    // component's state changes.
    val state = component.state.collectAsState()

    // Cancelling and closing both call onCloseClicked, so the component sees one close path either
    // way.
    MsSheet(
        initialValue = TcSheetAnchor.Custom(0.74f),
        onCancel = component::onCloseClicked,
        onClose = component::onCloseClicked,
    ) {
        // The render table is remembered per component, so it is built once and rebuilt only if a
        // different component is passed in.
        TcContent(
            state = state.value,
            content = remember(component) {
                {
                    // Idle and Loading both show the same spinner, so no empty panel appears
                    // before the category data arrives.
                    render<CategoryFilterState.Idle> {
                        MsScreenLoading()
                    }
                    render<CategoryFilterState.Loading> {
                        MsScreenLoading()
                    }
                    // Retry is handed to the component, and what gets reloaded is decided by
                    // onRetryClicked.
                    render<CategoryFilterState.Error> {
                        MsRetryLayout(
                            onClick = component::onRetryClicked
                        )
                    }
                    // The panel starts from the component's initial type, category and parent
                    // category ids. The apply callbacks are remembered per component, so they keep
                    // the same identity across recompositions, and they pass full selections or
                    // type-only selections to the component unchanged.
                    render<CategoryFilterState.Stable> { renderState ->
                        TypeCategorySelectionPanel(
                            categoryGroups = renderState.categoryGroups,
                            initialSelectedTypeId = component.initialTypeId,
                            initialSelectedCategoryId = component.initialCategoryId,
                            initialSelectedParentCategoryId = component.initialParentCategoryId,
                            false,
                            onApplyClicked = remember(component) {
                                { selectedTypeId, selectedCategoryId, selectedSubCategoryId, selectedCategoryDisplayText ->
                                    component.onApplyFilter(
                                        selectedTypeId,
                                        selectedCategoryId,
                                        selectedSubCategoryId,
                                        selectedCategoryDisplayText,
                                    )
                                }
                            },
                            onApplyTypeClicked = remember(component) {
                                { typeId, selectedCategoryDisplayText ->
                                    component.onApplyTypeFilter(typeId, selectedCategoryDisplayText)
                                }
                            },
                        )
                    }
                }
            }
        )

    }
}
