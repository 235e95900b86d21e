/*
 * Holds the coupon list's fixed composable lambdas as single shared values: a common background
 * and an empty-list message.
 */
package com.melravel.app.ui.components.screen.coupons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.common.listItem.common.MsNoItem
import com.melravel.app.ui.styles.MsAppTheme

internal object ComposableSingletonsCouponsContentKt {

    internal val background : @Composable (() -> Unit) = @Composable {
        MsCommonBackground()
    }

    internal val emptyContent : @Composable (() -> Unit) = @Composable {
        val space14 = MsAppTheme.spaces.space14
        // Uses space6 on both sides and space14 at the top, leaving bottom padding at its default;
        // the title and message are fixed Japanese text.
        MsNoItem(
            contentPadding = PaddingValues(
                start = MsAppTheme.spaces.space6,
                top = space14,
                end = MsAppTheme.spaces.space6
            ),
            title = "現在ご利用可能なクーポンがありません",
            message = "クーポンが届くまでお待ちください。"
        )
    }
}
