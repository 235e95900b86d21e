/*
 * Holds the home brand list data as immutable data classes. logoList and bannerList have no URL,
 * and rankListUrl and newItemListUrl have no list.
 */
package com.melravel.app.modules.melravel.home.dto

data class MsHomeBrandListDto(
    val logoList: List<BrandLogo>,
    val bannerList: List<BrandBanner>,
    val rankListUrl: String,
    val featureList: List<FeatureItem>,
    val featureListUrl: String,
    val newItemListUrl: String,
    val stylingList: List<StylingItem>,
    val stylingListUrl: String,
){
    data class BrandLogo(
        val brandCode: String,
        val brandName: String,
        val imageUrl: String,
        val brandUrl: String,
    )

    data class BrandBanner(
        val brandCode: String,
        val brandName: String,
        val imageUrl: String,
        val linkUrl: String,
    )

    data class FeatureItem(
        val imageUrl: String,
        val linkUrl: String,
    )

    /**
     * Has the same fields as FeatureItem but is a separate type, so the compiler keeps the two
     * lists from being mixed.
     */
    data class StylingItem(
        val imageUrl: String,
        val linkUrl: String,
    )
}
