package com.melravel.app.ui.components.sheet.stampFilterSheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.extensions.compose.experimental.stack.ChildStack
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.app.ui.styles.animation.NavigationTransition
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor

@Composable
fun StampFilterSheetContent(
	component: StampFilterSheetComponent.Base,
) {
	val anchor: TcSheetAnchor = TcSheetAnchor.Custom(0.74f)
	// Dismissing the sheet and pressing close both call onCloseClicked, so the component handles
	// one close path.
	MsSheet(
		anchor = anchor,
		onDismissRequest = component::onCloseClicked,
		onClose = component::onCloseClicked,
	) {
		// Every page pushed onto the stack slides in from the front. The page shown depends on
		// which child type is on top.
		ChildStack(
			stack = component.stack,
			animation = NavigationTransition.slideFront(),
		) { child ->
			when (val instance = child.instance) {
				is StampFilterSheetComponent.Base.Home -> {
					ShopManagePage(component = instance.component)
				}

				is StampFilterSheetComponent.Base.SearchShop -> {
					SearchShopSheetContent(component = instance.component)
				}

				is StampFilterSheetComponent.Base.AddShop -> {
					AddShopSheetContent(component = instance.component)
				}
			}
		}
	}
}
