package com.melravel.libs.ui.component.image

import android.app.Application
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.melravel.app.BuildKonfig
import com.melravel.app.LocalServer
import com.melravel.app.di.runWithMainLooper
import com.melravel.app.startHostDisplay
import com.melravel.app.util.assets.MsImages
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Image loading: the app's image loader, made by createTcImageLoader as MainApplication
 * makes it, loads a WebP image of the server's storage (the home banner that the home contents
 * name) and the SVG icon of the EC image package that the brand pages name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TcImageLoaderTest {

    @Test
    fun loadsTheServersWebpAndSvgImages() {
        LocalServer.ensureStarted()
        startHostDisplay()   // the host's graphics set up on the main thread, as RunApp has it
        val context = RuntimeEnvironment.getApplication()
        val loader = createTcImageLoader(context)
        val banner = MsImages.custom("home_banner1.webp")
        val icon = "${BuildKonfig.EC_DOMAIN}/SmartPhone/Contents/ImagePkg/Store/type/icon_type_all-default.svg"

        val images = runWithMainLooper {
            listOf(banner, icon).map { url ->
                val result = loader.execute(ImageRequest.Builder(context).data(url).build())
                check(result is SuccessResult) { "$url: $result" }
                result.image
            }
        }

        assertEquals(360 to 240, images[0].width to images[0].height)
        assertEquals(images[1].width, images[1].height)
    }
}
