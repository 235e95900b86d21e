package com.melravel.libs.ui.component.icon

/**
 * No members are declared here, and TcIconSource.getSize returns null unless a source overrides
 * it.
 */
sealed interface TcIconSize {
}
