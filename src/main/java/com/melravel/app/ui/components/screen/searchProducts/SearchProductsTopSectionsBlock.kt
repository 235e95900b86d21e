/*
 * Builds the lazy list content for the search top screen: a fixed search buttons row first, then
 * one item per entry in visibleSections. The class is a plain function over LazyListScope, so it
 * can be passed wherever list content is expected. Section items get callbacks built from the
 * component and visibility from a shared State set.
 */
package com.melravel.app.ui.components.screen.searchProducts

import androidx.compose.runtime.remember
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager

import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchTop

/**
 * The nullable transition scopes are passed unchanged to each RecommendItemBlock.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
class SearchProductsTopSectionsBlock(
    private val visibleSections: List<GvSearchTop.InfiniteSection>,
    private val focusManager: FocusManager,
    private val component: SearchProductsTopComponent.Base,
    private val sharedTransitionScope: SharedTransitionScope?,
    private val animatedVisibilityScope: AnimatedVisibilityScope?,
    private val visibleSectionIndices: State<Set<Int>>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        // A fixed key keeps the buttons row's identity stable when the sections below it change.
        listScope.item(key = "search-by-buttons") {
            SearchButtonsItem(focusManager, component)(this)
        }

        // Count, keys and content types all come from the same visibleSections list, which keeps
        // them in step.
        listScope.items(
            count = visibleSections.size,
            key = ItemsIndexedKey(InfiniteSectionKey, visibleSections),
            contentType = ItemsIndexedContentType(visibleSections),
        ) { index: Int ->
            val section = visibleSections[index]
            // visibleSectionIndices.value is read inside item content, so a change to the set
            // recomposes the items that read it; for example, with the set {0, 2}, the item at
            // index 1 gets isSectionVisible false.
            RecommendItemBlock(
                modifier = Modifier,
                isSectionVisible = visibleSectionIndices.value.contains(index),
                screenUniqueKey = component.screenUniqueKey,
                section = section,
                sectionIndex = index,
                // Callbacks are remembered until the component instance changes
                onProductClicked = remember(component) { ProductClickedRef(component) },
                onFavoriteToggle = remember(component) { FavoriteToggleRef(component) },
                onRecommendMoreClicked = remember(component) { RecommendMoreRef(component) },
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
            )
        }

    }

}
