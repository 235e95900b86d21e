/*
 * Shows the search-results screen: an MsScaffold whose header carries the search field, chips,
 * badges and sort or column controls, whose content picks a renderer for the Loading or Stable
 * state, and whose footer is a back button. The header reads the current Stable state, or the last
 * one seen while the screen is in another state, so it keeps its values during loading. When a
 * chip is removed, it is first added to a local hidden set and then reported to the component.
 * Each hidden set is cut back to the current search whenever a new Stable state arrives. The
 * LazyListScope helpers at the end lay products out as keyed rows for the chosen column type, give
 * each card a product index for its transition key, and read the visible-key set to decide how a
 * row first appears.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.ProductGridColumnType
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultEvent
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonBottomInsetAndSpace
import com.melravel.app.ui.common.card.product.searchProduct.MsSearchResultProductCard
import com.melravel.app.ui.common.card.product.searchProduct.MsSearchResultProductLargeCard
import com.melravel.app.ui.common.card.product.searchProduct.MsTransitionableSearchResultProductImage
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.modifier.fadeInOnFirstRenderUnlessDetailRestore
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.state.rememberSaveableLazyListState
import com.melravel.app.ui.common.transition.ActiveScreenInitEffect
import com.melravel.app.ui.common.transition.LocalAnimatedVisibilityScope
import com.melravel.app.ui.common.transition.LocalSharedTransitionScope
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.insets.LocalTcInsets
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import kotlinx.coroutines.launch

/**
 * Connects the component's state flow and callbacks to the scaffold. Focus, hidden chips and the
 * last Stable state are kept in remember, so they survive recomposition but are lost when this
 * composable leaves the composition.
 */
