/*
 * Declares the single callback the view calls once the gacha animation ends.
 */
package com.melravel.app.ui.components.modal.gacha.gachaAnimation

import com.melravel.libs.ui.navigation.base.TcComponent

interface GachaAnimationComponent : TcComponent {

    fun onFinishGachaAnimation()
}
