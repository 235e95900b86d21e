/*
 * Immutable holder for a show flag, an image alpha and a load callback.
 */
package com.melravel.app.ui.common.transition

class DetailPushTransitionHoldState(
    val shouldShowPushTransitionImage: Boolean,
    val transitionImageAlpha: Float,
    val onTargetImageLoaded: () -> Unit,
)
