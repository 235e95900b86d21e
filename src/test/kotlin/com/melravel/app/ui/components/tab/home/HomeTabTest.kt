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
import com.melravel.app.reportBackgroundCrashes
import com.melravel.app.runUntilShown
import com.melravel.app.startHostDisplay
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

/**
 * The home feed on screen: the home tab as MainComponent creates it (its stack starts on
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
        reportBackgroundCrashes()
        startHostDisplay()   // frames follow the clock (the header's bell shakes without end)
        startAppKoin()
        val lifecycle = LifecycleRegistry().apply { resume() }
        val component = DefaultHomeTabComponent(DefaultComponentContext(lifecycle)) {}
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            MsAppTheme { AppProvider(onChangeSystemBarTheme = {}) { HomeTabContent(component) } }
        }

        // the feed is fetched on background threads: turn the main looper until its texts show
        val expected = listOf("アプリからのお知らせ 1", "アプリからのお知らせ 2")
        val texts = runUntilShown(controller.get(), expected)
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
        controller.pause().stop().destroy()
    }
}
