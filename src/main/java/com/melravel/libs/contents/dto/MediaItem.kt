/*
 * Represents a media URL as one of two kinds: image or video.
 */
package com.melravel.libs.contents.dto

sealed interface MediaItem {
    val url: String

    data class Image(override val url: String) : MediaItem
    data class Video(override val url: String) : MediaItem
}
