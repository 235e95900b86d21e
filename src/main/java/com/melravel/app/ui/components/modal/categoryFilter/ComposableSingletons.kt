/*
 * Holds two fixed composable lambdas, each drawing one text label inside a row, so every caller
 * shares a single instance of each.
 */
package com.melravel.app.ui.components.modal.categoryFilter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    object CategoryFilterFooter {
        internal val clearLabel: @Composable RowScope.() -> Unit = { 
                Text(
                    text = "クリア",
                )
         }
        /**
         * Shows the fixed text 決定 and needs a RowScope receiver.
         */
        internal val applyLabel: @Composable RowScope.() -> Unit = { 
                Text(
                    text = "決定",
                )
         }
    }
}
