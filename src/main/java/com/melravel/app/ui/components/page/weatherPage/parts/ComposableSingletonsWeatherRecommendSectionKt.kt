/*
 * Holds a 16 sdp spacer item and a skeleton placeholder card as single shared lambdas, shaped to
 * be passed as content to a horizontal lazy row.
 */
package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.melravel.app.ui.common.card.MsSkeletonCard
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

object ComposableSingletonsWeatherRecommendSectionKt {
  /**
   * The spacer sets only a width, so it adds horizontal gap and no height to the row.
   */
  internal val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(16.sdp))
  }

  /**
   * No height is passed, unlike the 304 sdp card in the coordinate section, so MsSkeletonCard's
   * own default size applies. The index argument is unused.
   */
  internal val skeletonItem: @Composable LazyItemScope.(Int) -> Unit = {
    MsSkeletonCard(
      modifier = Modifier.padding(end = MsAppTheme.spaces.space3)
    )
  }
}