@Composable
fun SearchProductsResultContent(
    component: SearchProductsResultComponent.Base
) {
    val sharedTransitionScope = LocalSharedTransitionScope.current
    val animatedVisibilityScope = LocalAnimatedVisibilityScope.current
    val coroutineScope = rememberCoroutineScope()
    val hazeState = rememberHazeState()
    // Recomposes this composable every time the component's state emits a value.
    val state by component.state.collectAsState()
    // The save key is screenUniqueKey with "_list" appended, so screens with different unique keys
    // are saved under different entries.
    val listState = rememberSaveableLazyListState(saveKey = "${component.screenUniqueKey}_list")
    // derivedStateOf means readers recompose only when the set of visible keys changes, not on
    // every scroll frame. The set also contains the keys of the empty top items, for example
    // "two-column-top-spacer".
    val visibleKeysState = remember {
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.map { it.key }.toSet() }
    }

    // Null while the state is Loading or any other non-Stable state.
    val stableState = (state as? SearchProductsResultState.Stable)
    // Written only from the SideEffect below, so composition never writes state that it has just
    // read.
    val lastStableState = remember { mutableStateOf<SearchProductsResultState.Stable?>(null) }
    // Set to true when the search field gains focus. Reset when the keyboard hides, or when focus
    // is lost while the search text is empty.
    val isKeywordFocused = remember { mutableStateOf(false) }
    // The three hidden sets hold chip values that the user has removed. The chip disappears at
    // once, before the component's next state reflects the removal.
    val hiddenKeywordChips = remember { mutableStateOf(setOf<String>()) }
    val hiddenBrandChips = remember { mutableStateOf(setOf<String>()) }
    val hiddenCategoryChips = remember { mutableStateOf(setOf<String>()) }
    val focusManager = LocalFocusManager.current
    // The keyboard counts as open whenever the bottom IME inset is larger than zero.
    val isImeVisible = LocalTcInsets.current.ime.calculateBottomPadding() > 0.sdp

    // Runs after every successful composition, so lastStableState follows the newest Stable state
    // without being written during composition.
    SideEffect {
        stableState?.let { lastStableState.value = it }
    }

    // Falls back to the last stable state so the header keeps its content while not stable
    val displayStable = stableState ?: lastStableState.value

    // Drop hidden chips that are no longer part of the current search
    LaunchedEffect(stableState) {
        // Example: if hiddenKeywordChips is {"a","b"} and the current keywords are ["b","c"], the
        // set becomes {"b"}. An entry stays only while the state still holds that value, so a term
        // that is removed and later searched again shows up again.
        stableState?.let { stable ->
            hiddenKeywordChips.value =
                hiddenKeywordChips.value.intersect(stable.currentSearchKeywords.toSet())
            hiddenBrandChips.value =
                hiddenBrandChips.value.intersect(stable.currentSearchBrands.toSet())
            hiddenCategoryChips.value =
                hiddenCategoryChips.value.intersect(stable.currentSearchCategories.toSet())
        }
    }

    // Keyed on isImeVisible, so it runs only when the keyboard opens or closes. On close it drops
    // the focus flag, which hides the suggestion and history list, and clears focus with force so
    // the field gives it up.
    LaunchedEffect(isImeVisible) {
        if (!isImeVisible) {
            isKeywordFocused.value = false
            focusManager.clearFocus(force = true)
        }
    }

    // The sheet and modal child slots are composed before the scaffold and are drawn through the
    // shared defaults.
    ChildSlot(component.sheetSlot) { SearchProductsResultChildContentDefaults.sheetContent(it) }
    ChildSlot(component.modalSlot) { SearchProductsResultChildContentDefaults.modalContent(it) }

    // The header slot shows visible keywords when any remain, and otherwise shows visible brands.
    // Values missing from a null state fall back to empty text or lists, zero counts, a fixed sort
    // label, and TwoColumn.
    MsScaffold(
        background = SearchProductsResultChildContentDefaults.emptyContent,
        header = { paddingValues, isAppbarVisible ->
            val visibleKeywords = displayStable?.currentSearchKeywords.orEmpty()
                .filterNot { it in hiddenKeywordChips.value }
            val visibleBrands = displayStable?.currentSearchBrands.orEmpty()
                .filterNot { it in hiddenBrandChips.value }
            val currentSearchCategories = displayStable?.currentSearchCategories.orEmpty()
                .filterNot { it in hiddenCategoryChips.value }

            MsFlexibleHeader(
                paddingValues = paddingValues,
                hazeState = hazeState,
                isVisible = isAppbarVisible,
                type = MsHeaderType.Search.Result(
                    showSearchSuggestAndHistory = isKeywordFocused.value && isImeVisible,
                    searchText = displayStable?.searchText.orEmpty(),
                    onSearchTextChanged = component::onSearchTextChanged,
                    onSearchClicked = component::onSearchClicked,
                    onSearchFocusChanged = { isFocused ->
                        if (isFocused) {
                            // Suggestions and history are shown only while this flag is true and
                            // the keyboard is open.
                            isKeywordFocused.value = true
                        } else {
                            // When focus is lost with text still in the field, the flag stays
                            // true. The suggestions then stay tied to keyboard visibility, and the
                            // IME effect above clears the flag when the keyboard closes.
                            if (displayStable?.searchText.isNullOrEmpty()) {
                                isKeywordFocused.value = false
                            }
                        }
                    },
                    searchSuggestions = displayStable?.searchSuggestions.orEmpty(),
                    searchHistory = displayStable?.searchHistory.orEmpty(),
                    cartBadgeCount = displayStable?.cartBadgeCount ?: 0,
                    notificationBadgeCount = displayStable?.notificationBadgeCount ?: 0,
                    searchResultCount = displayStable?.searchResultCount ?: 0,
                    showSearchResultCount = displayStable?.showSearchResultCount ?: false,
                    sortLabel = displayStable?.sortKey?.label ?: "おすすめ順",
                    columnType = displayStable?.columnType
                        ?: ProductGridColumnType.TwoColumn,
                    showRefineButton = component.shouldShowRefineButton(),
                    currentSearchBrands = visibleKeywords.ifEmpty { visibleBrands },
                    currentSearchCategories = currentSearchCategories,
                    onRemoveCurrentBrand = { keyword ->
                        if (visibleKeywords.isNotEmpty()) {
                            // This slot shows keywords whenever any are visible, so a removal here
                            // is sent as a keyword removal. Example: keywords ["x"] and brands
                            // ["B"]. The chip shows "x", and removing it hides "x". On the next
                            // composition visibleKeywords is empty, so the slot shows "B", and
                            // removing that goes to the brand branch.
                            hiddenKeywordChips.value = hiddenKeywordChips.value + keyword
                            component.onRemoveCurrentKeyword(keyword)
                        } else {
                            // Reached only when no keyword chips are visible, so the slot was
                            // showing brands.
                            hiddenBrandChips.value = hiddenBrandChips.value + keyword
                            component.onRemoveCurrentBrand(keyword)
                        }
                    },
                    onRemoveCurrentCategory = {
                        hiddenCategoryChips.value = hiddenCategoryChips.value + it
                        component.onRemoveCurrentCategory(it)
                    },
                    onClearClicked = { component.onSearchTextChanged("") },
                    onSearchByBrandClicked = component::onSearchByBrandClicked,
                    onSearchByCategoryClicked = component::onSearchByCategoryClicked,
                    onSortClicked = component::onSortClicked,
                    onRefineSearchClicked = component::onRefineSearchClicked,
                    onCartClicked = component::onCartClicked,
                    onNewsClicked = component::onNewsClicked,
                    onDisplaySwitchingClicked = component::onDisplaySwitchingClicked,
                    onSearchHistoryAllClearClick = component::onSearchHistoryAllClearClicked,
                    onSuggestionClick = component::onSearchSuggestionClicked,
                    onSearchHistoryClearClick = component::onSearchHistoryClearClicked,
                    onSearchHistoryClick = component::onSearchHistoryClicked
                )
            )
        },
        footer = { paddingValues, _ ->
            MsCircularBackButtonBottomInsetAndSpace(
                paddingValues = paddingValues,
                hazeState = hazeState,
                onClick = component::onBackClicked
            )
        },
        content = { paddingValues, action ->
            ActiveScreenInitEffect { action.init() }

            Box(modifier = Modifier.fillMaxSize().hazeSource(state = hazeState)) {
                // Drawn inside the hazeSource box so the header and footer, which get the same
                // hazeState, can blur the background and the list behind them.
                MsCommonBackground()
                // on<> blocks handle one-off events from the component, and render<> blocks choose
                // the UI for each state type. Only the Stable renderer gets the list state, the
                // visible-key set and the transition scopes.
                TcContent(
                    component = component,
                    state = state,
                    content = {
                        on<SearchProductsResultEvent.Error> { event ->
                            component.onErrorClicked(event.exception)
                        }

                        on<SearchProductsResultEvent.ScrollToTop> {
                            // Uses the remembered coroutine scope because animateScrollToItem is a
                            // suspend call. Lazy index 0 is the empty top item that each grid
                            // helper adds first.
                            coroutineScope.launch {
                                listState.animateScrollToItem(index = 0)
                            }
                        }

                        render<SearchProductsResultState.Loading> { SearchProductsResultStateRenderer()(it) }
                        render<SearchProductsResultState.Stable> { currentState ->
                            SearchProductsResultContentRender(
                                listState = listState,
                                scope = coroutineScope,
                                action = action,
                                paddingValues = paddingValues,
                                component = component,
                                sharedTransitionScope = sharedTransitionScope,
                                animatedVisibilityScope = animatedVisibilityScope,
                                visibleKeysState = visibleKeysState
                            )(currentState)
                        }
                    }
                )
            }
        }
    )
}

