package com.melravel.libs.ui.component.icon

/**
 * TcIconSource.color is null unless a source overrides it. [Default] asks for no particular color.
 */
sealed interface TcIconColor {
    data object Default : TcIconColor
}
