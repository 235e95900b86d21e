/*
 * Converts URL strings to media items and reads URLs back by kind.
 */
package com.melravel.libs.contents.dto

fun String.toMediaItem() = when {
    // The query is cut off and case is ignored, so "clip.MP4?t=1" becomes a Video.
    substringBefore("?").endsWith(".mp4", true) -> MediaItem.Video(this)
    else -> MediaItem.Image(this)
}

fun MediaItem.imageUrlOrNull() = (this as? MediaItem.Image)?.url

fun MediaItem.videoUrlOrNull() = (this as? MediaItem.Video)?.url
