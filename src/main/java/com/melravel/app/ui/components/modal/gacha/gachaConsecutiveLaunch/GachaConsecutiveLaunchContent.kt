/*
 * Renders the consecutive-launch gacha modal from the component's result. While the result is in
 * progress, only the day-count modal is shown. Once it has executed, a remembered GachaModalType
 * moves one way from the day-count modal through the animation to the reward screen, and the
 * result button jumps straight to the reward. The component's splash-completion flow triggers the
 * automatic step. The animation and reward sub-components are built when their step first
 * composes, take the parent component as context and report back through onEmit.
 */
package com.melravel.app.ui.components.modal.gacha.gachaConsecutiveLaunch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.melravel.app.ui.components.modal.gacha.MsGachaConsecutiveLaunchModal
import com.melravel.app.ui.components.modal.gacha.gachaAnimation.DefaultGachaAnimationComponent
import com.melravel.app.ui.components.modal.gacha.gachaAnimation.GachaAnimation
import com.melravel.app.ui.components.modal.gacha.gachaAnimation.GachaAnimationContent
import com.melravel.app.ui.components.modal.gacha.gachaResult.DefaultGachaResultComponent
import com.melravel.app.ui.components.modal.gacha.gachaResult.GachaResultComponentEvent
import com.melravel.app.ui.components.modal.gacha.gachaResult.GachaResultContent
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.ui.utils.layout.responsive.sdp

import kotlinx.coroutines.delay

@Composable
fun GachaConsecutiveLaunchContent(component: GachaConsecutiveLaunchComponent.Base) {
    when (val result = component.result) {
        is TcGachaResult.ConsecutiveLaunch.InProgress -> {
            // While the result is in progress, closing goes straight to the component and the
            // result button does nothing. The close lambda is keyed on component so that a new
            // component gets a new lambda.
            MsGachaConsecutiveLaunchModal(
                dayCount = result.days,
                additionalPadding = 96.sdp,
                onCloseClicked = remember(component) {
                    { component.onCloseClicked() }
                },
                onResultClicked = remember {
                    {}
                }
            )
        }

        is TcGachaResult.ConsecutiveLaunch.Executed -> {
            // The flow starts as false, so the automatic advance waits for a real completion
            // signal.
            val isSplashCompleted by component.isSplashCompleted.collectAsState(false)
            // This state survives recomposition and is the single switch for the three steps
            // below.
            val modalType = remember {
                mutableStateOf(GachaModalType.LAUNCH_DAYS)
            }

            when (modalType.value) {
                GachaModalType.LAUNCH_DAYS -> {
                    // Once the splash has finished, move on to the animation after a short pause
                    LaunchedEffect(isSplashCompleted) {
                        // The effect restarts whenever the flag changes. If the user leaves this
                        // step first, the effect is cancelled, so the 1000 ms delay cannot pull
                        // them back to the animation.
                        if (isSplashCompleted) {
                            delay(1000L)
                            modalType.value = GachaModalType.ANIMATION
                        }
                    }

                    // On this modal, close does not dismiss anything. It advances to the
                    // animation, while the result button skips the animation entirely.
                    MsGachaConsecutiveLaunchModal(
                        dayCount = result.days,
                        additionalPadding = 112.sdp,
                        onCloseClicked = remember {
                            {
                                modalType.value = GachaModalType.ANIMATION
                            }
                        },
                        onResultClicked = remember {
                            {
                                modalType.value = GachaModalType.GACHA_REWARD
                            }
                        }
                    )
                }

                GachaModalType.ANIMATION -> {
                    // This is created once when the ANIMATION step composes and is dropped when
                    // the step is left.
                    val animationComponent = remember {
                        DefaultGachaAnimationComponent(
                            context = component,
                            onEmit = {
                                modalType.value = GachaModalType.GACHA_REWARD
                            }
                        )
                    }

                    GachaAnimationContent(
                        component = animationComponent,
                        gachaAnimation = GachaAnimation.ConsecutiveLaunch,
                        onFinishAnimation = remember {
                            {
                                // Both onEmit and onFinishAnimation set the same value, so if both
                                // fire, the step still only changes once.
                                modalType.value = GachaModalType.GACHA_REWARD
                            }
                        }
                    )
                }

                GachaModalType.GACHA_REWARD -> {
                    // The reward handed over is the executed result's reward. That same reward
                    // object is passed back on confirm.
                    val rewardComponent = remember {
                        DefaultGachaResultComponent(
                            context = component,
                            gachaReward = result.reward,
                            onEmit = {
                                when (it) {
                                    GachaResultComponentEvent.System.Close -> {
                                        component.onCloseClicked()
                                    }

                                    GachaResultComponentEvent.System.Confirm -> {
                                        component.onConfirmReward(result.reward)
                                    }
                                }
                            }
                        )
                    }

                    GachaResultContent(component = rewardComponent)
                }
            }
        }
    }
}
