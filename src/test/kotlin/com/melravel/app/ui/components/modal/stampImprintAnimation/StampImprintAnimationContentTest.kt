/*
 * Checks that the stamp imprint modal plays its animation and then leaves the screen. The
 * component gets a finish callback that records the event and flips a Compose state flag. The
 * activity draws the modal only while that flag is true. The test finds the animation by its
 * accessibility description and runs the looper briefly to see it drawn. It then runs the looper
 * longer, so the animation can end, and checks for a single finish event and for the node being
 * gone.
 */
package com.melravel.app.ui.components.modal.stampImprintAnimation

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.melravel.app.PHONE_DISPLAY
import com.melravel.app.di.startAppKoin
import com.melravel.app.reportBackgroundCrashes
import com.melravel.app.runLooper
import com.melravel.app.semanticsNode
import com.melravel.app.startHostDisplay
import com.melravel.app.ui.AppProvider
import com.melravel.app.ui.styles.MsAppTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The stamp imprint modal after a scan: its animation plays once and the modal closes
 * itself, so the stamp card under it is no longer dimmed or covered. The parent drops the modal on
 * the finish event, as the account tab's modal slot does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class, qualifiers = PHONE_DISPLAY)
class StampImprintAnimationContentTest {
    /**
     * startAppKoin starts Koin inside each test, so it is stopped after each one to let the next
     * test start it again.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun theAnimationPlaysOnceThenTheModalCloses() {
        reportBackgroundCrashes()
        startHostDisplay()
        startAppKoin()
        val events = mutableListOf<StampImprintAnimationComponentEvent>()
        // This is Compose state, so setting it false in the callback recomposes the content
        // without the modal, as a parent's slot dropping it would.
        var shown by mutableStateOf(true)
        val lifecycle = LifecycleRegistry().apply { resume() }
        val component = DefaultStampImprintAnimationComponent(DefaultComponentContext(lifecycle), isCompleted = false) {
            events += it
            shown = false
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            MsAppTheme { AppProvider(onChangeSystemBarTheme = {}) { if (shown) StampImprintAnimationContent(component) } }
        }
        val decor = controller.get().window.decorView
        fun animation() = semanticsNode(decor) {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Lottie animation") == true
        }

        // The looper runs briefly first, so the modal is checked while it is drawn, before the
        // longer run below lets the animation finish.
        runLooper(1, controller.get())
        assertNotNull("the modal shows the animation", animation())
        runLooper(4, controller.get())
        // The list must hold exactly one finish event, so a second playback or a repeated callback
        // would fail here.
        assertEquals(listOf(StampImprintAnimationComponentEvent.System.FinishAnimation), events)
        assertNull("the modal is closed after the animation", animation())
    }
}
