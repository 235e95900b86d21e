/*
 * Pins one piece of content to the bottom-end corner of a box that fills the width, lifting it
 * above the caller's bottom padding.
 */
package com.melravel.app.ui.common.footer.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.ui.styles.MsAppTheme

@Composable
fun MsFooterButtonContainer(
    paddingValues: PaddingValues,
    content: @Composable () -> Unit,
) {
    // The bottom inset adds the caller's bottom padding to space6 and space5, so the content
    // clears whatever that padding reserves plus a fixed gap; the end inset is space5 alone.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                end = MsAppTheme.spaces.space5,
                bottom = paddingValues.calculateBottomPadding() +
                        MsAppTheme.spaces.space6 + MsAppTheme.spaces.space5
            ),
        contentAlignment = Alignment.BottomEnd
    ) {
        content()
    }
}
