package com.melravel.app.ui.components.sheet.SearchFilterSheet

import androidx.compose.runtime.Composable

import com.arkivanov.decompose.extensions.compose.experimental.stack.ChildStack
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.app.ui.styles.animation.NavigationTransition
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.navigation.utils.ChildSlot

@Composable
fun SearchFilterSheetContent(component: SearchFilterSheetComponent.Base) {
    // The modal slot is composed outside the sheet, so an error modal does not depend on the
    // sheet's stack page.
    ChildSlot(
        slot = component.modalSlot,
        content = {
            ModalContent(it.component)
        }
    )
    // Inner and outer close requests both go to onCloseClicked, so either way of closing takes the
    // same path.
    MsSheet(
        anchor = TcSheetAnchor.Custom(0.74f),
        onInnerCloseRequest = component::onCloseClicked,
        onOuterCloseRequest = component::onCloseClicked,
        sheetContent = {
            ChildStack(
                stack = component.stack,
                animation = NavigationTransition.slideFront(),
                content = {
                    StackContent(it.component)
                }
            )
        }
    )
}
