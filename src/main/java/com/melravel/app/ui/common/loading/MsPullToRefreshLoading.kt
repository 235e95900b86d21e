/*
 * Puts optional pull-to-refresh loading content in a full-width, bounds-clipped box, centered both
 * ways; when disabled, nothing is composed, so it takes no layout space.
 */
package com.melravel.app.ui.common.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds

@Composable
fun MsPullToRefreshLoading(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: (@Composable () -> Unit)? = null
) {
    if (enabled) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .clipToBounds(),
            contentAlignment = Alignment.Center,
        ) {
            // A null content still leaves an empty box sized by the modifier.
            content?.invoke()
        }
    }
}
