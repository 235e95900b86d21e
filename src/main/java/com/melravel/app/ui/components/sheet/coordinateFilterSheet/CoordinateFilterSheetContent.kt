/*
 * Shows the coordinate filter sheet. The component's modal slot is drawn beside a sheet that opens
 * at a custom anchor. The sheet's body shows the component's navigation stack with a slide-in
 * transition. Cancelling and closing the sheet both end in the same component callback.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.extensions.compose.experimental.stack.ChildStack
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.styles.animation.NavigationTransition
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.navigation.utils.ChildSlot

@Composable
internal fun CoordinateFilterSheetContent(
    component: CoordinateFilterSheetComponent.Base
) {
    // Draws the slot's current modal child, if there is one, outside the sheet's content.
    ChildSlot(component.modalSlot) { child ->
        ComposableSingletonsCoordinateFilterSheetContentKt.modalContent(child)
    }

    // The sheet opens at anchor 0.74f. Because onCancel and onClose share onCloseClicked, the
    // component cannot tell the two apart.
    MsSheet(
        initialValue = TcSheetAnchor.Custom(0.74f),
        onCancel = component::onCloseClicked,
        onClose = component::onCloseClicked
    ) {
        ChildStack(
            stack = component.stack,
            animation = NavigationTransition.slideFront()
        ) { child ->
            ComposableSingletonsCoordinateFilterSheetContentKt.stackContent(this, child)
        }
    }
}