/**
 * Chooses a row layout for the column type. The four-column layout takes no favorite callback,
 * because its cells show only an image that opens the product.
 */
fun LazyListScope.searchResultGridItems(
    screenUniqueKey: String,
    columnType: ProductGridColumnType,
    products: List<GvProduct>,
    visibleKeysState: State<Set<Any?>>,
    onProductClicked: (String, String, String) -> Unit,
    onFavoriteToggle: (String, String) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    when (columnType) {
        ProductGridColumnType.TwoColumn -> twoColumnGridItems(
            screenUniqueKey = screenUniqueKey,
            products = products,
            visibleKeysState = visibleKeysState,
            onProductClicked = onProductClicked,
            onFavoriteToggle = onFavoriteToggle,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )

        ProductGridColumnType.OneTwoColumn -> oneTwoColumnGridItems(
            screenUniqueKey = screenUniqueKey,
            products = products,
            visibleKeysState = visibleKeysState,
            onProductClicked = onProductClicked,
            onFavoriteToggle = onFavoriteToggle,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )

        ProductGridColumnType.FourColumn -> fourColumnGridItems(
            screenUniqueKey = screenUniqueKey,
            products = products,
            visibleKeysState = visibleKeysState,
            onProductClicked = onProductClicked,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
    }
}

/**
 * The key depends only on the row's position, so after the list changes the same key belongs to
 * whatever products now sit in that row. visibleKeysState compares against these same strings.
 */
private fun twoColumnRowKey(index: Int): String = "two-column-row-$index"

private fun LazyListScope.twoColumnGridItems(
    screenUniqueKey: String,
    products: List<GvProduct>,
    visibleKeysState: State<Set<Any?>>,
    onProductClicked: (String, String, String) -> Unit,
    onFavoriteToggle: (String, String) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    // Example: five products give [[p0,p1],[p2,p3],[p4]]. Only the last row can hold fewer than
    // two products.
    val rows = products.chunked(2)
    // An empty item under a fixed key, placed ahead of the rows, so the first row sits at lazy
    // index 1.
    item(key = "two-column-top-spacer") {}
    itemsIndexed(
        items = rows,
        key = { index, _ -> twoColumnRowKey(index) }
    ) { rowIndex, row ->
        val itemKey = twoColumnRowKey(rowIndex)
        // Keyed by itemKey, so when the key changes a new derived state is created. It becomes
        // true whenever this row's key is among the visible keys.
        val isInitialVisible = remember(itemKey) {
            derivedStateOf { itemKey in visibleKeysState.value }
        }

        // The fade modifier receives both the row index and the visibility flag. The last row gets
        // no bottom padding, so no extra gap follows the final row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MsAppTheme.spaces.space6)
                .padding(
                    bottom = if (rowIndex == rows.lastIndex) {
                        0.dp
                    } else {
                        MsAppTheme.spaces.space8
                    }
                )
                .fadeInOnFirstRenderUnlessDetailRestore(
                    index = rowIndex,
                    isVisible = isInitialVisible.value
                ),
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3)
        ) {
            // The product index across the whole list is rowIndex*2+index. For example, the second
            // card in row 2 gets 5, and that number goes into the card's transition key.
            row.forEachIndexed { index, product ->
                val uniqueTransitionKey = product.uniqueTransitionKey(
                    screenUniqueKey = screenUniqueKey,
                    index = rowIndex * 2 + index
                )
                // With weight(1f) on every cell, the two cells in a row split the width evenly.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    MsSearchResultProductCard(
                        uniqueTransitionKey = uniqueTransitionKey,
                        product = product,
                        onProductClicked = {
                            onProductClicked(
                                product.productId,
                                product.itemImageUrl,
                                uniqueTransitionKey
                            )
                        },
                        onFavoriteToggle = { onFavoriteToggle(product.productId, product.itemImageUrl) },
                        sharedTransitionScope = sharedTransitionScope,
                        animatedVisibilityScope = animatedVisibilityScope
                    )
                }
            }
            // A one-product row adds one weighted Spacer, so the single card keeps half the width
            // instead of stretching across the row.
            repeat(2 - row.size) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * As with the two-column key, this key is based on position and names the row, whether that row
 * holds a large card or a pair of cards.
 */
