/*
 * Stand-in for com.google.maps.android:maps-compose (the Compose wrapper of the Google Maps SDK),
 * which cannot be built here: its POM imports a BOM no repository serves, and the map renderer
 * needs Google Play services on a device. Only the members the app calls are present.
 * The "map" is a plain surface: markers are placed by a Web-Mercator projection around the camera
 * target, dragging pans the camera (isMoving is true while dragging), tapping a marker calls its
 * onClick, and onMapLoaded runs once the surface is first composed. No tiles are drawn.
 */
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.zIndex
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.tan

class MapProperties(
    val isMyLocationEnabled: Boolean = false,
)

class MapUiSettings(
    val compassEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)

class CameraPositionState(
    position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f),
) {
    var position: CameraPosition by mutableStateOf(position)

    var isMoving: Boolean by mutableStateOf(false)
        internal set

    /**
     * A CameraUpdate is opaque without the Maps SDK, so the camera stays where it is; the move
     * still starts and ends, as a real animation would.
     */
    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
        isMoving = true
        isMoving = false
    }
}

@Composable
inline fun rememberCameraPositionState(
    crossinline init: CameraPositionState.() -> Unit = {},
): CameraPositionState = remember { CameraPositionState().apply(init) }

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

/** Projects a coordinate to a pixel offset from the centre of the map surface. */
private class MapProjection(
    val camera: CameraPosition,
    val tilePx: Float,
) {
    private val worldPx get() = tilePx * 2.0.pow(camera.zoom.toDouble())

    private fun x(lng: Double) = (lng + 180.0) / 360.0 * worldPx
    private fun y(lat: Double): Double {
        val r = Math.toRadians(lat.coerceIn(-85.0, 85.0))
        return (1.0 - ln(tan(r) + 1.0 / kotlin.math.cos(r)) / PI) / 2.0 * worldPx
    }

    fun offsetOf(point: LatLng): Offset = Offset(
        (x(point.longitude) - x(camera.target.longitude)).toFloat(),
        (y(point.latitude) - y(camera.target.latitude)).toFloat(),
    )

    /** The camera target after the surface is dragged by [drag] pixels. */
    fun pan(drag: Offset): LatLng {
        val cx = x(camera.target.longitude) - drag.x
        val cy = y(camera.target.latitude) - drag.y
        val lng = cx / worldPx * 360.0 - 180.0
        val n = PI - 2.0 * PI * cy / worldPx
        val lat = Math.toDegrees(atan(0.5 * (exp(n) - exp(-n))))
        return LatLng(lat, lng)
    }
}

private val LocalMapProjection = staticCompositionLocalOf<MapProjection?> { null }

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapLoaded: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    val tilePx = with(LocalDensity.current) { 256f * density }
    LaunchedEffect(Unit) { onMapLoaded() }

    BoxWithConstraints(
        modifier = modifier
            .background(Color(0xFFE9E5DC))
            .pointerInput(uiSettings.scrollGesturesEnabled) {
                if (!uiSettings.scrollGesturesEnabled) return@pointerInput
                detectDragGestures(
                    onDragStart = { cameraPositionState.isMoving = true },
                    onDragEnd = { cameraPositionState.isMoving = false },
                    onDragCancel = { cameraPositionState.isMoving = false },
                ) { change, drag ->
                    change.consume()
                    val camera = cameraPositionState.position
                    cameraPositionState.position = CameraPosition(
                        MapProjection(camera, tilePx).pan(drag), camera.zoom, camera.tilt, camera.bearing
                    )
                }
            },
    ) {
        CompositionLocalProvider(
            LocalMapProjection provides MapProjection(cameraPositionState.position, tilePx),
        ) {
            Box { content() }
        }
    }
}

@Composable
fun MarkerComposable(
    vararg keys: Any,
    state: MarkerState = remember { MarkerState() },
    anchor: Offset = Offset(0.5f, 1.0f),
    zIndex: Float = 0.0f,
    onClick: (MarkerState) -> Boolean = { false },
    content: @Composable () -> Unit,
) {
    val projection = LocalMapProjection.current ?: return
    val delta = projection.offsetOf(state.position)
    Layout(
        content = {
            Box(modifier = Modifier.clickable { onClick(state) }) { content() }
        },
        modifier = Modifier.zIndex(zIndex),
    ) { measurables, constraints ->
        val free = constraints.copy(minWidth = 0, minHeight = 0)
        val placeable = measurables.first().measure(free)
        layout(constraints.maxWidth, constraints.maxHeight) {
            placeable.place(
                (constraints.maxWidth / 2f + delta.x - placeable.width * anchor.x).roundToInt(),
                (constraints.maxHeight / 2f + delta.y - placeable.height * anchor.y).roundToInt(),
            )
        }
    }
}
