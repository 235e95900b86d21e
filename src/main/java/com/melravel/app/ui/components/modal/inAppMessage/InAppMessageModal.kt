/*
 * Shows an in-app message as an alert modal whose HTML body is rendered as scrollable rich text,
 * placed at the top, center or bottom of the screen by a ModalPosition. InAppMessageModal picks
 * the outer layout for the position and hands the shared content to ModalContentLayout, passing
 * along the link callback, the suspend cancel callback and the onHideRequest function that TcModal
 * supplies. Back presses and the close button both launch onCancel in a coroutine and then call
 * onHideRequest. Tapping a link calls onHideRequest and forwards the link type but does not call
 * onCancel. An empty body skips the modal entirely.
 */
package com.melravel.app.ui.components.modal.inAppMessage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import com.melravel.app.ui.common.button.close.MsCloseButton
import com.melravel.app.ui.components.modal.inAppMessage.richText.InAppMessageRichText
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.notification.provider.ModalPosition
import com.melravel.libs.ui.component.modal.component.TcModal
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import kotlinx.coroutines.launch

@Composable
fun InAppMessageModal(
    body: String,
    position: ModalPosition = ModalPosition.CENTER,
    onLink: (TcLinkType) -> Unit = {},
    onCancel: suspend () -> Unit = {},
) {
    val coroutineScope = rememberCoroutineScope()

    // Nothing to show: cancel right away
    if (body.isEmpty()) {
        // onCancel is a suspend function, so it runs in the remembered scope rather than in
        // composition; the return then stops before TcModal is composed, so nothing appears on
        // screen.
        coroutineScope.launch { onCancel() }
        return
    }

    // Back presses are handled by the BackHandler inside the content below, which runs onCancel
    // before hiding.
    val tcModalUIConfig = TcModalUIConfig.Alert(canBackPress = false)

    TcModal(
        config = tcModalUIConfig,
        onCancel = onCancel,
    ) { onHideRequest ->
        BackHandler {
            // The launched onCancel is not awaited, so onHideRequest runs right away without
            // waiting for the cancel work to finish.
            coroutineScope.launch { onCancel() }
            onHideRequest()
        }

        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.sdp),
            contentAlignment = Alignment.TopStart,
        ) {
            // TOP and BOTTOM anchor the column 72.sdp from their edge. CENTER and NONE use the
            // same layout: a centered column raised by its 44.sdp bottom padding. End alignment
            // puts the close button at the right edge above the full-width text.
            when(position) {
                ModalPosition.TOP -> {
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.TopCenter)
                                .padding(top = 72.sdp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End,
                    ) {
                        ModalContentLayout(body, position, onLink, onCancel, onHideRequest)
                    }
                }
                ModalPosition.CENTER -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Column(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.Center)
                                    .padding(bottom = 44.sdp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.End,
                        ) {
                            ModalContentLayout(body, position, onLink, onCancel, onHideRequest)
                        }
                    }
                }
                ModalPosition.BOTTOM -> {
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 72.sdp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End,
                    ) {
                        ModalContentLayout(body, position, onLink, onCancel, onHideRequest)
                    }
                }
                ModalPosition.NONE -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Column(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.Center)
                                    .padding(bottom = 44.sdp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.End,
                        ) {
                            ModalContentLayout(body, position, onLink, onCancel, onHideRequest)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ModalContentLayout(
    body: String,
    position: ModalPosition,
    onLink: (TcLinkType) -> Unit,
    onCancel: suspend () -> Unit,
    onHideRequest: () -> Unit,
) {
    // This composable has its own scope for the close button's onCancel launch, separate from the
    // caller's scope.
    val coroutineScope = rememberCoroutineScope()
    MsCloseButton {
        coroutineScope.launch { onCancel() }
        onHideRequest()
    }
    Spacer(modifier = Modifier.height(4.sdp))

    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Caps the text height at a fraction of the height BoxWithConstraints may use. For
        // example, a maxHeight of 600.dp gives 360.dp for TOP or BOTTOM and 450.dp for CENTER or
        // NONE; taller content scrolls.
        val maxAllowedHeight =
            when (position) {
                ModalPosition.TOP -> maxHeight * 0.6f
                ModalPosition.CENTER -> maxHeight * 0.75f
                ModalPosition.BOTTOM -> maxHeight * 0.6f
                ModalPosition.NONE -> maxHeight * 0.75f
            }

        // Modifier order matters here. The clip comes before background so the white fill takes
        // the large shape. heightIn comes before verticalScroll, so the visible area is capped
        // while the content inside can grow taller and scroll.
        InAppMessageRichText(
            html = body,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(MsAppTheme.shapes.large)
                    .background(color = MsAppTheme.colors.primitive.white)
                    .heightIn(max = maxAllowedHeight)
                    .verticalScroll(rememberScrollState()),
            style =
                defaultTcTextStyle(
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                ),
            onClickLink = {
                onHideRequest()
                onLink(it)
            },
        )
    }
}
