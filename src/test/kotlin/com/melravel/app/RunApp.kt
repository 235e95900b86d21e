package com.melravel.app

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.melravel.app.util.firebase.FirebaseCloudMessagingService
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The README's start command: the app under Robolectric (the host), as a device starts it.
 * Starts the local server, launches MainActivity from the launcher (or with a URL as the intent's
 * data, or with push extras), lets it run, draws the window to a PNG and prints the texts on screen.
 *   mvn -q test-compile exec:exec@run-app [-Dapp.seconds=5] [-Dapp.url=mslab-app://mslab/...] [-Dapp.extras=k=v,k=v]
 *     [-Dapp.clicks=text;@x,y;type:text;ime;swipe:x1,y1,x2,y2] (the user's steps in turn, app.seconds after each)
 *     [-Dapp.weblogin=loginId|secret] (the sign-in page's part when the SSO screen's WebView shows)
 *     [-Dapp.location=latitude,longitude] (the device's GPS fix) [qr:text step] (the camera sees that QR code)
 * After each step it prints the intents the app started (other apps: settings, browser, store, map, share).
 * Not matched by surefire's includes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ProvidersFirstApplicationShadow::class, CameraStandIn::class], qualifiers = PHONE_DISPLAY)
class RunApp {
    @Test
    fun run() {
        LocalServer.ensureStarted()
        startHostDisplay()
        // app.location=latitude,longitude: the device's GPS fix, which the location services answer with (HostLocationShadow)
        System.getProperty("app.location").orEmpty().split(',').takeIf { it.size == 2 }?.let { (latitude, longitude) ->
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude.toDouble(); this.longitude = longitude.toDouble(); time = System.currentTimeMillis() },
            )
        }
        val intent = launchIntent(System.getProperty("app.url").orEmpty(), System.getProperty("app.extras").orEmpty())
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        val seconds = System.getProperty("app.seconds", "5").toLong()
        val webLogin = System.getProperty("app.weblogin").orEmpty()
        var signedIn = false
        fun afterStep() {
            runLooper(seconds, activity)
            printStartedActivities(activity)
            printWebViewUrl(activity)
            if (webLogin.isNotBlank() && !signedIn && signInOnWebView(activity, webLogin)) {
                signedIn = true
                runLooper(seconds, activity)
                printStartedActivities(activity)
            }
        }
        afterStep()
        val decor = activity.window.decorView
        // app.clicks=step1;step2: each step in turn, as a user would, then run again
        System.getProperty("app.clicks").orEmpty().split(';').filter { it.isNotBlank() }.forEach { step ->
            println("CLICK \"$step\": ${performStep(decor, step)}")
            afterStep()
        }
        // app.fcmtoken=<token>: Firebase hands the app's messaging service a new token (onNewToken) as
        // on a device, here once the steps are done, so that the signed-in user's token registration follows
        System.getProperty("app.fcmtoken").orEmpty().takeIf { it.isNotBlank() }?.let { token ->
            Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get().onNewToken(token)
            afterStep()
        }
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        val out = File(System.getProperty("app.screenshot", "target/run/app.png")).apply { parentFile.mkdirs() }
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("APP STARTED: ${activity.javaClass.name}, window ${decor.width}x${decor.height}, screenshot ${out.absolutePath}")
        println("TEXTS ON SCREEN:")
        screenTexts(decor).forEach { println("  $it") }
        controller.pause().stop().destroy()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            LocalServer.ensureStarted()   // before the application starts, as the backends are
            // a crash in any thread is printed, and the run goes on as far as it can
            reportBackgroundCrashes()
            val result = JUnitCore.runClasses(RunApp::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

/** The intent a device hands the launcher activity: MAIN/LAUNCHER, or VIEW with the URL as data, plus extras. */
fun launchIntent(url: String, extras: String): Intent {
    val intent = if (url.isBlank()) {
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    } else {
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }
    extras.split(',').filter { '=' in it }.forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
    return intent
}

/** Turns the main looper for the given time, as a device's UI thread would: that long on the wall's clock (for the
 *  app's threads and the server) and on the app's (for its animations, however slowly the host draws frames); with
 *  [activity], the user answers each system permission dialog it opens (denies, or grants with -Dapp.permissions=grant). */
fun runLooper(seconds: Long, activity: Activity? = null) {
    val end = System.currentTimeMillis() + seconds * 1000
    var frames = 0L
    while (System.currentTimeMillis() < end || frames < seconds * 1000 / 16) {
        frames++
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (activity != null) {
            // a frame: the window measured, laid out and drawn, as the device's display asks it to be (into one
            // buffer, as a display's: a new one each frame would fill memory faster than the collector frees it)
            val decor = activity.window.decorView
            if (decor.width > 0 && decor.height > 0) {
                val buffer = frameBuffer?.takeIf { it.width == decor.width && it.height == decor.height }
                    ?: Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { frameBuffer = it }
                decor.draw(Canvas(buffer))
            }
            answerPermissionRequest(activity)
        }
        Thread.sleep(5)
    }
}

private var frameBuffer: Bitmap? = null

private var answeredRequest: ShadowActivity.PermissionsRequest? = null

private fun answerPermissionRequest(activity: Activity) {
    val request = shadowOf(activity).lastRequestedPermission ?: return
    if (request === answeredRequest) return
    answeredRequest = request
    val grant = System.getProperty("app.permissions") == "grant"
    if (grant) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
    val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    println("PERMISSION ${request.requestedPermissions.joinToString()}: ${if (grant) "granted" else "denied"}")
    // the system's permission screen answers as on a device: its result comes back through
    // Activity.dispatchActivityResult under requestPermissions' own "who", which ends the pending request
    // (the next request is asked, not answered empty) and calls onRequestPermissionsResult
    val data = Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { result })
    shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data)
}

/** One step of app.clicks as a user takes it: "type:text" types into the focused field and "ime" presses the
 *  keyboard's action key (search, done), through the semantics actions a keyboard uses; "swipe:x1,y1,x2,y2"
 *  drags a finger across the window; "qr:text" shows the camera that QR code (CameraStandIn); anything else taps
 *  (see [clickText]). What came of it. */
fun performStep(root: View, step: String): String {
    val field by lazy { semanticsNode(root) { it.config.getOrNull(SemanticsProperties.Focused) == true && SemanticsActions.SetText in it.config }?.config }
    val swipe = Regex("swipe:(\\d+),(\\d+),(\\d+),(\\d+)").matchEntire(step)?.groupValues?.drop(1)?.map { it.toFloat() }
    return when {
        step.startsWith("type:") -> field?.let { it.getOrNull(SemanticsActions.InsertTextAtCursor) ?: it[SemanticsActions.SetText] }
            ?.action?.invoke(AnnotatedString(step.removePrefix("type:")))?.let { "typed" } ?: "no focused text field"
        step == "ime" -> field?.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke()?.let { "pressed" } ?: "no focused text field"
        swipe != null -> "swiped".also { swipe(root, Offset(swipe[0], swipe[1]), Offset(swipe[2], swipe[3])) }
        step.startsWith("qr:") -> CameraStandIn.see(step.removePrefix("qr:"))
        clickText(root, step) -> "tapped"
        else -> "not on screen ${step.map { it.code.toString(16) }} among ${screenTexts(root)}"
    }
}

/** Drags a finger from [from] to [to] (points of the window) in 20 moves a frame apart, as a swipe on a device. */
fun swipe(root: View, from: Offset, to: Offset) {
    val start = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from.x, from.y, 0))
    for (i in 1..20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        val at = from + (to - from) * (i / 20f)
        root.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, at.x, at.y, 0))
    }
    root.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to.x, to.y, 0))
}

