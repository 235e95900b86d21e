/*
 * Turns brand JSON keyed brand_code and brand_name into one of two sealed variants, each mapping
 * itself to the matching MsBrandDto variant through toDto; ExFavorite also reads an image URL and
 * favorite flag.
 */
package com.melravel.app.modules.melravel.brand.responseItem

import com.melravel.app.modules.melravel.brand.dto.MsBrandDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed interface MsBrandResponseItem : TcResponseItem<MsBrandDto> {
	
	/**
	 * Both variants declare these properties, so callers can read code and name without checking
	 * the variant.
	 */
	val code: String
	val name: String
	
	@Serializable
	data class Base (
		@SerialName("brand_code")
		override val code: String,
		@SerialName("brand_name")
		override val name: String,
	): MsBrandResponseItem {
		override fun toDto() = MsBrandDto.Base(code = code, name = name)
	}
	
	// ---------------------------------------------------------------------------------------------
	
	@Serializable
	data class ExFavorite (
		@SerialName("brand_code")
		override val code: String,
		@SerialName("brand_name")
		override val name: String,
		@SerialName("brand_image_url")
		internal val imageUrl: String,
		@SerialName("is_favorite")
		internal val isFavorite: Boolean
	): MsBrandResponseItem {
		/**
		 * The JSON has no kana field, so nameKana is filled with an empty string.
		 */
		override fun toDto() = MsBrandDto.ExFavorite(
			code = code, name = name, nameKana = "",
			imageUrl = imageUrl, isFavorite = isFavorite
		)
	}
}
