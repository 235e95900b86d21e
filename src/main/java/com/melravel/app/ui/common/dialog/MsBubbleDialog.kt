/*
 * Shows caller content in an up-pointing speech bubble inside a full-window dialog, positioned
 * from an anchor offset and size given in pixels. The caller owns visibility: back press, a tap
 * outside the bubble or the close button each call onDismiss, and only the caller setting
 * isVisible to false removes the dialog. The outer box turns any tap into a dismissal, while the
 * bubble consumes its own taps so they never reach that box.
 */
package com.melravel.app.ui.common.dialog

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.melravel.app.ui.common.button.bubble.ArrowDirection
import com.melravel.app.ui.common.button.bubble.MsBubbleAbsolute
import com.melravel.app.ui.common.button.close.MsCloseButton
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun MsBubbleDialog(
    isVisible: Boolean,
    anchorOffset: Offset,
    anchorSize: Size,
    arrowPosition: Float = 0.2f,
    onDismiss: () -> Unit,
    content : @Composable () -> Unit
) {
    // Returning before Dialog is composed means no dialog window exists while hidden; nothing here
    // ever changes isVisible itself.
    if (!isVisible) return

    val density = LocalDensity.current
    val padding = 12.sdp

    // usePlatformDefaultWidth = false lets the dialog span the whole window width, so the
    // fill-size box below covers the screen and the arrow can line up with the anchor's x
    // position.
    val properties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        usePlatformDefaultWidth = false
    )

    Dialog(
        onDismissRequest = onDismiss,
        properties = properties
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .tcClickable { onDismiss() },
            contentAlignment = Alignment.TopStart
        ) {
            // The lambda offset is read at placement and rebuilt only when the anchor values
            // change. Example: anchor y 300px and height 100px give y = 200, with any fraction
            // truncated.
            val dialogOffset = remember<Density.() -> IntOffset>(anchorOffset, anchorSize) {
                {
                    IntOffset(
                        x = 0,
                        y = (anchorOffset.y - anchorSize.height).toInt()
                    )
                }
            }
            BoxWithConstraints(
                modifier = Modifier
                    .offset(dialogOffset)
                    .fillMaxWidth()
                    .padding(horizontal = padding)
            ) {

                // Holds the horizontal padding in pixels, so bubbleLeftEdge below is that same
                // padding converted back to dp.
                val screenWidth = with(density) { padding.toPx() }

                // Example: anchor x 40px, width 200px and arrowPosition 0.2 give 80px, a fifth of
                // the way across the anchor.
                val bubbleAnchorX = anchorOffset.x + (anchorSize.width * arrowPosition)

                MsBubbleAbsolute(
                    arrowScreenX = with(density) { bubbleAnchorX.toDp() },
                    bubbleLeftEdge = with(density) { screenWidth.toDp() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onTap = { /* 내부 클릭이 바깥 영역으로 전달되지 않도록 소비 */ }
                            )
                        },
                    cornerRadius = 24.dp,
                    arrowHeight = 10.dp,
                    arrowWidth = 6.dp,
                    arrowDirection = ArrowDirection.UP,
                    topPadding = MsAppTheme.spaces.space0,
                    bottomPadding = MsAppTheme.spaces.space0,
                    startPadding = MsAppTheme.spaces.space0,
                    endPadding = MsAppTheme.spaces.space0
                ) {
                    content()
                }
                // Aligned to the top end of this box and shifted up by 42 sdp, so the close button
                // sits above the bubble's top edge.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 0.sdp, y = (-42).sdp)
                ) {
                    MsCloseButton(
                        onClick = onDismiss
                    )
                }

            }
        }
    }
}
