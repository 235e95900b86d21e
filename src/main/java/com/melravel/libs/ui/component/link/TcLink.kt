/*
 * Wraps any composable content in a Box whose click reports the given link to the caller's onClick
 * callback.
 */
package com.melravel.libs.ui.component.link

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun Link(
    link: String?,
    modifier: Modifier = Modifier,
    onClick: (link: String?) -> Unit = {},
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier = modifier.tcClickable {
        // The link is passed through exactly as given, null included.
        onClick(link)
    }) {
        content()
    }
}
