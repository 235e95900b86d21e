/*
 * Encodes a PreferenceData with its proto adapter, decodes the bytes back and checks each set
 * field and then the whole object, so any value that does not survive the round trip fails the
 * test.
 */
package com.melravel

import com.melravel.local.AppInfoDTO
import com.melravel.local.IntroStep
import com.melravel.local.PreferenceData
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's stored state (the DataStore's proto) survives a write and a read. */
class LocalPreferenceDataTest {
    @Test
    fun storedPreferencesReadBackAsWritten() {
        val written = PreferenceData(
            is_launched = true,
            intro_step = IntroStep.SELECTED_FAVORITE_BRANDS,
            app_info = AppInfoDTO(device_id = "device-1", access_token = "token-1"),
        )
        // Only the adapter's bytes are used, with no DataStore file, so the test checks the proto
        // encoding alone.
        val read = PreferenceData.ADAPTER.decode(PreferenceData.ADAPTER.encode(written))
        assertEquals(true, read.is_launched)
        assertEquals(IntroStep.SELECTED_FAVORITE_BRANDS, read.intro_step)
        assertEquals("device-1", read.app_info?.device_id)
        assertEquals("token-1", read.app_info?.access_token)
        // The field checks show which value broke; this equality also covers the fields left at
        // their defaults.
        assertEquals(written, read)
    }
}
