/*
 * Defines the serializable screen configurations for the shop search flow as a sealed hierarchy,
 * with one modal error dialog and three stacked screens: search, results and map selection. Each
 * config carries a uniqueKey that defaults to TcConfig.generateUniqueKey() when it is not
 * supplied. The results screen carries the search conditions as optional fields. Stack's companion
 * exposes the generated sealed serializer under the shared TcGuardConfig.Stack type.
 */
package com.melravel.app.ui.components.flow.shopSearch

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * 店舗検索フローのScreenConfig
 */
@Serializable
sealed interface ShopSearchFlowConfig : TcGuardConfig {

    /**
     * モーダル画面の設定
     */
    @Serializable
    sealed interface Modal : ShopSearchFlowConfig, TcGuardConfig.Modal {
        /**
         * アプリエラーダイアログ設定。
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Builds the dialog from an AppException by copying its title, message and type, and
             * leaves uniqueKey to its generated default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }

    /**
     * スタック（遷移先）画面の設定
     */
    @Serializable
    sealed interface Stack : ShopSearchFlowConfig, TcGuardConfig.Stack {
        /**
         * 店舗検索画面
         */
        @Serializable
        data class SearchShops(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        /**
         * 店舗の検索結果画面
         *
         * @param shopName   検索キーワード（任意）
         * @param brandCodes 選択ブランドIDリスト（任意）
         * @param prefectureCodes 選択都道府県IDリスト（任意）
         * @param categoryCodes 選択カテゴリIDリスト（任意）
         */
        @Serializable
        data class SearchShopsResult(
            internal val shopName: String? = null,
            internal val brandCodes: List<String> = emptyList(),
            internal val prefectureCodes: List<String> = emptyList(),
            internal val categoryCodes: List<String>? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        /**
         * 地図上で店舗を選ぶ画面
         */
        @Serializable
        data class SearchShopsOnMap(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        /**
         * Stack.serializer() is generated for the sealed interface, so it covers SearchShops,
         * SearchShopsResult and SearchShopsOnMap.
         */
        companion object {
            /** Stack用のTcGuardConfigをデシリアライズするためのSerializer */
            fun tcSerializer(): KSerializer<TcGuardConfig.Stack> {
                // The cast only retypes the serializer's type parameter so that code working with
                // TcGuardConfig.Stack can use it, and decoding still produces only the three Stack
                // subclasses.
                return Stack.serializer() as KSerializer<TcGuardConfig.Stack>
            }
        }
    }
}
