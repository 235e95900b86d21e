/*
 * Draws a fixed text label centred in a full-size box.
 */
package com.melravel.libs.ui.component.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun DefaultTcScaffoldBackground() {
    // Fills all available space so that Center alignment places the label in the middle of the
    // parent area.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text("Default Scaffold Background")
    }
}
