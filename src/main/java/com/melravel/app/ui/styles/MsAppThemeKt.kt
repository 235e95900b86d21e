/*
 * Refreshes the MsAppTheme tokens, then draws content inside a Box with the theme's white
 * background.
 */
@file:JvmName("MsAppThemeKt")

package com.melravel.app.ui.styles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun MsAppTheme(
  content: @Composable () -> Unit,
) {
  // Runs before the Box so its background reads the refreshed colors.
  MsAppTheme.initialize()

  Box(
    modifier = Modifier
      .background(MsAppTheme.colors.primitive.white),
  ) {
    content()
  }
}
