package com.melravel.app.modules.benent.coordinate.uiObject

// レイヤー：uiObject（定数保持）
// 役割   ：コーデ検索の身長の選択肢ラベル一覧と、選択値を受け取るためのenum型

// label＝UI表示用ラベル／from・to＝検索に使う身長(cm)の下限・上限。null＝その側で絞り込まない。ALL＝全身長＝デフォルト

enum class MsCoordinateHeightKey(internal val label: String, val from: Int?, val to: Int?) {
    ALL("すべて", null, null),
    UNDER_150("149cm以下", null, 149),
    FROM_150("150〜154cm", 150, 154),
    FROM_155("155〜159cm", 155, 159),
    FROM_160("160〜164cm", 160, 164),
    FROM_165("165〜169cm", 165, 169),
    OVER_170("170cm以上", 170, null);

    /**
     * Both bounds must match an entry exactly; any other pair falls back to ALL.
     */
    companion object {
        // デフォルトは ALL
        internal val default = ALL
        // from・to が一致する項目を返し、無ければデフォルトを返す
        internal fun toEnum(from: Int?, to: Int?): MsCoordinateHeightKey = entries.find { it.from == from && it.to == to } ?: default
    }
}
