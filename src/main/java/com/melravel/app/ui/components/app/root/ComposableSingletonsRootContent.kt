/*
 * Maps each created navigation child to the composable that draws it, with one lambda for modal
 * children and one for stack children. Each lambda reads only the child's instance, matches its
 * concrete type, and passes that instance's component to one content composable. The config type
 * in the child's signature never appears in either body.
 */
package com.melravel.app.ui.components.app.root

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.app.main.MainContent
import com.melravel.app.ui.components.modal.signInSuccess.SignInSuccessContent
import com.melravel.app.ui.components.modal.updateOptional.UpdateOptionalContent
import com.melravel.app.ui.components.modal.updateRequired.UpdateMandatoryContent
import com.melravel.app.ui.components.overview.introductionOverview.IntroductionOverviewContent
import com.melravel.app.ui.components.screen.initialFavoriteBrand.InitialFavoriteBrandContent
import com.melravel.app.ui.components.screen.signIn.SignInContent
import com.melravel.app.ui.components.screen.ssoAuth.SsoAuthContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsRootContent {
    /**
     * Modal renderer. Each of the three shown modal instance types renders one screen, and the
     * component the factory built is passed through unchanged.
     */
    val modal:
            @Composable ((Child.Created<out TcGuardConfig.Modal, out RootChild.Modal>) -> Unit) =
        { child ->
            when (val instance: RootChild.Modal = child.instance) {
                is RootChild.Modal.SignInSuccess -> {
                    SignInSuccessContent(component = instance.component)
                }

                is RootChild.Modal.Update.Optional -> {
                    UpdateOptionalContent(component = instance.component)
                }

                is RootChild.Modal.Update.Required -> {
                    UpdateMandatoryContent(component = instance.component)
                }
            }
        }

    /**
     * Stack renderer, declared as an extension on AnimatedVisibilityScope so a caller can invoke
     * it inside an animation scope. The body itself never touches the receiver.
     */
    val stack:
            @Composable (AnimatedVisibilityScope.(Child.Created<out TcGuardConfig.Stack, out RootChild.Stack>) -> Unit) =
        { child ->
            when (val instance: RootChild.Stack = child.instance) {
                is RootChild.Stack.Landing.Introduction -> {
                    IntroductionOverviewContent(
                        component = instance.component
                    )
                }

                is RootChild.Stack.AppMain.InitialFavoriteBrand -> {
                    // InitialFavoriteBrand sits under the AppMain group of stack children, next to
                    // Main, not under Authorization.
                    InitialFavoriteBrandContent(
                        component = instance.component
                    )
                }

                is RootChild.Stack.Authorization.SignIn -> {
                    SignInContent(component = instance.component)
                }

                is RootChild.Stack.AppMain.Main -> {
                    // MainContent names its parameter base, unlike the other screens, which take
                    // component.
                    MainContent(base = instance.component)
                }

                is RootChild.Stack.Authorization.SsoAuth -> {
                    SsoAuthContent(component = instance.component)
                }
            }
        }
}
