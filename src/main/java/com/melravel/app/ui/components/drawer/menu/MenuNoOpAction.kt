/*
 * A single shared () -> Unit whose every call returns Unit with no effect.
 */
package com.melravel.app.ui.components.drawer.menu

/**
 * タップされても何もしないコールバック。
 */
internal object MenuNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
