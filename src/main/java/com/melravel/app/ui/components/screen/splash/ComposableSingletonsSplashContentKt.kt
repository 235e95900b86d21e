/*
 * Holds a composable lambda that draws a created splash modal child by its sealed type, passing
 * the error child's component to ErrorContent.
 */
package com.melravel.app.ui.components.screen.splash

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsSplashContentKt {

    /** 스플래시 화면의 모달 자식을 종류에 맞는 화면으로 표시합니다. */
    val modalContent: @Composable ((child: Child.Created<out TcGuardConfig.Modal, out SplashChild.Modal>) -> Unit) =
        { it: Child.Created<out TcGuardConfig.Modal, out SplashChild.Modal> ->
            when (val childInstance = it.instance) {
                is SplashChild.Modal.Error -> {
                    // Each sealed modal subtype needs its own branch like this one, since the when
                    // over the sealed type must be exhaustive.
                    val component = childInstance.component
                    ErrorContent(
                        component = component
                    )
                }
            }
        }
}