/** Prints each intent the app started since the last call (Robolectric records them; no other app runs here),
 *  but the system's permission screen, answered as PERMISSION above. */
fun printStartedActivities(activity: Activity) {
    generateSequence { shadowOf(activity.application).nextStartedActivity }.filter { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }.forEach { intent ->
        val chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        println("STARTED ${intent.toUri(0)}${chosen?.let { " choosing ${it.toUri(0)}" }.orEmpty()}")
    }
}

private var shownUrl: String? = null

/** Prints the URL that the WebView showing loaded, when it is another than the last printed (the host's WebView renders no page). */
fun printWebViewUrl(activity: Activity) {
    val url = webViewShowing(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } ?: return
    if (url != shownUrl) println("WEBVIEW $url")
    shownUrl = url
}

/** The sign-in page's part, as its script does it on a device: hands [login] ("loginId|secret") to the bridge that
 *  the app registered on the WebView showing (window.JSInterface.saveUserLogin), waits for the app's answer
 *  (didEndSaveLogin(code)), then on success navigates to mslab-webview://login_complete. False if no such WebView shows. */
fun signInOnWebView(activity: Activity, login: String): Boolean {
    val webView = webViewShowing(activity.window.decorView) ?: return false
    val bridge = shadowOf(webView).getJavascriptInterface("JSInterface") ?: return false
    bridge.javaClass.getMethod("saveUserLogin", String::class.java).apply { isAccessible = true }.invoke(bridge, login)
    repeat(30) { if (shadowOf(webView).lastEvaluatedJavascript?.startsWith("didEndSaveLogin(") != true) runLooper(1, activity) }
    val answer = shadowOf(webView).lastEvaluatedJavascript
    println("WEBLOGIN saveUserLogin(\"$login\"): the app answered $answer")
    if (answer != "didEndSaveLogin(0);") return true
    // a navigation of the page: the WebView asks its client first, and loads the URL if the client lets it
    val url = "mslab-webview://login_complete"
    val request = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
    if (!webView.webViewClient.shouldOverrideUrlLoading(webView, request)) webView.loadUrl(url)
    return true
}

