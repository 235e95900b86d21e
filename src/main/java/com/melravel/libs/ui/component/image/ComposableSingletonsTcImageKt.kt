/*
 * Holds one shared composable lambda that draws ImagePlaceholder with the modifier it receives.
 */
package com.melravel.libs.ui.component.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsTcImageKt {
  // Placeholder content shared by TcImage
  val placeholder: @Composable (Modifier) -> Unit = { ImagePlaceholder(it) }
}
