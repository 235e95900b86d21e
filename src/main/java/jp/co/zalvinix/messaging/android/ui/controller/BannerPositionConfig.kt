package jp.co.zalvinix.messaging.android.ui.controller

import android.view.View

/**
 * バナーの位置設定。
 *
 * - [topAnchor]/[bottomAnchor] を指定すると、上端/下端寄せのバナーを
 *   そのビュー位置に合わせて表示する（未指定時は systemBars 連動の既定動作）。
 * - [topOffsetPx]/[bottomOffsetPx] を指定すると、そのピクセル値を上端/下端の
 *   固定マージンとして適用する。アンカーが優先される。
 */
data class BannerPositionConfig(
    val topAnchor: View? = null,
    val bottomAnchor: View? = null,
    val topOffsetPx: Int? = null,
    val bottomOffsetPx: Int? = null
)
