package com.melravel.app.ui.components.screen.informations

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
 * Composable lambdas used by `InformationListContent`.
 */
object ComposableSingletonsInformationListContentKt {

    /**
     * Message shown when there are no notices.
     */
    internal val emptyContent: @Composable () -> Unit = {
        MsNoItem(
            contentPadding = PaddingValues(top = 72.sdp),
            title = "現在お知らせはありません",
            message = "",
            useTransitionButton = false,
        )
    }

    /**
     * Bottom spacer of the list.
     */
    internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier
            .height(50.sdp))
    }

    /**
     * Common background.
     */
    internal val background: @Composable () -> Unit = {
        MsCommonBackground()
    }
}
