/*
 * Shows one full-size introduction image chosen by the component's introIndex, anchored to the top
 * and scaled to fit without cropping.
 */
package com.melravel.app.ui.components.page.introductionPage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.img_intro_01
import resources.img_intro_02

@Composable
fun IntroductionPageContent(
    component: IntroductionPageComponent,
) {
    val index = component.introIndex

    val painter = painterResource(
        when (index) {
            // Only index 2 selects the second image; every other value falls back to the first,
            // including 0, negative and out-of-range ones. For example, introIndex 1 or 3 both
            // show img_intro_01.
            2 -> Res.drawable.img_intro_02
            else -> Res.drawable.img_intro_01
        },
    )

    // A null contentDescription gives the image no accessible label.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.Fit,
    )
}
