/*
 * Renders one home pager page from the idle state's contents, choosing the layout by position. The
 * last page shows a limited-contents item with separate item and link callbacks, and every other
 * page shows a plain content item. Callbacks are remembered per component, so pages keep the same
 * instances across recompositions.
 */
package com.melravel.app.ui.components.screen.home

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.melravel.app.stateMachine.feature.home.HomeState

internal class PagerItemContent (
    private val idle: HomeState.Stable.Idle,
    private val component: HomeComponent.Base
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, index : Int) {
        // With 5 items lastIndex is 4, so page 4 gets the limited layout and pages 0 to 3 the
        // plain one.
        if (index == idle.contents.lastIndex) {
            val item = idle.contents[index]
            val onClick = remember(component) { LastItemClickedAction (component) }
            val onGoCategoryClick = remember(component) { LimitedContentsClickedAction(component) }
            LastLimitedContentsItem(
                content = item,
                onContentClick = onClick,
                onLimitedContentsClick = onGoCategoryClick
            )
        } else {
            val item1 = idle.contents[index]
            val onClick1 = remember(component) { PagerItemClickedAction (component) }
            HomeContentItem(
                content = item1,
                onClick = onClick1
            )
        }
    }
}
