/*
 * A single stateless callback that accepts a string and discards it.
 */
package com.melravel.app.ui.components.screen.web

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(p1: String) {
        // no-op
    }
}
