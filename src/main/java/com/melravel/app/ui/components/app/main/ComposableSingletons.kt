/*
 * Holds shared composable lambdas for the main screen: one turns a created tab child into its tab
 * screen, one draws the common background, and one turns a created modal child into its modal
 * screen. The tab and modal lambdas read child.instance, branch on its MainChild subtype, and pass
 * that subtype's component to the matching Content composable. Adding a tab or modal subtype
 * therefore means adding a branch here. None of the lambdas keeps state between calls.
 */
package com.melravel.app.ui.components.app.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.modal.gacha.gachaConsecutiveLaunch.GachaConsecutiveLaunchContent
import com.melravel.app.ui.components.modal.inAppMessage.InAppMessageContent
import com.melravel.app.ui.components.modal.locationPermissionExplanation.LocationPermissionExplanationContent
import com.melravel.app.ui.components.tab.accountTab.AccountTabContent
import com.melravel.app.ui.components.tab.brand.BrandTabContent
import com.melravel.app.ui.components.tab.favorite.FavoriteTabContent
import com.melravel.app.ui.components.tab.home.HomeTabContent
import com.melravel.app.ui.components.tab.search.SearchTabContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletons {

    // Shared composable lambdas used by MainContent for tabs, background and modals.
    @Suppress("UNCHECKED_CAST")
    object MainContent {
        /**
         * The lambda itself, not wrapped in composableLambdaInstance: the compiler already makes it
         * a composable lambda instance, and an instance around another casts the inner one to a
         * function of its arity on each call, which fails for an instance with parameters.
         */
        internal val tabContent: @Composable AnimatedVisibilityScope.(Child.Created<TcGuardConfig.Tab, MainChild.Tab>) -> Unit =
                { child: Child.Created<TcGuardConfig.Tab, MainChild.Tab> ->
                    when (val instance = child.instance) {
                        is MainChild.Tab.Account -> AccountTabContent(
                            component = instance.component,
                        )

                        is MainChild.Tab.Brand -> BrandTabContent(
                            component = instance.component,
                        )

                        is MainChild.Tab.Favorite -> FavoriteTabContent(
                            component = instance.component,
                        )

                        is MainChild.Tab.Home -> HomeTabContent(
                            component = instance.component,
                        )

                        is MainChild.Tab.Search -> SearchTabContent(
                            component = instance.component,
                        )
                    }
                }

        /**
         * This block takes no parameters, so wrapping it in composableLambdaInstance and casting
         * the result back to a plain composable function type does not hit the arity problem that
         * the tab and modal lambdas avoid. The fixed key identifies this lambda's group to the
         * Compose runtime, and tracked is set to false.
         */
        internal val background: @Composable () -> Unit =
            composableLambdaInstance(
                key = 166392083,
                tracked = false,
                block = @Composable {
                    // Called with no arguments, so every use of background draws the same backdrop
                    // whatever the current tab or modal.
                    MsCommonBackground()
                },
            ) as @Composable () -> Unit

        /**
         * Unlike tabContent, this lambda has no AnimatedVisibilityScope receiver, so modal screens
         * get no animation scope from it. It still picks the screen by the runtime type of
         * child.instance.
         */
        internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, MainChild.Modal>) -> Unit =
                { child: Child.Created<TcGuardConfig.Modal, MainChild.Modal> ->
                    when (val instance = child.instance) {
                        is MainChild.Modal.Error -> ErrorContent(
                            component = instance.component,
                        )

                        is MainChild.Modal.Gacha.ConsecutiveLaunch ->  GachaConsecutiveLaunchContent(
                            component = instance.component,
                        )

                        is MainChild.Modal.InAppMessage -> InAppMessageContent(
                            component = instance.component,
                        )

                        is MainChild.Modal.Permission.LocationExplanation -> {
                            // Only the LocationExplanation subtype of Permission is matched here,
                            // by its full nested type.
                            LocationPermissionExplanationContent(
                                component = instance.component,
                            )
                        }
                    }
                }
    }
}
