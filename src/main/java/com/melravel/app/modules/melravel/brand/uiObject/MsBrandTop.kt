/*
 * Turns favorite-brand records into a sealed brand type with two variants, Fashion and Beauty,
 * which hold the same four fields. The companion's from first drops brands that have a beauty
 * category code but are not beauty parent brands. It then labels each remaining brand by whether
 * any of its category codes is a beauty code.
 */
package com.melravel.app.modules.melravel.brand.uiObject

import com.melravel.app.modules.melravel.brand.dto.MsBrandDto
import kotlinx.serialization.Serializable

@Serializable
sealed interface MsBrandTop {
    val code: String
    val name: String
    val backgroundImageUrl: String?
    val logoImageUrl: String?

    fun toBeauty(): Beauty {
        // Works for either variant, so a Fashion brand becomes a Beauty with the same four values.
        return Beauty(
            code,
            name,
            backgroundImageUrl,
            logoImageUrl,
        )
    }

    @Serializable
    data class Fashion(
        override val code: String,
        override val name: String,
        override val backgroundImageUrl: String?,
        override val logoImageUrl: String?
    ) : MsBrandTop

    @Serializable
    data class Beauty(
        override val code: String,
        override val name: String,
        override val backgroundImageUrl: String?,
        override val logoImageUrl: String?
    ) : MsBrandTop

    companion object {
        internal fun from(brands: List<MsBrandDto.ExFavorite>) = brands
            // Beauty brands are kept only when they are beauty parent brands
            .filterNot {
                // A brand with no beauty codes always passes, whatever its code.
                it.categoryCodes.any { MsBrandCategory.isBeautyCategoryCode(it) } &&
                    !MsBrandCategory.isBeautyParentBrandCode(it.code)
            }
            .map {
                // An empty categoryCodes list gives false, so that brand becomes Fashion.
                val isBeauty = it.categoryCodes.any { code -> MsBrandCategory.isBeautyCategoryCode(code) }

                // The media URL becomes the background and the image URL becomes the logo, both
                // unchanged and possibly null.
                val backgroundImageUrl = it.mediaUrl
                val logoImageUrl = it.imageUrl

                if (isBeauty) {
                    Beauty(
                        code = it.code,
                        name = it.name,
                        backgroundImageUrl = backgroundImageUrl,
                        logoImageUrl = logoImageUrl,
                    )
                } else {
                    Fashion(
                        code = it.code,
                        name = it.name,
                        backgroundImageUrl = backgroundImageUrl,
                        logoImageUrl = logoImageUrl,
                    )
                }
            }
    }
}
