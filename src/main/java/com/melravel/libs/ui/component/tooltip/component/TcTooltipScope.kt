/*
 * Declares the receiver scope that gives TcTooltip its outline, built from the active theme.
 */
package com.melravel.libs.ui.component.tooltip.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

import com.melravel.libs.ui.component.tooltip.base.TcTooltipTheme

interface TcTooltipScope {
    @Composable
    fun generateTooltipShape(theme: TcTooltipTheme): Shape
}
