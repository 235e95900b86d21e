package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.common.accordion.appGuide.MsAppGuideAccordion
import com.melravel.app.ui.common.guide.MsGuideStyle
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.getSdp

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun FooterUsageGuide() =
    MsAppGuideAccordion(
        title = {},
        content = {},
    )

/**
 * Shows a title row with an optional icon, then the body text, then an optional image slot. A null
 * resource drops the icon, and a null imageSection adds nothing.
 */
@Composable
fun TitleSection(
    title: String,
    resource: DrawableResource? = null,
    body: String,
    imageSection: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = Modifier.padding(top = MsAppTheme.spaces.space10),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Centers the icon vertically against the title. The icon takes 26 sdp of width: 24 sdp
        // plus 1 sdp of padding on each side.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Optional leading icon, tinted with the primary color
            resource?.also {
                // With a null contentDescription, accessibility services skip this icon.
                Image(
                    modifier =
                        Modifier
                            .padding(all = 1.getSdp())
                            .width(24.getSdp()),
                    painter = painterResource(it),
                    colorFilter = ColorFilter.tint(MsAppTheme.colors.primitive.primary),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
            }
            // The start padding applies even without an icon, so the title is always inset by
            // space1.
            Text(
                text = title,
                modifier = Modifier.padding(start = MsAppTheme.spaces.space1),
                style =
                    MsGuideStyle.titleStyle.copy(
                        fontSize = MsAppTheme.typography.fontSize.medium,
                    ),
                textAlign = TextAlign.Start,
            )
        }
        Text(
            text = body,
            modifier = Modifier.padding(top = MsAppTheme.spaces.space3),
            style = MsGuideStyle.bodyStyle,
            textAlign = TextAlign.Start,
        )
        // Invoked last in the Column, so any image appears below the body text.
        imageSection?.invoke()
    }
}
