/*
 * Draws the select-all toggle as a lazy list item, checked according to the stable state's
 * isAllSelected result.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class AllSelectItemContent(
    private val component: MyFavoriteItemComponent.Base,
    private val stable: MyFavoriteItemState.Stable
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        AllSelectButton(
            onCheckedChange = remember(component) { { component.onAllCheckClicked() } },
            checked = stable.isAllSelected()
        )
    }

}
