/*
 * Holds composable lambdas for the drawer menu as fields of a single object, so each is created
 * once and shared rather than rebuilt by every caller. One picks which modal screen to draw from a
 * navigation child, and another draws a single menu item inside a column.
 */
package com.melravel.app.ui.components.drawer.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.listItem.menu.MsMenuItem
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.modal.guestSignOutConfirm.GuestSignOutConfirmContent
import com.melravel.app.ui.components.modal.signOutConfirm.SignOutConfirmContent
import com.melravel.app.ui.components.modal.signedOut.SignedOutContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * [MenuContent]에서 쓰는 컴포저블 람다 싱글턴.
 */
public object `ComposableSingletons$MenuContentKt` {
    /**
     * Switches on the created child's instance type and passes that instance's component to the
     * matching content composable, so each modal kind gets its own screen.
     */
    internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, MenuChild.Modal>) -> Unit = @Composable { it ->
        when(val instance = it.instance) {
            is MenuChild.Modal.Error -> ErrorContent(component = instance.component)
            is MenuChild.Modal.SignOut.Alert -> SignedOutContent(component = instance.component)
            is MenuChild.Modal.SignOut.Confirm -> SignOutConfirmContent(component =
                    instance.component)
            is MenuChild.Modal.SignOut.GuestConfirm -> GuestSignOutConfirmContent(component =
                    instance.component)
        }
    }

    internal val `lambda$-688631449`: @Composable () -> Unit = @Composable {
    }

    /**
     * Declared on ColumnScope, so it can only be called inside a column's content, where the item
     * stacks vertically with its siblings.
     */
    internal val shopSearchItem: @Composable ColumnScope.() -> Unit = @Composable {
        MsMenuItem(label = "店舗検索", onClick = {})
    }
}
