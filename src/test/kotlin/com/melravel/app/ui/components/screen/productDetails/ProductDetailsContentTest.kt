/*
 * Drives the product detail screen for SN0001 in a Robolectric activity and checks which link
 * event each control hands its tab. Setup starts the local server, Koin and a resumed lifecycle,
 * builds the component with a callback that appends to events, and waits until the review
 * section's write button shows. Teardown destroys the component and the activity before stopping
 * Koin and resetting Coil's image loader. Controls are found in the Compose semantics tree and
 * clicked through their OnClick action, so controls outside the window work without scrolling.
 */
package com.melravel.app.ui.components.screen.productDetails

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.toSize
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.resume
import com.melravel.app.LocalServer
import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.app.modules.revico.domain.ReviCoFilterItemInfo
import com.melravel.app.modules.revico.parameter.ReviewFilterCondition
import com.melravel.app.PHONE_DISPLAY
import com.melravel.app.di.startAppKoin
import com.melravel.app.reportBackgroundCrashes
import com.melravel.app.runLooper
import com.melravel.app.runUntilShown
import com.melravel.app.screenTexts
import com.melravel.app.semanticsNode
import com.melravel.app.startHostDisplay
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetSelection
import com.melravel.app.ui.AppProvider
import com.melravel.app.ui.common.transition.DetailBackPreviewController
import com.melravel.app.ui.common.transition.DetailDragBackState
import com.melravel.app.ui.common.transition.LocalDetailBackPreviewController
import com.melravel.app.ui.common.transition.rememberDetailDragBackState
import com.melravel.app.ui.components.sheet.reviewRefineSearchSheet.ReviewRefineSearchForm
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.constants.TcLinkType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The product detail screen (SN0001) drawn from its component with the app's
 * Koin graph and the local server, in a phone's window; a control is clicked (its click action, as
 * an accessibility service does) and the screen hands its tab the link to open.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class, qualifiers = PHONE_DISPLAY)
class ProductDetailsContentTest {
    private lateinit var controller: ActivityController<ComponentActivity>
    /**
     * The lifecycle is resumed from the start and destroyed in stop before the activity, so the
     * component's work ends before its window goes.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }
    /**
     * These are the events the component emits, in order; tests compare the whole list, so any
     * extra event fails them.
     */
    private val events = mutableListOf<ProductDetailComponentEvent>()

    @Before
    fun start() {
        LocalServer.ensureStarted()
        reportBackgroundCrashes()
        startHostDisplay()
        startAppKoin()
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The callback collects events instead of navigating, so a click's result is read from
        // this list.
        val component = DefaultProductDetailsComponent(DefaultComponentContext(lifecycle), "SN0001", "", "test") { events += it }
        controller.get().setContent { MsAppTheme { AppProvider(onChangeSystemBarTheme = {}) { ProductDetailsContent(component) } } }
        // the lower half (reviews) shows once it has loaded
        assertTrue(screenTexts(controller.get().window.decorView).toString(),
            "レビューを書く" in runUntilShown(controller.get(), listOf("レビューを書く")))
    }

    @OptIn(DelicateCoilApi::class)
    @After
    fun stop() {
        lifecycle.destroy()
        controller.pause().stop().destroy()
        // One more looper run lets work posted during teardown finish while Koin is still running.
        runLooper(1)
        stopKoin()
        // Coil keeps its image loader in a process-wide singleton, and resetting it keeps the next
        // test from reusing this one's loader.
        SingletonImageLoader.reset()
    }

    private val decor get() = controller.get().window.decorView

