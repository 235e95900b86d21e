package com.melravel.app

import java.io.File
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL

/**
 * Starts the local server (stubs/server, the stand-in for the app's backends) once per JVM, on the
 * port that BuildKonfig's domains name, and stops it when the JVM exits. A server already listening
 * there is used as it is.
 */
object LocalServer {
    const val PORT = 18080
    private var process: Process? = null

    @Synchronized
    fun ensureStarted() {
        if (listening()) return
        val root = generateSequence(File("").absoluteFile) { it.parentFile }
            .first { File(it, "stubs/server/server.py").exists() }
        val server = ProcessBuilder("python3", "stubs/server/server.py", "--port", "$PORT", "--quiet")
            .directory(root)
            .redirectErrorStream(true)
            .redirectOutput(File(root, "target/local-server.log").apply { parentFile.mkdirs() })
            .start()
        process = server
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        val end = System.currentTimeMillis() + 15_000
        while (!listening()) {
            check(server.isAlive) { "local server exited; see target/local-server.log" }
            check(System.currentTimeMillis() < end) { "local server did not start on port $PORT" }
            Thread.sleep(100)
        }
    }

    /** Moves the server's clock [days] ahead (0 puts it back), e.g. past every coupon's and content's period. */
    fun moveClock(days: Int) {
        val request = URL("http://127.0.0.1:$PORT/api/app-api/test/clock").openConnection() as HttpURLConnection
        request.requestMethod = "POST"
        request.doOutput = true
        request.setRequestProperty("Content-Type", "application/json")
        request.outputStream.use { it.write("""{"days": $days}""".toByteArray()) }
        check(request.responseCode == 200) { "the server's clock stayed: ${request.responseCode}" }
    }

    private fun listening() = try {
        Socket("127.0.0.1", PORT).close(); true
    } catch (e: Exception) {
        false
    }
}
