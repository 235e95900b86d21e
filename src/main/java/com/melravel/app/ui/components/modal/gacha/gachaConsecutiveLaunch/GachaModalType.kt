/*
 * Steps of the executed consecutive-launch modal, in display order.
 */
package com.melravel.app.ui.components.modal.gacha.gachaConsecutiveLaunch

internal enum class GachaModalType {
    LAUNCH_DAYS,
    ANIMATION,
    GACHA_REWARD,
}
