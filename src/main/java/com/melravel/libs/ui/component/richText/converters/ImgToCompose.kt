/*
 * Renders an HTML img element as a TcImage, sized from the element's width and height attributes,
 * a fill-width flag and whether its src contains "laundry". Fill-width mode stretches the image
 * across the width and ignores both attributes. A laundry image gets a fixed height and is scaled
 * to fill that height. Any other image treats its attributes as minimum sizes and fits its content
 * inside them.
 */
package com.melravel.libs.ui.component.richText.converters

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.fleeksoft.ksoup.nodes.Element
import com.melravel.libs.ui.component.image.TcImage
import com.melravel.libs.ui.component.richText.utils.attribute.toTcAttribute
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * Fixed height, in sdp units, for any image whose src contains "laundry"; it is also the value the
 * height branch below checks for.
 */
private const val LAUNDRY_ICON_HEIGHT = 28

@Composable
fun ImgToCompose(
    element: Element,
    fillMaxWidth: Boolean = false,
) {
    val attr = element.attributes().toTcAttribute()

    val isLaundry = attr.src?.contains("laundry") == true
    // A width that is missing, empty or not numeric becomes 0, which means no width constraint;
    // width="120" gives widthIn(min = 120.sdp).
    val width = element.attributes().attribute("width")?.value?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 0
    // A height of 0 adds no height modifier, so fill-width images keep their natural aspect ratio
    // whatever their height attribute says.
    val height = when {
        fillMaxWidth -> 0
        isLaundry -> LAUNDRY_ICON_HEIGHT
        else -> element.attributes().attribute("height")?.value?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 0
    }

    val widthModifier = when {
        fillMaxWidth -> Modifier.fillMaxWidth()
        !isLaundry && width != 0 -> Modifier.widthIn(min = width.sdp)
        else -> Modifier
    }
    val heightModifier = when {
        height == 0 -> Modifier
        // Any image whose height works out to 28 gets this exact height, including a non-laundry
        // image with height="28"; other nonzero heights are only minimums.
        height == LAUNDRY_ICON_HEIGHT -> Modifier.height(height.sdp)
        else -> Modifier.heightIn(min = height.sdp)
    }
    val contentScale = when {
        fillMaxWidth -> ContentScale.FillWidth
        isLaundry -> ContentScale.FillHeight
        else -> ContentScale.Fit
    }

    TcImage(
        url = attr.src,
        modifier = Modifier
            .then(widthModifier)
            .then(heightModifier),
        contentScale = contentScale,
    )
}
