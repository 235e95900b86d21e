package com.melravel.app

import android.graphics.Bitmap
import java.nio.ByteBuffer

/**
 * The host's native graphics (Robolectric's NATIVE mode) look up the java.nio buffer classes once,
 * from the first thread that needs them; from an image loader's worker thread that lookup fails and
 * aborts the JVM. A buffer copy on the main thread first does the lookup there, as a device's
 * zygote has it done before the app starts.
 */
fun initHostGraphicsOnMainThread() {
    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsFromBuffer(ByteBuffer.allocate(4))
}