private fun oneTwoColumnRowKey(index: Int): String = "one-two-row-$index"

// Each block of five products becomes one large card followed by rows of two cards
private fun buildOneTwoColumnRowItems(products: List<GvProduct>): List<OneTwoColumnRowItem> =
    buildList {
        // Example with seven products: chunk [p0..p4] gives Large(p0), Row(p1,p2), Row(p3,p4);
        // chunk [p5,p6] gives Large(p5), Row(p6).
        products.chunked(5).forEach { chunk ->
            val largeProduct = chunk.firstOrNull() ?: return@forEach
            add(OneTwoColumnRowItem.LargeCard(largeProduct))
            chunk.drop(1).chunked(2).forEach { chunkRow ->
                add(OneTwoColumnRowItem.TwoCardRow(chunkRow))
            }
        }
    }

private fun LazyListScope.oneTwoColumnGridItems(
    screenUniqueKey: String,
    products: List<GvProduct>,
    visibleKeysState: State<Set<Any?>>,
    onProductClicked: (String, String, String) -> Unit,
    onFavoriteToggle: (String, String) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    // Rows can differ in height and type, so they are built once up front and indexed by position
    // in the lazy list below.
    val rowItems = buildOneTwoColumnRowItems(products)
    // A fixed-key empty item before the rows, matching the other layouts, so the first row sits at
    // lazy index 1.
    item(key = "one-two-top-spacer") {}
    // Product index at which each row starts
    val rowStartIndices = rowItems.runningFold(0) { acc, rowItem ->
        acc + if (rowItem is OneTwoColumnRowItem.LargeCard) 1 else 2
    }
    // runningFold returns one more entry than rowItems. For [L, R, R, L, R] it gives
    // [0,1,3,5,6,8]. Every TwoCardRow counts as 2, but only the last chunk can be short, so a
    // one-product row affects only the final entry, which is never read.
    itemsIndexed(
        items = rowItems,
        key = { index, _ -> oneTwoColumnRowKey(index) }
    ) { rowIndex, rowItem ->
        val itemKey = oneTwoColumnRowKey(rowIndex)
        val isInitialVisible = remember(itemKey) {
            derivedStateOf { itemKey in visibleKeysState.value }
        }
        // The index of this row's first product in the full products list. The cards use it to
        // build their transition keys.
        val rowStartIndex = rowStartIndices[rowIndex]

        when (rowItem) {
            is OneTwoColumnRowItem.LargeCard -> {
                val product = rowItem.product
                // A large card is always its chunk's first product, so its index is just
                // rowStartIndex. For example, in the second chunk it is 5.
                val uniqueTransitionKey = product.uniqueTransitionKey(
                    screenUniqueKey = screenUniqueKey,
                    index = rowStartIndex
                )
                // This layout uses space5 side padding, while the two-column and four-column
                // layouts use space6.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MsAppTheme.spaces.space5)
                        .fadeInOnFirstRenderUnlessDetailRestore(
                            index = rowIndex,
                            isVisible = isInitialVisible.value
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    MsSearchResultProductLargeCard(
                        animationKey = uniqueTransitionKey,
                        product = product,
                        onProductClicked = {
                            onProductClicked(
                                product.productId,
                                product.itemImageUrl,
                                uniqueTransitionKey
                            )
                        },
                        onFavoriteToggle = { onFavoriteToggle(product.productId, product.itemImageUrl) },
                        sharedTransitionScope = sharedTransitionScope,
                        animatedVisibilityScope = animatedVisibilityScope
                    )
                }
            }

            is OneTwoColumnRowItem.TwoCardRow -> {
                // Holds one or two products, depending on how many remained after the large card
                // in the chunk.
                val rowProducts = rowItem.products
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MsAppTheme.spaces.space5)
                        .fadeInOnFirstRenderUnlessDetailRestore(
                            index = rowIndex,
                            isVisible = isInitialVisible.value
                        ),
                    horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3)
                ) {
                    // Example: the row starting at product 3 gives indices 3 and 4.
                    rowProducts.forEachIndexed { index, product ->
                        val uniqueTransitionKey = product.uniqueTransitionKey(
                            screenUniqueKey = screenUniqueKey,
                            index = rowStartIndex + index
                        )
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            MsSearchResultProductCard(
                                uniqueTransitionKey = uniqueTransitionKey,
                                product = product,
                                onProductClicked = {
                                    onProductClicked(
                                        product.productId,
                                        product.itemImageUrl,
                                        uniqueTransitionKey
                                    )
                                },
                                onFavoriteToggle = { onFavoriteToggle(product.productId, product.itemImageUrl) },
                                sharedTransitionScope = sharedTransitionScope,
                                animatedVisibilityScope = animatedVisibilityScope
                            )
                        }
                    }
                    // A one-product row gets a weighted Spacer so the card keeps half the width.
                    repeat(2 - rowProducts.size) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }

        // Gaps between rows come from a Spacer inside the item, not from padding, and the last row
        // has none.
        if (rowIndex != rowItems.lastIndex) {
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
        }
    }
}

