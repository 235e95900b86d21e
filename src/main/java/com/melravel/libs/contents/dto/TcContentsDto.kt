/*
 * Describes a content entry in two shapes that share the same header fields. Base carries only a
 * flag saying whether a body exists, and Detail carries the body text itself. Both of these are
 * internal, so only code in this module can read them. Media is held as a MediaItem, so images and
 * videos are told apart by type.
 */
package com.melravel.libs.contents.dto

import com.melravel.libs.core.dto.base.TcDto
import kotlinx.datetime.LocalDateTime

sealed interface TcContentsDto : TcDto {
    val code: String
    val title: String
    val subTitle: String
    val link: String?
    val mediaItem: MediaItem
    /**
     * A wall-clock date and time with no time zone attached.
     */
    val deliveryDate: LocalDateTime
    val type: String?
    val isSlider: String?

    data class Base(
        override val code: String,
        override val title: String,
        override val subTitle: String,
        override val link: String?,
        override val mediaItem: MediaItem,
        override val deliveryDate: LocalDateTime,
        override val type: String?,
        val brandCode: String? = null,
        override val isSlider: String? = null,
        internal val hasBody: Boolean
    ) : TcContentsDto

    data class Detail(
        override val code: String,
        override val title: String,
        override val subTitle: String,
        override val link: String?,
        override val mediaItem: MediaItem,
        override val deliveryDate: LocalDateTime,
        override val type: String?,
        override val isSlider: String? = null,
        internal val body: String
    ) : TcContentsDto
}
