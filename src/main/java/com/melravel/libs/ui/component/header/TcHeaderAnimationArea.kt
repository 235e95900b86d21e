/*
 * The two values, TOP and BOTTOM, that a Flexible header type carries as its animationArea.
 */
package com.melravel.libs.ui.component.header

enum class TcHeaderAnimationArea {
    TOP,
    BOTTOM,
}