/**
 * Position-based key for four-column rows, checked against the visible-key set the same way as the
 * other layouts.
 */
private fun fourColumnRowKey(index: Int): String = "four-column-row-$index"

private fun LazyListScope.fourColumnGridItems(
    screenUniqueKey: String,
    products: List<GvProduct>,
    visibleKeysState: State<Set<Any?>>,
    onProductClicked: (String, String, String) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    // Example: ten products make rows of 4, 4 and 2. Only the last row can be short.
    val rows = products.chunked(4)
    item(key = "four-column-top-spacer") {}
    itemsIndexed(
        items = rows,
        key = { index, _ -> fourColumnRowKey(index) }
    ) { rowIndex, row ->
        val itemKey = fourColumnRowKey(rowIndex)
        val isInitialVisible = remember(itemKey) {
            derivedStateOf { itemKey in visibleKeysState.value }
        }

        // Rows are closer together here: space2 for the gap between rows and between cells,
        // against space8 and space3 in the two-column layout.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MsAppTheme.spaces.space6)
                .padding(
                    bottom = if (rowIndex == rows.lastIndex) {
                        0.dp
                    } else {
                        MsAppTheme.spaces.space2
                    }
                )
                .fadeInOnFirstRenderUnlessDetailRestore(
                    index = rowIndex,
                    isVisible = isInitialVisible.value
                ),
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2)
        ) {
            // The index across the whole list is rowIndex*4+index. For example, the third cell of
            // row 1 gets 6.
            row.forEachIndexed { index, product ->
                MiniProductCard(
                    index = rowIndex * 4 + index,
                    product = product,
                    screenUniqueKey = screenUniqueKey,
                    onProductClicked = onProductClicked,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedVisibilityScope = animatedVisibilityScope
                )
            }
            // Fills the empty cells in a short last row, so every cell stays one quarter of the
            // row width.
            repeat(4 - row.size) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Declared on RowScope so the cell can use weight. The whole cell is clickable, and the image is
 * its only content, with no favorite control.
 */
@Composable
private fun RowScope.MiniProductCard(
    index: Int,
    product: GvProduct,
    screenUniqueKey: String,
    onProductClicked: (String, String, String) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    // Gives the same kind of key as the larger cards, so the opening transition can link this
    // image with the product detail screen.
    val uniqueTransitionKey = product.uniqueTransitionKey(
        screenUniqueKey = screenUniqueKey,
        index = index
    )
    Box(
        modifier = Modifier
            .weight(1f)
            .tcClickable {
                // Sends the same three values as the larger cards: product id, image URL and
                // transition key.
                onProductClicked(
                    product.productId,
                    product.itemImageUrl,
                    uniqueTransitionKey
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The image is clipped to the theme's small shape. The sold-out flag is passed on to the
        // image component.
        MsTransitionableSearchResultProductImage(
            modifier = Modifier.clip(MsAppTheme.shapes.small),
            imageUrl = product.itemImageUrl,
            transitionKey = uniqueTransitionKey,
            isSoldOut = product.isSoldOut,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
    }
}
