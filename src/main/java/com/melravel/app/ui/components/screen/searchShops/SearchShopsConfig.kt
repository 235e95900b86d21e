package com.melravel.app.ui.components.screen.searchShops

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * [SearchShopsScreen]画面のナビゲーション設定
 */
@Serializable
sealed interface SearchShopsConfig
    : TcGuardConfig {
    /**
     * [SearchShopsConfig]に対するボトムシートの種類を表すためのインターフェース
     *
     * ### Note
     * - [TcGuardConfig.Sheet]の実装を行うこと
     */
    @Serializable
    sealed interface Sheet
        : SearchShopsConfig,
        TcGuardConfig.Sheet {
        /**
         * ブランド選択画面
         */
        @Serializable
        data class Brand(
            internal val codes: List<String> = emptyList(),
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet

        /**
         * 都道府県選択画面
         */
        @Serializable
        data class Prefecture(
            internal val brandCodes: List<String>,
            internal val prefectureCodes: List<String>,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet

        /**
         * 店舗カテゴリ選択画面
         */
        @Serializable
        data class ShopCategory(
            internal val shopCategoryCodes: List<String>?,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet
    }
}
