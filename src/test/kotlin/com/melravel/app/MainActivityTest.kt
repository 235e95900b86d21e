package com.melravel.app

import android.app.Activity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start, as the README's start command runs it: launcher intent, local server, then a fresh
 * install's first steps as a user takes them (introduction, the two permission explanations, sign-in
 * as a guest, a favourite brand) up to the home tab with its data from the local server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ProvidersFirstApplicationShadow::class], qualifiers = PHONE_DISPLAY)
class MainActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackends() {
            LocalServer.ensureStarted()   // before the application starts, as the backends are
            reportBackgroundCrashes()   // Crashlytics exits when it finds no handler to forward to
        }
    }

    /** Turns the app until [text] (or the point "@x,y") shows, lets it settle as a user's eye would, and taps
     *  it; an in-app message that the server holds (a plain view laid over the screen) is closed first, as a user would. */
    private fun tapWhenShown(activity: Activity, text: String, seconds: Int = 30): Boolean {
        val decor = activity.window.decorView
        fun closeInAppMessage() {
            if (plainViewShowing(decor, "閉じる") == null) return
            clickText(decor, "閉じる")   // the plain view first, topmost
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
        startHostDisplay()   // as RunApp has it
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
        assertTrue(tapWhenShown(activity, "@343,193") && tapWhenShown(activity, "登録する"))

        val expected = listOf("アプリからのお知らせ 1", "TOP", "MEMBERS")
        val texts = runUntilShown(activity, expected)
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
        controller.pause().stop().destroy()
    }
}
