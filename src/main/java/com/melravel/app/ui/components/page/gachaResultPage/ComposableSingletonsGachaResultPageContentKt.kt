/*
 * Holds the gacha result page's shared composable lambdas: the common background, a no-op content
 * slot that takes padding and a refresh flag, and the empty-history list item.
 */
package com.melravel.app.ui.components.page.gachaResultPage

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.common.listItem.common.MsNoItem

/**
 * Singleton composable lambdas used by GachaResultPageContent.
 */
@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsGachaResultPageContentKt {
  /**
   * Being a property of an object, it is created once and every use gets the same lambda instance.
   */
  val background: @Composable (() -> Unit) = {
    MsCommonBackground()
  }

  // Intentionally renders nothing.
  val lambda249867474: @Composable ((content: PaddingValues, isRefreshing: Boolean) -> Unit) = { _,
    _ ->
  }

  /**
   * Needs a LazyItemScope receiver, so it can only be called as content of a lazy list item.
   */
  val noHistoryItem: @Composable (LazyItemScope.() -> Unit) = {
    MsNoItem(
      title = "獲得履歴がありません"
    )
  }
}
