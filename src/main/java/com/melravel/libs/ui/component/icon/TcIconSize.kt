package com.melravel.libs.ui.component.icon

/**
 * TcIconSource.size is null unless a source overrides it. [Default] asks for no particular size.
 */
sealed interface TcIconSize {
    data object Default : TcIconSize
}
