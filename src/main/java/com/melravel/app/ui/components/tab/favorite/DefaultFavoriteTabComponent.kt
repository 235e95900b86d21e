/*
 * Drives the favorite tab's navigation: a Decompose child stack that starts at the Favorite
 * screen, plus a child slot for modals. DefaultStackSubComponent and DefaultModalSubComponent
 * create the children. Child callbacks either become events sent up through onEmit or become
 * navigation calls launched on scope. The modal child can store a stack config in
 * pendingConfigAfterLogin; the resume callback registered in init later pushes it, once
 * AuthorizationGuard confirms a member. onDeepLink consumes one path segment and pushes or
 * replaces the matching screen, and it hands any other path to the current child.
 */
package com.melravel.app.ui.components.tab.favorite

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Page indices of the Favorite screen; the favorite_item and favorite_staff deep links below pass
 * the same values 0 and 2 as literals.
 */
private const val FAVORITE_ITEM_PAGE_INDEX = 0
private const val FAVORITE_STAFF_PAGE_INDEX = 2

/**
 * onEmit receives whatever the tab does not handle itself: sign out, login, settings, account tab
 * selection and the notification badge reset.
 */
class DefaultFavoriteTabComponent(
    context: ComponentContext,
    private val onEmit: (FavoriteTabComponentEvent) -> Unit,
) : FavoriteTabComponent.Base(),
    ComponentContext by context,
    KoinComponent {

    /** 로그인 후 특정 화면으로 이동해야 하는 경우 대기 노드 보유 */
    private var pendingConfigAfterLogin: FavoriteTabConfig.Stack? = null

    /** 컴포넌트 라이프사이클에 맞춘 코루틴 스코프 */
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /** 자식 컴포넌트에 전달할 딥링크 처리 센터 */
    private val deepLinkCenter: TcDeepLinkCenter by inject()

    /**
     * Needed only by onLink, which hands it to AppLinkHandler.
     */
    private val contextWrapper: ContextWrapper by inject()

    /**
     * Navigation callbacks are launched on scope because push, pop and removeStackEntry are
     * suspend calls. In onBack, the value that pop gives its callback is passed as isRootFocus, so
     * the newly shown screen reloads only when that value is true and the child asked for
     * canReload. onDeepLink goes straight to deepLinkCenter.emit rather than to this component's
     * onDeepLink.
     */
    private val stackChild = DefaultStackSubComponent(
        onSignOut = { onEmit(FavoriteTabComponentEvent.System.SignOut) },
        onPush = { scope.launch { push(config = it) } },
        onLink = ::onLink,
        onDeepLink = deepLinkCenter::emit,
        onSetting = { onEmit(FavoriteTabComponentEvent.System.Setting(it)) },
        onResetNotificationBadge = { onEmit(FavoriteTabComponentEvent.ResetNotificationBadge) },
        onBack = { canReload -> scope.launch { pop { popped -> reloadCurrentComponent(canReload, popped) } } },
        onRemoveStackEntry = { scope.launch { removeStackEntry(uniqueKey = it) } },
        onBackWithError = { scope.launch { popAndShowError(exception = it) } },
        onSelectAccountTab = { onEmit(FavoriteTabComponentEvent.System.SelectAccountTab(option = it)) },
        onSignIn = { onEmit(FavoriteTabComponentEvent.System.Login) },
    )

    /**
     * Configs are saved through tcSerializer, so the stack can be restored. With handleBackButton
     * set, the system back button pops entries until only the root is left.
     */
    override val stack: Value<ChildStack<TcGuardConfig.Stack, FavoriteTabChild.Stack>> =
        childStack(
            source = stackNavigation,
            serializer = FavoriteTabConfig.Stack.tcSerializer(),
            initialConfiguration = FavoriteTabConfig.Stack.Favorite(),
            handleBackButton = true,
            childFactory = stackChild::factory,
        )

    /** 팝업 비즈니스 로직을 소유한 자식 컴포넌트 */
    private val modalChild = DefaultModalSubComponent(
        onClose = { modalNavigation.dismiss() },
        onSavePendingConfigAfterLogin = { pendingConfigAfterLogin = it },
        onLogin = { onEmit(FavoriteTabComponentEvent.System.Login) },
    )

    /**
     * With a null serializer the slot's state is not saved, so a modal open when state is lost is
     * not restored. handleBackButton lets system back dismiss an open modal.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, FavoriteTabChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory,
        )

    init {
        /*
         * 로그인 대기 설정이 존재하면
         * 자식 컴포넌트가 실행된 후 실행되는 콜백 위치에서 화면 이동을 처리하기 위한 라이프 사이클 콜백
         * */
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onResume() {
                // Runs on every resume; it returns at once when nothing is pending, so repeated
                // resumes cost nothing.
                openPendingConfigAfterLoginIfNeeded()
                super.onResume()
            }
        })
    }

    /**
     * 로그인 완료 이후 페이지가 재진입된 시점에 대기 설정이 존재한다면
     * 자식 컴포넌트 스택에 해당 컨피그를 밀어넣어준다.
     */
    private fun openPendingConfigAfterLoginIfNeeded() {
        // 대기 설정이 없으면 즉시 종료
        val pendingConfig = pendingConfigAfterLogin ?: return
        // Cleared before the coroutine starts, so a second resume during the authorization check
        // cannot push the same config twice.
        pendingConfigAfterLogin = null
        scope.launch {
            val isAuthorizedMember = AuthorizationGuard.checkMember()

            // 회원 인가 확인
            if (isAuthorizedMember) {
                push(pendingConfig)
            } else if (pendingConfigAfterLogin == null) {
                // Put back only if nothing new was saved during the check, so a newer destination
                // from the login modal is not overwritten and the push is retried on the next
                // resume.
                pendingConfigAfterLogin = pendingConfig
            }
        }
    }

    /**
     * backStack excludes the active child. When it is empty, only the root is showing, so the root
     * is rebuilt as a fresh Favorite() with its default page. Example: [Favorite, Brand,
     * ProductDetail] pops back to Favorite, while [Favorite] alone is replaced.
     */
    override suspend fun onReload() {
        if (stack.value.backStack.isEmpty()) {
            replaceAll(FavoriteTabConfig.Stack.Favorite())
        } else {
            popToRoot()
        }
    }

    /** 에러 발생 시 모달을 띄우기 위해 최상위 페이지가 아닌 부분에서 호출되는 이벤트 */
    internal suspend fun popAndShowError(exception: AppException) {
        // Switches to the main thread, which Decompose navigation requires, because scope runs on
        // Dispatchers.IO.
        withContext(Dispatchers.Main) {
            // Removes the failing screen first; the Error modal config is pushed only from pop's
            // callback, so the modal appears over the previous screen.
            pop { launch { push(FavoriteTabConfig.Modal.Error(exception = exception)) } }
        }
    }

    /**
     * Only the web-view case is handled here, by pushing Web.Default on scope; AppLinkHandler
     * decides the other link types.
     */
    internal fun onLink(type: TcLinkType) {
        AppLinkHandler.handle(
            type = type,
            contextWrapper = contextWrapper,
            onWebView = { scope.launch { push(FavoriteTabConfig.Stack.Web.Default(url = it)) } },
        )
    }

    override suspend fun onDeepLink(deepLink: TcDeepLink) {
        // path is the segment consumed here and node is the rest of the link; node is what an
        // unmatched path passes to the current child.
        deepLink.consumePath { (path, node) ->
            when (path) {
                "brand" -> {
                    // Only a missing shop_id skips this link; any value that is present, blank or
                    // not, is pushed.
                    val shopId = node.parameters["shop_id"]
                    if (shopId != null) {
                        push(
                            FavoriteTabConfig.Stack.Brand(
                                createInitialBrand(
                                    shopId = shopId,
                                    isBeauty = false,
                                )
                            )
                        )
                    }
                }
                // region Stack
                "brand_beauty" -> {
                    // A missing or blank shop_id falls back to "beauty"; for example,
                    // brand_beauty?shop_id= opens Brand with shopId "beauty".
                    val shopId = node.parameters["shop_id"]?.takeIf { it.isNotBlank() } ?: "beauty"
                    push(
                        FavoriteTabConfig.Stack.Brand(
                            createInitialBrand(
                                shopId = shopId,
                                isBeauty = true,
                            )
                        )
                    )
                }

                "product_list" -> {
                    // All of the node's parameters go to the parser, which builds the initial
                    // search condition.
                    val condition = ExternalDeepLinkParser.toProductSearchCondition(
                        parameters = node.parameters
                    )
                    push(FavoriteTabConfig.Stack.ProductSearch(initialSearchCondition = condition))
                }

                "product" -> {
                    val productId = node.parameters["product_id"]
                    if (!productId.isNullOrBlank()) {
                        // The link carries only the product id, so the image URL is passed empty,
                        // and each push gets a freshly generated transition key.
                        push(
                            FavoriteTabConfig.Stack.ProductDetail(
                                productId = productId,
                                primaryImgUrl = "",
                                uniqueTransitionKey = TcConfig.generateUniqueKey()
                            )
                        )
                    }
                }

                "favorite_item" -> replaceAll(FavoriteTabConfig.Stack.Favorite(initialPageIndex = 0))
                "favorite_staff" -> replaceAll(FavoriteTabConfig.Stack.Favorite(initialPageIndex = 2))
                "gacha_1day" -> push(FavoriteTabConfig.Stack.Gacha(initialPageKey = GachaOverviewPageKey.DAILY_GACHA))
                "gacha_list" -> push(FavoriteTabConfig.Stack.Gacha(initialPageKey = GachaOverviewPageKey.ABOUT_GACHA))
                "coupons" -> push(FavoriteTabConfig.Stack.Coupons())
                "brand_topics" -> {
                    val shopId = node.parameters["shop_id"]
                    // With a shop code this opens that brand's topics; without one it falls back
                    // to LimitedContents.
                    if (!shopId.isNullOrBlank()) {
                        push(FavoriteTabConfig.Stack.BrandTopics(brandCode = shopId))
                    } else {
                        push(FavoriteTabConfig.Stack.LimitedContents())
                    }
                }

                "webview" -> {
                    val nextUrl = node.parameters["url"]
                    // A missing or blank url makes this path do nothing.
                    if (!nextUrl.isNullOrBlank()) {
                        push(FavoriteTabConfig.Stack.Web.Default(url = nextUrl))
                    }
                }

                "coordinate_list" -> {
                    // user_code may be null and is passed through unchanged as the staff
                    // condition.
                    val userCode = node.parameters["user_code"]
                    push(
                        FavoriteTabConfig.Stack.CoordinateAndStaff(
                            pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                            initialStaffCodeCondition = userCode,
                        )
                    )
                }

                "history" -> push(FavoriteTabConfig.Stack.CheckedItemsList())
                "notification_news" -> push(FavoriteTabConfig.Stack.Notifications(initialPageIndex = 0))
                "notification_foryou" -> push(FavoriteTabConfig.Stack.Notifications(initialPageIndex = 1))

                "notification-detail" -> {
                    // 공통 파서로 파라미터 추출 - 실패 시 조용히 무시
                    val params = NotificationDeepLinkParams.fromDeepLink(deepLink) ?: return@consumePath

                    // The parameters come from the whole deepLink, not from node. The pushes run
                    // in a launched coroutine, so this handler returns before they finish; inside
                    // the coroutine they run in order, so the list sits beneath the detail.
                    scope.launch {
                        // Unless the notification is skippable, the list at page 0 is pushed first
                        // so that back from the detail lands on the list.
                        if (!isNotificationListSkippable(
                                code = params.code,
                                contentCode = params.contentCode,
                                categoryCode = params.categoryCode,
                                link = params.link,
                                hasBody = params.hasBody,
                            )
                        ) {
                            push(FavoriteTabConfig.Stack.Notifications(initialPageIndex = 0))
                        }
                        push(
                            FavoriteTabConfig.Stack.NotificationDetail(
                                code = params.code,
                                contentCode = params.contentCode,
                                categoryCode = params.categoryCode,
                                link = params.link,
                                hasBody = params.hasBody,
                                null,
                            )
                        )
                    }
                }
                // endregion Stack

                else -> currentComponent.onDeepLink(deepLink = node)
            }
        }
    }
}
