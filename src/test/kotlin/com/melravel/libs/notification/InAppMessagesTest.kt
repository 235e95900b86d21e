/*
 * Starts the Python stub server from stubs/server as a child process on a free port, then builds
 * the notification repository by hand from its default memory, remote and system data sources,
 * with an HTTP client pointed at that port. The test fetches one device's in-app messages, reports
 * an access for the first of them, and fetches again, so the assertions read the server's answer
 * before and after the report. Each test starts its own server process in setUp and destroys it in
 * tearDown.
 */
package com.melravel.libs.notification

import android.app.Application
import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.core.config.DefaultTcConfig
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.dataSource.system.deepLink.DefaultTcDeepLinkCenter
import com.melravel.libs.core.dataSource.system.network.DefaultTcNetworkMonitor
import com.melravel.libs.core.logger.DefaultTcLogger
import com.melravel.libs.core.logger.TcKtorLogger
import com.melravel.libs.notification.config.DefaultTcNotificationConfig
import com.melravel.libs.notification.dataSource.memory.DefaultTcNotificationMemoryDataSource
import com.melravel.libs.notification.dataSource.memory.unviewedNotificationCounter.DefaultTcUnviewedNotificationCounter
import com.melravel.libs.notification.dataSource.remote.DefaultTcNotificationRemoteDataSource
import com.melravel.libs.notification.dataSource.system.DefaultTcNotificationSystemDataSource
import com.melravel.libs.notification.dataSource.system.badge.TcNotificationBadgeController
import com.melravel.libs.notification.dataSource.system.center.DefaultTcNotificationCenter
import com.melravel.libs.notification.provider.ModalPosition
import com.melravel.libs.notification.repository.DefaultTcNotificationRepository
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The server's in-app message: the notification repository fetches the device's in-app
 * messages from app-api/in_app_document/list through the library's HTTP client, and once an
 * access is reported (app-api/in_app_document/link_push) that message is not served again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppMessagesTest {
    private lateinit var server: Process
    private var port = 0

    @Before
    fun startServer() {
        // Binding port 0 lets the OS pick a free port; the socket is closed at once so that the
        // child server can bind the same number.
        port = ServerSocket(0).use { it.localPort }
        // Walks up from the working directory through its parents until one holds
        // stubs/server/server.py, so the test finds the script whichever directory the runner
        // starts in; first throws if no ancestor has it.
        val root = generateSequence(File("").absoluteFile) { it.parentFile }
            .first { File(it, "stubs/server/server.py").exists() }
        // With stderr merged into stdout and stdout discarded, the child never stalls on a full
        // pipe that nobody reads.
        server = ProcessBuilder("python3", "stubs/server/server.py", "--port", "$port", "--quiet")
            .directory(root)
            .redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .start()
        val end = System.currentTimeMillis() + 15_000
        // Polls every 100 ms until a TCP connect succeeds; the check fails at once if the process
        // has exited or 15 seconds have passed, so a crashed server shows as "local server did not
        // start" instead of a long wait.
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            check(server.isAlive && System.currentTimeMillis() < end) { "local server did not start" }
            Thread.sleep(100)
        }
    }

    @After
    fun stopServer() {
        // Without this the python process would outlive the test and keep holding its port.
        server.destroy()
    }

    @Test
    fun reportedMessageIsNotServedAgain() = runBlocking {
        val config = DefaultTcConfig(domain = "http://127.0.0.1:$port/api/", corporationCode = "msh001")
        val httpClient = TcHttpClient(config, TcKtorLogger(DefaultTcLogger(config)), DefaultTcNetworkMonitor())
        val repository = DefaultTcNotificationRepository(
            localDataSource = DefaultTcNotificationMemoryDataSource(DefaultTcUnviewedNotificationCounter()),
            remoteDataSource = DefaultTcNotificationRemoteDataSource(httpClient),
            systemDataSource = DefaultTcNotificationSystemDataSource(
                DefaultTcNotificationCenter(DefaultTcNotificationConfig(), DefaultTcDeepLinkCenter()),
                TcNotificationBadgeController(),
            ),
        )
        // The same device object is used for both fetches and the report, so all three requests
        // concern one device id.
        val device = TcUserAuthInfoDto(deviceId = "device-in-app-test", userCode = "")

        val messages = repository.getInAppMessages(device)
        // The order is part of the check: IA001 with CENTER must come before IA002 with BOTTOM.
        assertEquals(
            listOf("IA001" to ModalPosition.CENTER, "IA002" to ModalPosition.BOTTOM),
            messages.map { it.documentCode to it.position },
        )

        // The report between the two fetches is the step under test; the url stays empty because
        // only the document code is compared afterwards.
        repository.sendInAppMessageAccess(device, documentCode = "IA001", url = "")
        assertEquals(listOf("IA002"), repository.getInAppMessages(device).map { it.documentCode })
    }
}
