/*
 * Shows a full-size camera preview and reads QR codes from the back camera's frames, passing each
 * newly seen code to a callback on the main thread. The composable first gets camera permission,
 * then remembers a camera-provider future, a single-thread analysis executor and two atomic values
 * that the frame analyzer shares across frames. Once the provider is ready, bindCamera attaches a
 * preview and an analyzer to the lifecycle owner. analyzeFrame copies each frame's luminance
 * plane, tries plain and then inverted decoding, and holds back repeat callbacks until the code
 * has been missed for several frames in a row. Leaving composition unbinds the camera and shuts
 * the executor down.
 */
package com.melravel.app.ui.common.qrScanner

import android.Manifest
import android.content.pm.PackageManager
import android.util.Size
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * QR 이 화면에서 사라진 것인지 잠깐 프레임을 못 읽은 것인지 구분하는 임계값.
 * 인식 성공 후 카메라가 멈추지 않고 계속 읽기 때문에, 연속으로 일정 프레임 이상 QR 이 안
 * 읽힐 때만 다시 인식 가능 상태로 되돌린다.
 */
private const val SCAN_RESET_MISSED_FRAME_THRESHOLD = 8

@Composable
fun QRScanner(
    modifier: Modifier,
    onQRCodeScanned: (String) -> Unit,
    onPermissionDenied: () -> Unit,
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // Starts from the current permission check and is remembered, so only the launcher result
    // changes it after that.
    var hasCameraPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED,
        )
    }

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        hasCameraPermission = granted
        if (!granted) {
            onPermissionDenied()
        }
    }

    // Keyed on Unit, so the request is made once each time this composable enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        if (!hasCameraPermission) {
            launcher.launch(Manifest.permission.CAMERA)
        }
    }

    // Nothing below is composed until permission is granted, so no camera objects exist before
    // then. Once the launcher sets the state to true, recomposition reaches this code.
    if (!hasCameraPermission) return

    val providerFuture = remember { ProcessCameraProvider.getInstance(context) }
    // Stays null until bindCamera runs, so if the composable is disposed before the provider is
    // ready, onDispose unbinds nothing.
    val providerState = remember { mutableStateOf<ProcessCameraProvider?>(null) }
    // A single thread means frames, and the one reader they share, are handled strictly one at a
    // time.
    val analysisExecutor = remember { Executors.newSingleThreadExecutor() }
    val mainExecutor = remember(context) { ContextCompat.getMainExecutor(context) }
    // These are written by the analysis thread and reset in onDispose, which is why they are
    // atomics rather than Compose state.
    val hasScanned = remember { AtomicBoolean(false) }
    val missedFrameCount = remember { AtomicInteger(0) }

    DisposableEffect(Unit) {
        onDispose {
            providerState.value?.unbindAll()
            analysisExecutor.shutdown()
            hasScanned.set(false)
            missedFrameCount.set(0)
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { ctx ->
                PreviewView(ctx).apply {
                    scaleType = PreviewView.ScaleType.FILL_CENTER
                    // The listener runs on the main thread only after the future completes. The
                    // factory runs once per view, so binding happens once per created PreviewView.
                    providerFuture.addListener(
                        {
                            bindCamera(
                                future = providerFuture,
                                providerState = providerState,
                                analysisExecutor = analysisExecutor,
                                owner = owner,
                                view = this,
                                hasScanned = hasScanned,
                                missedFrameCount = missedFrameCount,
                                mainExecutor = mainExecutor,
                                onQRCodeScanned = onQRCodeScanned,
                            )
                        },
                        ContextCompat.getMainExecutor(ctx),
                    )
                }
            },
        )
    }
}

private fun bindCamera(
    future: ListenableFuture<ProcessCameraProvider>,
    providerState: MutableState<ProcessCameraProvider?>,
    analysisExecutor: ExecutorService,
    owner: LifecycleOwner,
    view: PreviewView,
    hasScanned: AtomicBoolean,
    missedFrameCount: AtomicInteger,
    mainExecutor: Executor,
    onQRCodeScanned: (String) -> Unit,
) {
    // The listener fires only after completion, so this get returns at once without blocking.
    val provider = future.get()
    providerState.value = provider

    val preview = Preview.Builder().build().apply {
        setSurfaceProvider(view.surfaceProvider)
    }

    // KEEP_ONLY_LATEST drops frames that arrive while a decode is still running, so slow decodes
    // skip frames instead of building a queue.
    val imageAnalysis = ImageAnalysis.Builder()
        .setTargetResolution(Size(1280, 720))
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()

    // 인식할 POSSIBLE_FORMATS 를 QR_CODE 하나로 좁히고 TRY_HARDER 를 켠다.
    // MultiFormatReader 는 스레드 안전하지 않아 analysisExecutor 에서 전용으로 쓴다.
    val reader = MultiFormatReader().apply {
        setHints(
            mapOf(
                DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
                DecodeHintType.TRY_HARDER to true,
            ),
        )
    }

    imageAnalysis.setAnalyzer(analysisExecutor) { imageProxy ->
        analyzeFrame(
            imageProxy = imageProxy,
            reader = reader,
            hasScanned = hasScanned,
            missedFrameCount = missedFrameCount,
            mainExecutor = mainExecutor,
            onQRCodeScanned = onQRCodeScanned,
        )
    }

    try {
        // Clears any use cases already bound to the process-wide provider, then binds preview and
        // analysis so the camera starts and stops with the owner's lifecycle.
        provider.unbindAll()
        provider.bindToLifecycle(
            lifecycleOwner = owner,
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
            preview,
            imageAnalysis,
        )
    } catch (_: Exception) {
        // 카메라 바인딩 실패는 무시한다.
    }
}

