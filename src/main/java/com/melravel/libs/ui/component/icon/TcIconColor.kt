package com.melravel.libs.ui.component.icon

/**
 * No members are declared here, and TcIconSource.getColor returns null unless a source overrides
 * it.
 */
sealed interface TcIconColor {
}
