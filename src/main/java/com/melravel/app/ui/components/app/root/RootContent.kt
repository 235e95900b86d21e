/*
 * Builds the root screen inside a theme with overscroll turned off: a full-size white background
 * with a content column centered in it, capped at the device width and clipped. Inside AppProvider
 * it composes, in this order, the modal slot, the state-driven content and the splash overlay.
 * TcContent forwards app-info and deep-link events to the component, and a RootState renders the
 * component's child stack with its transition.
 */
package com.melravel.app.ui.components.app.root

import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.experimental.stack.ChildStack
import com.melravel.app.stateMachine.root.RootEvent
import com.melravel.app.stateMachine.root.RootState
import com.melravel.app.ui.AppProvider
import com.melravel.app.ui.components.app.root.parts.OverlaySplash
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.responsive.getDeviceConstraints
import kotlin.comparisons.minOf

@Suppress("UNUSED_PARAMETER")
@Composable
fun RootContent(
    component: RootComponent.Base,
    onChangeSystemBarTheme: (Boolean) -> Unit,
) {

    // Disable overscroll
    CompositionLocalProvider(
        LocalOverscrollFactory provides null,
    ) {
        MsAppTheme {
            // BoxWithConstraints supplies maxWidth, the width the parent allows, which caps the
            // content width below.
            BoxWithConstraints(
                modifier = Modifier.fillMaxSize()
                    .background(color = MsAppTheme.colors.primitive.white)
            ) {
                // Content never gets wider than the device width
                val contentWidth = minOf(maxWidth, getDeviceConstraints().width.dp)
                // With a 900 dp window and a 411 dp device width, the content is 411 dp wide and
                // centered, leaving 244.5 dp of white on each side; clipToBounds stops children,
                // such as stack transitions, from drawing into those margins.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width(contentWidth)
                        .fillMaxHeight()
                        .clipToBounds(),
                    contentAlignment = Alignment.TopStart
                ) {
                    AppProvider(
                        onChangeSystemBarTheme = onChangeSystemBarTheme
                    ) {
                        // Composes the current child of component.modalSlot, if any, through the
                        // generated singleton lambda.
                        ChildSlot(
                            slot = component.modalSlot
                        ) { child ->
                            ComposableSingletonsRootContent.modal(child)
                        }
                        TcContent(
                            component = component
                        ) {
                            // These handlers only pass each event's payload to the matching
                            // component method; the component does the handling.
                            on<RootEvent.ReceiveAppInfo> { event ->
                                component.onReceivedAppInfo(appInfo = event.appInfo)
                            }
                            on<RootEvent.ReceiveDeepLink> { event ->
                                component.onDeepLink(deepLink = event.deepLink)
                            }

                            // Renders the child stack when the state is a RootState, using
                            // component.stackTransition as the animation between children.
                            render<RootState> { state ->
                                ChildStack(
                                    component.stack,
                                    modifier = Modifier.background(
                                        color = MsAppTheme.colors.primitive.white
                                    ),
                                    animation = component.stackTransition
                                ) { child ->
                                    ComposableSingletonsRootContent.stack(this, child)
                                }

                            }
                        }
                        // Composed last inside AppProvider; the component's onSplashCompleted is
                        // passed as the callback for when the splash finishes.
                        OverlaySplash(component::onSplashCompleted)
                    }
                }
            }
        }
    }


}
