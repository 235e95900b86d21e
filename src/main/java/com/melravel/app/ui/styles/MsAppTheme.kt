/*
 * Keeps app-wide theme tokens in a singleton. Colors, typography, shapes and spacing start as
 * default instances and are replaced by the factory results when initialize runs inside
 * composition. Outside code can only read them because the setters are private.
 */
package com.melravel.app.ui.styles

import androidx.compose.runtime.Composable
import com.melravel.app.ui.styles.color.MsColorScheme
import com.melravel.app.ui.styles.color.msColorScheme
import com.melravel.app.ui.styles.shape.MsShapes
import com.melravel.app.ui.styles.shape.msShapes
import com.melravel.app.ui.styles.spacer.MsSpace
import com.melravel.app.ui.styles.spacer.msSpace
import com.melravel.app.ui.styles.typography.MsTypography
import com.melravel.app.ui.styles.typography.msTypography

object MsAppTheme {
  var colors: MsColorScheme = MsColorScheme()
    private set

  var typography: MsTypography = MsTypography()
    private set

  var shapes: MsShapes = MsShapes()
    private set

  var spaces: MsSpace = MsSpace()
    private set

  @Composable
  internal fun initialize() {
    colors = msColorScheme()
    typography = msTypography()
    shapes = msShapes()
    spaces = msSpace()
  }
}
