package com.melravel.app

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The start, as the README's start command runs it: launcher intent, local server, the first screen's texts. */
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

    @Test
    fun launchShowsTheFirstScreenWithDataFromTheLocalServer() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, launchIntent("", "")).setup()
        assertTrue(controller.get().application is MainApplication)
        runLooper(10, controller.get())   // past the splash, a frame each tick
        // a fresh install starts on the introduction (walkthrough) with its sign-in button
        val texts = screenTexts(controller.get().window.decorView)
        assertTrue("texts on screen: $texts", "ログイン" in texts)
        controller.pause().stop().destroy()
    }
}
