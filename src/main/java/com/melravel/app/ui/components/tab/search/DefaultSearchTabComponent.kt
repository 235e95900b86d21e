/*
 * Runs the search tab: a navigation stack of screens, a modal slot, and one shared search context
 * (a filter condition plus refine filters) that stacked screens read through provider lambdas and
 * change through update callbacks. At construction the optional initial condition decides both the
 * starting shared context and the root screen, which is a SearchResult when a condition is given
 * and SearchKeyword otherwise. Child callbacks either become SearchTabComponentEvent values sent
 * to onEmit or become stack operations launched on this component's scope, and several of those
 * operations switch to the Main dispatcher before navigating. Deep links are matched by path key
 * to pushes, and any unmatched key is handed to the current child. A config that a modal saves for
 * after login is pushed on a later resume once the member check passes.
 */
package com.melravel.app.ui.components.tab.search

import com.melravel.app.modules.growthVerse.search.constants.GvSearchModelType
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.toRefineSearchFilters
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.navigate
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.toProductSearchConditionFilter
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewPageKey
import com.melravel.app.ui.components.tab.createInitialBrand
import com.melravel.app.ui.components.tab.isNotificationListSkippable
import com.melravel.app.util.deeplink.ExternalDeepLinkParser
import com.melravel.app.util.deeplink.NotificationDeepLinkParams
import com.melravel.app.util.link.AppLinkHandler
import com.melravel.libs.core.dataSource.system.deepLink.TcDeepLinkCenter
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcDeepLink
import com.melravel.libs.core.util.context.ContextWrapper
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * Splits a condition into the two shared values. A Keyword never becomes the shared filter
 * condition and only changes colorIds. A Filter becomes the shared filter condition and is
 * converted into refine filters on top of the base. Example: a Keyword with colors [a, b] over
 * base filters F gives (null, F with colorIds [a, b]); a Keyword with no colors gives (null, F).
 */
private fun ProductSearchCondition.resolveSharedSearchContext(
    baseRefineFilters: RefineSearchFilters,
): SearchTabSharedContext = when (this) {
    is ProductSearchCondition.Keyword -> SearchTabSharedContext(
        sharedFilterCondition = null,
        sharedRefineFilters = if (colors.isEmpty()) {
            // With no colors, the base is returned as is, so any colorIds it already holds are
            // kept.
            baseRefineFilters
        } else {
            baseRefineFilters.copy(colorIds = colors)
        },
    )

    is ProductSearchCondition.Filter -> SearchTabSharedContext(
        sharedFilterCondition = this,
        sharedRefineFilters = toRefineSearchFilters(baseRefineFilters),
    )
}
/**
 * The default for initialShowRefineButton is evaluated from the same call's condition argument, so
 * a caller that passes only a condition gets the rule from resolveInitialShowRefineButton.
 */
fun createSearchResultConfig(
    condition: ProductSearchCondition? = null,
    initialShowRefineButton: Boolean = resolveInitialShowRefineButton(condition),
    initialSearchHistory: List<String>? = null,
): SearchTabConfig.Stack.SearchResult {
    return SearchTabConfig.Stack.SearchResult(
        condition = condition,
        initialShowRefineButton = initialShowRefineButton,
        initialSearchHistory = initialSearchHistory,
    )
}
/**
 * Returns true with no condition and false for a Keyword. For a Filter, the result depends on its
 * model type, and a modelType that fromValue cannot map (null) counts as true. Example: a Filter
 * whose modelType maps to AI_TEXT_SEARCH gives false.
 */
fun resolveInitialShowRefineButton(condition: ProductSearchCondition?): Boolean {
    if (condition == null) return true

    return when (condition) {
        is ProductSearchCondition.Keyword -> false
        is ProductSearchCondition.Filter -> when (GvSearchModelType.fromValue(condition.modelType)) {
            // The inner when is an expression and so must be exhaustive, which means a new
            // GvSearchModelType constant will not compile until it is placed in one of these two
            // groups.
            GvSearchModelType.W2_API_PRODUCT_LIST,
            null -> true

            GvSearchModelType.AI_TEXT_SEARCH,
            GvSearchModelType.SUGGESTION_TASK,
            GvSearchModelType.INFINITE_RECOMMENDATION_PANEL,
            GvSearchModelType.USER_TO_ITEM,
            GvSearchModelType.ITEM_TO_ITEM_BASED_ON_BROWSING_HISTORY,
                -> false
        }
    }
}

