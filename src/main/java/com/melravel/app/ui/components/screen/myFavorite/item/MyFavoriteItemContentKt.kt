/*
 * Holds the composable lambdas that draw the favorite item screen's backdrop and its active modal.
 * They are stored as vals on an object, so each lambda is a single shared instance. modalContent
 * picks the renderer from the type of the created child's instance, covering the three variants
 * that DefaultModalSubComponent produces.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

object ComposableSingletonsMyFavoriteItemContentKt {
    /**
     * Draws MsCommonBackground with no arguments, so this backdrop does not change with screen
     * state.
     */
    internal val background: @Composable () -> Unit = {
        MsCommonBackground()
    }

    // Renders the modal matching the active child's instance.
    internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, MyFavoriteItemChild.Modal>) -> Unit =
        { child ->
            when (val instance = child.instance) {
                is MyFavoriteItemChild.Modal.Error -> {
                    // Each renderer gets the component the factory built, so buttons in this UI
                    // reach the callbacks wired in DefaultModalSubComponent.
                    ErrorContent(component = instance.component)
                }

                is MyFavoriteItemChild.Modal.AddCart -> {
                    AddCartModal(component = instance.component)
                }

                is MyFavoriteItemChild.Modal.RequireLogin -> {
                    // This when has no else, so adding a Modal child variant requires a matching
                    // renderer here.
                    RequireLoginModal(component = instance.component)
                }
            }
        }
}
