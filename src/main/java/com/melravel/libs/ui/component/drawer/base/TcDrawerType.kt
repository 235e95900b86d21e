/*
 * Defines the two drawer types; OVERLAY is the default.
 */
package com.melravel.libs.ui.component.drawer.base

enum class TcDrawerType {
    PUSH, OVERLAY;

    companion object {
        /**
         * TcDrawerTheme uses this when no type is given.
         */
        internal val default = OVERLAY
    }
}
