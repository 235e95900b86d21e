/*
 * Shared composable lambdas for the favorite-shop screen: one draws the common background, the
 * other renders a created modal child by its type.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * Error is the only modal case, and it shows ErrorContent for that child's component.
 */
internal val modalErrorLambda: @Composable (child: Child.Created<out TcGuardConfig.Modal, out MyFavoriteShopChild.Modal>) -> Unit = { child: Child.Created<out TcGuardConfig.Modal, out MyFavoriteShopChild.Modal> ->
    when (val instance = child.instance) {
        is MyFavoriteShopChild.Modal.Error -> ErrorContent(instance.component)
    }
}

internal val backgroundLambda: @Composable () -> Unit = {
    MsCommonBackground()
}
