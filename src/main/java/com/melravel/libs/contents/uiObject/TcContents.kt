/*
 * Defines the UI-layer content model: a shared interface with a list variant that carries a brand,
 * a body flag and a read state, and a detail variant that carries body text. Each variant can be
 * built from its matching DTO, which copies the fields one by one. The extension at the end cleans
 * a list item's link before navigation.
 */
package com.melravel.libs.contents.uiObject

import com.melravel.libs.contents.dto.MediaItem
import com.melravel.libs.contents.dto.TcContentsDto
import com.melravel.libs.core.uiObject.TcReadState
import com.melravel.libs.core.uiObject.base.TcUIObject

import kotlinx.datetime.LocalDateTime

interface TcContents: TcUIObject {
    val code:String
    val title:String
    val subTitle:String
    val link: String?
    val mediaItem: MediaItem
    val deliveryDate: LocalDateTime
    val type:String?
    val isSlider:String?



    data class Base(
        override val code: String,
        override val title: String,
        override val subTitle: String,
        override val link: String?,
        override val mediaItem: MediaItem,
        override val deliveryDate: LocalDateTime,
        override val type: String? = null,
        val brandCode: String? = null,
        override val isSlider: String?= null,
        val hasBody: Boolean,
        val readState: TcReadState<String> = TcReadState.create(code)
    ): TcContents{

        // Read state is not passed here, so it defaults to a new state keyed by code. A null DTO
        // type becomes "" rather than null.
        constructor(dto: TcContentsDto.Base) : this(
            code = dto.code,
            title  = dto.title,
            subTitle = dto.subTitle,
            link = dto.link,
            mediaItem = dto.mediaItem,
            deliveryDate = dto.deliveryDate,
            type = dto.type ?: "",
            brandCode = dto.brandCode,
            isSlider = dto.isSlider,
            hasBody = dto.hasBody
        )
    }

    data class Detail(
        override val code: String,
        override val title: String,
        override val subTitle: String,
        override val link: String?,
        override val mediaItem: MediaItem,
        override val deliveryDate: LocalDateTime,
        override val type: String? = null,
        override val isSlider: String? = null,
        val body: String
    ): TcContents {

        /**
         * As in Base, a null DTO type becomes "", so type built from a DTO is never null.
         */
        constructor(dto: TcContentsDto.Detail) : this(
            code = dto.code,
            title   = dto.title,
            subTitle = dto.subTitle,
            link = dto.link,
            mediaItem = dto.mediaItem,
            deliveryDate = dto.deliveryDate,
            type = dto.type?: "",
            isSlider    = dto.isSlider,
            body        = dto.body
        )
    }
}

fun TcContents.Base.normalizeForNavigation(): TcContents.Base {
    val nextLink = link?.trim()?.takeIf { it.isNotEmpty() }
    // Returns the same instance when nothing changed. Copy keeps every other value, readState
    // included.
    return if (nextLink == link) this else copy(link = nextLink)
}
