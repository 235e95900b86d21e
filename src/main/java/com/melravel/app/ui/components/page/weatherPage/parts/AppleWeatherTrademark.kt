/*
 * Renders the weather attribution footer: a centered column on a light gray background holding the
 * provider's logo, a fixed credit line and a link to other data sources. The component opens
 * nothing itself. A tap on the link is wrapped as an in-app browser request and handed to the
 * caller's onLink callback, so the caller decides how navigation happens.
 */
package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.ui.component.image.TcImage
import com.melravel.libs.ui.component.link.TcTextLink
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * Apple 날씨 제공 주석
 */
@Composable
fun AppleWeatherTrademark(
    onLink: (TcLinkType) -> Unit
) {
    // fillMaxWidth lets the gray background span the whole row. horizontalAlignment stacks the
    // logo, the credit text and the link centered one under another.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MsAppTheme.colors.primitive.gray025
            )
            .padding(
                top = MsAppTheme.spaces.space6,
                bottom = MsAppTheme.spaces.space15
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 99 by 24 dp box reserves the logo's space before the remote image loads, so
        // the text below keeps its position when the image arrives.
        Box(
            modifier = Modifier
                .width(99.dp)
                .height(24.dp),
            contentAlignment = Alignment.Center
        ) {
            // ContentScale.Fit keeps the logo's aspect ratio inside the 99x24 box, which can leave
            // empty margins on one axis instead of cropping or stretching the image.
            TcImage(
                url = "https://weatherkit.apple.com/assets/branding/en/Apple_Weather_blk_en_3X_090122.png",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
                enableFadeIn = true
            )
        }

        // Uses the same font size, weight and family as the link's text style below, so the credit
        // line and the link read as one block.
        Text(
            text = "Weather data provided by Apple Weather",
            modifier = Modifier
                .padding(
                    top = MsAppTheme.spaces.space2,
                    bottom = MsAppTheme.spaces.space3
                ),
            fontSize = MsAppTheme.typography.fontSize.small4,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            color = MsAppTheme.colors.primitive.black
        )

        // The target URL comes from MsUrls rather than this file. TcTextLink reports a tap through
        // onClick with a nullable string.
        TcTextLink(
            text = "Other data sources",
            link  = MsUrls.Other.AppleWeatherKit.url,
            textColor = MsAppTheme.colors.primitive.textSecondary,
            textStyle = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.black,
                fontSize = MsAppTheme.typography.fontSize.small4,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 13.ssp
            ),
            onClick = { link: String? ->
                // Links open in the in-app browser
                if (link != null) {
                    // A null link is dropped, so a tap that yields no URL does nothing and onLink
                    // is never called with an empty request.
                    onLink(TcLinkType.InAppBrowser(link))
                }
            }
        )
    }
}
