/*
 * Defines the display model for the coordinate list: an interface of ten read-only fields,
 * implemented by Base, which holds just those fields, and by ExView, which adds a favorite state
 * and a visible state. Outside the module, an ExView can only be made from a Base through the
 * public secondary constructor, because the primary one is internal. Both states are internal var,
 * so only module code can replace them.
 */
package com.melravel.app.modules.benent.coordinate.uiObject

import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.core.uiObject.TcVisibleState

// レイヤー：UiObject（アプリ共通モデル）
// 役割   ：コーデ一覧の表示に使うモデル階層の頂点

/**
 * コーデ一覧の共通表示モデル
 */
interface MsCoordinate {
    /**
     * Also serves as the key for both ExView states.
     */
    val coordinateCode: String
    val coordinateHeight: Int
    val imageUrl: String
    val staffCode: String
    val staffNickname: String
    val staffHeight: Int
    val staffImageUrl: String
    val brandCode: String
    val brandName: String
    val shopName: String

    /**
     * コーデの基本情報のみを持つモデル
     */
    data class Base(
        override val coordinateCode: String,
        override val coordinateHeight: Int,
        override val imageUrl: String,
        override val staffCode: String,
        override val staffNickname: String,
        override val staffHeight: Int,
        override val staffImageUrl: String,
        override val brandCode: String,
        override val brandName: String,
        override val shopName: String,
    ) : MsCoordinate

    /**
     * 基本情報にお気に入り状態と表示状態を加えた表示用モデル
     */
    data class ExView internal constructor(
        override val coordinateCode: String,
        override val coordinateHeight: Int,
        override val imageUrl: String,
        override val staffCode: String,
        override val staffNickname: String,
        override val staffHeight: Int,
        override val staffImageUrl: String,
        override val brandCode: String,
        override val brandName: String,
        override val shopName: String,
        internal var favoriteState: TcFavoriteState<String>,
        internal var visibleState: TcVisibleState<String>,
    ) : MsCoordinate {
        /**
         * Copies all ten fields of base unchanged, and isFavorite only seeds the favorite state.
         * For example, a base with coordinateCode "C1" and isFavorite true gives a favorite state
         * created with code "C1" and value true, and a visible state created from "C1".
         */
        constructor(
            base: Base,
            isFavorite: Boolean,
        ) : this(
            coordinateCode = base.coordinateCode,
            coordinateHeight = base.coordinateHeight,
            imageUrl = base.imageUrl,
            staffCode = base.staffCode,
            staffNickname = base.staffNickname,
            staffHeight = base.staffHeight,
            staffImageUrl = base.staffImageUrl,
            brandCode = base.brandCode,
            brandName = base.brandName,
            shopName = base.shopName,
            // コーデコードをキーにお気に入り状態と表示状態を生成する
            favoriteState  = TcFavoriteState.Companion.create(
                code  = base.coordinateCode,
                value = isFavorite,
            ),
            visibleState   = TcVisibleState.Companion.create(base.coordinateCode),
        )
    }
}
