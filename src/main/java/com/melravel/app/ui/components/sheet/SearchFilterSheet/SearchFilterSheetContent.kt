/*
 * Draws the search filter sheet by composing the component's modal slot and a sheet that hosts its
 * navigation stack of filter screens.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet

import androidx.compose.runtime.Composable

import com.arkivanov.decompose.extensions.compose.experimental.stack.ChildStack
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.app.ui.styles.animation.NavigationTransition
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.navigation.utils.ChildSlot

@Composable
fun SearchFilterSheetContent(component: SearchFilterSheetComponent.Base) {
    ChildSlot(
        slot = component.modalSlot,
        content = {
            modalContent(it)
        }
    )
    // The sheet opens at a custom anchor of 0.74f, and cancelling and closing both call
    // onCloseClicked, so the component sees a single dismiss path.
    MsSheet(
        initialValue = TcSheetAnchor.Custom(0.74f),
        onCancel = component::onCloseClicked,
        onClose = component::onCloseClicked,
        content = {
            ChildStack(
                stack = component.stack,
                animation = NavigationTransition.slideFront(),
                content = {
                    stackContent(this, it)
                }
            )
        }
    )
}
