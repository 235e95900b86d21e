package com.melravel.app.ui.common.zalvinix

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import jp.co.zalvinix.messaging.android.ui.view.IAMEmbeddedBanner

@Composable
fun MsZalvinixEmbeddedBanner(componentId: String, modifier: Modifier = Modifier) {
    // Passes both arguments straight to the Zalvinix SDK banner.
    IAMEmbeddedBanner(
        componentId = componentId,
        modifier = modifier,
    )
}
