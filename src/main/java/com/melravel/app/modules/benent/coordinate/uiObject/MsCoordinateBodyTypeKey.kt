/*
 * Lists the body-type choices for coordinate search, each pairing a display label with a search
 * value.
 */
package com.melravel.app.modules.benent.coordinate.uiObject

// レイヤー：uiObject（定数保持）
// 役割   ：コーデ検索の骨格タイプの選択肢ラベル一覧と、選択値を受け取るためのenum型

// label＝UI表示用ラベル／value＝検索に使う値。null＝骨格タイプで絞り込まない＝全骨格＝デフォルト

enum class MsCoordinateBodyTypeKey(internal val label: String, internal val value: String?) {
    ALL("すべて",null),
    WAVE("骨格ウェーブ","wave"),
    STRAIGHT("骨格ストレート","straight"),
    NATURAL("骨格ナチュラル","natural");

    /**
     * toEnum(null) matches ALL directly, and an unknown value such as "x" falls back to ALL.
     */
    companion object {
        // デフォルトは ALL
        internal val default = ALL
        // value が一致する項目を返し、無ければデフォルトを返す
        internal fun toEnum(value: String?): MsCoordinateBodyTypeKey = entries.find { it.value == value } ?: default
    }
}
