package jp.co.zalvinix.logging.android

import java.io.InputStream

internal object StreamUtils {
    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    fun readStream(stream: InputStream): String =
        stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
}
