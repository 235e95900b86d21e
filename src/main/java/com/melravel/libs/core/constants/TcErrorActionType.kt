package com.melravel.libs.core.constants

import kotlinx.serialization.Serializable

/**
 * 共通エラー画面で処理をする際の、アクション強制タイプ
 */
@Serializable
enum class TcErrorActionType : TcConstant {
    /** ログアウト */
    SIGN_OUT,

    /** 1つ前の画面に戻る */
    BACK,

    /**　再試行 */
    RETRY,

    /** アプリの位置情報の設定画面に移動、もしくはポップアップ */
    SETTING_LOCATION,

    /** アプリのカメラ設定画面に移動、もしくはポップアップ */
    SETTING_CAMERA,

    /** いずれでもない、もしくは画面側で個別対応 */
    NONE,
}
