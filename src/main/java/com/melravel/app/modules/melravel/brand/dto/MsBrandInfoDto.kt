/*
 * Holds one brand's display data: a title, a description, optional images and link, and content
 * lists, each paired with a nullable more-link.
 */
package com.melravel.app.modules.melravel.brand.dto

import com.melravel.libs.core.dto.base.TcDto

/**
 * Internal fields can be read only inside this module; newItemMoreLink has no matching list here.
 */
data class MsBrandInfoDto(
    internal val title: String,
    internal val description: String,
    internal val logoUrl: String?,
    internal val imageUrl: String?,
    internal val link: String?,
    internal val banners: List<MsBrandContentDto>,
    internal val rankingMoreLink: String?,
    internal val features: List<MsBrandContentDto>,
    internal val featureMoreLink: String?,
    internal val newItemMoreLink: String?,
    internal val stylingInfos: List<MsBrandContentDto>,
    internal val stylingInfoMoreLink: String?,
) : TcDto
