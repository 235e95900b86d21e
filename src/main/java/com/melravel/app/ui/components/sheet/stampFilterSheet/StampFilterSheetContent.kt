/*
 * Draws the stamp filter bottom sheet. The sheet opens at a custom anchor and hosts the
 * component's child stack with a slide transition. For each created child, the screen content is
 * chosen by the child's Stack subtype. Cancelling or closing the sheet both call the component's
 * onCloseClicked.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.sheet.stampFilterSheet.brandFilter.StampFilterSheetBrandSelectionContent
import com.melravel.app.ui.components.sheet.stampFilterSheet.shopFilter.StampFilterSheetShopSelectionContent
import com.melravel.app.ui.components.sheet.stampFilterSheet.top.StampFilterSheetTopContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.arkivanov.decompose.extensions.compose.experimental.stack.ChildStack
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.app.ui.styles.animation.NavigationTransition
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor

/**
 * The receiver is the animated scope that ChildStack supplies to each child during its transition.
 */
@Composable
fun AnimatedVisibilityScope.StampFilterSheetContent(it: Child.Created<TcGuardConfig.Stack, StampFilterSheetChild.Stack>) {
    // Every screen is drawn on a full-size white box aligned to the top start.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MsAppTheme.colors.primitive.white),
        contentAlignment = Alignment.TopStart,
    ) {
        // Stack is sealed, so this when covers its three variants. A new variant needs a branch
        // here as well as in DefaultStackSubComponent.
        when (val instance = it.instance) {
            is StampFilterSheetChild.Stack.Top -> StampFilterSheetTopContent(component = instance.component)
            is StampFilterSheetChild.Stack.Brand -> StampFilterSheetBrandSelectionContent(component = instance.component)
            is StampFilterSheetChild.Stack.Shop -> StampFilterSheetShopSelectionContent(component = instance.component)
        }
    }
}

@Composable
fun StampFilterSheetContent(
	component: StampFilterSheetComponent.Base,
) {
	// A new anchor is created on each recomposition. It is used only as the sheet's initial value.
	val anchor: TcSheetAnchor = TcSheetAnchor.Custom(0.74f)
	// Both dismiss paths call the same method, so cancel and close are handled the same way.
	MsSheet(
		initialValue = anchor,
		onCancel = component::onCloseClicked,
		onClose = component::onCloseClicked,
	) {
		// Inside this lambda the call resolves to the scoped overload above, since the lambda runs
		// within the stack's animated scope.
		ChildStack(
			stack = component.stack,
			animation = NavigationTransition.slideFront(),
		) { child ->
			StampFilterSheetContent(child)
		}
	}
}
