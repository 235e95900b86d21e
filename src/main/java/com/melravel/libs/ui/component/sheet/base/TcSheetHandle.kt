/*
 * Draws the sheet's drag handle as a black bar, 40 by 4 sdp, with fully rounded ends from
 * CircleShape.
 */
package com.melravel.libs.ui.component.sheet.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
internal fun TcSheetHandle() {
  // Padding comes before size and background, so the 8 and 20 sdp gaps stay unpainted and the
  // handle takes 32 sdp of height.
  Box(
    modifier =
      Modifier
        .padding(top = 8.sdp, bottom = 20.sdp)
        .width(40.sdp)
        .height(4.sdp)
        .background(color = Color.Black, shape = CircleShape),
  )
}
