/*
 * Renders the account tab by subscribing to the component's child stack, drawing its modal slot,
 * then showing the stack with transitions whose shared-element mode is computed from the active
 * screen.
 */
package com.melravel.app.ui.components.tab.accountTab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.router.stack.ChildStack
import com.melravel.app.ui.common.transition.SharedTransitionPreviewStack
import com.melravel.app.ui.common.transition.rememberSharedTransitionEnabled
import com.melravel.libs.ui.navigation.utils.ChildSlot

@Composable
fun AccountTabContent(
    component: AccountTabComponent.Base,
) {
    val stack by component.stack.subscribeAsState()
    // Passes the active configuration's class simple name, so the shared-transition setting can
    // differ between screen types.
    val sharedTransitionEnabled = rememberSharedTransitionEnabled(stack.active.configuration::class.simpleName)

    ChildSlot(component.modalSlot) { ComposableSingletonsAccountTabContent.modalLambda(it) }

    SharedTransitionPreviewStack(
        stackValue = stack,
        stack = component.stack,
        animation = component.stackTransition,
        isSharedTransitionEnabled = sharedTransitionEnabled
    ) { ComposableSingletonsAccountTabContent.stackLambda(it) }
}
