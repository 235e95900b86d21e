package com.melravel.app

import android.graphics.Bitmap
import org.robolectric.shadows.ShadowChoreographer
import java.nio.ByteBuffer
import java.time.Duration

/** The host's display as a phone's (the window 393x851 dp; at mdpi, one pixel a dp, so frames draw quickly), for
 *  @Config(qualifiers); Robolectric's own is 320x470. */
const val PHONE_DISPLAY = "w393dp-h851dp-mdpi"

/**
 * The host as a device's display: frames come at 60 Hz as the clock runs, not at once on each
 * request (an endless animation, e.g. a shimmer or the header's shaking bell, would otherwise keep
 * the looper from ever idling), and the native graphics are set up on the main thread.
 */
fun startHostDisplay() {
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    initHostGraphicsOnMainThread()
}

/** As on a device, a crash in a background thread is reported (printed), not a System.exit of the run. */
fun reportBackgroundCrashes() =
    Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("CRASH in ${t.name}"); e.printStackTrace() }

/**
 * The host's native graphics (Robolectric's NATIVE mode) look up the java.nio buffer classes once,
 * from the first thread that needs them; from an image loader's worker thread that lookup fails and
 * aborts the JVM. A buffer copy on the main thread first does the lookup there, as a device's
 * zygote has it done before the app starts.
 */
private fun initHostGraphicsOnMainThread() {
    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsFromBuffer(ByteBuffer.allocate(4))
}
