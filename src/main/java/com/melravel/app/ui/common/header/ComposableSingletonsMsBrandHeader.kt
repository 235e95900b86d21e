package com.melravel.app.ui.common.header

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * One shared instance, so every caller passes the same empty lambda.
 */
object ComposableSingletonsMsBrandHeader {
  // Empty slot content for the brand header layout.
  internal val leadingContent: @Composable
  (RowScope.() -> Unit) = {}
}
