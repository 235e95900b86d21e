/*
 * Stores a tab header's top position and height in two separate nullable states on each call.
 */
package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.runtime.MutableState

private class BrandDetailContentTabHeaderSetter(
    private val tabHeaderTopInScrollContentPx: MutableState<Float?>,
    private val tabHeaderHeightPx: MutableState<Int?>,
) : (Float, Int) -> Unit {
    /**
     * After one call, both states hold non-null values until some other writer changes them.
     */
    override fun invoke(top: Float, height: Int) {
        // 스크롤 콘텐츠 안에서의 탭 헤더 위치와 높이를 저장한다.
        tabHeaderTopInScrollContentPx.value = top
        tabHeaderHeightPx.value = height
    }
}
