/*
 * Runs the search and product state machines against the local server and the app's Koin graph, on
 * an IO scope, and reads their state through first inside runWithMainLooper. start() brings up the
 * server and Koin. stop() cancels the scope, destroys the shared lifecycle, tears down any screen
 * that show() opened and stops Koin. openProductDetail is the common way to a product detail whose
 * lower half has settled; the detail, review and browsing history tests use it. The member tests
 * sign in with the guest use case and then the web login use case, and the screen tests draw
 * components in the app's theme through show().
 */
package com.melravel.app.stateMachine

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.resume
import com.melravel.app.LocalServer
import com.melravel.app.PHONE_DISPLAY
import com.melravel.app.di.runWithMainLooper
import com.melravel.app.di.startAppKoin
import com.melravel.app.modules.app.auth.useCase.MsGuestSignInUseCase
import com.melravel.app.modules.app.auth.useCase.MsHandleWebLoginUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState.ActionType
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.app.modules.revico.parameter.ReviewFilterCondition
import com.melravel.app.reportBackgroundCrashes
import com.melravel.app.runLooper
import com.melravel.app.runUntilShown
import com.melravel.app.startHostDisplay
import com.melravel.app.stateMachine.feature.categoryFilter.CategoryFilterAction
import com.melravel.app.stateMachine.feature.categoryFilter.CategoryFilterEvent
import com.melravel.app.stateMachine.feature.categoryFilter.CategoryFilterState
import com.melravel.app.stateMachine.feature.categoryFilter.CategoryFilterStateMachine
import com.melravel.app.stateMachine.feature.checkedItems.CheckedItemsListState
import com.melravel.app.stateMachine.feature.checkedItems.CheckedItemsListStateMachine
import com.melravel.app.stateMachine.feature.product.colorAndSizeSheet.ColorAndSizeSheetAction
import com.melravel.app.stateMachine.feature.product.colorAndSizeSheet.ColorAndSizeSheetEvent
import com.melravel.app.stateMachine.feature.product.colorAndSizeSheet.ColorAndSizeSheetState
import com.melravel.app.stateMachine.feature.product.colorAndSizeSheet.ColorAndSizeSheetStateMachine
import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsAction
import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsBelowFoldState
import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsState
import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsStateMachine
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchSheetState
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchSheetStateMachine
import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordAction
import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordState
import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchProductsTopStateMachine
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultAction
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState.Stable
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultStateMachine
import com.melravel.app.ui.AppProvider
import com.melravel.app.ui.components.screen.checkedItems.CheckedItemsContent
import com.melravel.app.ui.components.screen.checkedItems.DefaultCheckedItemsListComponent
import com.melravel.app.ui.components.screen.searchProductsResult.DefaultSearchProductsResultComponent
import com.melravel.app.ui.components.screen.searchProductsResult.SearchProductsResultContent
import com.melravel.app.ui.components.sheet.productSortSheet.DefaultProductSortSheetComponent
import com.melravel.app.ui.components.sheet.productSortSheet.ProductSortSheetContent
import com.melravel.app.ui.styles.MsAppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The search and product state machines, with their use cases from the
 * app's Koin graph and the local server, on Dispatchers.IO as their components run them; the
 * search result screen and its sort sheet drawn from their components in a phone's window.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductSearchStateMachinesTest {
    /**
     * Shared by all machines in a test; SupervisorJob keeps one failed child from cancelling the
     * others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Resumed when the test class is built; the components built on it run while it stays resumed,
     * and stop() destroys it.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }
    /**
     * Set by show(); it stays null when a test draws nothing, so stop() skips the screen teardown.
     */
    private var screen: ActivityController<ComponentActivity>? = null

    @Before
    fun start() {
        LocalServer.ensureStarted()
        startAppKoin()
    }

    @OptIn(DelicateCoilApi::class)
    @After
    fun stop() {
        // The teardown order: the machines' coroutines, then the components' lifecycle, then any
        // screen, and the Koin graph last.
        scope.cancel()
        lifecycle.destroy()
        // After the screen is destroyed, one turn of the looper lets its teardown run before
        // Coil's singleton loader is reset.
        screen?.run { pause().stop().destroy(); runLooper(1); SingletonImageLoader.reset() }
        stopKoin()
    }

    /** [content] drawn in the app's theme and providers, as a device's display draws it (tests in NATIVE graphics). */
    private fun show(content: @Composable () -> Unit): ComponentActivity {
        reportBackgroundCrashes()
        startHostDisplay()
        // The controller is kept in screen before anything is drawn, so stop() takes the activity
        // down even if the test fails.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screen = it }
        controller.get().setContent { MsAppTheme { AppProvider(onChangeSystemBarTheme = {}) { content() } } }
        return controller.get()
    }

    /** Product detail as its screen starts it (Initialize once Loading shows), up to its lower half. */
    private fun openProductDetail(productId: String): Pair<ProductDetailsStateMachine, ProductDetailsState.Stable> {
        val machine = ProductDetailsStateMachine(scope, productId, "")
        val state = runWithMainLooper(15_000) {
            // Initialize is sent only once Loading has been emitted, the order the screen uses.
            machine.stateFlow.first { it is ProductDetailsState.Loading }
            machine.send(ProductDetailsAction.Initialize)
            // A non-Stable state gives a null belowFold and keeps the wait going; the wait ends on
            // Loaded or on Error, so a failed lower half returns instead of hanging, and callers
            // assert which one it was.
            machine.stateFlow.first {
                val belowFold = (it as? ProductDetailsState.Stable)?.belowFoldState
                belowFold == ProductDetailsBelowFoldState.Loaded || belowFold == ProductDetailsBelowFoldState.Error
            }
        }
        // Only a Stable state can have ended the wait, so the cast holds.
        return machine to state as ProductDetailsState.Stable
    }

    @Test
    fun searchTopKeepsHistoryAndSuggestsKeywords() {
        val machine = SearchProductsTopStateMachine(scope)
        // The wait also ends on Error; the !! then fails the assertion if the state carries no
        // search top info.
        val loaded = runWithMainLooper { machine.stateFlow.first { it is SearchKeywordState.Stable || it is SearchKeywordState.Error } }
        assertTrue("search top: $loaded", loaded.searchTopInfo!!.hotWordList.isNotEmpty())

        // a search caches its keyword; coming back to the screen refreshes the history shown
        machine.send(SearchKeywordAction.CacheSearchHistory("ニット"))
        // The history is refreshed every 200 ms until it is non-empty, since the cached keyword
        // may be stored only after a given refresh has already read the history.
        val withHistory = runWithMainLooper {
            while (machine.stateFlow.value.searchTopInfo?.searchHistory.orEmpty().isEmpty()) {
                machine.send(SearchKeywordAction.RefreshSearchHistory)
                delay(200)
            }
            machine.stateFlow.value
        }
        // Exactly one entry: the keyword cached above.
        assertEquals(listOf("ニット"), withHistory.searchTopInfo!!.searchHistory)

        // typing, as the component sends it
        machine.send(SearchKeywordAction.SearchTextInput("ニ"))
        // Both the input and the change are sent, as the component sends them while the user
        // types.
        machine.send(SearchKeywordAction.SearchTextChanged("ニ"))
        // Waits for the first state with suggestions; each suggestion must contain the typed ニ.
        val suggested = runWithMainLooper { machine.stateFlow.first { it.searchSuggestions.isNotEmpty() } }
        assertTrue("suggestions: ${suggested.searchSuggestions}", suggested.searchSuggestions.all { "ニ" in it })
    }

    @Test
    fun keywordSearchNarrowsByTheFilterSheetAndSortsByPrice() {
        // Built with a keyword condition; the wait skips any Stable state whose product list is
        // still empty.
        val machine = SearchProductsResultStateMachine(scope, ProductSearchCondition.Keyword("ニット"))
        val found = runWithMainLooper {
            machine.stateFlow.first { it is SearchProductsResultState.Stable && it.products.isNotEmpty() }
        } as SearchProductsResultState.Stable
        assertTrue("products: ${found.products.map { it.itemTitle }}", found.products.all { "ニット" in it.itemTitle })

        // The filter sheet is a machine of its own; here it is only checked to offer brands and
        // categories.
        val sheet = RefineSearchSheetStateMachine(scope)
        val choices = runWithMainLooper { sheet.stateFlow.first { it is RefineSearchSheetState.Stable } } as RefineSearchSheetState.Stable
        assertTrue("brands ${choices.brandGroups}, categories ${choices.categoryGroups}",
            choices.brandGroups.isNotEmpty() && choices.categoryGroups.isNotEmpty())

        // A product's special price counts when it has one, so a product at 12000 with a special
        // price of 9800 counts as 9800.
        fun Stable.prices() = products.map { it.itemSpecialPrice ?: it.itemPrice }
        machine.send(SearchProductsResultAction.ApplyRefineSearchFilter(RefineSearchFilters(maxPrice = 10000)))
        // Waits for a product list that differs from the unfiltered one.
        val narrowed = runWithMainLooper { machine.stateFlow.first { it is Stable && it.products != found.products } } as Stable
        assertTrue("prices: ${narrowed.prices()}", narrowed.products.isNotEmpty() && narrowed.prices().all { it <= 10000 })

        machine.send(SearchProductsResultAction.ApplySort(GvProductSortKey.PRICE_LOW))
        // The state carrying PRICE_LOW must list its prices in ascending order, equal to their own
        // sorted copy.
        val sorted = runWithMainLooper { machine.stateFlow.first { it is Stable && it.sortKey == GvProductSortKey.PRICE_LOW } } as Stable
        assertEquals(sorted.prices().sorted(), sorted.prices())
    }

    @Test
    fun categoryFilterReportsItsClear() {
        val machine = CategoryFilterStateMachine(scope)
        val event = runWithMainLooper(10_000) {
            // Clear is sent only after the machine is Stable, and the first event it sends must be
            // Cleared.
            machine.stateFlow.first { it is CategoryFilterState.Stable }
            machine.send(CategoryFilterAction.Clear)
            machine.eventFlow.first()
        }
        assertEquals(CategoryFilterEvent.Cleared, event)
    }

    @Test
    fun memberAddsAndRemovesAFavouriteFromTheColourAndSizeSheet() {
        runWithMainLooper {
            // A guest first, then the web login with the member's login data in the "id|secret"
            // form.
            GlobalContext.get().get<MsGuestSignInUseCase>()().getOrThrow()
            GlobalContext.get().get<MsHandleWebLoginUseCase>()(MsHandleWebLoginUseCase.Param("2010000000014|secret-1")).getOrThrow()
        }
        fun toggleFirstSku(): ColorAndSizeSheetEvent {
            // A new sheet is built on each call, so the second toggle starts from the favourite as
            // the server reports it.
            val sheet = ColorAndSizeSheetStateMachine(scope, "SN0002")
            return runWithMainLooper {
                val stable = sheet.stateFlow.first { it is ColorAndSizeSheetState.Stable } as ColorAndSizeSheetState.Stable
                // Toggles the first SKU of the first colour group.
                sheet.send(ColorAndSizeSheetAction.ToggleFavorite(stable.colorAndSize.colorGroups.first().skuList.first()))
                sheet.eventFlow.first()
            }
        }
        // the sheet reads the favourite back from the server the next time it opens
        assertEquals(ColorAndSizeSheetEvent.FavoriteResult.Changed("SN0002", "SN0002BEG00", true, true), toggleFirstSku())
        // The second toggle on the same SKU reverses the first, with both flags now false.
        assertEquals(ColorAndSizeSheetEvent.FavoriteResult.Changed("SN0002", "SN0002BEG00", false, false), toggleFirstSku())
    }

    @Test
    fun guestPutsASkuInTheCartFromTheColourAndSizeSheet() {
        // Only a guest is signed in; adding to the cart needs no member.
        runWithMainLooper { GlobalContext.get().get<MsGuestSignInUseCase>()().getOrThrow() }
        val sheet = ColorAndSizeSheetStateMachine(scope, "SN0001")
        val result = runWithMainLooper {
            val stable = sheet.stateFlow.first { it is ColorAndSizeSheetState.Stable } as ColorAndSizeSheetState.Stable
            // Picks the first SKU in any colour group whose action button is enabled and adds to
            // the cart; first throws if there is none.
            val sku = stable.colorAndSize.colorGroups.flatMap { it.skuList }
                .first { it.cvButtonState.isEnabled && it.cvButtonState.actionType == ActionType.ACTION_ADD_TO_CART }
            sheet.send(ColorAndSizeSheetAction.ExecuteCvAction(sku.cvButtonState))
            // The SKU id is returned with the event so the assertion can name the same SKU.
            sku.skuId to sheet.eventFlow.first()
        }
        assertEquals(ColorAndSizeSheetEvent.CvActionResult.AddedToCart("SN0001", result.first), result.second)
        // the header's cart badge shows the count that the cart answered
        assertEquals(1, runWithMainLooper { GlobalContext.get().get<ObserveCartItemCountUseCase>()().first().getOrThrow() })
    }

    @Test
    fun productDetailLoadsItsLowerHalf() {
        // the lower half is requested after the top half, from the same IO threads (this failed
        // when LoadBelowFoldContent went out before belowFoldState was Loading)
        val (_, detail) = openProductDetail("SN0001")
        // openProductDetail also stops on Error, so this checks that the lower half really loaded.
        assertEquals(ProductDetailsBelowFoldState.Loaded, detail.belowFoldState)
        val product = detail.productDetail
        // Four reviews, the same four that the variations test lists.
        assertEquals(4, product.reviewInfo?.reviewCount)
        assertTrue(product.relatedProducts.isNotEmpty() && product.frequentlyWatchedTogetherProducts.isNotEmpty())
        assertTrue(product.productCoordinatesList.isNotEmpty())
    }

    @Test
    fun aColourPickedWhileTheLowerHalfLoadsStaysPicked() {
        val machine = ProductDetailsStateMachine(scope, "SN0001", "")
        val loaded = runWithMainLooper(15_000) {
            machine.stateFlow.first { it is ProductDetailsState.Loading }
            machine.send(ProductDetailsAction.Initialize)
            // Waits until the lower half is still Loading, so the colour is changed while that
            // load is in progress.
            val loading = machine.stateFlow.first {
                (it as? ProductDetailsState.Stable)?.belowFoldState == ProductDetailsBelowFoldState.Loading
            } as ProductDetailsState.Stable
            // Picks the last colour group, which is not the one shown first.
            machine.send(ProductDetailsAction.ChangeSelectedMedia(loading.productDetail.colorGroups.last().selectionKey))
            machine.stateFlow.first { (it as? ProductDetailsState.Stable)?.belowFoldState == ProductDetailsBelowFoldState.Loaded }
        } as ProductDetailsState.Stable
        // After Loaded, the selected media must still be the colour that was picked during
        // loading.
        assertEquals(loaded.productDetail.colorGroups.last().selectionKey, loaded.productDetail.selectedMediaKey)
    }

    @Test
    fun reviewsFilterByRatingAndCountAHelpfulMark() {
        val (machine, detail) = openProductDetail("SN0001")
        val first = detail.productDetail.reviewInfo!!.reviews.first()
        // Marks the first review as helpful, then waits for a helpful count above its old value.
        machine.send(ProductDetailsAction.PostReviewReaction(first.reviewId, ReviCoConstants.ReactionType.HELPFUL))
        val marked = runWithMainLooper {
            machine.stateFlow.first { (it as ProductDetailsState.Stable).productDetail.reviewInfo!!.reviews.first().helpfulCount > first.helpfulCount }
        } as ProductDetailsState.Stable
        // The count rises by exactly one, for example from 2 to 3.
        assertEquals(first.helpfulCount + 1, marked.productDetail.reviewInfo!!.reviews.first().helpfulCount)

        // Filters to five-star reviews; every review listed must then have a rating of 5.
        machine.send(ProductDetailsAction.ApplyReviewFilter(ReviewFilterCondition(ratings = listOf(5))))
        val filtered = runWithMainLooper { machine.stateFlow.first { (it as ProductDetailsState.Stable).isReviewFilterApplied } } as ProductDetailsState.Stable
        val reviews = filtered.productDetail.reviewInfo!!.reviews
        assertTrue("reviews: $reviews", reviews.isNotEmpty() && reviews.all { it.rating == 5f })
    }

    @Test
    fun reviewsOfAllVariationsOrOfTheShownColourOnly() {
        val (machine, detail) = openProductDetail("SN0001")
        // Sends an action and waits until the state meets done, then returns that state's review
        // info.
        fun reviewsAfter(action: ProductDetailsAction, done: (ProductDetailsState.Stable) -> Boolean) = runWithMainLooper {
            machine.send(action)
            (machine.stateFlow.first { done(it as ProductDetailsState.Stable) } as ProductDetailsState.Stable).productDetail.reviewInfo!!
        }
        // with the white colour's image shown, この商品のレビューを表示 (FilterType=product) lists its own two
        val white = detail.productDetail.colorGroups.first().selectionKey
        // Shows the first colour's image before the review filter is applied.
        reviewsAfter(ProductDetailsAction.ChangeSelectedMedia(white)) { it.productDetail.selectedMediaKey == white }
        val own = reviewsAfter(ProductDetailsAction.ApplyReviewFilter(ReviewFilterCondition(showAllVariations = false))) { it.isReviewFilterApplied }
        // Sorted, so the comparison does not depend on the order the server lists them in.
        assertEquals(listOf("RV0001", "RV0002"), own.reviews.map { it.reviewId }.sorted())

        // 全バリエーションのレビューを表示 (FilterType=variation, the default) lists all four: the first three, then more
        reviewsAfter(ProductDetailsAction.ApplyReviewFilter(ReviewFilterCondition())) { !it.isReviewFilterApplied }
        // Loading more must take the list past its first three reviews.
        val all = reviewsAfter(ProductDetailsAction.LoadMoreReview) { it.productDetail.reviewInfo!!.reviews.size > 3 }
        assertEquals(listOf("RV0001", "RV0002", "RV0003", "RV0004"), all.reviews.map { it.reviewId }.sorted())
    }

    @Test
    fun browsingHistoryListsTheProductsViewed() {
        // Opening the two details records them in the browsing history.
        openProductDetail("SN0001")
        openProductDetail("SN0002")
        val machine = CheckedItemsListStateMachine(scope)
        val listed = runWithMainLooper { machine.stateFlow.first { it is CheckedItemsListState.Stable } } as CheckedItemsListState.Stable
        // The product opened last is listed first.
        assertEquals(listOf("SN0002", "SN0001"), listed.products.map { it.productId })
    }

    /** On screen: a product's heart in the browsing history asks a guest to log in (modal), and opens a member's colour/size sheet. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun browsingHistoryHeartOpensTheLoginModalThenTheColourAndSizeSheet() {
        // Signed in as a guest so that the heart asks for a login first.
        runWithMainLooper { GlobalContext.get().get<MsGuestSignInUseCase>()().getOrThrow() }
        // Opening the detail puts SN0001 in the history this screen lists.
        openProductDetail("SN0001")
        // Built on the test's shared lifecycle, which stop() destroys.
        val history = DefaultCheckedItemsListComponent(DefaultComponentContext(lifecycle), "history") {}
        val activity = show { CheckedItemsContent(history) }
        // Waits for the list's header before the heart is toggled.
        runUntilShown(activity, listOf("CHECK LIST"))
        history.onFavoriteToggle("SN0001")
        // As a guest, the toggle opens the login modal.
        assertTrue(runUntilShown(activity, listOf("ログインまたは会員登録")).contains("ログインまたは会員登録"))
        // After the web login the same component is used again, and the toggle now opens the
        // colour and size sheet.
        runWithMainLooper { GlobalContext.get().get<MsHandleWebLoginUseCase>()(MsHandleWebLoginUseCase.Param("2010000000014|secret-1")).getOrThrow() }
        history.onFavoriteToggle("SN0001")
        assertTrue(runUntilShown(activity, listOf("カラー・サイズ選択")).contains("カラー・サイズ選択"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = PHONE_DISPLAY)
    fun keywordWithNoHitSaysNoProductWasFound() {
        // A keyword with no hit on the server, drawn at the phone display's size.
        val component = DefaultSearchProductsResultComponent(
            DefaultComponentContext(lifecycle), "result", ProductSearchCondition.Keyword("タキシード")) {}
        val texts = runUntilShown(show { SearchProductsResultContent(component) }, listOf("商品が見つかりませんでした"))
        assertTrue("texts on screen: $texts", "商品が見つかりませんでした" in texts)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = PHONE_DISPLAY)
    fun sortSheetShowsItsOwnTitleOnceBesideItsOptions() {
        val component = DefaultProductSortSheetComponent(DefaultComponentContext(lifecycle)) {}
        val texts = runUntilShown(show { ProductSortSheetContent(component) }, listOf(GvProductSortKey.PRICE_LOW.label))
        // Once every sort option's label is removed from the texts on screen, only the sheet's
        // title is left, and it appears once.
        assertEquals("texts on screen: $texts", listOf("並び順"), texts.filter { text -> GvProductSortKey.entries.none { it.label == text } })
    }
}
