/*
 * Models an item with its code, brand name and image path, either plain or with a favorite state,
 * and builds absolute URLs by prefixing the configured EC domain.
 */
package com.melravel.app.modules.fcl.item.domain.entity

import com.melravel.app.BuildKonfig
import com.melravel.libs.core.uiObject.TcFavoriteState

sealed interface CheckedItem {
	val fclCode: FclCode
	val brandName: String
	val imageUrl: String

	data class Base(
		override val fclCode: FclCode,
		override val brandName: String,
		override val imageUrl: String,
	) : CheckedItem

	data class ExFavorite(
		override val fclCode: FclCode,
		override val brandName: String,
		override val imageUrl: String,
		internal val favoriteState: TcFavoriteState<FclCode>
	) : CheckedItem {
		/**
		 * Promotes a Base to ExFavorite, keying the favorite state by the item's own FclCode.
		 */
		constructor(base: Base, isFavorite: Boolean) : this(
			fclCode = base.fclCode,
			brandName = base.brandName,
			imageUrl = base.imageUrl,
			favoriteState = TcFavoriteState.create(base.fclCode, isFavorite)
		)
	}

	/**
	 * No separator is inserted, so imageUrl is joined directly onto the domain.
	 */
	fun getImageUrlWithScheme(): String = BuildKonfig.EC_DOMAIN + imageUrl

	fun getLink(): String {
		// Uses the 12-character itemCode, which is empty for an FclCode built without one.
		return "${BuildKonfig.EC_DOMAIN}/brand/$brandName/item/${fclCode.itemCode}?via=itemshis"
	}
}
