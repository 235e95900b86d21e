package com.melravel.app.ui.components.tab.home

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.melravel.app.LocalServer
import com.melravel.app.di.startAppKoin
import com.melravel.app.initHostGraphicsOnMainThread
import com.melravel.app.runLooper
import com.melravel.app.screenTexts
import com.melravel.app.ui.AppProvider
import com.melravel.app.ui.styles.MsAppTheme
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 25, the home feed on screen: the home tab as MainComponent creates it (its stack starts on
 * the home screen), drawn in the app's theme and providers, shows the app information that the
 * local server holds once its feed has loaded.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class HomeTabTest {
    @OptIn(DelicateCoilApi::class)
    @After
    fun stop() {
        stopKoin()
        SingletonImageLoader.reset()   // the default loader this test's images made; MainApplication sets its own
    }

    @Test
    fun homeTabShowsTheFeedFromTheServer() {
        LocalServer.ensureStarted()
        // as on a device, a crash in a background thread is reported, not a System.exit
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("CRASH in ${t.name}"); e.printStackTrace() }
        // frames follow the clock, as a display's vsync does (the header's bell shakes without end;
        // an unpaused Robolectric choreographer would run its frames without the looper ever idling)
        ShadowChoreographer.setPaused(true)
        initHostGraphicsOnMainThread()
        startAppKoin()
        val lifecycle = LifecycleRegistry().apply { resume() }
        val component = DefaultHomeTabComponent(DefaultComponentContext(lifecycle)) {}
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            MsAppTheme { AppProvider(onChangeSystemBarTheme = {}) { HomeTabContent(component) } }
        }

        // the feed is fetched on background threads: turn the main looper until its texts show
        val expected = listOf("アプリからのお知らせ 1", "アプリからのお知らせ 2")
        val end = System.currentTimeMillis() + 30_000
        var texts = screenTexts(controller.get().window.decorView)
        while (!texts.containsAll(expected) && System.currentTimeMillis() < end) {
            runLooper(1, controller.get())
            texts = screenTexts(controller.get().window.decorView)
        }
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
        controller.pause().stop().destroy()
    }
}
