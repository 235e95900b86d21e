/*
 * Renders a modal button: a centered column that reads the current modal theme and shows the label
 * in its button style, with the caller's click handler attached to the whole padded area.
 */
package com.melravel.libs.ui.component.modal.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.libs.ui.component.modal.base.LocalTcModalTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * Caller modifiers come first in the chain, so they wrap the click and padding added here.
 */
@Composable
fun TcModalButton(
    label: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val theme = LocalTcModalTheme.current
    Column(
        modifier = modifier
            .tcClickable(onClick = onClick)
            .padding(horizontal = 12.sdp, vertical = 24.sdp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = label, style = theme.buttonLabelStyle)
    }
}
