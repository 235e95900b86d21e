/*
 * Builds the favorites screen's lazy list: a select-all header row, then one product card and
 * spacer for each favorite item. The class is itself a function over LazyListScope, so it can be
 * passed wherever list content is expected. Each card reads its checked flag from a derived state
 * over the shared state delegate. Card events go to the component with the item's product and
 * variation IDs.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteItemTop
import com.melravel.app.ui.common.card.product.favorite.MsFavoriteProductCard
import com.melravel.app.ui.common.modifier.fadeInOnFirstRenderUnlessDetailRestore
import com.melravel.app.ui.styles.MsAppTheme

/**
 * The opt-in is required because the shared-transition scope types are experimental Compose API.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
class MyFavoriteItemLazyList(
    private val items: List<FavoriteItemTop.FavoriteItem>,
    private val component: MyFavoriteItemComponent.Base,
    private val thisRender: MyFavoriteItemState.Stable,
    private val sharedTransitionScope: SharedTransitionScope?,
    private val animatedVisibilityScope: AnimatedVisibilityScope?,
    private val stateDelegate: State<MyFavoriteItemState>
) : (LazyListScope) -> Unit {
    /**
     * Item keys join product ID, variation ID and index, so the same product and variation listed
     * twice still get distinct keys, for example P1_V1_0 and P1_V1_3.
     */
    override fun invoke(listScope: LazyListScope) {
        // header
        listScope.item {
            // The header is built from this render's stable state and then called at once with the
            // lazy item scope.
            AllSelectItemContent(component = component, stable = thisRender)(this)
        }
        // favorite items
        listScope.itemsIndexed(
            items = items,
            key = { index: Int, item: FavoriteItemTop.FavoriteItem ->
                item.productId + "_" + item.variationId + "_" + index
            },
        ) { index: Int, item: FavoriteItemTop.FavoriteItem ->

            // 商品IDとバリエーションIDが変わった時だけチェック状態を再計算する
            val checkedState: State<Boolean> = remember(
                key1 = item.productId,
                key2 = item.variationId,
            ) {
                // The CheckedState object is the calculation for derivedStateOf, so the card only
                // recomposes when the computed boolean flips, not on every change to
                // stateDelegate.
                derivedStateOf(CheckedState(item = item, stateDelegate = stateDelegate))
            }

            // content
            MsFavoriteProductCard(
                modifier = Modifier
                    .fadeInOnFirstRenderUnlessDetailRestore(
                        index = index,
                    ),
                animationKey = component.screenUniqueKey + item.productId + "_" + item.variationId + "_" + index,
                favoriteItem = item,
                onProductDetailsClicked = component::onProductDetailsClicked,
                onCvButtonClick = CvActionHandler(component),
                onFavoriteToggle = { component.onFavoriteToggle(item.productId, item.variationId) },
                checked = checkedState.value,
                onCheckedChange = { component.onToggleItemSelection(item.productId, item.variationId) },
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
            )
            // list item space
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space5))
        }
    }
}
