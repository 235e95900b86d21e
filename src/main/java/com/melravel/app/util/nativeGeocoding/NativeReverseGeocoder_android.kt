/*
 * Resolves a latitude and longitude to a prefecture code by reverse geocoding with the Android
 * Geocoder and matching the first address's adminArea against TcPrefecture labels. On API 33 and
 * above, the callback API is suspended through a cancellable coroutine, while older versions call
 * the blocking method on the IO dispatcher. Any thrown exception, including a missing geocoder, no
 * address or an unmatched label, becomes a failed Result through runCatching.
 */
package com.melravel.app.util.nativeGeocoding

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.RequiresApi
import com.melravel.libs.shop.constants.TcPrefecture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.koin.mp.KoinPlatform
import java.util.Locale

suspend fun resolvePrefectureCodeNatively(
    latitude: Double,
    longitude: Double
): Result<String> = runCatching {

    // Checked first so that no geocoding call is made when the device has no geocoder backend.
    if (!Geocoder.isPresent()) {
        throw IllegalStateException("Geocoder is not available on this device")
    }

    // KoinPlatform로 Context 직접 획득 (org.koin.android.ext 불필요)
    val context = KoinPlatform.getKoin().get<Context>()
    // Requests results localized for Japan; adminArea is later compared by exact string to
    // TcPrefecture labels.
    val geocoder = Geocoder(context, Locale.JAPAN)

    val addresses: List<Address> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getFromLocationAsync(geocoder, latitude, longitude)
    } else {
        // The pre-33 overload blocks the calling thread, so it runs on IO; a null list is treated
        // as empty.
        withContext(Dispatchers.IO) {
            @Suppress("DEPRECATION")
            geocoder.getFromLocation(latitude, longitude, MAX_RESULTS) ?: emptyList()
        }
    }

    // An empty list or null adminArea fails the Result here.
    val adminArea = addresses.firstOrNull()?.adminArea
        ?: throw IllegalStateException(
            "Address.adminArea is null (lat=$latitude, lon=$longitude)"
        )

    // Android가 반환한 label(adminArea)을 TcPrefecture 열거값의 label과 매칭해 코드만 꺼낸다.
    val prefCd = TcPrefecture.entries.firstOrNull { it.label == adminArea }?.code
        ?: throw IllegalStateException("Unknown prefecture label: $adminArea")

    prefCd
}

/**
 * API 33 이상용 콜백 기반 getFromLocation → suspendCancellableCoroutine 래핑.
 * 코루틴이 더 이상 활성 상태가 아닐 때 도착한 콜백은 무시한다.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
private suspend fun getFromLocationAsync(
    geocoder: Geocoder,
    latitude: Double,
    longitude: Double,
): List<Address> = suspendCancellableCoroutine { cont ->
    geocoder.getFromLocation(
        latitude,
        longitude,
        MAX_RESULTS,
        object : Geocoder.GeocodeListener {
            override fun onGeocode(addresses: List<Address>) {
                // The isActive check keeps a late callback from resuming a cancelled continuation.
                if (cont.isActive) cont.resume(addresses)
            }

            override fun onError(errorMessage: String?) {
                if (cont.isActive) {
                    // A null message is replaced with fixed text so the failure still has a
                    // description.
                    cont.resumeWithException(
                        IllegalStateException(errorMessage ?: "Geocoder error")
                    )
                }
            }
        }
    )
}

/**
 * Only the first address is read, so one result is enough.
 */
private const val MAX_RESULTS = 1
