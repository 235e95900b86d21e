/*
 * Draws a full-width row of two buttons for the bottom of the category filter modal. Each tap goes
 * straight to a callback from the caller, and the row keeps no state of its own.
 */
package com.melravel.app.ui.components.modal.categoryFilter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CategoryFilterFooter(onClearClick: () -> Unit, onApplyClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Both buttons use weight 1f, so each takes half of the width left after the 16dp gap.
        OutlinedButton(
            modifier = Modifier.weight(1f),
            onClick = onClearClick,
        ) {
            Text(text = "解除")
        }

        // The filled style marks apply as the main action, next to the outlined clear button.
        Button(
            modifier = Modifier.weight(1f),
            onClick = onApplyClick,
        ) {
            Text(text = "適用")
        }
    }
}
