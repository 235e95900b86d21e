/*
 * Renders a ShopSearchFlowComponent by drawing its modal slot and its screen stack, and hands each
 * child's component to the matching Content composable. Both when expressions cover every case of
 * a sealed interface, so a new child type needs a branch here before the code compiles.
 */
package com.melravel.app.ui.components.flow.shopSearch

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.extensions.compose.experimental.stack.ChildStack
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.screen.searchShops.SearchShopsContent
import com.melravel.app.ui.components.screen.searchShopsOnMap.SearchShopsOnMapContent
import com.melravel.app.ui.components.screen.searchShopsResult.SearchShopsResultContent
import com.melravel.libs.ui.navigation.utils.ChildSlot

/**
 * Screen changes use the animation that the component exposes as stackTransition, passed to
 * Decompose's experimental Compose ChildStack.
 */
@Composable
fun ShopSearchFlowContent(
    component: ShopSearchFlowComponent.Base,
) {
    // Modal Slot
    ChildSlot(component.modalSlot) { child ->
        when (val modal = child.instance) {
            is ShopSearchFlowChild.Modal.Error -> {
                // ErrorContent receives the component from the modal slot's active child.
                ErrorContent(component = modal.component)
            }
        }
    }

    // Stack
    ChildStack(
        component.stack,
        animation = component.stackTransition,
    ) { child ->
        when (val stack = child.instance) {
            is ShopSearchFlowChild.Stack.SearchShops -> {
                SearchShopsContent(component = stack.component)
            }

            is ShopSearchFlowChild.Stack.SearchShopsOnMap -> {
                SearchShopsOnMapContent(component = stack.component)
            }

            is ShopSearchFlowChild.Stack.SearchShopsResult -> {
                SearchShopsResultContent(component = stack.component)
            }
        }
    }
}
