/*
 * Shows the splash screen and holds back the navigation chosen by the latest success or error
 * event until the splash reports it has finished. Event handlers given to TcContent store an
 * action in pendingAction. The SplashState renderer shows Splash, whose onFinished callback sets
 * isSplashFinished. Because the effect waits for both, the event and the finish can arrive in
 * either order.
 */
package com.melravel.app.ui.components.screen.splash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.melravel.app.stateMachine.splash.SplashEvent
import com.melravel.app.stateMachine.splash.SplashState
import com.melravel.app.ui.common.splash.Splash
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent

@Composable
fun SplashContent(
    component: SplashComponent.Base
) {
    val isSplashFinished = remember { mutableStateOf(false) }
    // Action from the latest event; it only runs once the splash has finished.
    val pendingAction = remember { mutableStateOf<(() -> Unit)>({}) }
    com.melravel.libs.ui.navigation.utils.ChildSlot(component.modalSlot) { ComposableSingletonsSplashContentKt.modalContent(it) }
    // Keyed on both values, so it reruns when either changes. If the splash finishes before any
    // event, the empty default runs, and the stored action runs later once a handler replaces it.
    LaunchedEffect(isSplashFinished.value, pendingAction.value) {
        if (!isSplashFinished.value) {
            return@LaunchedEffect
        }
        pendingAction.value()
    }
    TcContent(
        component = component,
        content = remember(component) {
            {
                handlerMap[SplashEvent.Success::class] = {
                    if(it is SplashEvent.Success) {
                        pendingAction.value = component::onNextClicked
                    }
                }
                handlerMap[SplashEvent.Error::class] = {
                    if(it is SplashEvent.Error) {
                        pendingAction.value = { component.onErrorClicked(it.exception) }
                    }
                }
                rendererMap[SplashState::class] = {
                    if(it is SplashState) {
                        Splash(onFinished = remember { { isSplashFinished.value = true } })
                    }
                }
            }
        }
    )
}
