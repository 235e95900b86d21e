/*
 * Shows a Google Map that starts centred on the user's location, draws one pin per marker, and
 * reports where the camera stops after each move. MapView owns the camera state and the map
 * settings, splits the markers into selected and unselected, and hands each one to drawMarker,
 * which renders a pin composable as a map marker. The camera is driven from both sides: user
 * gestures end in onMovingEnd with the new centre, and a change of selectedMarker animates the
 * camera onto that marker. A tap goes out through onTapMarker, and a pin only switches to its
 * selected look once the caller passes that marker back as selectedMarker.
 */
package com.melravel.app.ui.common.mapView

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.BitmapImage
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.ui.utils.layout.responsive.sdp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.icon_location_default
import resources.icon_location_focus

/**
 * Zoom level for the starting camera only; later moves use newLatLng, which keeps whatever zoom
 * the user has set.
 */
private const val Zoom = 12.585f

@Composable
fun MapView(
    modifier: Modifier,
    currentUserLocation: TcLocation,
    selectedMarker: Marker?,
    markers: List<Marker>,
    onMovingEnd: (TcLocation) -> Unit,
    onTapMarker: (Marker) -> Unit
) {
    // The initializer runs once, so later changes to currentUserLocation do not move the camera.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(currentUserLocation.toLatLng(), Zoom)
    }
    
    // Set to true once in onMapLoaded and never reset, so the white cover below disappears for
    // good.
    var isMapLoaded by remember { mutableStateOf(false) }
    // Panning and pinch zoom are on, while on-screen zoom buttons and the map toolbar are off.
    var mapUiSettings by remember {
        mutableStateOf(
            MapUiSettings(
                compassEnabled = true,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = true,
                scrollGesturesEnabled = true,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = true,
            )
        )
    }
    
    // The Maps SDK requires location permission at runtime for the my-location layer, which also
    // backs the my-location button enabled above.
    var mapProperties by remember {
        mutableStateOf(
            MapProperties(
                isMyLocationEnabled = true,
            )
        )
    }
    
    // 맵 이동 종료 감지
    LaunchedEffect(cameraPositionState.isMoving) {
        // The flow emits the current value when collection starts and then each change; every
        // false value reports the camera centre as a TcLocation.
        snapshotFlow { cameraPositionState.isMoving }
            .collect { isMoving ->
                if (!isMoving) {
                    val target = cameraPositionState.position.target
                    onMovingEnd(TcLocation(target.latitude, target.longitude))
                }
            }
    }
    
    // selectedMarker 변경 시 해당 위치로 카메라 이동
    LaunchedEffect(selectedMarker) {
        // A null selection leaves the camera where it is. A new selection cancels this effect, and
        // the catch below also catches that cancellation if animate is still running.
        selectedMarker?.let { marker ->
            try {
                cameraPositionState.animate(
                    CameraUpdateFactory.newLatLng(marker.location.toLatLng())
                )
            } catch (e: Exception) {
                // 카메라 애니메이션 실패 시 무시
            }
        }
    }
    
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = mapUiSettings,
            onMapLoaded = {
                isMapLoaded = true
            },
        ) {
            // Unselected pins are composed first and selected ones last, and selected pins also
            // get the higher zIndex, so they draw above their neighbours. Example: markers A, B
            // and C with B selected give defaultMarkers [A, C] and selectedMarkers [B].
            val (selectedMarkers, defaultMarkers) = markers.partition { it.id == selectedMarker?.id }

            // Read here because drawMarker needs an Android Context for the Coil image loader and
            // request builder.
            val context = LocalContext.current

            defaultMarkers.forEach { marker ->
                drawMarker(
                    context = context,
                    onTapMarker = onTapMarker,
                    marker = marker,
                    isSelected = false
                )
            }

            selectedMarkers.forEach { marker ->
                drawMarker(
                    context = context,
                    onTapMarker = onTapMarker,
                    marker = marker,
                    isSelected = true
                )
            }
        }
        
        // 지도 로드가 완료되기 전까지 흰 배경으로 가림
        if (!isMapLoaded) {
            // Drawn after GoogleMap in the same Box, so it sits on top until onMapLoaded fires.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
            )
        }
    }
}

private fun TcLocation.toLatLng() = LatLng(latitude, longitude)

