/*
 * Shows the app logo from the shared resources, 24 high with an 8 start inset; ContentScale.Fit
 * keeps the whole logo visible in its own proportions.
 */
package com.melravel.app.ui.common.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.melravel.libs.ui.utils.layout.responsive.sdp
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.logo_mash_1

/**
 * 헤더 왼쪽에 놓이는 앱 로고.
 */
@Composable
fun MsHeaderLogo(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so whatever it sets applies outside this padding and
    // height.
    Image(
        painter = painterResource(Res.drawable.logo_mash_1),
        contentDescription = "logo",
        modifier = modifier
            .padding(start = 8.sdp)
            .height(24.sdp),
        contentScale = ContentScale.Fit,
    )
}