/**
 * 한 프레임의 Y(luminance) 플레인에서 QR 을 읽고, 새로 읽었을 때만 콜백을 main 스레드로 넘긴다.
 * 한 번 읽힌 뒤에는 콜백을 그만 부르고, 잠깐 화면에서 사라졌다 다시 나타나면 그때 새로 인식한다.
 */
private fun analyzeFrame(
    imageProxy: ImageProxy,
    reader: MultiFormatReader,
    hasScanned: AtomicBoolean,
    missedFrameCount: AtomicInteger,
    mainExecutor: Executor,
    onQRCodeScanned: (String) -> Unit,
) {
    try {
        val text = decodeQrText(imageProxy, reader)
        if (text == null) {
            // 한 프레임 놓쳤다고 바로 재인식 상태로 되돌리면, QR 이 화면에 계속 있는데도 프레임을
            // 놓칠 때마다 콜백이 반복 호출된다.
            // QR 이 연속으로 일정 프레임 동안 안 읽혀야 비로소 재인식을 허용한다.
            if (hasScanned.get() &&
                missedFrameCount.incrementAndGet() >= SCAN_RESET_MISSED_FRAME_THRESHOLD
            ) {
                hasScanned.set(false)
                missedFrameCount.set(0)
            }
            return
        }
        missedFrameCount.set(0)
        // Only a decode that arrives while hasScanned is false fires the callback. For example,
        // after a scan, 7 misses followed by a hit set the count back to 0 with no callback. Only
        // 8 misses in a row clear the flag, and the next hit fires again.
        if (hasScanned.compareAndSet(false, true)) {
            mainExecutor.execute { onQRCodeScanned(text) }
        }
    } catch (_: Exception) {
        // 한 프레임 처리 실패는 다음 프레임에서 다시 시도한다.
    } finally {
        // Runs on every path. Closing the frame hands its buffer back to CameraX, which delivers
        // no further frames to the analyzer until this one is closed.
        reader.reset()
        imageProxy.close()
    }
}

/** 한 프레임에서 QR 문자열을 뽑는다. 원본이 안 읽히면 색을 반전해 한 번 더 시도한다(반전된 QR 대비). */
private fun decodeQrText(image: ImageProxy, reader: MultiFormatReader): String? {
    // The crop is the whole frame at offset 0,0, with no horizontal flip.
    val source = PlanarYUVLuminanceSource(
        copyLuminancePlane(image),
        image.width,
        image.height,
        0,
        0,
        image.width,
        image.height,
        false,
    )
    // The reader is reset before the inverted attempt so that state from the failed plain attempt
    // does not carry over.
    return decodeQrText(source, reader) ?: run {
        reader.reset()
        decodeQrText(source.invert(), reader)
    }
}

private fun decodeQrText(source: LuminanceSource, reader: MultiFormatReader): String? {
    // decode throws when no code is found, and runCatching turns that, and any other failure, into
    // null.
    return runCatching {
        reader.decode(BinaryBitmap(HybridBinarizer(source))).text
    }.getOrNull()
}

/** Y 플레인을 패딩 없는 연속 바이트 배열로 펼친다. */
private fun copyLuminancePlane(image: ImageProxy): ByteArray {
    // The first plane of a YUV frame is Y, which is already the grayscale image the luminance
    // source needs.
    val plane = image.planes.first()
    val buffer = plane.buffer
    val rowStride = plane.rowStride
    val pixelStride = plane.pixelStride
    val data = ByteArray(image.width * image.height)

    // Bulk copy only when rows have no padding, for example width 1280 with rowStride 1280 and
    // pixelStride 1, which copies 921600 bytes. rewind sets the position to 0 so get reads from
    // the start.
    return if (pixelStride == 1 && rowStride == image.width) {
        buffer.rewind()
        buffer.get(data)
        data
    } else {
        for (y in 0 until image.height) {
            // With padding, for example rowStride 1344, row 2 starts at byte 2688 in the buffer
            // but at 2560 in the output. Absolute gets leave the buffer position unchanged.
            val inOffset = y * rowStride
            val outOffset = y * image.width
            for (x in 0 until image.width) {
                data[outOffset + x] = buffer.get(inOffset + x * pixelStride)
            }
        }
        data
    }
}
