/*
 * Builds the menu drawer UI from a MenuComponent.Base. It collects the component's state and shows
 * its modal slot. It then opens a drawer whose dismiss request and back press both call
 * onCloseClicked. Inside a scaffold with MenuHeader as its top bar, a white, clipped panel hosts
 * TcContent. TcContent passes SignedOut and Error events to their handlers and draws the Loading
 * or Stable state with their renderers.
 */
package com.melravel.app.ui.components.drawer.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds

import com.melravel.app.stateMachine._archive.menu.MenuEvent
import com.melravel.app.stateMachine._archive.menu.MenuState
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.drawer.base.TcDrawerAnchor
import com.melravel.libs.ui.component.drawer.component.TcDrawer
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun MenuContent(
    component: MenuComponent.Base
) {
    // collectAsState recomposes this function on each state change; state.value is read both by
    // TcContent and by the Stable renderer.
    val state = component.state.collectAsState()

    // The modal slot is composed outside the drawer, so its content does not depend on the
    // drawer's layout.
    ChildSlot(component.modalSlot) { `ComposableSingletons$MenuContentKt`.modalContent(it) }

    // The background shape copies xxLarge but zeroes only the start corners, so rounding stays on
    // the end side.
    TcDrawer(
        anchor = TcDrawerAnchor.Custom(0.95f),
        onDismissRequest = component::onCloseClicked,
        onBackPressed = component::onCloseClicked,
        content = {
            TcScaffold(
                topBar = MenuHeader
            ) { paddings, _ ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = MsAppTheme.colors.primitive.white,
                            shape = MsAppTheme.shapes.xxLarge.copy(
                                topStart = CornerSize(0.sdp),
                                bottomStart = CornerSize(0.sdp),
                            ),
                        )
                        // 콘텐츠가 Drawer 영역 밖으로 그려지지 않도록 방지
                        .clipToBounds(),
                ) {
                    TcContent(
                        component = component,
                        state = state.value
                    ) {
                        // Each handler gets the component so it can act on the event, such as a
                        // sign-out or an error.
                        on<MenuEvent.SignedOut> {
                            MenuSignedOutHandler(component = component).invoke(it)
                        }

                        on<MenuEvent.Error> {
                            MenuErrorHandler(component = component).invoke(it)
                        }

                        render<MenuState.Loading> {
                            MenuLoadingRenderer().invoke(it)
                        }

                        render<MenuState.Stable> {
                            // The Stable renderer also receives the scaffold paddings and the
                            // current state value, in addition to the state passed to the lambda.
                            MenuStableRenderer(
                                component = component,
                                state = state.value,
                                paddingValues = paddings
                            ).invoke(it)
                        }
                    }
                }
            }
        }
    )
}
