/*
 * Holds one product code in its nested forms: a 21-character SKU begins with a 15-character sale
 * code, whose characters from index 3 on form the 12-character item code.
 */
package com.melravel.app.modules.fcl.item.domain.entity

data class FclCode(
	internal val itemCode: String = "",
	internal val saleItemCode: String = "",
	internal val skuCode: String = "",
	internal val favoriteItemCode: String? = null
) {
	/**
	 * Prefers the SKU and falls back to the sale code, so it is empty when only an item code is
	 * set.
	 */
	internal val code: String
		get() = skuCode.ifEmpty { saleItemCode }

	companion object {
		private const val ITEM_CODE_LENGTH = 12
		private const val SALE_ITEM_CODE_LENGTH = 15
		private const val SKU_CODE_LENGTH = 21

		// The kind of code is told by its length; shorter codes are the tail of longer ones
		internal fun create(code: String): FclCode? = when (code.length) {
			ITEM_CODE_LENGTH -> FclCode(itemCode = code)
			SALE_ITEM_CODE_LENGTH -> FclCode(
				itemCode = code.substring(3, 15),
				saleItemCode = code
			)

			// For a 21-character code, characters 0–14 become the sale code and characters 3–14
			// the item code.
			SKU_CODE_LENGTH -> {
				val saleItemCode = code.substring(0, 15)
				FclCode(
					itemCode = saleItemCode.substring(3, 15),
					saleItemCode = saleItemCode,
					skuCode = code
				)
			}

			else -> null
		}
	}

}
