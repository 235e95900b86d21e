package com.melravel.app

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.melravel.app.util.firebase.FirebaseCloudMessagingService
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
 *     [-Dapp.clicks=text;text] (taps the nodes showing these texts in turn as a finger would, app.seconds after each)
 * Not matched by surefire's includes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ProvidersFirstApplicationShadow::class])
class RunApp {
    @Test
    fun run() {
        LocalServer.ensureStarted()
        startHostDisplay()
        val intent = launchIntent(System.getProperty("app.url").orEmpty(), System.getProperty("app.extras").orEmpty())
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        val seconds = System.getProperty("app.seconds", "5").toLong()
        runLooper(seconds, activity)
        val decor = activity.window.decorView
        // app.clicks=text1;text2: tap the node showing each text in turn, as a user would, then run again
        System.getProperty("app.clicks").orEmpty().split(';').filter { it.isNotBlank() }.forEach { text ->
            val tapped = clickText(decor, text)
            println("CLICK \"$text\": ${if (tapped) "tapped" else "not on screen ${text.map { it.code.toString(16) }} among ${screenTexts(decor)}"}")
            runLooper(seconds, activity)
        }
        // app.fcmtoken=<token>: Firebase hands the app's messaging service a new token (onNewToken) as
        // on a device, here once the taps are done, so that the signed-in user's token registration follows
        System.getProperty("app.fcmtoken").orEmpty().takeIf { it.isNotBlank() }?.let { token ->
            Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get().onNewToken(token)
            runLooper(seconds, activity)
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
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("CRASH in ${t.name}"); e.printStackTrace() }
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

/** Turns the main looper for the given time, as a device's UI thread would; with [activity], the user
 *  answers each system permission dialog it opens (denies, or grants with -Dapp.permissions=grant). */
fun runLooper(seconds: Long, activity: Activity? = null) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (activity != null) {
            // a frame: the window measured, laid out and drawn, as the device's display asks it to be
            val decor = activity.window.decorView
            if (decor.width > 0 && decor.height > 0) decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
            answerPermissionRequest(activity)
        }
        Thread.sleep(5)
    }
}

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

/** Taps the node showing [text] (or the point "@x,y") as a finger would (down and up at its centre); false if no node shows it.
 *  With [tap] false, only tells whether one shows it. */
fun clickText(root: View, text: String, tap: Boolean = true): Boolean {
    fun find(node: SemanticsNode): SemanticsNode? {
        val shown = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it == text } == true
        if (shown) return node
        return node.children.firstNotNullOfOrNull(::find)
    }
    fun walk(view: View): SemanticsNode? {
        if (view is ViewRootForTest) find(view.semanticsOwner.unmergedRootSemanticsNode)?.let { return it }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))?.let { return it }
        return null
    }
    // "@x,y": a tap at that point of the window (for a control that shows no text, e.g. an icon)
    val point = Regex("@(\\d+),(\\d+)").matchEntire(text)?.destructured?.let { (x, y) -> Offset(x.toFloat(), y.toFloat()) }
    val centre = point ?: plainViewShowing(root, text)?.let { v ->
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        Offset(at[0] + v.width / 2f, at[1] + v.height / 2f)
    } ?: (walk(root) ?: return false).boundsInWindow.center
    if (!tap) return true
    val time = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, centre.x, centre.y, 0))
    return true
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
