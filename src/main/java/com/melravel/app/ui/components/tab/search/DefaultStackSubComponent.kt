/*
 * Builds the component for each entry of the search tab's navigation stack and turns every
 * component event into a call on one of the constructor's callbacks. typedFactory picks a builder
 * by the config's subtype. Each builder creates a Default component and gives it a lambda that
 * maps its events to one of these: a pushed config, back, close, removal of an entry by key, a
 * link, settings, sign-in or sign-out, or a switch to the account tab. The two search screens also
 * share filter state with the owner of the callbacks: they read it through the two provider
 * functions when built, and they report changes through the update callbacks. The class holds only
 * those callbacks and no mutable state, so every entry's behaviour depends on its config and on
 * what the callbacks do.
 */
package com.melravel.app.ui.components.tab.search

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.stateMachine.feature.coordinate.coordinateAndStaffOverview.CoordinateAndStaffOverviewEvent
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewComponent
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.DefaultCoordinateAndStaffOverviewComponent
import com.melravel.app.ui.components.overview.gachaOverview.DefaultGachaOverviewComponent
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewComponent
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewComponentEvent
import com.melravel.app.ui.components.page.aboutGachaPage.AboutGachaPageComponentEvent
import com.melravel.app.ui.components.page.dailyGachaPage.DailyGachaPageComponentEvent
import com.melravel.app.ui.components.page.gachaResultPage.GachaResultPageComponentEvent
import com.melravel.app.ui.components.screen.aboutGachaDetail.AboutGachaDetailComponent
import com.melravel.app.ui.components.screen.aboutGachaDetail.AboutGachaDetailComponentEvent
import com.melravel.app.ui.components.screen.aboutGachaDetail.DefaultAboutGachaDetailComponent
import com.melravel.app.ui.components.screen.brandDetail.BrandDetailComponent
import com.melravel.app.ui.components.screen.brandDetail.BrandDetailComponentEvent
import com.melravel.app.ui.components.screen.brandDetail.DefaultBrandDetailComponent
import com.melravel.app.ui.components.screen.brandTopics.BrandTopicsComponent
import com.melravel.app.ui.components.screen.brandTopics.BrandTopicsComponentEvent
import com.melravel.app.ui.components.screen.brandTopics.DefaultBrandTopicsComponent
import com.melravel.app.ui.components.screen.checkedItems.CheckedItemsListComponent
import com.melravel.app.ui.components.screen.checkedItems.CheckedItemsListComponentEvent
import com.melravel.app.ui.components.screen.checkedItems.DefaultCheckedItemsListComponent
import com.melravel.app.ui.components.screen.contentsDetail.ContentsDetailComponent
import com.melravel.app.ui.components.screen.contentsDetail.ContentsDetailComponentEvent
import com.melravel.app.ui.components.screen.contentsDetail.DefaultContentsDetailComponent
import com.melravel.app.ui.components.screen.coordinateDetail.CoordinateDetailComponent
import com.melravel.app.ui.components.screen.coordinateDetail.CoordinateDetailComponentEvent
import com.melravel.app.ui.components.screen.coordinateDetail.DefaultCoordinateDetailComponent
import com.melravel.app.ui.components.screen.couponDetail.CouponDetailComponent
import com.melravel.app.ui.components.screen.couponDetail.CouponDetailComponentEvent
import com.melravel.app.ui.components.screen.couponDetail.DefaultCouponDetailComponent
import com.melravel.app.ui.components.screen.coupons.CouponsComponent
import com.melravel.app.ui.components.screen.coupons.CouponsComponentEvent
import com.melravel.app.ui.components.screen.coupons.DefaultCouponsComponent
import com.melravel.app.ui.components.screen.limitedContents.DefaultLimitedContentsComponent
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsComponent
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsComponentEvent
import com.melravel.app.ui.components.screen.notificationDetail.DefaultNotificationDetailComponent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailComponent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailComponentEvent
import com.melravel.app.ui.components.screen.notifications.DefaultNotificationsComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsComponentEvent
import com.melravel.app.ui.components.screen.productDetails.DefaultProductDetailsComponent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailComponentEvent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailsComponent
import com.melravel.app.ui.components.screen.productList.ProductListComponentEvent
import com.melravel.app.ui.components.screen.searchProducts.DefaultSearchProductsTopComponent
import com.melravel.app.ui.components.screen.searchProducts.SearchProductsComponentEvent
import com.melravel.app.ui.components.screen.searchProducts.SearchProductsTopComponent
import com.melravel.app.ui.components.screen.searchProductsResult.DefaultSearchProductsResultComponent
import com.melravel.app.ui.components.screen.searchProductsResult.SearchProductsResultComponentEvent
import com.melravel.app.ui.components.screen.staffDetail.DefaultStaffDetailComponent
import com.melravel.app.ui.components.screen.staffDetail.StaffDetailComponent
import com.melravel.app.ui.components.screen.staffDetail.StaffDetailComponentEvent
import com.melravel.app.ui.components.screen.web.DefaultWebComponent
import com.melravel.app.ui.components.screen.web.WebComponent
import com.melravel.app.ui.components.screen.web.WebComponentEvent
import com.melravel.app.ui.components.tab.accountTab.AccountTabOpenOption
import com.melravel.app.util.openSettings.SettingType
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardStackSubComponent

/**
 * 검색 탭 스택의 모든 하위 컴포넌트를 생성하는 팩토리
 *
 * 각 스택 Config 타입에 대응하는 컴포넌트를 생성하며,
 * 네비게이션 콜백을 통해 탭 내 스택 조작 및 다른 탭으로의 이동을 처리한다.
 */