/**
 * 검색 탭 Stack을 관리하는 기본 Component 구현체
 *
 * - 초기 검색 조건이 전달되지 않으면 SearchKeyword 화면을 루트로 표시합니다.
 * - 초기 검색 조건이 전달되면 SearchKeyword 화면을 생략하고 바로 SearchResult 화면을 표시합니다.
 */
class DefaultSearchTabComponent(
    context: ComponentContext,
    private val initialSearchCondition: ProductSearchCondition? = null,
    private val onEmit: (SearchTabComponentEvent) -> Unit,
) : SearchTabComponent.Base(),
    ComponentContext by context {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Work launched here starts
     * on IO, which is why the navigation methods below switch to Main themselves.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The bound reference deepLinkCenter::emit in stackChild reads this delegate during
     * construction, so Koin resolves it then rather than on first use.
     */
    private val deepLinkCenter: TcDeepLinkCenter by inject()
    private val contextWrapper: ContextWrapper by inject()
    /**
     * Computed once and declared before the two vars that copy from it, because Kotlin runs
     * property initializers in declaration order.
     */
    private val initialSharedContext = resolveInitialSharedContext(initialSearchCondition)
    /**
     * This var and sharedRefineFilters make up the tab's shared search state. Children read it
     * through lambdas, so they always see the current value. It is written by the update methods,
     * by onReload and by the product_list deep link.
     */
    private var sharedFilterCondition: ProductSearchCondition.Filter? =
        initialSharedContext.sharedFilterCondition
    private var sharedRefineFilters: RefineSearchFilters =
        initialSharedContext.sharedRefineFilters

    /**
     * This property has to be declared before stack, because stack's childFactory takes the bound
     * reference stackChild::factory at initialization. On back, the onBack callback pops and
     * reloads the newly current component only when the pop succeeded and canReload is true.
     */
    private val stackChild = DefaultStackSubComponent(
        onSignOut = { onEmit(SearchTabComponentEvent.System.SignOut) },
        onPush = { config -> scope.launch { push(config) } },
        onLink = ::onLink,
        onDeepLink = deepLinkCenter::emit,
        resetCouponBadge = { onEmit(SearchTabComponentEvent.ResetCouponBadge) },
        resetNotificationBadge = { onEmit(SearchTabComponentEvent.ResetNotificationBadge) },
        onSetting = { type -> onEmit(SearchTabComponentEvent.System.Setting(type)) },
        onClose = { checkLogin -> onEmit(SearchTabComponentEvent.System.Close(checkLogin)) },
        canNavigateBack = ::canNavigateBack,
        onBack = { canReload -> scope.launch { pop { popped -> if (popped && canReload) currentComponent.onReload() } } },
        onReplaceCurrentSearch = { config -> scope.launch { replaceCurrentSearchWith(config) } },
        onRemoveStackEntry = { uniqueKey -> scope.launch { removeStackEntry(uniqueKey) } },
        onBackWithError = { exception -> scope.launch { popAndShowError(exception) } },
        onSignIn = { onEmit(SearchTabComponentEvent.System.Login) },
        onSelectAccountTab = { option -> onEmit(SearchTabComponentEvent.System.SelectAccountTab(option)) },
        sharedFilterConditionProvider = { sharedFilterCondition },
        sharedRefineFiltersProvider = { sharedRefineFilters },
        onSearchConditionUpdated = ::updateSharedSearchCondition,
        onRefineFiltersUpdated = ::updateSharedRefineFilters,
        onSearchContextUpdated = ::updateSharedSearchContext
    )

    // 검색 탭 전용 Stack 초기화
    override val stack: Value<ChildStack<TcGuardConfig.Stack, SearchTabChild.Stack>> = childStack(
        source = stackNavigation,
        serializer = SearchTabConfig.Stack.tcSerializer(),
        initialConfiguration = initialSearchCondition?.let { condition ->
            createSearchResultConfig(
                condition = condition
            )
        } ?: SearchTabConfig.Stack.SearchKeyword(),
        handleBackButton = true,
        childFactory = stackChild::factory
    )

    /**
     * Holds a config that the modal asked to open after login. It is set through modalChild's
     * onSavePendingConfigAfterLogin and read on resume.
     */
    private var pendingConfigAfterLogin: SearchTabConfig.Stack? = null

    /**
     * The field is cleared before launching so that a second resume cannot push the same config
     * twice. If the member check fails, the config is put back only when nothing newer was saved
     * in the meantime, so a fresher pending config is not overwritten.
     */
    private fun openPendingConfigAfterLoginIfNeeded() {
        val config = pendingConfigAfterLogin ?: return
        pendingConfigAfterLogin = null
        scope.launch {
            val isLoggedIn = AuthorizationGuard.checkMember()
            if (isLoggedIn) {
                push(config)
            } else if (pendingConfigAfterLogin == null) {
                pendingConfigAfterLogin = config
            }
        }
    }

    /**
     * The modal closes by dismissing modalNavigation, and it hands any after-login config back to
     * this component instead of pushing it itself.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(SearchTabComponentEvent.System.SignOut) },
        onSetting = { type -> onEmit(SearchTabComponentEvent.System.Setting(type)) },
        onClose = modalNavigation::dismiss,
        onSavePendingConfigAfterLogin = { config ->
            pendingConfigAfterLogin = config
        },
        onLogin = { onEmit(SearchTabComponentEvent.System.Login) },
    )

    /**
     * With a null serializer, the modal configuration is not saved into state, so an open modal is
     * not restored after recreation.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, SearchTabChild.Modal>> = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory
    )

    /**
     * Each resume retries the pending after-login config.
     */
    init {
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onResume() {
                openPendingConfigAfterLoginIfNeeded()
                super.onResume()
            }
        })
    }

    /**
     * Example: [SearchKeyword, SearchResult, ProductDetail] becomes [SearchKeyword], and [Brand,
     * ProductDetail] becomes [SearchKeyword].
     */
    override suspend fun onReload() {
        // 공유 검색 조건을 초기화하고 가장 가까운 SearchKeyword 화면까지 스택을 되돌립니다.
        sharedFilterCondition = null
        sharedRefineFilters = RefineSearchFilters()
        // An empty back stack means only the active child exists. That child is replaced by a
        // fresh SearchKeyword even if it already is one.
        if (stack.value.backStack.isEmpty()) {
            replaceAll(SearchTabConfig.Stack.SearchKeyword())
            return
        }

        withContext(Dispatchers.Main) {
            stackNavigation.navigate { stack ->
                val keywordIndex = stack.indexOfLast { it is SearchTabConfig.Stack.SearchKeyword }
                if (keywordIndex >= 0) stack.take(keywordIndex + 1)
                else listOf(SearchTabConfig.Stack.SearchKeyword())
            }
        }
    }

    /**
     * True when at least one entry lies beneath the active child. It is passed to children as
     * canNavigateBack.
     */
    fun canNavigateBack(): Boolean = stack.value.backStack.isNotEmpty()

    /**
     * Replaces the top entry when it is a SearchTabConfig.Stack.Search and appends otherwise.
     * Example: [SearchKeyword, SearchResult(A)] becomes [SearchKeyword, SearchResult(B)], and
     * [SearchKeyword, ProductDetail] becomes [SearchKeyword, ProductDetail, SearchResult(B)].
     */
    suspend fun replaceCurrentSearchWith(config: SearchTabConfig.Stack.SearchResult) {
        withContext(Dispatchers.Main) {
            stackNavigation.navigate { stack ->
                if (stack.lastOrNull() is SearchTabConfig.Stack.Search) {
                    stack.dropLast(1) + config
                } else {
                    stack + config
                }
            }
        }
    }

    suspend fun popAndShowError(exception: AppException){
        withContext(Dispatchers.Main){
            // The error is shown only when the pop reports success.
            pop { isSuccess ->
                if (isSuccess){
                    showErrorOnScope(scope, exception) }

            }
        }
    }

    /**
     * AppLinkHandler gets the injected contextWrapper. When it hands back a URL, that URL is
     * pushed as a web screen on this component's scope.
     */
    fun onLink(type: TcLinkType){
        AppLinkHandler.handle(type, contextWrapper) { url ->
        scope.launch { pushWebLink(url) } }
    }

    /**
     * consumePath supplies the first path key and the remaining config. For brand, webview and
     * product, a missing or blank required parameter makes the branch do nothing, except that
     * plain brand only checks for a missing shop_id.
     */
    override suspend fun onDeepLink(deepLink: TcDeepLink) {
        deepLink.consumePath { (key, config) ->
            when (key) {
                "notification_news" -> push(SearchTabConfig.Stack.Notifications(0))
                "notification_foryou" -> push(SearchTabConfig.Stack.Notifications(1))
                // 딥링크 - 브랜드 매장
                "brand" -> config.parameters["shop_id"]?.let{shopId ->
                    push(SearchTabConfig.Stack.Brand(createInitialBrand(shopId, false)))
                }
                "brand_beauty" -> {
                    // A missing or blank shop_id falls back to "beauty". The second
                    // createInitialBrand argument is true here and false for the plain brand key.
                    val parsedShopId = config.parameters["shop_id"]?.takeIf { it.isNotBlank() } ?: "beauty"
                    push(SearchTabConfig.Stack.Brand(createInitialBrand(parsedShopId, true)))
                }
                // 딥링크 - 브랜드 토픽, shop_id가 없으면 한정 콘텐츠 화면
                "brand_topics" -> {
                    val shopId = config.parameters["shop_id"]
                    // isNullOrBlank treats an empty shop_id the same as a missing one, so both
                    // open LimitedContents.
                    if (!shopId.isNullOrBlank()) push(SearchTabConfig.Stack.BrandTopics(shopId))
                    else push(SearchTabConfig.Stack.LimitedContents())
                }
                // 딥링크 - 웹뷰
                "webview" -> config.parameters["url"]?.takeIf{it.isNotBlank()}?.let { urlString -> push(SearchTabConfig.Stack.Web.Default(urlString)) }
                // 딥링크 - 코디/스태프
                "coordinate_list" -> push(SearchTabConfig.Stack.CoordinateAndStaff(pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE, initialStaffCodeCondition = config.parameters["user_code"],))
                "gacha_1day" -> push(SearchTabConfig.Stack.Gacha(GachaOverviewPageKey.DAILY_GACHA))
                "gacha_list" -> push(SearchTabConfig.Stack.Gacha(GachaOverviewPageKey.ABOUT_GACHA))
                "notification-detail" -> {
                    // return@consumePath only leaves the lambda, so a link whose payload cannot be
                    // parsed is silently dropped.
                    val payload = NotificationDeepLinkParams.fromDeepLink(deepLink) ?: return@consumePath
                    // The pushes run later on the scope, so onDeepLink returns before they happen.
                    // The list is pushed first, so the detail ends up on top of Notifications(0)
                    // unless the list is skippable.
                    scope.launch {
                        if (!isNotificationListSkippable(payload.code, payload.contentCode, payload.categoryCode, payload.link, payload.hasBody)) {
                            push(SearchTabConfig.Stack.Notifications(0))
                        }
                        push(
                            SearchTabConfig.Stack.NotificationDetail(
                                payload.code,
                                payload.contentCode,
                                payload.categoryCode,
                                payload.link,
                                payload.hasBody,
                                null
                            )
                        )
                    }
                }
                "product" -> {
                    // Each link gets a new uniqueTransitionKey from TcConfig.generateUniqueKey.
                    config.parameters["product_id"]
                        ?.takeIf { it.isNotBlank() }
                        ?.let { productId ->
                            push(
                                SearchTabConfig.Stack.ProductDetail(
                                    productId = productId,
                                    primaryImgUrl = "",
                                    uniqueTransitionKey = TcConfig.generateUniqueKey()
                                )
                            )
                        }

                }
                "history" -> push(SearchTabConfig.Stack.CheckedItemsList())
                "coupons" -> push(SearchTabConfig.Stack.Coupons())

                // 파라미터가 없으면 공유 검색 조건을 초기화하고 검색 키워드 화면으로,
                // 파라미터가 있으면 해당 조건의 검색 결과 화면으로 이동
                "product_list" -> {
                    // Unlike onReload, which keeps the entries below the nearest keyword screen,
                    // this case replaces the whole stack with a single SearchKeyword.
                    if (config.parameters.isEmpty()) {
                        sharedFilterCondition = null
                        sharedRefineFilters = RefineSearchFilters()
                        replaceAll(SearchTabConfig.Stack.SearchKeyword())
                    } else {
                        // The shared context is rebuilt from empty RefineSearchFilters, so earlier
                        // refine choices are dropped. It is applied before the push so that the
                        // new SearchResult reads the new context through the providers.
                        val condition = ExternalDeepLinkParser.toProductSearchCondition(config.parameters)
                        val sharedContext = condition.resolveSharedSearchContext(
                            baseRefineFilters = RefineSearchFilters()
                        )
                        applySharedSearchContext(sharedContext)
                        val resultConfig = createSearchResultConfig(
                            condition = condition
                        )
                        push(resultConfig)
                    }
                }
                else -> {
                    // 그 외 다른 딥링크 처리하기
                    currentComponent.onDeepLink(config)
                }
            }
        }
    }

    /**
     * 상품 검색 조건이 변경되었을 때 공유 컨텍스트(검색 조건 + 필터)를 함께 갱신합니다.
     */
    fun updateSharedSearchCondition(condition: ProductSearchCondition) {
        // Uses the current sharedRefineFilters as the base. A Keyword therefore keeps the existing
        // filters, changes colorIds only when it has colors, and clears the shared filter
        // condition, while a Filter replaces both values.
        applySharedSearchContext(
            condition.resolveSharedSearchContext(
                baseRefineFilters = sharedRefineFilters
            )
        )
    }

    /**
     * 변경된 필터를 RefineSearchFilters 형태로 저장하고 공유 검색 조건에 반영합니다.
     */
    fun updateSharedRefineFilters(
        filters: RefineSearchFilters,
        clearProductGroupContext: Boolean
    ) {
        // The filters are stored first. The filter condition is then rebuilt by merging them into
        // the existing condition, or into a default Filter when there is none. When
        // clearProductGroupContext is true, that condition's product group context is cleared
        // before the merge.
        sharedRefineFilters = filters
        sharedFilterCondition = filters.toProductSearchConditionFilter(
            (sharedFilterCondition ?: ProductSearchCondition.Filter())
                .let { condition ->
                    if (clearProductGroupContext) {
                        condition.clearedProductGroupContext()
                    } else {
                        condition
                    }
                }
        )
    }

    /**
     * 검색 공유 상태(조건 + 필터)를 동시에 반영합니다.
     */
    fun updateSharedSearchContext(
        searchCondition: ProductSearchCondition.Filter?,
        refineFilters: RefineSearchFilters
    ) {
        // Sets both values exactly as given, with no derivation. A null searchCondition clears the
        // shared filter condition.
        applySharedSearchContext(
            SearchTabSharedContext(
                sharedFilterCondition = searchCondition,
                sharedRefineFilters = refineFilters
            )
        )
    }

    /**
     * Both shared fields are assigned together here, so readers never see a condition from one
     * context paired with filters from another.
     */
    private fun applySharedSearchContext(sharedContext: SearchTabSharedContext) {
        sharedFilterCondition = sharedContext.sharedFilterCondition
        sharedRefineFilters = sharedContext.sharedRefineFilters
    }

    /**
     * A null condition gives the same empty context that onReload resets to. Otherwise the context
     * is derived from empty RefineSearchFilters, just as the product_list deep link does.
     */
    private fun resolveInitialSharedContext(
        initialSearchCondition: ProductSearchCondition?
    ): SearchTabSharedContext {
        if (initialSearchCondition == null) {
            return SearchTabSharedContext(
                sharedFilterCondition = null,
                sharedRefineFilters = RefineSearchFilters()
            )
        }
        return initialSearchCondition.resolveSharedSearchContext(
            baseRefineFilters = RefineSearchFilters()
        )
    }
}