@Composable
private fun drawMarker(
    context: Context,
    onTapMarker: (Marker) -> Unit,
    marker: Marker,
    isSelected: Boolean
) {
    // URL 아이콘에서 로드한 비트맵
    var urlIconBitmap by remember(marker.id) {
        // Keyed by marker id, so a different marker starts with no bitmap. It stays null for
        // Resource and Default icons, and for URL icons until loading succeeds.
        mutableStateOf<ImageBitmap?>(null)
    }
    
    // URL icons are fetched only for a selected pin, because unselected pins never show the active
    // icon.
    if (isSelected && marker.activeIcon is MarkerIcon.Url) {
        val iconUrl = (marker.activeIcon as MarkerIcon.Url).url
        // URL 아이콘을 Bitmap으로 로드
        LaunchedEffect(iconUrl) {
            // Skips the fetch when this remembered slot already holds a bitmap.
            if (urlIconBitmap != null) return@LaunchedEffect
            // Loading and decoding run on the IO dispatcher; the state write inside is picked up
            // by the next recomposition.
            withContext(Dispatchers.IO) {
                try {
                    val imageLoader = SingletonImageLoader.get(context)
                    val request = ImageRequest.Builder(context)
                        .data(iconUrl)
                        .allowHardware(false) // Bitmap 추출을 위해 하드웨어 비트맵 비활성화
                        .build()
                    
                    val result = imageLoader.execute(request)
                    // A failed result or an image that is not a BitmapImage leaves the bitmap
                    // null, so the selected pin shows the white circle with no icon inside.
                    if (result is SuccessResult) {
                        // Coil의 Image를 Bitmap으로 변환 시도
                        val image = result.image
                        // Coil 3에서는 BitmapImage 타입으로 캐스팅
                        if (image is BitmapImage) {
                            val bitmap = image.bitmap
                            if (bitmap != null) {
                                urlIconBitmap = bitmap.asImageBitmap()
                            }
                        }
                    }
                } catch (_: Exception) {
                    // 로드 실패 시 무시
                }
            }
        }
    }
    
    // 기본 로케이션 이미지 (선택 여부에 따라 다른 이미지 사용)
    val defaultLocationIcon = if (isSelected) {
        Res.drawable.icon_location_focus
    } else {
        Res.drawable.icon_location_default
    }
    // A selected pin uses a 64 box holding a 42 by 55 pin; an unselected pin uses a 28 box holding
    // a 21 by 26 pin. All sizes are in sdp units.
    val markerSize = if (isSelected) 64.sdp else 28.sdp
    val locationIconWidth = if (isSelected) 42.sdp else 21.sdp
    val locationIconHeight = if (isSelected) 55.sdp else 26.sdp
    
    // MarkerComposable draws its content into a static image once per set of keys. Because
    // urlIconBitmap != null is one of the keys, the pin is redrawn when the URL icon arrives. The
    // anchor (0.5, 1) puts the bottom centre of the box, where the pin's tip is, on the map
    // position. Returning false from onClick lets the map's default click handling run as well.
    MarkerComposable(
        keys = arrayOf(marker.id, isSelected, urlIconBitmap != null),
        state = MarkerState(position = LatLng(marker.location.latitude, marker.location.longitude)),
        anchor = Offset(0.5f, 1f),
        zIndex = if (isSelected) 100f else 0f,
        onClick = {
            onTapMarker(marker)
            false
        }
    ) {
        // Example for a selected pin: the 55-tall pin is aligned to the bottom of the 64 box, so
        // it spans 9 to 64. The 34 circle starts 12.5 from the top, so it spans 12.5 to 46.5 and
        // sits inside the head of the pin.
        Box(
            modifier = Modifier.size(markerSize),
            contentAlignment = Alignment.BottomCenter
        ) {
            // 로케이션 이미지 (항상 표시)
            Image(
                painter = painterResource(defaultLocationIcon),
                contentDescription = null,
                modifier = Modifier.size(
                    width = locationIconWidth,
                    height = locationIconHeight
                ),
                contentScale = ContentScale.Fit
            )
            
            // isSelected일 때만 activeIcon 렌더링
            if (isSelected) {
                // activeIcon 렌더링 (로케이션 이미지 상단에 표시)
                Box(
                    modifier = Modifier
                        .size(34.sdp)
                        .align(Alignment.TopCenter)
                        .offset(y = 12.5.sdp),
                    contentAlignment = Alignment.Center
                ) {
                    // The white disc is drawn first so the icon sits on a solid background.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape)
                            .background(Color.White)
                    )
                    // Resource and Default icons are tinted black. URL images keep their own
                    // colours and appear only after they have loaded.
                    when (val activeIcon = marker.activeIcon) {
                        is MarkerIcon.Resource -> {
                            Image(
                                painter = painterResource(activeIcon.drawable),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(CircleShape),
                                contentScale = ContentScale.Fit,
                                colorFilter = ColorFilter.tint(Color.Black)
                            )
                        }
                        is MarkerIcon.Url -> {
                            urlIconBitmap?.let { bitmap ->
                                Image(
                                    bitmap = bitmap,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .clip(CircleShape),
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                        is MarkerIcon.Default -> {
                            // 기본 아이콘
                            Image(
                                painter = painterResource(activeIcon.drawable),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(CircleShape),
                                contentScale = ContentScale.Fit,
                                colorFilter = ColorFilter.tint(Color.Black)
                            )
                        }
                    }
                }
            }
        }
    }
}