    /**
     * Only a whole text entry equal to text matches, so a label that merely contains text does not
     * count.
     */
    private fun nodeShowing(text: String) =
        semanticsNode(decor) { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** The control that holds the node showing [text] (or that node, if it takes clicks itself). */
    private fun controlShowing(text: String): SemanticsNode =
        generateSequence(nodeShowing(text) ?: error("$text not among ${screenTexts(decor)}")) { it.parent }
            .first { SemanticsActions.OnClick in it.config }

    /** Clicks [control] as the accessibility service does (its click action), wherever the screen is scrolled. */
    private fun click(control: SemanticsNode) {
        // The action is called directly, so no touch or scroll is needed; one looper run then lets
        // the click's effects and recomposition happen.
        control.config[SemanticsActions.OnClick].action!!()
        runLooper(1, controller.get())
    }

    @Test
    fun writeReviewOpensTheReviewFormInTheWebView() {
        click(controlShowing("レビューを書く"))
        assertEquals(
            listOf(ProductDetailComponentEvent.System.Link(TcLinkType.WebView(
                "http://127.0.0.1:18080/revico/Review/Index?tenantId=devtenant&productCd=SN0001&reviewFrom=goodsdetail"))),
            events,
        )
    }

    @Test
    fun reviewSharesToXWithItsTextAndTheProductPage() {
        // the share icons (X, Facebook, LINE) lead the row of the first review's 参考になった button
        // (where they are laid out, below the window's edge too)
        fun SemanticsNode.laidOut() = Rect(positionInWindow, size.toSize())
        // Bounds are taken from window position and size, so rows laid out below the window's edge
        // still compare.
        val helpful = controlShowing("参考になった").laidOut()
        val icons = mutableListOf<SemanticsNode>()
        // The visitor returns false to keep walking the whole tree. It gathers every clickable
        // node that lies left of the button and whose vertical centre falls within the button's
        // height.
        semanticsNode(decor) { node ->
            val at = node.laidOut()
            if (SemanticsActions.OnClick in node.config && at.right <= helpful.left && at.center.y in helpful.top..helpful.bottom) icons += node
            false
        }
        // The leftmost of these icons is X, which leads the row.
        click(icons.minBy { it.laidOut().left })
        // the x.com intent URL opens in the in-app browser
        val share = (events.single() as ProductDetailComponentEvent.System.Link).type
        assertTrue("$share", share is TcLinkType.InAppBrowser && share.url.startsWith("https://x.com/intent/post?text=") && "SN0001" in share.url)
    }

    @Test
    fun refineSheetsLowRatedRowSearchesTheMostHelpfulLowRatedReviews() {
        val sent = mutableListOf<ReviewFilterCondition>()
        // Replaces the screen with the refine form alone, with empty filter lists and the default
        // selection; the last callback receives the condition the form sends.
        controller.get().setContent { MsAppTheme { AppProvider(onChangeSystemBarTheme = {}) {
            ReviewRefineSearchForm(PaddingValues(), ReviCoFilterItemInfo(emptyList(), emptyList(), emptyList()),
                ReviewRefineSearchSheetSelection(), ReviCoConstants.SortType.DATE, {}, { sent += it })
        } } }
        runLooper(1, controller.get())
        click(controlShowing("最も参考になった低評価レビューを表示"))
        // The row sets the helpful sort and isGood to false, and leaves the rest of the condition
        // at its defaults.
        assertEquals(listOf(ReviewFilterCondition(sort = ReviCoConstants.SortType.HELPFUL, isGood = false)), sent)
    }

    @Test
    fun sizeAndDetailLinksToTheShippingGuide() {
        // The size and detail control is clicked first, before the shipping link is looked up.
        click(controlShowing("サイズ・詳細"))
        click(controlShowing("配送料について"))
        assertEquals(
            listOf(ProductDetailComponentEvent.System.Link(TcLinkType.WebView("http://127.0.0.1:18080/ec/SmartPhone/Page/guide/#deliver01"))),
            events,
        )
    }

    @Test
    fun leavingTheScreenMidDragHidesTheBackPreview() {
        // a detail screen's drag-back state under its stack's back preview: the image dragged down past the
        // threshold, and the screen leaving (back pressed) before the finger lifts: the preview below goes too
        val preview = DetailBackPreviewController()
        var shown by mutableStateOf(true)
        lateinit var drag: DetailDragBackState
        controller.get().setContent {
            CompositionLocalProvider(LocalDetailBackPreviewController provides preview) {
                // The drag state is remembered only while shown is true, so setting shown to false
                // removes it from composition, as a leaving screen would.
                if (shown) drag = rememberDetailDragBackState(onCommitBack = {})
            }
        }
        runLooper(1, controller.get())
        // The anchor is a 393 by 524 image at the origin. The drag starts near its centre and
        // moves 200 down, which the test takes to be past the threshold that mounts the preview.
        drag.updateAnchor(Rect(0f, 0f, 393f, 524f))
        drag.startDrag(Offset(196f, 250f))
        drag.updateDrag(Offset(0f, 200f))
        assertTrue(preview.isPreviewMounted)
        shown = false
        runLooper(1, controller.get())
        assertFalse(preview.isPreviewMounted)
    }
}
