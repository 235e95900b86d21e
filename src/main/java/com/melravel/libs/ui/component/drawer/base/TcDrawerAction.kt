/*
 * Contract for opening a drawer from a TcDrawerConfig and closing it again.
 */
package com.melravel.libs.ui.component.drawer.base

interface TcDrawerAction {
    fun show(config: TcDrawerConfig)
    fun hide()
}
