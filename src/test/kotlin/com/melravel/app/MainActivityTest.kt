package com.melravel.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The start, as the README's start command runs it: launcher intent, local server, then a fresh
 * install's first steps as a user takes them (introduction, the two permission explanations, sign-in
 * as a guest, a favourite brand) up to the home tab with its data from the local server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ProvidersFirstApplicationShadow::class])
class MainActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackends() {
            LocalServer.ensureStarted()   // before the application starts, as the backends are
            // as on a device, a crash in a background thread is reported, not a System.exit
            // (Crashlytics exits when it finds no handler to forward to)
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("CRASH in ${t.name}"); e.printStackTrace() }
        }
    }

    /** Turns the app until [text] (or the point "@x,y") shows, lets it settle as a user's eye would, and taps
     *  it; an in-app message that the server holds (a plain view laid over the screen) is closed first, as a user would. */
    private fun tapWhenShown(activity: Activity, text: String, seconds: Int = 30): Boolean {
        val decor = activity.window.decorView
        fun closeInAppMessage() {
            fun find(view: View): View? = when {
                !view.isShown -> null
                view.contentDescription?.toString() == "閉じる" && view !is ViewRootForTest -> view
                view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
                else -> null
            }
            val close = find(decor) ?: return
            val at = IntArray(2).also { close.getLocationInWindow(it) }
            clickText(decor, "@${at[0] + close.width / 2},${at[1] + close.height / 2}")
            runLooper(1, activity)
        }
        repeat(seconds) {
            runLooper(1, activity)
            closeInAppMessage()
            if (clickText(decor, text, tap = false)) {
                runLooper(2, activity)
                closeInAppMessage()
                return clickText(decor, text)
            }
        }
        return false
    }

    @Test
    fun freshInstallReachesTheHomeTabWithDataFromTheLocalServer() {
        ShadowChoreographer.setPaused(true)   // frames at a display's rate, as RunApp has them
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        initHostGraphicsOnMainThread()
        val controller = Robolectric.buildActivity(MainActivity::class.java, launchIntent("", "")).setup()
        val activity = controller.get()
        assertTrue(activity.application is MainApplication)
        // introduction, then the notification and location explanations (each permission denied)
        val decor = activity.window.decorView
        for (text in listOf("ログイン", "次へ", "次へ")) assertTrue("$text among ${screenTexts(decor)}", tapWhenShown(activity, text))
        runLooper(3, activity)
        assertTrue("texts on screen: ${screenTexts(decor)}", "ゲストとしてはじめる" in screenTexts(decor))
        assertTrue(tapWhenShown(activity, "ゲストとしてはじめる"))
        // the guest picks the first brand's heart, then registers
        runLooper(5, activity)
        assertTrue("texts on screen: ${screenTexts(decor)}", "登録する" in screenTexts(decor))
        assertTrue(tapWhenShown(activity, "@282,175") && tapWhenShown(activity, "登録する"))

        val expected = listOf("アプリからのお知らせ 1", "TOP", "MEMBERS")
        repeat(30) { if (!screenTexts(decor).containsAll(expected)) runLooper(1, activity) }
        assertTrue("texts on screen: ${screenTexts(decor)}", screenTexts(decor).containsAll(expected))
        controller.pause().stop().destroy()
    }
}
