package com.melravel.app.ui.common.resourcePlayer

/**
 * # VideoPlayerResizeMode
 *
 * 동영상 리사이즈 모드.
 */
enum class VideoPlayerResizeMode {
    /**
     * Mapped to AspectRatioFrameLayout RESIZE_MODE_FIT, ZOOM and FILL in VideoPlayer.
     */
    ASPECT_FIT, // Scale within aspect-ratio with empty space around content
    FILL_HEIGHT_CROP_WIDTH, // Stretch to fill view-vertically. Keep ratio. Crop horizontal parts of content
    FILL_BOUNDS_STRETCH // Stretch to completely fill view
}
