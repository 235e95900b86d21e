/*
 * Serializable flags choosing which brand groups to request, with named per-screen presets exposed
 * as getters over three shared instances.
 */
package com.melravel.app.modules.melravel.brand.parameter

import com.melravel.libs.core.parameter.TcParameter
import kotlinx.serialization.Serializable

@Serializable
data class MsGetBrandListParams(
    val getFashion: Boolean,
    val getBeautyParent: Boolean,
    val getBeautyChild: Boolean,
) : TcParameter {
    /**
     * brandTop, both favorite presets and shopBrandSelection all return the same Default instance,
     * so they send identical flags.
     */
    companion object {
        val brandTop get() = Default
        val initialFavoriteBrands get() = Default
        val favoriteBrands get() = Default
        val typeBrandSelection get() = TypeBrandSelection
        val shopBrandSelection get() = Default
        val brandDetailBrandModal get() = BrandDetailBrandModal

        private val Default = MsGetBrandListParams(
            getFashion = true,
            getBeautyParent = true,
            getBeautyChild = false,
        )

        /**
         * Drops beauty parents for beauty children and keeps fashion: true, false, true.
         */
        private val TypeBrandSelection = Default.copy(getBeautyParent = false, getBeautyChild = true)

        /**
         * Requests only beauty children: false, false, true.
         */
        private val BrandDetailBrandModal =
            Default.copy(getFashion = false, getBeautyParent = false, getBeautyChild = true)
    }
}
