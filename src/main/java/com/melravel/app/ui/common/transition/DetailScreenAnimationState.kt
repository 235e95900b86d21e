/*
 * Immutable holder for two exit-hide flags and a non-image content alpha.
 */
package com.melravel.app.ui.common.transition

class DetailScreenAnimationState(
    val shouldHideExitFloatingScreen: Boolean,
    val shouldHideExitSharedSource: Boolean,
    val nonImageContentAlpha: Float,
)
