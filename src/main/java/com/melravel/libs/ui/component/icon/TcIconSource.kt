/*
 * Describes an icon as a vector resolved during composition, plus color and size hints that stay
 * null unless a source overrides them; Null always resolves to no vector.
 */
package com.melravel.libs.ui.component.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

interface TcIconSource {

    val color: TcIconColor?
        get() = null

    val size: TcIconSize?
        get() = null

    @Composable
    fun toImageSource(): ImageVector?

    data object Null : TcIconSource {
        @Composable
        override fun toImageSource(): ImageVector? {
            return null
        }
    }
}