private fun webViewShowing(view: View): WebView? = when {
    !view.isShown -> null
    view is WebView -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewShowing(view.getChildAt(it)) }
    else -> null
}

/** Taps the node showing [text] (or the point "@x,y") as a finger would (down and up at its centre); false if no node shows it.
 *  With [tap] false, only tells whether one shows it. */
fun clickText(root: View, text: String, tap: Boolean = true): Boolean {
    // "@x,y": a tap at that point of the window (for a control that shows no text, e.g. an icon)
    val point = Regex("@(\\d+),(\\d+)").matchEntire(text)?.destructured?.let { (x, y) -> Offset(x.toFloat(), y.toFloat()) }
    val centre = point ?: plainViewShowing(root, text)?.let { v ->
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        Offset(at[0] + v.width / 2f, at[1] + v.height / 2f)
    } ?: (semanticsNode(root) { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it == text } == true
    } ?: return false).boundsInWindow.center
    if (!tap) return true
    val time = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, centre.x, centre.y, 0))
    return true
}

/** The first semantics node of the window's Compose views that [matches]. */
fun semanticsNode(root: View, matches: (SemanticsNode) -> Boolean): SemanticsNode? {
    fun find(node: SemanticsNode): SemanticsNode? = if (matches(node)) node else node.children.firstNotNullOfOrNull(::find)
    fun walk(view: View): SemanticsNode? {
        if (view is ViewRootForTest) find(view.semanticsOwner.unmergedRootSemanticsNode)?.let { return it }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))?.let { return it }
        return null
    }
    return walk(root)
}

/** A plain view (e.g. an SDK's popup laid over the Compose content) showing [text] or described by it, topmost first. */
fun plainViewShowing(view: View, text: String): View? {
    if (!view.isShown) return null
    if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) plainViewShowing(view.getChildAt(i), text)?.let { return it }
    val shown = (view as? TextView)?.text?.toString() == text || view.contentDescription?.toString() == text
    return view.takeIf { shown && view !is ViewRootForTest }
}

/** Turns the app until the window shows all of [expected] or [seconds] pass; the texts on screen then. */
fun runUntilShown(activity: Activity, expected: List<String>, seconds: Int = 30): List<String> {
    val decor = activity.window.decorView
    var texts = screenTexts(decor)
    repeat(seconds) {
        if (texts.containsAll(expected)) return texts
        runLooper(1, activity)
        texts = screenTexts(decor)
    }
    return texts
}

/** The texts that the Compose views in the window show, in semantics order. */
fun screenTexts(root: View): List<String> {
    val texts = mutableListOf<String>()
    fun visit(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach(::visit)
    }
    fun walk(view: View) {
        if (view is ViewRootForTest) visit(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(root)
    return texts
}
