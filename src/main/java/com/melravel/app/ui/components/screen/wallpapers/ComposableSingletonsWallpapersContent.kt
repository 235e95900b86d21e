/*
 * Holds fixed composable lambdas for the wallpapers screen: a common background, an empty-list
 * message and a spacer for lazy list items. Because they are object properties, callers get the
 * same lambda instances on every recomposition.
 */
package com.melravel.app.ui.components.screen.wallpapers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.common.listItem.common.MsNoItem
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * Each property is created once, on first use of the object; spacer needs a LazyItemScope
 * receiver, so it can only be called inside a lazy list item.
 */
object ComposableSingletonsWallpapersContent {
    /** [MsCommonBackground] を表示。 */
    val noBackground: @Composable () -> Unit = {
        MsCommonBackground()
    }

    /** メッセージを表示。 */
    val noItemMessage: @Composable () -> Unit = {
        MsNoItem(
            contentPadding        = PaddingValues(top = 72.sdp),
            title          = "現在ダウンロード可能な壁紙がありません",
            message       = "",
            useTransitionButton = false,
        )
    }

    /** スペースを埋める。 */
    val spacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(50.sdp))
    }
}
