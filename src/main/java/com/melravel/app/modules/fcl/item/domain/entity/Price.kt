/*
 * Models an item's shown price as one of three variants, and factory picks the variant from raw
 * nullable price fields. factory first sorts the input into regular, campaign or sale by comparing
 * the base, sale-low and campaign prices. It then builds the matching variant from the low sale
 * values. Only Sale carries a non-zero discount rate or a range flag.
 */
package com.melravel.app.modules.fcl.item.domain.entity

import com.melravel.libs.core.extensions.kotlin.toSafeInt

sealed interface Price {
    val value: Int
    val discountRate: Int
    val hasRange: Boolean
    val isDiscounted: Boolean

    data class Regular(override val value: Int): Price {
        override val discountRate: Int = 0
        override val hasRange: Boolean = false
        override val isDiscounted: Boolean = false
    }

    data class Campaign(override val value: Int): Price {
        override val discountRate: Int = 0
        override val hasRange: Boolean = false
        override val isDiscounted: Boolean = true
    }

    data class Sale(
        override val value: Int,
        override val discountRate: Int,
        override val hasRange: Boolean,
    ): Price {
        override val isDiscounted: Boolean = true
    }
    companion object {
        private enum class PriceType { REGULAR, CAMPAIGN, SALE }

        internal fun factory(
            basePrice: Int?, campaignPrice: Int?, salePriceLow: Int?, salePriceHigh: Int?,
            discountRateLow: Int?, discountRateHigh: Int?, isMember: Boolean = false,
        ): Price {
            // These equality checks treat two nulls as equal, so a null base price and a null
            // sale-low price count as a match. For example, a member with base 1000, sale-low 1000
            // and campaign 800 gets CAMPAIGN; campaign 1000 gets REGULAR; base 1200 gets SALE.
            val type =
                if (isMember && campaignPrice != null) {
                    when (basePrice) {
                        salePriceLow -> {
                            when (campaignPrice) {
                                salePriceLow -> PriceType.REGULAR
                                else -> PriceType.CAMPAIGN
                            }
                        }

                        else -> PriceType.SALE
                    }
                } else {
                    when (basePrice) {
                        salePriceLow -> PriceType.REGULAR
                        else -> PriceType.SALE
                    }
                }

            return when (type) {
                PriceType.REGULAR -> Regular(salePriceLow.toSafeInt())

                PriceType.CAMPAIGN -> Campaign(campaignPrice.toSafeInt(salePriceLow.toSafeInt()))

                // hasRange is true when the low and high prices differ or the low and high rates
                // differ. For example, prices 900 and 1200 with equal rates give true.
                PriceType.SALE -> Sale(
                    salePriceLow.toSafeInt(), discountRateLow.toSafeInt(),
                    salePriceLow != salePriceHigh || discountRateLow != discountRateHigh,
                )
            }
        }
    }
}
