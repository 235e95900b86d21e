/*
 * Brand data share one code-and-name contract: Base carries only those two, while ExFavorite adds
 * display details and a favorite flag.
 */
package com.melravel.app.modules.melravel.brand.dto

import com.melravel.libs.core.dto.base.TcDto

interface MsBrandDto : TcDto {

    /** ブランドコード. */
    val code: String

    /** ブランド名. */
    val name: String

    data class Base(
        override val code: String,
        override val name: String,
    ) : MsBrandDto

    /**
     * Besides code and name, only nameKana, imageUrl and isFavorite must be supplied; displayOrder
     * defaults to null, the other strings to empty and categoryCodes to an empty list.
     */
    data class ExFavorite(
        override val code: String,
        override val name: String,
        internal val nameKana: String,
        internal val displayOrder: Int? = null,
        internal val imageUrl: String,
        internal val imageUrl2: String = "",
        internal val mediaUrl: String = "",
        internal val mediaUrl2: String = "",
        internal val categoryCodes: List<String> = emptyList(),
        internal val googleCalendarSharedUrl: String = "",
        internal val isFavorite: Boolean,
    ) : MsBrandDto
}
