package com.melravel.app.ui.common.header

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * One shared instance, so every caller passes the same empty lambda.
 */
object ComposableSingletonsMsMenuHeader {
  // Empty slot content for the menu header layout.
  internal val lambda386860902: @Composable
  (RowScope.() -> Unit) = {}
}
