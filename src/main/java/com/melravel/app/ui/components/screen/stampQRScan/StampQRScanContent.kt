/*
 * Renders a full-screen QR scanning screen driven by a component's state flow. StampQRScanContent
 * collects the state, asks the component to initialize once, and sends both the system back
 * gesture and the close button to onBackClicked. When the state is Stable, it passes the
 * permission flag, frame flag and reset key to StampQRScanBody. The body stacks the camera
 * scanner, an optional corner frame and a close button, and scan results and permission denials go
 * back to the component through callbacks. The component's modal slot is drawn after the content.
 */
package com.melravel.app.ui.components.screen.stampQRScan

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.button.circle.MsCircularCloseButtonNoInsetNoPadding
import com.melravel.app.ui.common.qrScanner.QRScanner
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.insets.LocalTcInsets
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent

@Composable
fun StampQRScanContent(component: StampQRScanComponent.Base) {
    // This value updates whenever the component's state flow emits, and everything below reads
    // from it.
    val contentModel by component.state.collectAsState()
    // The Unit key makes the initialization call run once, when this composable enters
    // composition, rather than on every recomposition.
    LaunchedEffect(Unit) {
        component.onInitializeClicked()
    }
    BackHandler(onBack = component::onBackClicked)
    MsScaffold(
        type = TcScaffoldType.STANDALONE,
        header = { _, _ -> },
        content = { paddingValues, _ ->
            TcContent(contentModel) {
                // Registers a renderer for the Stable state class. The is-check narrows the type
                // so its fields can be read.
                rendererMap[StampQRScanState.Stable::class] = {
                    if (it is StampQRScanState.Stable) {
                        StampQRScanBody(
                            onBack = component::onBackClicked,
                            isCameraPermissionGranted = it.isCameraPermissionGranted,
                            onQRCodeScanned = component::onQRCodeScanned,
                            onCameraPermissionDenied = component::onCameraPermissionDenied,
                            showScanFrame = it.showScanFrame,
                            scannerResetKey = it.scannerResetKey,
                        )
                    }
                }
            }

            ChildSlot(
                component.modalSlot,
            ) { modal ->
                ComposableSingletonsStampQRScanContentKt.modalContent(modal)
            }
        },
    )
}

@Composable
private fun StampQRScanBody(
    onBack: () -> Unit,
    isCameraPermissionGranted: Boolean,
    onQRCodeScanned: (String) -> Unit,
    onCameraPermissionDenied: () -> Unit,
    showScanFrame: Boolean,
    scannerResetKey: Int,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Without camera permission, no scanner is composed, so only the close button remains on
        // screen.
        if (isCameraPermissionGranted) {
            // A new reset key recreates the scanner
            key(scannerResetKey) {
                QRScanner(
                    modifier = Modifier.fillMaxSize(),
                    onQRCodeScanned = onQRCodeScanned,
                    onPermissionDenied = onCameraPermissionDenied,
                )
            }
        }

        // The frame is drawn only over a live scanner, so it also needs the permission flag.
        if (isCameraPermissionGranted && showScanFrame) {
            ScanFrame(
                modifier = Modifier.align(Alignment.Center),
            )
        }

        // This second full-size Box places the close button at the bottom-start corner. Because it
        // is drawn last, it stays above the scanner.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
            MsCircularCloseButtonNoInsetNoPadding(
                modifier =
                    Modifier.padding(
                        start = MsAppTheme.spaces.space6,
                        bottom = LocalTcInsets.current.safeArea.calculateBottomPadding() + MsAppTheme.spaces.space2,
                    ),
                onClick = onBack,
            )
        }
    }
}

@Composable
private fun ScanFrame(modifier: Modifier = Modifier) {
    // Sizes are given in dp and converted to pixels inside the Canvas, where the screen density is
    // known.
    val borderWidth = 11.2.dp
    val cornerLength = 72.dp
    val cornerRadius = 28.dp
    val cornerColor = Color.White

    // The frame is a fixed 250dp square. With 72dp arms, the edge of each side between its two
    // corners stays open.
    Box(modifier = modifier.size(250.dp).aspectRatio(1f)) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            this.drawCornerLines(cornerColor, borderWidth.toPx(), cornerLength.toPx(), cornerRadius.toPx())
        }
    }
}

/**
 * Draws four corner brackets on the canvas edges. Each bracket is a straight arm, a rounded corner
 * and a second straight arm.
 */
private fun DrawScope.drawCornerLines(
    color: Color,
    strokeWidth: Float,
    cornerLength: Float,
    cornerRadius: Float,
) {
    val canvasWidth = size.width
    val canvasHeight = size.height
    // The stroke is centered on a path that runs along the canvas edge, so half its width lies
    // beyond that edge.
    val stroke = Stroke(width = strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round)

    // 좌상단
    val pathTopLeft =
        Path().apply {
            moveTo(0f, cornerLength) // 수직
            lineTo(0f, cornerRadius)
            // The canvas corner is the curve's control point, so the curve bends from (0, r) to
            // (r, 0). With a 28dp radius and 72dp length, each straight part is 44dp long.
            quadraticTo(0f, 0f, cornerRadius, 0f) // 곡선
            lineTo(cornerLength, 0f) // 수평
        }
    drawPath(pathTopLeft, color, style = stroke)

    // 우상단
    val pathTopRight =
        Path().apply {
            // The other corners mirror this shape by measuring from canvasWidth and canvasHeight
            // instead of from zero.
            moveTo(canvasWidth - cornerLength, 0f) // 수평
            lineTo(canvasWidth - cornerRadius, 0f)
            quadraticTo(canvasWidth, 0f, canvasWidth, cornerRadius) // 곡선
            lineTo(canvasWidth, cornerLength) // 수직
        }
    drawPath(pathTopRight, color, style = stroke)

    // 좌하단
    val pathBottomLeft =
        Path().apply {
            moveTo(0f, canvasHeight - cornerLength) // 수직
            lineTo(0f, canvasHeight - cornerRadius)
            quadraticTo(0f, canvasHeight, cornerRadius, canvasHeight) // 곡선
            lineTo(cornerLength, canvasHeight) // 수평
        }
    drawPath(pathBottomLeft, color, style = stroke)

    // 우하단
    val pathBottomRight =
        Path().apply {
            moveTo(canvasWidth - cornerLength, canvasHeight) // 수평
            lineTo(canvasWidth - cornerRadius, canvasHeight)
            quadraticTo(canvasWidth, canvasHeight, canvasWidth, canvasHeight - cornerRadius) // 곡선
            lineTo(canvasWidth, canvasHeight - cornerLength) // 수직
        }
    drawPath(pathBottomRight, color, style = stroke)
}
