/*
 * Exposes a fixed completion flag and a callback for when the animation finishes.
 */
package com.melravel.app.ui.components.modal.stampImprintAnimation

import com.melravel.libs.ui.navigation.base.TcComponent

interface StampImprintAnimationComponent: TcComponent {

    val isCompleted: Boolean

    fun onFinishAnimation()

}
