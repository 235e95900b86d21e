/*
 * Models the fixed set of account-grid menu entries, each giving an icon and a display title that
 * have defaults but can be overridden per instance. Entries that carry only those two values sit
 * directly under FeatureMenu, while the nested Web group adds a link type built from a
 * build-config domain plus a path. Because both interfaces are sealed, a `when` over FeatureMenu
 * or Web can cover every entry without an else branch.
 */
package com.melravel.app.ui.common.grid.account

import com.melravel.app.BuildKonfig
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.libs.ui.constants.TcLinkType

sealed interface FeatureMenu {
    val icon: MsIcons
    val title: String

    // ------------------------------------------------------
    // 1. ネイティブ画面へ遷移
    // ------------------------------------------------------
    data class ShopSearch(
        override val icon: MsIcons = MsIcons.ShopSearch.Default,
        override val title: String = "店舗検索",
    ) : FeatureMenu

    /**
     * As a data class with all-default fields, Coupon() equals any other Coupon() unless its icon
     * or title is overridden.
     */
    data class Coupon(
        override val icon: MsIcons = MsIcons.Coupon.Default,
        override val title: String = "クーポン",
    ) : FeatureMenu

    data class Gacha(
        override val icon: MsIcons = MsIcons.Gacha.Default,
        override val title: String = "ガチャ",
    ) : FeatureMenu

    data class CheckedItem(
        override val icon: MsIcons = MsIcons.ProductViewHistory.Default,
        override val title: String = "閲覧履歴",
    ) : FeatureMenu

    // ------------------------------------------------------
    // 2. WebView 画面へ遷移 (遷移先 URL を持つ)
    // ------------------------------------------------------
    sealed interface Web : FeatureMenu {
        /**
         * Each Web entry supplies this by default as a TcLinkType.WebView whose string is a domain
         * constant joined directly to a path, with no separator added.
         */
        val linkType: TcLinkType

        data class OrderHistory(
            override val icon: MsIcons = MsIcons.OrderHistory.Default,
            override val title: String = "購入履歴",
            override val linkType: TcLinkType = TcLinkType.WebView(
                BuildKonfig.EC_DOMAIN + "/Form/OrderHistory/OrderHistoryList.aspx"
            ),
        ) : Web


        /**
         * This entry takes its domain from EC_MA_DOMAIN, whereas OrderHistory uses EC_DOMAIN.
         */
        data class PointUsageHistory(
            override val icon: MsIcons = MsIcons.PointHistory.Default,
            override val title: String = "ポイント履歴",
            override val linkType: TcLinkType = TcLinkType.WebView(
                BuildKonfig.EC_MA_DOMAIN + "/member/point-history"
            ),
        ) : Web
    }
}
