/*
 * Holds a user's account details in one of two shapes: Base, filled from an MsUserInfoItem
 * response, or FallBack, which keeps only a card id, menus and membership flag and carries the
 * AppException that caused it. The companion builds both: from() maps the response and works out
 * how far the user is from the next rank, empty() yields a blank FallBack, and withIsMember()
 * swaps the membership flag. Each of these paths builds its menus through DefaultMenu.create for
 * the current flag, and from() and empty() both use the shared defaultFeatureMenus list.
 */
package com.melravel.app.modules.app.account.domain.entity

import com.melravel.app.modules.app.auth.entity.MemberStatus
import com.melravel.app.modules.app.auth.entity.NextRank
import com.melravel.app.modules.app.auth.entity.Rank
import com.melravel.app.modules.app.auth.entity.RankStatus
import com.melravel.app.modules.app.auth.response.MsUserInfoItem
import com.melravel.app.modules.base.domain.entity.AppException
import com.melravel.app.ui.common.grid.account.FeatureMenu
import com.melravel.app.ui.common.menu.DefaultMenu
import com.melravel.app.ui.common.menu.Menu
import com.melravel.app.ui.common.menu.MenuCategory

/**
 * Sealed, so the when in withIsMember covers every case with just Base and FallBack and needs no
 * else branch.
 */
sealed interface MsAccountInfo {

    val memberStatus: MemberStatus
    val lastName: String
    val firstName: String
    val lastNameKana: String
    val firstNameKana: String
    val nickname: String
    val cardId: String
    val pointsBalance: Int
    val expiringPoints: Int
    val rank: Rank
    val nextRank: NextRank?
    val isMember: Boolean
    val featureMenus: List<FeatureMenu>
    val menus: List<Menu<MenuCategory>>

    data class Base(
        override val memberStatus: MemberStatus,
        override val lastName: String,
        override val firstName: String,
        override val lastNameKana: String,
        override val firstNameKana: String,
        override val nickname: String,
        override val cardId: String,
        override val pointsBalance: Int,
        override val expiringPoints: Int,
        override val rank: Rank,
        override val nextRank: NextRank?,
        override val isMember: Boolean,
        override val featureMenus: List<FeatureMenu>,
        override val menus: List<Menu<MenuCategory>>,
    ) : MsAccountInfo


    /**
     * Every field outside the constructor is fixed to blank text, zero or null, so a FallBack can
     * be read like a Base without null checks on those fields; as body properties, they take no
     * part in equals, copy or toString.
     */
    data class FallBack(
        override val cardId: String,
        override val featureMenus: List<FeatureMenu>,
        override val menus: List<Menu<MenuCategory>>,
        override val isMember: Boolean = false,
        internal val exception: AppException,
    ) : MsAccountInfo {
        override val memberStatus: MemberStatus = MemberStatus.NONE

        override val lastName: String = ""

        override val firstName: String = ""

        override val lastNameKana: String = ""

        override val firstNameKana: String = ""

        override val nickname: String = ""

        override val rank: Rank = Rank(rankId = null, name = "")

        override var nextRank: NextRank? = null
            private set

        override var pointsBalance: Int = 0
            private set

        override var expiringPoints: Int = 0
            private set
    }

    companion object {
        /**
         * Shared by from() and empty(), so both shapes show the same six feature entries.
         */
        internal val defaultFeatureMenus = listOf(
            FeatureMenu.Gacha(),
            FeatureMenu.Coupon(),
            FeatureMenu.ShopSearch(),
            FeatureMenu.CheckedItem(),
            FeatureMenu.Web.OrderHistory(),
            FeatureMenu.Web.PointUsageHistory(),
        )

        internal fun empty(isMember: Boolean = false): MsAccountInfo {
            return FallBack(
                cardId = "",
                featureMenus = defaultFeatureMenus,
                menus = DefaultMenu.create(isMember = isMember),
                isMember = isMember,
                exception = AppException("Empty Account Info")
            )
        }

        internal fun from(item: MsUserInfoItem, isMember: Boolean): Base {
            // Gap between the next rank's purchase threshold and this year's purchases. A blank,
            // non-numeric or missing threshold, a missing yearly total, or a gap of zero or less
            // all give null. For example, "5000" against 3200 gives 1800, while "3000" against
            // 3200 gives null.
            val nextRankPoints: Int? = item.nextPurchasePrice
                ?.trim()
                ?.ifEmpty { null }
                ?.toIntOrNull()
                ?.let { nextPurchasePrice ->
                    item.yearsPurchasePrice?.let { yearsPurchasePrice ->
                        val pointsNeedsToAdvanceToNext: Int = nextPurchasePrice - yearsPurchasePrice
                        if (pointsNeedsToAdvanceToNext > 0) pointsNeedsToAdvanceToNext else null
                    }
                }

            val customerRankStatus = RankStatus.toEnum(item.customerRankId)
            // Set only when a positive gap exists and the rank is not DIAMOND, DIAMOND_MH, GUEST
            // or NONE; those ranks get null even with a gap.
            val nextRank = if (
                nextRankPoints != null &&
                customerRankStatus != RankStatus.DIAMOND &&
                customerRankStatus != RankStatus.DIAMOND_MH &&
                customerRankStatus != RankStatus.GUEST &&
                customerRankStatus != RankStatus.NONE
            ) {
                NextRank(
                    rankId = item.nextMemberRankId,
                    price = nextRankPoints
                )
            } else {
                null
            }
            // Kana names and nickname are always blank here; a missing card id, name or point
            // value falls back to empty text or 0.
            return Base(
                memberStatus = MemberStatus.toEnum(item.customerStatus),
                lastName = item.lastName.orEmpty(),
                firstName = item.firstName.orEmpty(),
                lastNameKana = "",
                firstNameKana = "",
                nickname = "",
                cardId = item.cardId ?: "",
                pointsBalance = item.balancePoint ?: 0,
                expiringPoints = item.expirePoint ?: 0,
                nextRank = nextRank,
                rank = Rank(
                    rankId = item.customerRankId,
                    name = item.customerRankName.orEmpty()
                ),
                isMember = isMember,
                featureMenus = defaultFeatureMenus,
                menus = DefaultMenu.create(isMember = isMember)
            )
        }

        /**
         * Rebuilds the menu list for the new flag and keeps every other constructor value; for
         * FallBack, the body fields start again at their defaults in the copy.
         */
        internal fun MsAccountInfo.withIsMember(isMember: Boolean): MsAccountInfo {
            val updateMenuList = DefaultMenu.create(
                isMember = isMember
            )
            return when (this@withIsMember) {
                is Base -> {
                    this@withIsMember.copy(
                        isMember = isMember,
                        menus = updateMenuList
                    )
                }

                is FallBack -> this@withIsMember.copy(
                    isMember = isMember,
                    menus = updateMenuList
                )
            }
        }
    }
}
