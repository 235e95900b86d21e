/*
 * Sets up Compose Multiplatform resources under Robolectric by creating its AndroidContextProvider
 * by hand, then renders a column of a string in a resource font, a vector and a WebP through the
 * Res accessors. Values read inside composition are copied into local variables. onNodeWithText
 * runs first and waits for the UI to be idle, so those variables are filled by the time they are
 * compared. The font is then resolved outside composition with the application context to see
 * whether its file loaded.
 */
package resources

import android.app.Application
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.test.core.app.ApplicationProvider
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.vectorResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Res accessors' files load from the app's Android assets: a vector, a WebP, a font, the string. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class) // resources need none of the app's start-up
class ComposeResourcesTest {
    @get:Rule
    val compose = createComposeRule()

    // Robolectric does not create the manifest's providers; Compose resources reads assets through this one.
    @Before
    fun createResourcesContextProvider() {
        // Robolectric creates a provider only when asked, so without this call resource reads find
        // no context.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
    }

    @Test
    fun drawableFontAndStringLoadFromTheAssets() {
        // Filled in by the composition below and read after the UI is idle; their start values are
        // never the expected ones.
        var vectorWidth = 0f
        var webpSize = Size.Zero
        lateinit var font: FontFamily
        compose.setContent {
            // Font here is the resources library's composable Font taking a FontResource, not a
            // font built from an Android resource id.
            font = FontFamily(Font(Res.font.NotoSansJP_Regular))
            val vector = vectorResource(Res.drawable.icon_home_filled)
            val webp = painterResource(Res.drawable.bg_login)
            vectorWidth = vector.viewportWidth
            webpSize = webp.intrinsicSize
            Column {
                Text(
                    stringResource(Res.string.common_term_and_privacy),
                    fontFamily = font,
                )
                Image(vector, contentDescription = null)
                Image(webp, contentDescription = null)
            }
        }
        compose.onNodeWithText("利用規約・プライバシーポリシー").assertIsDisplayed()
        // 24 is the vector file's own viewport width, not a size on screen.
        assertEquals(24f, vectorWidth)
        // The WebP's intrinsic size, 360 by 640, checks that the bitmap was decoded and not just
        // that a painter exists.
        assertEquals(Size(360f, 640f), webpSize)
        // a font file that does not load gives the default typeface, silently
        val typeface = createFontFamilyResolver(ApplicationProvider.getApplicationContext<Application>()).resolve(font).value
        // Equal to Typeface.DEFAULT would mean the family fell back because the NotoSansJP file
        // did not load.
        assertNotEquals(Typeface.DEFAULT, typeface)
    }
}