internal class DefaultStackSubComponent(
    private val onSignOut: () -> Unit,
    private val onPush: (SearchTabConfig) -> Unit,
    private val onLink: (TcLinkType) -> Unit,
    private val onDeepLink: (String) -> Unit,
    private val resetCouponBadge: () -> Unit,
    private val resetNotificationBadge: () -> Unit,
    private val onSetting: (SettingType) -> Unit,
    private val onClose: (Boolean) -> Unit,
    private val canNavigateBack: () -> Boolean,
    private val onBack: (Boolean) -> Unit,
    private val onReplaceCurrentSearch: (SearchTabConfig.Stack.SearchResult) -> Unit,
    private val onRemoveStackEntry: (String) -> Unit,
    private val onBackWithError: (AppException) -> Unit,
    private val onSignIn: () -> Unit,
    private val onSelectAccountTab: (AccountTabOpenOption) -> Unit,
    private val sharedFilterConditionProvider: () -> ProductSearchCondition.Filter?,
    private val sharedRefineFiltersProvider: () -> RefineSearchFilters,
    private val onSearchConditionUpdated: (ProductSearchCondition) -> Unit,
    private val onRefineFiltersUpdated: (RefineSearchFilters, Boolean) -> Unit,
    private val onSearchContextUpdated: (ProductSearchCondition.Filter?, RefineSearchFilters) -> Unit
) : TcGuardStackSubComponent<SearchTabConfig.Stack, SearchTabChild.Stack> {

    /**
     * Receives a stack config with its context and returns the matching child, wrapping a
     * component built at that moment. Some configs share a child type. SearchKeyword and Search
     * both yield a SearchKeyword child, and they differ only in replaceCurrentSearchOnResult
     * (false and true). News and Notifications both yield a News child. The SearchResult child
     * reads the shared refine filters once, at build time, for its initial selection. The else
     * branch catches any Stack subtype not listed above and builds a keyword search that pushes
     * its results, so a new config subtype falls into that screen until it gets its own branch.
     */
    override fun typedFactory(config: SearchTabConfig.Stack, context: ComponentContext): SearchTabChild.Stack =
        when (config) {
            is SearchTabConfig.Stack.SearchKeyword -> SearchTabChild.Stack.SearchKeyword(
                component = searchKeywordComponent(
                    context = context,
                    screenUniqueKey = config.uniqueKey,
                    replaceCurrentSearchOnResult = false
                )
            )

            is SearchTabConfig.Stack.Search -> SearchTabChild.Stack.SearchKeyword(
                component = searchKeywordComponent(
                    context = context,
                    screenUniqueKey = config.uniqueKey,
                    replaceCurrentSearchOnResult = true
                )
            )

            is SearchTabConfig.Stack.Brand -> SearchTabChild.Stack.Brand(
                component = brandComponent(
                    context = context,
                    config = config
                )
            )

            is SearchTabConfig.Stack.BrandTopics -> SearchTabChild.Stack.BrandTopics(
                component = brandTopicsComponent(
                    context = context,
                    config = config
                )
            )

            is SearchTabConfig.Stack.LimitedContents -> SearchTabChild.Stack.LimitedContents(
                component =
                    limitedContentsComponent(context = context)
            )

            is SearchTabConfig.Stack.SearchResult -> SearchTabChild.Stack.SearchResult(
                component = DefaultSearchProductsResultComponent(
                    context = context,
                    screenUniqueKey = config.uniqueKey,
                    initialSearchCondition = config.condition,
                    initialShowRefineButton = config.initialShowRefineButton,
                    initialSearchHistory = config.initialSearchHistory,
                    initialSelectedRefineFilters = sharedRefineFiltersProvider.invoke(),
                    onSearchContextChanged = onSearchContextUpdated
                ) { event ->
                    when (event) {
                        // Cart opens the cart page as a Web.Default entry pushed onto this tab's
                        // stack. Every builder below maps its own Cart event to the same push.
                        SearchProductsResultComponentEvent.Feature.Cart -> {
                            // The cart URL comes from MsUrls.Header.Cart, so every screen in this
                            // tab opens the same page for the cart.
                            onPush.invoke(
                                SearchTabConfig.Stack.Web.Default(
                                    url = MsUrls.Header.Cart.url
                                )
                            )
                        }

                        // The plain Search event does nothing on the results screen. Only
                        // SearchForKeyWord leads to a new results entry.
                        SearchProductsResultComponentEvent.Feature.Search -> {}
                        is SearchProductsResultComponentEvent.Feature.SearchForKeyWord -> {
                            // The new condition goes to onSearchConditionUpdated before the push,
                            // so the owner of that callback has it before the next entry is built.
                            // Later changes to this screen's filters travel separately through
                            // onSearchContextUpdated, which was passed in as
                            // onSearchContextChanged.
                            onSearchConditionUpdated.invoke(event.condition)
                            // A keyword search from a results screen always pushes a further
                            // SearchResult entry and never replaces this one. The condition, the
                            // refine-button flag and the history all come from the event, so the
                            // new entry does not inherit this screen's initial values.
                            onPush.invoke(
                                SearchTabConfig.Stack.SearchResult(
                                    condition = event.condition,
                                    initialShowRefineButton = event.initialShowRefineButton,
                                    initialSearchHistory = event.initialSearchHistory
                                )
                            )
                        }

                        // News pushes a News config. typedFactory builds it with
                        // notificationsComponent, which opens at its default page index of 0.
                        SearchProductsResultComponentEvent.Feature.News -> {
                            // `this.onPush` inside the lambda resolves to the class property, as
                            // the unqualified onPush does in the other branches.
                            this.onPush.invoke(
                                SearchTabConfig.Stack.News()
                            )
                        }

                        is SearchProductsResultComponentEvent.System.Back -> {
                            // Back goes through navigateBackOrClose rather than onBack. When
                            // canNavigateBack reports false, this results screen calls onClose
                            // instead of onBack, and canReload is forwarded in both cases.
                            navigateBackOrClose(
                                canReload = event.canReload
                            )
                        }

                        // Sign-out and login requests go straight up to the constructor callbacks
                        // and change nothing on this tab's stack here.
                        SearchProductsResultComponentEvent.System.SignOut -> {
                            this.onSignOut()
                        }

                        // Login is handed to onSignIn, which takes no arguments, so nothing about
                        // this screen goes with it.
                        SearchProductsResultComponentEvent.System.Login -> {
                            onSignIn()
                        }

                        is SearchProductsResultComponentEvent.Feature.ProductDetail -> {
                            // A product tap pushes a detail entry with the id, the primary image
                            // URL and the transition key. productDetailComponent later uses that
                            // transition key as the screenUniqueKey, while its Back removes the
                            // entry by the config's own uniqueKey.
                            onPush.invoke(
                                SearchTabConfig.Stack.ProductDetail(
                                    productId = event.productId,
                                    primaryImgUrl = event.primaryImgUrl,
                                    uniqueTransitionKey = event.uniqueTransitionKey
                                )
                            )
                        }
                    }
                }
            )

            is SearchTabConfig.Stack.News -> {
                // A News config opens the notifications list without a page index, so
                // notificationsComponent starts it at page 0.
                SearchTabChild.Stack.News(
                    component = notificationsComponent(
                        context = context
                    )
                )
            }

            is SearchTabConfig.Stack.Notifications -> {
                // A Notifications config builds the same News child with the same builder, but
                // opens at config.initialPageIndex. This is the only difference between the two
                // config types.
                SearchTabChild.Stack.News(
                    component = notificationsComponent(
                        context = context,
                        initialPageIndex = config.initialPageIndex
                    )
                )
            }

            is SearchTabConfig.Stack.ProductDetail -> {
                // Product detail is built by productDetailComponent from the config's id, image
                // URL and transition key.
                SearchTabChild.Stack.ProductDetail(
                    component = productDetailComponent(
                        context = context,
                        config = config
                    )
                )
            }

            is SearchTabConfig.Stack.CoordinateDetail ->
                SearchTabChild.Stack.CoordinateDetail(
                    component = coordinateDetailComponent(
                        context = context,
                        config = config
                    )
                )


            is SearchTabConfig.Stack.StaffDetail -> SearchTabChild.Stack.StaffDetail(
                component = staffDetailComponent(
                    context = context,
                    config = config
                )
            )

            is SearchTabConfig.Stack.CoordinateAndStaff -> SearchTabChild.Stack.CoordinateAndStaff(
                component = coordinateAndStaffOverviewComponent(
                    context = context,
                    config = config
                )
            )

            is SearchTabConfig.Stack.Gacha ->
                SearchTabChild.Stack.Gacha(
                    component = gachaComponent(
                        context = context,
                        config = config
                    )
                )

            is SearchTabConfig.Stack.AboutGachaDetail -> SearchTabChild.Stack.AboutGachaDetail(
                component = aboutGachaDetailComponent(
                    context = context,
                    config = config
                )
            )

            is SearchTabConfig.Stack.CheckedItemsList -> SearchTabChild.Stack.CheckedItemsList(
                component = checkedItemsListComponent(
                    context = context,
                    config = config
                )
            )

            is SearchTabConfig.Stack.ContentsDetail -> SearchTabChild.Stack.ContentsDetail(
                component = contentsDetailComponent(
                    context = context,
                    config = config
                )
            )

            is SearchTabConfig.Stack.Coupons -> SearchTabChild.Stack.Coupons(
                component = couponsComponent(
                    context = context
                )
            )

            is SearchTabConfig.Stack.CouponDetail -> SearchTabChild.Stack.CouponDetail(
                component = couponDetailComponent(
                    context = context,
                    config = config
                )
            )

            is SearchTabConfig.Stack.Web -> SearchTabChild.Stack.Web(
                component = webComponent(
                    context = context,
                    config = config
                )
            )

            is SearchTabConfig.Stack.NotificationDetail ->
                SearchTabChild.Stack.NotificationDetail(
                    component = notificationDetailComponent(
                        context = context,
                        config = config
                    )
                )

            else ->
                SearchTabChild.Stack.SearchKeyword(
                    component = searchKeywordComponent(
                        context = context,
                        screenUniqueKey = config.uniqueKey,
                        replaceCurrentSearchOnResult = false
                    )
                )
        }

    /**
     * Builds the search entry screen. It receives the shared filter condition and refine filters
     * in two forms: as values read once now, for its initial state, and as the provider functions
     * themselves, so it can read the current shared values later. Refine-filter edits go out
     * through onRefineFiltersUpdated. replaceCurrentSearchOnResult decides the fate of a finished
     * search. If true, as for the Search config, the search hands its result config to
     * onReplaceCurrentSearch. If false, as for SearchKeyword and the fallback, it pushes that
     * config.
     */
    private fun searchKeywordComponent(
        context: ComponentContext,
        screenUniqueKey: String,
        replaceCurrentSearchOnResult: Boolean
    ): SearchProductsTopComponent.Base = DefaultSearchProductsTopComponent(
        context = context,
        screenUniqueKey = screenUniqueKey,
        initialFilterCondition = sharedFilterConditionProvider.invoke(),
        initialRefineFilters = sharedRefineFiltersProvider.invoke(),
        currentFilterConditionProvider = sharedFilterConditionProvider,
        currentRefineFiltersProvider = sharedRefineFiltersProvider,
        onRefineFiltersChanged = onRefineFiltersUpdated
    ) { event ->
        when (event) {
            // The bare Search event is ignored on this screen. Searches that produce results
            // arrive as SearchForKeyWord or SearchForFilter.
            SearchProductsComponentEvent.Feature.Search -> {}
            is SearchProductsComponentEvent.Feature.SearchForKeyWord -> {
                // The condition is reported first, so the shared search state is updated before
                // the result config is built and handed on.
                onSearchConditionUpdated.invoke(event.condition)
                // Only the condition is given to createSearchResultConfig, so every other setting
                // of the results entry is left to that function.
                val resultConfig = createSearchResultConfig(
                    condition = event.condition
                )
                // Example: the screen was opened from a Search config, so the flag is true. A
                // keyword search then calls onReplaceCurrentSearch with the result config. Opened
                // from SearchKeyword, the same search calls onPush, and the search screen stays
                // below the results.
                if (replaceCurrentSearchOnResult) {
                    onReplaceCurrentSearch.invoke(resultConfig)
                } else {
                    this.onPush.invoke(resultConfig)
                }
            }

            is SearchProductsComponentEvent.Feature.SearchForFilter -> {
                // Filter searches follow the same three steps as keyword searches: report the
                // condition, build the result config, then replace or push by the same flag.
                onSearchConditionUpdated.invoke(event.condition)
                val resultConfig = createSearchResultConfig(
                    condition = event.condition
                )
                // This branch repeats the replace-or-push choice of the keyword branch, so the two
                // branches behave the same for both flag values.
                if (replaceCurrentSearchOnResult) {
                    onReplaceCurrentSearch.invoke(resultConfig)
                } else {
                    this.onPush.invoke(resultConfig)
                }
            }

            // Cart from the search screen pushes the shared cart web entry.
            SearchProductsComponentEvent.Feature.Cart -> {
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = MsUrls.Header.Cart.url
                    )
                )
            }

            // The qualified `this@DefaultStackSubComponent` makes it plain that onPush is the
            // class property rather than a member of the component that receives the lambda.
            SearchProductsComponentEvent.Feature.News -> {
                this@DefaultStackSubComponent.onPush.invoke(
                    SearchTabConfig.Stack.News()
                )
            }

            is SearchProductsComponentEvent.System.Back ->
                this@DefaultStackSubComponent.navigateBackOrClose(event.canReload)

            is SearchProductsComponentEvent.System.Setting ->
                this.onSetting.invoke(event.type)

            // A ProductListComponentEvent sign-out can arrive in this handler as well, and it maps
            // to onSignOut exactly like the search screen's own sign-out.
            ProductListComponentEvent.System.SignOut ->
                this.onSignOut.invoke()

            // The search screen's own sign-out goes to the same callback as the branch above.
            SearchProductsComponentEvent.System.SignOut ->
                this.onSignOut.invoke()

            // Login requests go to onSignIn without touching the stack.
            SearchProductsComponentEvent.System.Login ->
                onSignIn()

            is SearchProductsComponentEvent.Feature.ProductDetail -> {
                // A product tap from the search screen pushes the same kind of detail entry as a
                // tap from the results screen, with all three values taken from the event.
                onPush.invoke(
                    SearchTabConfig.Stack.ProductDetail(
                        productId = event.productId,
                        primaryImgUrl = event.primaryImgUrl,
                        uniqueTransitionKey = event.uniqueTransitionKey
                    )
                )
            }
        }
    }

    /**
     * Builds a brand detail screen for config.brand, keyed by the config's uniqueKey. Its Back
     * calls onBack directly and not navigateBackOrClose, so this screen never calls onClose
     * itself.
     */
    private fun brandComponent(
        context: ComponentContext,
        config: SearchTabConfig.Stack.Brand
    ): BrandDetailComponent.Base = DefaultBrandDetailComponent(
        context = context,
        initialBrand = config.brand,
        screenUniqueKey = config.uniqueKey
    ) { event ->
        when (event) {
            is BrandDetailComponentEvent.Feature.Cart -> {
                // Cart from a brand page pushes the shared cart web entry.
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = MsUrls.Header.Cart.url
                    )
                )
            }

            is BrandDetailComponentEvent.Feature.News -> {
                // Brand screens push Notifications, not News. Both configs become the same
                // notifications child, and this one opens at the page index that Notifications()
                // carries by default.
                this@DefaultStackSubComponent.onPush.invoke(
                    SearchTabConfig.Stack.Notifications()
                )
            }

            is BrandDetailComponentEvent.Feature.Search -> {
                // A brand-scoped search always pushes a new results entry, passing the event's
                // search history as well as its condition. Unlike the search screens, it does not
                // report the condition through onSearchConditionUpdated first.
                onPush.invoke(
                    createSearchResultConfig(
                        condition = event.searchCondition,
                        initialSearchHistory = event.initialSearchHistory
                    )
                )
            }

            is BrandDetailComponentEvent.Feature.Topics -> {
                // The brand code for Topics comes from this screen's own config, not from the
                // event, so the topics entry is always for the brand being shown.
                onPush.invoke(
                    SearchTabConfig.Stack.BrandTopics(
                        brandCode = config.brand.code
                    )
                )
            }

            is BrandDetailComponentEvent.Feature.Detail -> {
                // A content tap pushes a contents detail whose code, link and hasBody come from
                // the content carried by the event.
                onPush.invoke(
                    SearchTabConfig.Stack.ContentsDetail(
                        code = event.content.code,
                        link = event.content.link,
                        hasBody = event.content.hasBody
                    )
                )
            }

            is BrandDetailComponentEvent.Feature.ProductDetail -> {
                // A product tap from a brand page pushes a product detail entry with the event's
                // id, image URL and transition key.
                onPush.invoke(
                    SearchTabConfig.Stack.ProductDetail(
                        productId = event.productId,
                        primaryImgUrl = event.primaryImgUrl,
                        uniqueTransitionKey = event.uniqueTransitionKey
                    )
                )
            }

            is BrandDetailComponentEvent.System.Link -> {
                // Links are handed up as their TcLinkType, unchanged. This factory does not
                // resolve them.
                onLink(event.type)
            }

            is BrandDetailComponentEvent.System.SignOut -> {
                // Sign-out from a brand page is passed up unchanged.
                onSignOut.invoke()
            }

            is BrandDetailComponentEvent.System.Login -> {
                // Login from a brand page goes to onSignIn.
                onSignIn()
            }

            is BrandDetailComponentEvent.Feature.CoordinateDetail -> {
                // A coordinate tap pushes a coordinate detail. Its transition key later becomes
                // that component's screenUniqueKey.
                onPush.invoke(
                    SearchTabConfig.Stack.CoordinateDetail(
                        coordinateCode = event.coordinateCode,
                        uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey
                    )
                )
            }
            is BrandDetailComponentEvent.System.Back -> {
                // canReload is passed to onBack as given.
                this.onBack.invoke(
                    event.canReload
                )
            }
        }
    }

    /**
     * Builds the topic list for one brand code. That code comes from the BrandTopics config that
     * the brand screen pushed.
     */
    private fun brandTopicsComponent(
        context: ComponentContext,
        config: SearchTabConfig.Stack.BrandTopics
    ): BrandTopicsComponent.Base = DefaultBrandTopicsComponent(
        context = context,
        brandCode = config.brandCode
    ) { event ->
        when (event) {
            is BrandTopicsComponentEvent.Feature.Cart -> {
                // Cart from the topics list pushes the shared cart web entry.
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = MsUrls.Header.Cart.url
                    )
                )
            }

            is BrandTopicsComponentEvent.Feature.News -> {
                // News here pushes Notifications, which opens the list at that config's default
                // page index.
                this@DefaultStackSubComponent.onPush.invoke(
                    SearchTabConfig.Stack.Notifications()
                )
            }

            is BrandTopicsComponentEvent.Feature.Search -> {
                // Search opens a fresh Search config. That config builds a keyword search screen
                // whose results are handed to onReplaceCurrentSearch instead of being pushed.
                onPush.invoke(
                    SearchTabConfig.Stack.Search()
                )
            }

            is BrandTopicsComponentEvent.Feature.ContentsDetail -> {
                // A topic tap pushes a contents detail with the code, link and hasBody taken from
                // the event.
                onPush.invoke(
                    SearchTabConfig.Stack.ContentsDetail(
                        code = event.code,
                        link = event.link,
                        hasBody = event.hasBody
                    )
                )
            }

            is BrandTopicsComponentEvent.Feature.Web -> {
                // A Web event from the topics list becomes a ContentsDetail entry, not a Web
                // entry. Its url goes in as link and hasBody is set to false.
                // contentsDetailComponent then receives the code and that url as the content link.
                onPush.invoke(
                    SearchTabConfig.Stack.ContentsDetail(
                        code = event.code,
                        link = event.url,
                        hasBody = false
                    )
                )
            }

            is BrandTopicsComponentEvent.System.Link -> {
                // Link types from topics are handed to onLink unchanged.
                onLink.invoke(event.type)
            }

            is BrandTopicsComponentEvent.System.SignOut -> {
                // Sign-out from the topics list is passed up unchanged.
                onSignOut.invoke()
            }

            is BrandTopicsComponentEvent.System.Back -> {
                // Back passes canReload straight to onBack.
                this@DefaultStackSubComponent.onBack.invoke(
                    event.canReload
                )
            }
        }
    }

    /**
     * Builds the limited contents screen, which needs nothing from its config. Its Detail events
     * open contents entries from the fields of the tapped content.
     */
    private fun limitedContentsComponent(
        context: ComponentContext
    ): LimitedContentsComponent.Base = DefaultLimitedContentsComponent(
        context = context
    ) { event ->
        when (event) {
            is LimitedContentsComponentEvent.Feature.Notifications -> {
                // The notifications list opens with the Notifications config's default page index.
                onPush.invoke(
                    SearchTabConfig.Stack.Notifications()
                )
            }

            is LimitedContentsComponentEvent.Feature.Cart -> {
                // Cart pushes the shared cart web entry.
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = MsUrls.Header.Cart.url
                    )
                )
            }

            is LimitedContentsComponentEvent.Feature.Detail -> {
                // Each detail push copies code, link and hasBody from the event's content, the
                // same mapping the brand screen uses.
                onPush.invoke(
                    SearchTabConfig.Stack.ContentsDetail(
                        code = event.content.code,
                        link = event.content.link,
                        hasBody = event.content.hasBody
                    )
                )
            }

            is LimitedContentsComponentEvent.System.Back ->
                onBack.invoke(
                    event.canReload
                )

            // SignOut here is a single object, matched without `is`, and goes straight to
            // onSignOut.
            LimitedContentsComponentEvent.System.SignOut ->
                onSignOut.invoke()
        }
    }

    /**
     * Chooses between popping and closing. It asks canNavigateBack at the moment of the event,
     * then calls either onBack or onClose with the same canReload flag. Only the two search
     * screens use it. Every other builder calls onBack directly or removes its own entry by key.
     */
    private fun navigateBackOrClose(canReload: Boolean) {
        // canNavigateBack is read on each call and never cached, so the answer reflects the stack
        // at the time of the back event.
        if (canNavigateBack.invoke()) {
            onBack.invoke(canReload)
        } else {
            // When canNavigateBack is false, onClose receives the flag that onBack would have
            // received.
            onClose.invoke(canReload)
        }
    }


    /**
     * Builds the notifications list for both the News and the Notifications configs.
     * initialPageIndex defaults to 0, so only the Notifications branch can start on another page.
     */
    private fun notificationsComponent(
        context: ComponentContext,
        initialPageIndex: Int = 0
    ): NotificationsComponent.Base = DefaultNotificationsComponent(
        context = context,
        initialPageIndex = initialPageIndex
    ) { event ->
        when (event) {

            is NotificationsComponentEvent.System.Back -> {
                // This component names its flag shouldReload, and it is passed on as onBack's
                // reload argument.
                this@DefaultStackSubComponent.onBack.invoke(event.shouldReload)
            }

            is NotificationsComponentEvent.Feature.Cart -> {
                // Cart from the notifications list pushes the shared cart web entry.
                this@DefaultStackSubComponent.onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = MsUrls.Header.Cart.url
                    )
                )
            }

            is NotificationsComponentEvent.Feature.Search -> {
                // Search from the notifications list pushes a Search config, a search screen that
                // replaces itself with its results.
                this@DefaultStackSubComponent.onPush.invoke(
                    SearchTabConfig.Stack.Search()
                )
            }

            is NotificationsComponentEvent.Feature.Detail -> {
                // The detail config is flattened from the event. The content code, the category
                // value, the link and hasBody come from event.type, while the code and the
                // background image come from the event itself. notificationDetailComponent reads
                // only these config fields, so the detail entry can be rebuilt from the config
                // alone.
                this@DefaultStackSubComponent.onPush.invoke(
                    SearchTabConfig.Stack.NotificationDetail(
                        code = event.code,
                        contentCode = event.type.code,
                        categoryCode = event.type.category.value,
                        link = event.type.link,
                        hasBody = event.type.hasBody,
                        backgroundImageUrl = event.backgroundImageUrl
                    )
                )
            }

            is NotificationsComponentEvent.System.SignOut -> {
                // Sign-out from the notifications list is passed up unchanged.
                this@DefaultStackSubComponent.onSignOut.invoke()
            }

            is NotificationsComponentEvent.System.Setting -> {
                // Setting requests carry a SettingType that is passed to onSetting unchanged.
                this@DefaultStackSubComponent.onSetting.invoke(event.type)
            }

            is NotificationsComponentEvent.ResetBadge -> {
                // On this screen, ResetBadge clears the notification badge through
                // resetNotificationBadge. The gacha and coupon builders ignore their own
                // ResetBadge events. Every event type not matched above falls to the `else ->
                // Unit` branch and is dropped.
                this@DefaultStackSubComponent.resetNotificationBadge.invoke()
            }
            else -> Unit
        }
    }

    /**
     * Builds the gacha overview and opens it at config.initialPageKey. It takes four handlers: one
     * for the overview itself and one each for its daily, result and about pages. All four map
     * Cart, Link, SignOut and Back in the same way, so a page event and an overview event with the
     * same meaning lead to the same navigation.
     */
    private fun gachaComponent(
        context: ComponentContext,
        config: SearchTabConfig.Stack.Gacha
    ): GachaOverviewComponent.Base = DefaultGachaOverviewComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is GachaOverviewComponentEvent.Feature.Cart -> {
                    // The overview's Cart pushes the shared cart web entry. FavoriteBrands,
                    // FavoriteShops, Guide and SearchShops do nothing in this tab, and neither
                    // does ResetBadge.
                    onPush.invoke(
                        SearchTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url
                        )
                    )
                }

                is GachaOverviewComponentEvent.Feature.FavoriteBrands,
                is GachaOverviewComponentEvent.Feature.FavoriteShops,
                is GachaOverviewComponentEvent.Feature.Guide,
                is GachaOverviewComponentEvent.Feature.SearchShops -> {}
                is GachaOverviewComponentEvent.System.Back -> this@DefaultStackSubComponent.onBack.invoke(
                    event.shouldReload
                )

                is GachaOverviewComponentEvent.System.Link -> {
                    // The overview's links go to onLink unchanged.
                    onLink.invoke(event.type)
                }

                is GachaOverviewComponentEvent.System.Setting -> {
                    // Only the overview handler maps Setting. The three page handlers below have
                    // no Setting branch.
                    onSetting.invoke(
                        event.type
                    )
                }

                is GachaOverviewComponentEvent.System.SignOut -> {
                    // Sign-out from the overview is passed up unchanged.
                    onSignOut.invoke()
                }

                is GachaOverviewComponentEvent.ResetBadge -> {}

                is GachaOverviewComponentEvent.Feature.Notifications -> onPush.invoke(
                    SearchTabConfig.Stack.Notifications()
                )
            }
        },
        onDailyGachaEmit = { event ->
            when (event) {
                is DailyGachaPageComponentEvent.Feature.Cart -> onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = MsUrls.Header.Cart.url
                    )
                )

                is DailyGachaPageComponentEvent.Feature.Coupons -> onPush.invoke(
                    SearchTabConfig.Stack.Coupons()
                )

                is DailyGachaPageComponentEvent.Feature.Account -> {
                    // Account does not push onto this tab's stack. It asks onSelectAccountTab to
                    // switch to the account tab, opened on MyPage.
                    onSelectAccountTab.invoke(AccountTabOpenOption.MyPage)
                }

                is DailyGachaPageComponentEvent.System.Link -> {
                    // The daily page's links go to onLink unchanged.
                    onLink.invoke(event.type)
                }

                is DailyGachaPageComponentEvent.System.SignOut -> {
                    // Sign-out from the daily page is passed up unchanged.
                    onSignOut.invoke()
                }

                is DailyGachaPageComponentEvent.System.Back -> {
                    // The daily page's Back passes shouldReload to onBack, as the overview does.
                    onBack.invoke(
                        event.shouldReload
                    )
                }
            }
        },
        onGachaResultEmit = { event ->
            when (event) {
                is GachaResultPageComponentEvent.Feature.Cart -> onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = MsUrls.Header.Cart.url
                    )
                )

                is GachaResultPageComponentEvent.System.Link -> {
                    // The result page's links go to onLink unchanged.
                    onLink.invoke(event.type)
                }

                is GachaResultPageComponentEvent.System.SignOut -> {
                    // Sign-out from the result page is passed up unchanged.
                    onSignOut.invoke()
                }

                is GachaResultPageComponentEvent.System.Back -> {
                    // The result page's Back passes shouldReload to onBack.
                    onBack.invoke(
                        event.shouldReload
                    )
                }
            }
        },
        onAboutGachaEmit = { event ->
            when (event) {
                is AboutGachaPageComponentEvent.Feature.Detail -> {
                    // A gacha tap on the about page pushes its detail, identified only by the
                    // gacha's code, which aboutGachaDetailComponent reads back from the config.
                    onPush.invoke(
                        SearchTabConfig.Stack.AboutGachaDetail(
                            code = event.gacha.code
                        )
                    )
                }

                is AboutGachaPageComponentEvent.Feature.Cart -> {
                    // Cart from the about page pushes the shared cart web entry.
                    onPush.invoke(
                        SearchTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url
                        )
                    )
                }

                is AboutGachaPageComponentEvent.Feature.Notifications -> {
                    // The about page opens notifications with the Notifications config's default
                    // page index.
                    onPush.invoke(
                        SearchTabConfig.Stack.Notifications()
                    )
                }

                is AboutGachaPageComponentEvent.System.Link -> {
                    // The about page's links go to onLink unchanged.
                    onLink.invoke(event.type)
                }

                is AboutGachaPageComponentEvent.System.SignOut -> {
                    // Sign-out from the about page is passed up unchanged.
                    onSignOut.invoke()
                }

                is AboutGachaPageComponentEvent.System.Back -> {
                    // The about page's Back passes shouldReload to onBack.
                    onBack.invoke(
                        event.shouldReload
                    )
                }
            }
        },
        key = config.initialPageKey
    )

    /**
     * Builds the detail for one gacha, using the code carried by the AboutGachaDetail config.
     */
    private fun aboutGachaDetailComponent(
        context: ComponentContext,
        config: SearchTabConfig.Stack.AboutGachaDetail
    ): AboutGachaDetailComponent.Base = DefaultAboutGachaDetailComponent(
        context = context,
        code = config.code,
        onEmit = { event ->
            when (event) {
                is AboutGachaDetailComponentEvent.Feature.Cart -> {
                    // Cart from the gacha detail pushes the shared cart web entry.
                    onPush.invoke(
                        SearchTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url
                        )
                    )
                }

                is AboutGachaDetailComponentEvent.Feature.Search -> {
                    // Search pushes a Search config, a search screen that replaces itself with its
                    // results.
                    onPush.invoke(
                        SearchTabConfig.Stack.Search()
                    )
                }

                is AboutGachaDetailComponentEvent.Feature.Web -> {
                    // A Web event pushes a web entry for the event's url. Calling onPush directly,
                    // as here, is the same as calling invoke.
                    onPush(
                        SearchTabConfig.Stack.Web.Default(
                            url = event.url
                        )
                    )
                }

                is AboutGachaDetailComponentEvent.Feature.Notifications -> {
                    // Notifications opens the list at the default page index of the Notifications
                    // config.
                    onPush(SearchTabConfig.Stack.Notifications())
                }

                is AboutGachaDetailComponentEvent.System.Back -> {
                    // Back passes shouldReload to onBack.
                    onBack.invoke(event.shouldReload)
                }

                is AboutGachaDetailComponentEvent.System.Link -> {
                    // Link types from the gacha detail go to onLink unchanged.
                    onLink.invoke(event.type)
                }

                is AboutGachaDetailComponentEvent.System.SignOut -> {
                    // Sign-out from the gacha detail is passed up unchanged.
                    onSignOut.invoke()
                }

                is AboutGachaDetailComponentEvent.System.Setting -> {
                    // Setting requests pass their SettingType to onSetting.
                    onSetting.invoke(
                        event.type
                    )
                }
            }
        }
    )

    /**
     * Builds the checked items list. It accepts any Stack config because it reads only uniqueKey,
     * which becomes the component's screenUniqueKey. Error events are dropped here, as the
     * existing comment notes.
     */
    private fun checkedItemsListComponent(
        context: ComponentContext,
        config: SearchTabConfig.Stack
    ): CheckedItemsListComponent.Base = DefaultCheckedItemsListComponent(
        context = context,
        screenUniqueKey = config.uniqueKey
    ) { event ->
        when (event) {

            is CheckedItemsListComponentEvent.Error -> {
                // 에러 이벤트는 여기서 처리하지 않는다.
            }

            is CheckedItemsListComponentEvent.System.Back -> {
                // Back passes shouldReload to onBack.
                onBack.invoke(
                    event.shouldReload
                )
            }

            is CheckedItemsListComponentEvent.System.SignOut -> {
                // Sign-out from the checked items list is passed up unchanged.
                onSignOut.invoke()
            }

            is CheckedItemsListComponentEvent.System.Login -> {
                // Login from the checked items list goes to onSignIn.
                onSignIn()
            }

            is CheckedItemsListComponentEvent.Feature.Notifications -> {
                // Notifications opens the list at the default page index of the Notifications
                // config.
                onPush.invoke(
                    SearchTabConfig.Stack.Notifications()
                )
            }

            is CheckedItemsListComponentEvent.Feature.ProductDetail -> {
                // A product tap pushes a product detail with the event's id, image URL and
                // transition key.
                onPush.invoke(
                    SearchTabConfig.Stack.ProductDetail(
                        productId = event.productId,
                        primaryImgUrl = event.primaryImgUrl,
                        uniqueTransitionKey = event.uniqueTransitionKey
                    )
                )
            }

            // SearchProducts is a single object, matched without `is`, and carries no condition of
            // its own.
            CheckedItemsListComponentEvent.Feature.SearchProducts -> {
                // The SearchResult config is built with all its defaults. The results screen
                // therefore starts from whatever that config defaults to, plus the shared refine
                // filters that typedFactory reads at build time.
                onPush.invoke(
                    SearchTabConfig.Stack.SearchResult()
                )
            }

            is CheckedItemsListComponentEvent.Feature.Cart -> {
                // Cart pushes the shared cart web entry.
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = MsUrls.Header.Cart.url
                    )
                )
            }
        }
    }

    /**
     * Builds a contents detail screen from the code and link in its config.
     */
    private fun contentsDetailComponent(
        context: ComponentContext,
        config: SearchTabConfig.Stack.ContentsDetail
    ): ContentsDetailComponent.Base = DefaultContentsDetailComponent(
        context = context,
        contentCode = config.code,
        contentLink = config.link
    ) { event ->
        when (event) {
            is ContentsDetailComponentEvent.Feature.Cart -> {
                // Cart from a contents detail pushes the shared cart web entry.
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = MsUrls.Header.Cart.url
                    )
                )
            }

            is ContentsDetailComponentEvent.Feature.Notifications -> {
                // Notifications opens the list at the default page index of the Notifications
                // config.
                onPush.invoke(
                    SearchTabConfig.Stack.Notifications()
                )
            }

            is ContentsDetailComponentEvent.Feature.Search -> {
                // Search pushes a Search config, a search screen that replaces itself with its
                // results.
                onPush.invoke(
                    SearchTabConfig.Stack.Search()
                )
            }

            is ContentsDetailComponentEvent.System.Back -> {
                // Back passes canReload to onBack.
                onBack.invoke(
                    event.canReload
                )
            }

            is ContentsDetailComponentEvent.System.Link -> {
                // Link types go to onLink unchanged.
                onLink.invoke(event.type)
            }

            is ContentsDetailComponentEvent.System.Setting -> {
                // Setting requests pass their SettingType to onSetting.
                onSetting.invoke(event.type)
            }

            is ContentsDetailComponentEvent.System.SignOut -> {
                // Sign-out from a contents detail is passed up unchanged.
                onSignOut.invoke()
            }

            is ContentsDetailComponentEvent.Feature.Detail -> {
                // A detail opened from inside a detail pushes another ContentsDetail, so details
                // pile up one on another in this tab's stack.
                onPush.invoke(
                    SearchTabConfig.Stack.ContentsDetail(
                        code = event.code,
                        link = event.link,
                        hasBody = event.hasBody
                    )
                )
            }
        }
    }

    /**
     * Builds the coupon list, which needs nothing from its config. Its ResetBadge event is
     * ignored, so this builder never calls a badge callback.
     */
    private fun couponsComponent(
        context: ComponentContext
    ): CouponsComponent.Base = DefaultCouponsComponent(
        context = context
    ) { event ->
        when (event) {
            is CouponsComponentEvent.Feature.Cart -> {
                // Cart from the coupon list pushes the shared cart web entry.
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = MsUrls.Header.Cart.url
                    )
                )
            }

            is CouponsComponentEvent.Feature.Detail -> {
                // A coupon tap pushes its detail keyed by both the coupon code and its
                // distribution code. couponDetailComponent passes both to the detail screen
                // unchanged.
                onPush.invoke(
                    SearchTabConfig.Stack.CouponDetail(
                        code = event.coupon.code,
                        distributionCode = event.coupon.distributionCode
                    )
                )
            }

            is CouponsComponentEvent.Feature.Notifications -> {
                // Notifications opens the list at the default page index of the Notifications
                // config.
                onPush.invoke(SearchTabConfig.Stack.Notifications())
            }

            is CouponsComponentEvent.System.Back -> {
                // Back passes shouldReload to onBack.
                this@DefaultStackSubComponent.onBack.invoke(event.shouldReload)
            }

            is CouponsComponentEvent.System.Link -> {
                // Link types from the coupon list go to onLink unchanged.
                this@DefaultStackSubComponent.onLink.invoke(event.type)
            }

            is CouponsComponentEvent.System.Setting -> {
                // Setting requests pass their SettingType to onSetting.
                this@DefaultStackSubComponent.onSetting.invoke(event.type)
            }

            is CouponsComponentEvent.System.SignOut -> {
                // Sign-out from the coupon list is passed up unchanged.
                this@DefaultStackSubComponent.onSignOut.invoke()
            }

            is CouponsComponentEvent.ResetBadge -> {}
        }
    }

    /**
     * Builds a coupon detail from the code and the distribution code held in its config.
     */
    private fun couponDetailComponent(
        context: ComponentContext,
        config: SearchTabConfig.Stack.CouponDetail
    ): CouponDetailComponent.Base = DefaultCouponDetailComponent(
        context = context,
        code = config.code,
        distributionCode = config.distributionCode
    ) { event ->
        when (event) {
            is CouponDetailComponentEvent.Feature.Notifications -> {
                // Notifications opens the list at the default page index of the Notifications
                // config.
                onPush.invoke(
                    SearchTabConfig.Stack.Notifications()
                )
            }

            is CouponDetailComponentEvent.Feature.Cart -> {
                // Cart pushes the shared cart web entry.
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = MsUrls.Header.Cart.url
                    )
                )
            }

            is CouponDetailComponentEvent.Feature.Search -> {
                // Search pushes a Search config, a search screen that replaces itself with its
                // results.
                onPush.invoke(
                    SearchTabConfig.Stack.Search()
                )
            }

            is CouponDetailComponentEvent.Feature.Web -> {
                // A Web event pushes a web entry for the url carried by the event.
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = event.url
                    )
                )
            }

            is CouponDetailComponentEvent.System.Back -> {
                // A plain Back passes shouldReload to onBack.
                onBack.invoke(event.shouldReload)
            }

            is CouponDetailComponentEvent.System.BackWithError -> {
                // BackWithError hands its exception to onBackWithError. It is the only event in
                // this factory that carries an AppException up to the owner of the callbacks.
                onBackWithError.invoke(event.exception)
            }

            is CouponDetailComponentEvent.System.Link -> {
                // Link types go to onLink unchanged.
                onLink.invoke(event.type)
            }

            is CouponDetailComponentEvent.System.SignOut -> {
                // Sign-out from a coupon detail is passed up unchanged.
                onSignOut.invoke()
            }
        }
    }

    /**
     * Builds a product detail screen. The component's screenUniqueKey is the transition key from
     * the config, while Back removes the stack entry by the config's uniqueKey. The two keys are
     * used for different things here and are not interchangeable.
     */
    private fun productDetailComponent(
        context: ComponentContext,
        config: SearchTabConfig.Stack.ProductDetail
    ): ProductDetailsComponent.Base = DefaultProductDetailsComponent(
        context = context,
        productId = config.productId,
        primaryImgUrl = config.primaryImgUrl,
        screenUniqueKey = config.uniqueTransitionKey
    ) { event ->
        when (event) {
            is ProductDetailComponentEvent.Feature.Cart -> {
                // Cart from a product detail pushes the shared cart web entry. Search and Setting
                // events are dropped on this screen.
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = MsUrls.Header.Cart.url
                    )
                )
            }

            is ProductDetailComponentEvent.Feature.Search -> Unit

            is ProductDetailComponentEvent.System.Back -> {
                // Back does not call onBack. It asks onRemoveStackEntry to drop the entry whose
                // key is the uniqueKey of the config this component was built from.
                onRemoveStackEntry.invoke(config.uniqueKey)
            }

            is ProductDetailComponentEvent.System.Link -> {
                // Link types go to onLink unchanged.
                onLink.invoke(event.type)
            }

            is ProductDetailComponentEvent.System.SignOut -> {
                // Sign-out from a product detail is passed up unchanged.
                onSignOut.invoke()
            }

            is ProductDetailComponentEvent.System.Login -> {
                // Login from a product detail goes to onSignIn.
                onSignIn()
            }

            // News is a single object, matched without `is`, and carries no data.
            ProductDetailComponentEvent.Feature.News -> {
                // It pushes the News config, so the list opens at page 0.
                onPush.invoke(
                    SearchTabConfig.Stack.News()
                )
            }

            is ProductDetailComponentEvent.System.Setting -> Unit

            is ProductDetailComponentEvent.Feature.ProductDetail -> {
                // A related product pushes another product detail on top of this one. Each entry
                // gets its own transition key from the event.
                onPush(
                    SearchTabConfig.Stack.ProductDetail(
                        productId = event.productId,
                        primaryImgUrl = event.primaryImgUrl,
                        uniqueTransitionKey = event.uniqueTransitionKey
                    )
                )
            }

            is ProductDetailComponentEvent.Feature.CoordinateDetail -> {
                // A coordinate tap pushes a coordinate detail with the event's code and transition
                // key.
                onPush.invoke(
                    SearchTabConfig.Stack.CoordinateDetail(
                        coordinateCode = event.coordinateCode,
                        uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey
                    )
                )
            }

            is ProductDetailComponentEvent.Feature.StaffDetail -> {
                // A staff tap pushes a staff detail identified only by the staff code.
                onPush.invoke(
                    SearchTabConfig.Stack.StaffDetail(
                        staffCode = event.staffCode
                    )
                )
            }

            is ProductDetailComponentEvent.Feature.CoordinateAndStaffOverview -> {
                // The coordinate overview for a product opens on the COORDINATE page with the
                // product code as its only initial condition. coordinateAndStaffOverviewComponent
                // turns that code into a one-element productCodes set.
                onPush.invoke(
                    SearchTabConfig.Stack.CoordinateAndStaff(
                        pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                        initialProductCodeCondition = event.productCode
                    )
                )
            }
        }
    }

    /**
     * Builds the coordinate and staff overview at config.pageKey, with an initial coordinate
     * condition built from the config's optional fields. Example: opened from a product,
     * productCodes is the set holding that one code, and keyword and tagName fall back through
     * orEmpty. Opened from a tag, tagName holds the tag. setOfNotNull turns a null product code
     * into an empty set, while staffCode passes through and may stay null. Error, Setting and
     * Updating events are dropped.
     */
    private fun coordinateAndStaffOverviewComponent(
        context: ComponentContext,
        config: SearchTabConfig.Stack.CoordinateAndStaff
    ): CoordinateAndStaffOverviewComponent.Base = DefaultCoordinateAndStaffOverviewComponent(
        context = context,
        onEmit = { event ->
            when (event) {
                is CoordinateAndStaffOverviewEvent.Error -> Unit
                is CoordinateAndStaffOverviewEvent.System.Back -> {
                    // Back passes canReload to onBack.
                    onBack.invoke(event.canReload)
                }

                is CoordinateAndStaffOverviewEvent.System.Setting -> Unit
                // SignOut is a single object here, matched without `is`.
                CoordinateAndStaffOverviewEvent.System.SignOut -> {
                    // Sign-out from the overview is passed up unchanged.
                    onSignOut.invoke()
                }

                // Updating leads to no navigation and is dropped here.
                CoordinateAndStaffOverviewEvent.Updating -> Unit
                is CoordinateAndStaffOverviewEvent.Feature.StaffDetail -> {
                    // A staff tap in the overview pushes a staff detail for the event's staff
                    // code.
                    onPush.invoke(
                        SearchTabConfig.Stack.StaffDetail(
                            staffCode = event.staffCode
                        )
                    )
                }
                is CoordinateAndStaffOverviewEvent.Feature.CoordinateDetail -> {
                    // A coordinate tap in the overview pushes a coordinate detail with its own
                    // transition key.
                    onPush.invoke(
                        SearchTabConfig.Stack.CoordinateDetail(
                            coordinateCode = event.coordinateCode,
                            uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey
                        )
                    )
                }

                is CoordinateAndStaffOverviewEvent.Feature.Cart -> {
                    // Cart pushes the shared cart web entry.
                    onPush.invoke(
                        SearchTabConfig.Stack.Web.Default(
                            url = MsUrls.Header.Cart.url
                        )
                    )
                }

                is CoordinateAndStaffOverviewEvent.Feature.Notifications -> {
                    // Notifications from the overview pushes the News config, not Notifications,
                    // so the list opens at page 0.
                    onPush.invoke(
                        SearchTabConfig.Stack.News()
                    )
                }
            }
        },
        key = config.pageKey,
        initialCoordinateCondition = MsCoordinateSearchCondition(
            keyword = config.initialCoordinateKeyword.orEmpty(),
            tagName = config.initialCoordinateTagName.orEmpty(),
            productCodes = setOfNotNull(config.initialProductCodeCondition),
            staffCode = config.initialStaffCodeCondition
        )
    )

    /**
     * Builds a staff detail for config.staffCode, keyed by the config's uniqueKey. Its Back calls
     * onBack and does not remove an entry by key.
     */
    private fun staffDetailComponent(
        context: ComponentContext,
        config: SearchTabConfig.Stack.StaffDetail
    ): StaffDetailComponent.Base = DefaultStaffDetailComponent(
        context = context,
        staffCode = config.staffCode,
        screenUniqueKey = config.uniqueKey
    ) { event ->
        when (event) {
            is StaffDetailComponentEvent.Feature.Notification -> {
                // Notification pushes the News config, which opens the list at page 0.
                onPush.invoke(
                    SearchTabConfig.Stack.News()
                )
            }

            // Cart is a single object here and pushes the shared cart web entry.
            StaffDetailComponentEvent.Feature.Cart -> {
                // Same cart push as in the other builders.
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = MsUrls.Header.Cart.url
                    )
                )
            }

            // Search from a staff detail is ignored.
            StaffDetailComponentEvent.Feature.Search -> Unit

            is StaffDetailComponentEvent.Feature.StaffCoordinate -> {
                // A coordinate of this staff member pushes a coordinate detail with its own
                // transition key.
                onPush.invoke(
                    SearchTabConfig.Stack.CoordinateDetail(
                        coordinateCode = event.coordinateCode,
                        uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey
                    )
                )
            }

            is StaffDetailComponentEvent.Feature.Web -> {
                // A Web event pushes a web entry for the event's url.
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = event.url
                    )
                )
            }

            is StaffDetailComponentEvent.System.Back -> {
                // Back passes shouldReload to onBack.
                onBack.invoke(event.shouldReload)
            }

            is StaffDetailComponentEvent.System.Link -> {
                // Link types go to onLink unchanged.
                onLink.invoke(event.type)
            }

            // SignOut is a single object, matched without `is`.
            StaffDetailComponentEvent.System.SignOut -> {
                // Sign-out from a staff detail is passed up unchanged.
                onSignOut.invoke()
            }
        }
    }

    /**
     * Builds a coordinate detail whose screenUniqueKey is the transition key from its config. As
     * with product detail, Back removes the entry by config.uniqueKey instead of calling onBack.
     */
    private fun coordinateDetailComponent(
        context: ComponentContext,
        config: SearchTabConfig.Stack.CoordinateDetail
    ): CoordinateDetailComponent.Base = DefaultCoordinateDetailComponent(
        context = context,
        coordinateCode = config.coordinateCode,
        screenUniqueKey = config.uniqueCoordinateTransitionKey
    ) { event ->
        when (event) {
            is CoordinateDetailComponentEvent.Feature.ProductDetail -> {
                // A product in the coordinate pushes a product detail with the event's id, image
                // URL and transition key.
                onPush.invoke(
                    SearchTabConfig.Stack.ProductDetail(
                        productId = event.productId,
                        primaryImgUrl = event.primaryImgUrl,
                        uniqueTransitionKey = event.uniqueTransitionKey
                    )
                )
            }

            is CoordinateDetailComponentEvent.Feature.ShowStaffDetail -> {
                // The staff tap pushes a staff detail for that staff code.
                onPush.invoke(
                    SearchTabConfig.Stack.StaffDetail(
                        staffCode = event.staffCode
                    )
                )
            }

            is CoordinateDetailComponentEvent.Feature.ShowStaffCoordinates -> {
                // The staff's coordinate list opens the overview on the COORDINATE page with the
                // staff code as its only condition. That code becomes staffCode in the initial
                // coordinate condition, and productCodes stays an empty set.
                onPush.invoke(
                    SearchTabConfig.Stack.CoordinateAndStaff(
                        pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                        initialStaffCodeCondition = event.staffCode
                    )
                )
            }

            is CoordinateDetailComponentEvent.Feature.StaffOtherCoordinate ->
                onPush.invoke(SearchTabConfig.Stack.CoordinateDetail(
                    coordinateCode = event.coordinateCode,
                    uniqueCoordinateTransitionKey = event.uniqueCoordinateTransitionKey
                ))

            is CoordinateDetailComponentEvent.Feature.TagButton -> {
                // A tag opens the overview on the COORDINATE page with the tag name as its
                // condition and the keyword passed explicitly as an empty string.
                onPush.invoke(
                    SearchTabConfig.Stack.CoordinateAndStaff(
                        pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                        initialCoordinateKeyword = "",
                        initialCoordinateTagName = event.tagName
                    )
                )
            }

            is CoordinateDetailComponentEvent.Feature.Cart -> {
                // Cart pushes the shared cart web entry. Search events from this screen are
                // dropped.
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = MsUrls.Header.Cart.url
                    )
                )
            }

            is CoordinateDetailComponentEvent.Feature.Search -> Unit

            is CoordinateDetailComponentEvent.Feature.Web -> {
                // A Web event pushes a web entry for the event's url.
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = event.url
                    )
                )
            }

            is CoordinateDetailComponentEvent.System.Back -> {
                // Back asks onRemoveStackEntry to drop this entry by the uniqueKey of its own
                // config, matching product detail.
                onRemoveStackEntry.invoke(config.uniqueKey)
            }

            is CoordinateDetailComponentEvent.System.Link -> {
                // Link types go to onLink unchanged.
                onLink.invoke(event.type)
            }

            is CoordinateDetailComponentEvent.System.SignOut -> {
                // Sign-out from a coordinate detail is passed up unchanged.
                onSignOut.invoke()
            }

            is CoordinateDetailComponentEvent.System.Login -> {
                // Login from a coordinate detail goes to onSignIn.
                onSignIn()
            }
        }
    }

    /**
     * Builds a web screen from config.url. Any Web subtype reaches this builder, and the builder
     * reads only its url.
     */
    private fun webComponent(
        context: ComponentContext,
        config: SearchTabConfig.Stack.Web
    ): WebComponent.Base = DefaultWebComponent(
        context = context,
        url = config.url
    ) { event ->
        when (event) {
            is WebComponentEvent.Feature.Cart -> {
                // Cart from a web page pushes another cart web entry, even when the current page
                // was itself opened for the cart.
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(url = MsUrls.Header.Cart.url)
                )
            }

            is WebComponentEvent.Feature.Notifications -> {
                // Notifications from a web page pushes the News config, so the list opens at page
                // 0. Search events are dropped.
                onPush.invoke(
                    SearchTabConfig.Stack.News()
                )
            }

            is WebComponentEvent.Feature.Search -> Unit

            is WebComponentEvent.System.Back ->
                onBack.invoke(event.canReload)

            is WebComponentEvent.System.SignOut ->
                onSignOut.invoke()

            is WebComponentEvent.System.Login -> {
                // Login from a web page goes to onSignIn.
                onSignIn()
            }
        }
    }

    /**
     * Builds a notification detail purely from its config fields. notificationsComponent copied
     * those fields from the list's event when it pushed the config.
     */
    private fun notificationDetailComponent(
        context: ComponentContext,
        config: SearchTabConfig.Stack.NotificationDetail
    ): NotificationDetailComponent.Base = DefaultNotificationDetailComponent(
        context = context,
        code = config.code,
        contentCode = config.contentCode,
        categoryCode = config.categoryCode,
        link = config.link,
        hasBody = config.hasBody,
        backgroundImageUrl = config.backgroundImageUrl
    ) { event ->
        when (event) {
            is NotificationDetailComponentEvent.Feature.Cart -> {
                // Cart pushes the shared cart web entry.
                onPush.invoke(
                    SearchTabConfig.Stack.Web.Default(
                        url = MsUrls.Header.Cart.url
                    )
                )
            }

            is NotificationDetailComponentEvent.Feature.Search -> {
                // Search pushes a Search config, a search screen that replaces itself with its
                // results.
                onPush.invoke(
                    SearchTabConfig.Stack.Search()
                )
            }

            is NotificationDetailComponentEvent.Feature.Detail -> {
                // A linked notification pushes another detail, with all six fields taken straight
                // from the event.
                onPush.invoke(
                    SearchTabConfig.Stack.NotificationDetail(
                        code = event.code,
                        contentCode = event.contentCode,
                        categoryCode = event.categoryCode,
                        link = event.link,
                        hasBody = event.hasBody,
                        backgroundImageUrl = event.backgroundImageUrl
                    )
                )
            }

            is NotificationDetailComponentEvent.System.Back -> {
                // Back passes shouldReload to onBack.
                onBack.invoke(
                    event.shouldReload
                )
            }

            is NotificationDetailComponentEvent.System.Link -> {
                // Link types go to onLink unchanged.
                onLink.invoke(event.type)
            }

            is NotificationDetailComponentEvent.System.SignOut -> {
                // Sign-out from a notification detail is passed up unchanged.
                onSignOut.invoke()
            }

            is NotificationDetailComponentEvent.Feature.Notifications -> {
                // Notifications pushes the Notifications config, so the list opens at the page
                // index that Notifications() carries by default.
                onPush.invoke(
                    SearchTabConfig.Stack.Notifications()
                )
            }
        }
    }
}
