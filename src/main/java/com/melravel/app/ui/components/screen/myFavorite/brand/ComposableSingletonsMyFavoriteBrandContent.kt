/*
 * Holds the composable lambdas for this screen: one draws the open modal child by type, handing an
 * Error child's component to ErrorContent, and the other draws the shared background.
 */
package com.melravel.app.ui.components.screen.myFavorite.brand

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

// Renders the currently shown modal child
internal val modalChildContent: @Composable
(Child.Created<TcGuardConfig.Modal, MyFavoriteBrandChild.Modal>) -> Unit =
    @Composable { c: Child.Created<TcGuardConfig.Modal, MyFavoriteBrandChild.Modal> ->
    val key = c.instance
    // Error is the only Modal subtype, so adding another subtype needs a matching branch here.
    when (key) {
        is MyFavoriteBrandChild.Modal.Error -> {
            ErrorContent(key.component)
        }

    }
}

internal val backgroundContent: @Composable () -> Unit =
    @Composable {
    MsCommonBackground()
}
