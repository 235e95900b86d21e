package com.melravel.app

import android.location.Address
import android.location.Geocoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.net.URL
import java.util.Locale
import kotlin.concurrent.thread

/**
 * The host has no geocoding service, so Android's Geocoder (NativeReverseGeocoder_android.kt) gets
 * no address. As a device's geocoding service does, this one answers getFromLocation with the
 * address of the coordinates: the local server's reverse geocoder (stubs/server, LonLatToAddress)
 * gives the municipality nearest to them, whose prefecture in the server's municipalities data is
 * the address's adminArea. The listener form answers from another thread, as the service does.
 * Registered in robolectric.properties.
 */
@Implements(Geocoder::class)
class HostGeocoderShadow {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        val found = Json.parseToJsonElement(URL("${BuildKonfig.GSI_REVERSE_GEOCODING_DOMAIN}/reverse-geocoder/LonLatToAddress?lat=$latitude&lon=$longitude").readText())
        val municipality = found.jsonObject["results"]?.jsonObject?.get("muniCd")?.jsonPrimitive?.content ?: return emptyList()
        val prefecture = prefectures[municipality.padStart(5, '0').take(2)]?.jsonArray?.first()?.jsonPrimitive?.content ?: return emptyList()
        return listOf(Address(Locale.JAPAN).apply { adminArea = prefecture; this.latitude = latitude; this.longitude = longitude })
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
        thread { runCatching { getFromLocation(latitude, longitude, maxResults) }.fold(listener::onGeocode) { listener.onError(it.message) } }
    }

    companion object {
        /** The server's prefectures: code to [name, municipalities]. */
        private val prefectures by lazy {
            val data = generateSequence(File("").absoluteFile) { it.parentFile }
                .map { File(it, "stubs/server/data/other/gsi/municipalities.json") }.first { it.exists() }
            Json.parseToJsonElement(data.readText()).jsonObject.getValue("prefectures").jsonObject
        }

        @JvmStatic
        @Implementation
        fun isPresent() = true
    }
}
