/*
 * Hosts the account tab's navigation as a Decompose stack plus one modal slot, with
 * DefaultStackSubComponent and DefaultModalSubComponent supplying the child factories. Their
 * callbacks either forward to onEmit or run push, pop and backTo on the lifecycle-bound scope.
 * Deep links are matched by their first path segment and turned into stack configs, and paths that
 * are not matched go to the active child. The stamp imprint flow is a loop: scanner and modal
 * callbacks send actions to StampImprintStateMachine, and the events it emits are collected in
 * init and turned back into navigation. A config saved by the modal while signed out is pushed on
 * a later resume once the member check passes.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.stamp.imprint.StampImprintAction
import com.melravel.app.stateMachine.feature.stamp.imprint.StampImprintEvent
import com.melravel.app.stateMachine.feature.stamp.imprint.StampImprintStateMachine
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.overview.accountOverview.AccountOverviewPageKey
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewPageKey
import com.melravel.app.ui.components.screen.stampDetail.StampDetailComponent
import com.melravel.app.ui.components.screen.stampQRScan.StampQRScanComponent
import com.melravel.app.ui.components.tab.createInitialBrand
import com.melravel.app.util.deeplink.ExternalDeepLinkParser
import com.melravel.app.util.deeplink.NotificationDeepLinkParams
import com.melravel.app.util.link.AppLinkHandler
import com.melravel.libs.core.dataSource.system.deepLink.TcDeepLinkCenter
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.uiObject.TcDeepLink
import com.melravel.libs.core.util.context.ContextWrapper
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcFixedBackStackConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * AccountTabComponent.Base SubComponent.
 *
 * 실제 구현체, default 라는 이름을 붙임.
 */
internal class DefaultAccountTabComponent(
    context: ComponentContext,
    private val initialScreen: AccountTabOpenOption = AccountTabOpenOption.Default,
    private val onEmit: (AccountTabComponentEvent) -> Unit,
) : AccountTabComponent.Base(),
    ComponentContext by context {

    /**
     * Essenty's coroutineScope ties this scope to the component lifecycle, so it is cancelled on
     * destroy. SupervisorJob keeps one failed navigation coroutine from cancelling the others, and
     * the state machine uses this scope too.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    private val deepLinkCenter: TcDeepLinkCenter by inject()
    private val contextWrapper: ContextWrapper by inject()
    /**
     * Shares the component scope, so the machine and the event collector started in init stop
     * together on destroy.
     */
    private val stampImprintMachine = StampImprintStateMachine(scope = scope)
    /**
     * Written only by the modal's onSavePendingConfigAfterLogin callback and read in
     * openPendingConfigAfterLoginIfNeeded. It holds at most one config, and a later save
     * overwrites an earlier one.
     */
    private var pendingConfigAfterLogin: AccountTabConfig.Stack? = null

    /**
     * 스택 관리 서브 컴포넌트
     */
    private val stackChild =
        DefaultStackSubComponent(
            onSignOut = {
                onEmit(AccountTabComponentEvent.System.SignOut)
            },
            onSignIn = {
                onEmit(AccountTabComponentEvent.System.SignIn)
            },
            onPush = { config ->
                scope.launch {
                    // Stack callbacks can fire outside a coroutine, so each navigation call is
                    // launched on scope rather than run inline.
                    push(config)
                }
            },
            onLink = ::onLink,
            onDeepLink = deepLinkCenter::emit,
            onSetting = {
                onEmit(AccountTabComponentEvent.System.Setting(it))
            },
            onResetNotificationBadge = {
                onEmit(AccountTabComponentEvent.ResetNotificationBadge)
            },
            onBack = { canReload, updateHomeInfo ->
                scope.launch {
                    // pop receives a callback object built from both flags and this component, so
                    // what happens after the pop depends on canReload and updateHomeInfo.
                    pop(ReloadCurrentSuspendLambda(canReload, updateHomeInfo, this@DefaultAccountTabComponent))
                }
            },
            onRemoveStackEntry = { uniqueKey ->
                scope.launch {
                    removeStackEntry(uniqueKey)
                }
            },
            onBackWithError = { exception ->
                scope.launch {
                    popAndShowError(exception)
                }
            },
            onLogin = {
                onEmit(AccountTabComponentEvent.System.Login)
            },
            onStampQRCodeScanned = ::onStampQRCodeScanned,
            onStampQRScanOpened = ::resetStampImprintProcessing,
        )

    /**
     * Stack configs are saved and restored through tcSerializer, so the initial configuration
     * applies only when there is no saved state. For example, AccountTabOpenOption.MyPage opens
     * AccountOverView with the MY_PAGE page key instead of the default page.
     */
    override val stack: Value<ChildStack<TcGuardConfig.Stack, AccountTabChild.Stack>> = childStack(
        source = stackNavigation,
        serializer = AccountTabConfig.Stack.tcSerializer(),
        initialConfiguration = when (initialScreen) {
            AccountTabOpenOption.Default -> AccountTabConfig.Stack.AccountOverView()
            AccountTabOpenOption.SearchShops -> AccountTabConfig.Stack.Menu.SearchShops()
            AccountTabOpenOption.Coupons -> AccountTabConfig.Stack.Coupons()
            AccountTabOpenOption.MyPage -> AccountTabConfig.Stack.AccountOverView(AccountOverviewPageKey.MY_PAGE)
        },
        handleBackButton = true,
        childFactory = stackChild::factory,
    )

    /**
     * 모달 관리 서브 컴포넌트
     */
    private val modalChild =
        DefaultModalSubComponent(
            onSignOut = { onEmit(AccountTabComponentEvent.System.SignOut) },
            onSetting = {
                onEmit(AccountTabComponentEvent.System.Setting(it))
            },
            onLogin = {
                onEmit(AccountTabComponentEvent.System.Login)
            },
            onSavePendingConfigAfterLogin = { config ->
                pendingConfigAfterLogin = config
            },
            onStampImprintAnimationFinished = ::onStampImprintAnimationFinished,
            onClose = ::closeModal,
            onStampImprintCompletedClosed = ::onStampImprintCompletedClosed,
            onStampImprintCompletedConfirmed = ::onStampImprintCompletedConfirmed,
        )

    /**
     * serializer = null means the modal slot is not saved with the component state, so no modal is
     * open after restoration.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, AccountTabChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory,
        )

    /**
     * The field is cleared before the coroutine starts, so a second resume while the check is
     * pending cannot push the same config twice.
     */
    private fun openPendingConfigAfterLoginIfNeeded() {
        val pendingConfig = pendingConfigAfterLogin ?: return
        pendingConfigAfterLogin = null
        scope.launch {
            if (AuthorizationGuard.checkMember()) {
                push(pendingConfig)
            } else if (pendingConfigAfterLogin == null) {
                pendingConfigAfterLogin = pendingConfig
            }
        }
    }

    /**
     * An empty back stack means only the root is showing. Replacing it resets the root to
     * AccountOverView with its default page key, for example after a MY_PAGE deep link. Otherwise
     * the stack is unwound to its root.
     */
    override suspend fun onReload() {
        if (stack.value.backStack.isEmpty()) {
            replaceAll(
                AccountTabConfig.Stack.AccountOverView(),
            )
        } else {
            popToRoot()
        }
    }

    /**
     * 현재 화면을 닫은 뒤 에러 모달을 띄움
     */
    internal suspend fun popAndShowError(exception: AppException) {
        // Inside showError, launch resolves to the withContext scope, so the error push is a child
        // coroutine and popAndShowError returns only after it finishes.
        withContext(Dispatchers.Main) {
            val showError: suspend (Any?) -> Unit = {
                launch {
                    push(config = AccountTabConfig.Modal.Error(exception))
                }
            }
            val currentStack = currentConfig
            // A fixed back-stack screen goes through backTo with its own config instead of a plain
            // pop. In both branches the error modal is pushed from the completion callback.
            if (currentStack is TcFixedBackStackConfig) {
                backTo(
                    config = currentStack,
                    callBack = showError,
                )
            } else {
                pop(showError)
            }
        }
    }

    override suspend fun onDeepLink(deepLink: TcDeepLink) {
        // consumePath passes the first path segment together with the remaining link, and that
        // remaining link is what nested branches and the active child read.
        deepLink.consumePath { (path, consumedDeepLink) ->
            when (path) {
                "gacha_list" -> {
                    push(config = AccountTabConfig.Stack.Gacha(GachaOverviewPageKey.ABOUT_GACHA))
                }
                "gacha_1day" -> {
                    push(config = AccountTabConfig.Stack.Gacha(GachaOverviewPageKey.DAILY_GACHA))
                }
                "brand" -> consumedDeepLink.parameters["shop_id"]?.let { shopId ->
                    push(config = AccountTabConfig.Stack.Brand(brand = createInitialBrand(shopId, isBeauty = false)))
                }
                "brand_beauty" -> {
                    // A missing or blank shop_id falls back to the literal "beauty" id, so
                    // brand_beauty always pushes a Brand screen.
                    val shopId =
                        consumedDeepLink.parameters["shop_id"]?.takeIf { it.isNotBlank() }
                    push(
                        config = AccountTabConfig.Stack.Brand(
                            brand = createInitialBrand(
                                shopId ?: "beauty",
                                isBeauty = true,
                            ),
                        ),
                    )
                }
                "brand_topics" -> {
                    // With a usable shop_id this pushes BrandTopics for that shop. Otherwise it
                    // pushes LimitedContents.
                    val shopId = consumedDeepLink.parameters["shop_id"]?.takeIf { it.isNotBlank() }
                    push(
                        config = shopId?.let { AccountTabConfig.Stack.BrandTopics(it) }
                            ?: AccountTabConfig.Stack.LimitedContents(),
                    )
                }
                "member" -> replaceAll(config = AccountTabConfig.Stack.AccountOverView(AccountOverviewPageKey.MY_PAGE))
                "mash_weather" -> replaceAll(config = AccountTabConfig.Stack.AccountOverView(AccountOverviewPageKey.WEATHER))
                "notification_foryou" -> push(config = AccountTabConfig.Stack.Notifications(initialPageIndex = 1))
                "notification_news" -> push(config = AccountTabConfig.Stack.Notifications(initialPageIndex = 0))
                "history" -> push(config = AccountTabConfig.Stack.CheckedItemsList())
                "notification-detail" -> {
                    // Unlike the other branches, this parses the original deepLink rather than
                    // consumedDeepLink. Nothing happens when parsing yields null.
                    NotificationDeepLinkParams.fromDeepLink(deepLink)?.let { params ->
                        scope.launch {
                            handleNotificationDeepLink(params = params)
                        }
                    }
                }

                "coordinate_list" -> {
                    // The value may be null, and it is passed through unchanged as
                    // initialStaffCodeCondition.
                    val detail =
                        consumedDeepLink.parameters["user_code"] // TODO 딥링크 상 user_code 인데, 실제 네트워크 값이랑 어디서 매칭하는지 확인 필요
                    push(
                        config =
                            AccountTabConfig.Stack.CoordinateAndStaff(
                                pageKey = CoordinateAndStaffOverviewPageKey.COORDINATE,
                                initialStaffCodeCondition = detail,
                            ),
                    )
                }

                "coupons" -> {
                    push(config = AccountTabConfig.Stack.Coupons())
                }
                "product" -> {
                    val productId = consumedDeepLink.parameters["product_id"]
                    if (! productId.isNullOrBlank()) {
                        // A new unique transition key is generated on every call, so opening the
                        // same product twice gives two separate entries. No image URL is known
                        // from a link, so an empty one is passed.
                        push(config = AccountTabConfig.Stack.ProductDetail(
                            productId = productId,
                            primaryImgUrl = "",
                            uniqueTransitionKey = TcConfig.generateUniqueKey(),
                        ))
                    }
                }
                "product_list" -> {
                    val condition = ExternalDeepLinkParser.toProductSearchCondition(consumedDeepLink.parameters)
                    push(config = AccountTabConfig.Stack.ProductSearch(condition))
                }
                "webview" -> {
                    val url = consumedDeepLink.parameters["url"]
                    // Returns from the consumePath lambda only, so a webview link with a missing
                    // or blank url pushes nothing.
                    if (url.isNullOrBlank()) return@consumePath
                    push(config = AccountTabConfig.Stack.Web.Default(url = url))
                }
                else -> currentComponent.onDeepLink(consumedDeepLink)
            }
        }
    }

    /**
     * 링크 타입을 AppLinkHandler 에 전달하고, 돌려받은 URL 을 처리
     */
    internal fun onLink(type: TcLinkType) {
        // The handler may call back with a URL, and only then is a web screen pushed on scope.
        AppLinkHandler.handle(type = type, contextWrapper = contextWrapper) { url ->
            scope.launch {
                pushWebLink(url = url)
            }
        }
    }

    /**
     * 사용자 스탬프 QRCode 스캔 행위 이후
     */
    internal fun onStampQRCodeScanned(
        code: String,
        issueCode: String,
        qrCode: String,
    ) {
        // Only forwards the scan. Any resulting navigation arrives later as a StampImprintEvent
        // through handleStampImprintEvent.
        stampImprintMachine.send(
            StampImprintAction.QRCodeScanned(
                code = code,
                issueCode = issueCode,
                qrCode = qrCode,
            ),
        )
    }

    /**
     * 통합 Modal Close 이벤트
     */
    internal fun closeModal() {
        // Dismisses the slot first and then notifies the machine. The scanner is reset only if it
        // is the active stack child, so that it can scan again.
        modalNavigation.dismiss()
        stampImprintMachine.send(StampImprintAction.ModalClosed)
        resetStampQRScannerIfVisible()
    }

    internal fun resetStampImprintProcessing() {
        // Wired to the stack's onStampQRScanOpened callback, so the machine restarts each time the
        // scanner screen opens.
        stampImprintMachine.send(StampImprintAction.QRScanOpened)
    }

    private fun resetStampQRScannerIfVisible() {
        (currentComponent as? StampQRScanComponent.UI)?.onQRCodeScanReset()
    }

    private fun renewCompletedStampSheet() {
        (currentComponent as? StampDetailComponent.UI)?.onRenewCompletedSheet()
    }

    /**
     * Handles the events in the order collect delivers them, and the next event waits until the
     * current handler returns. ShowAnimation and ShowCompleted always go through backToStampDetail
     * first.
     */
    internal suspend fun handleStampImprintEvent(event: StampImprintEvent) {
        when (event) {
            is StampImprintEvent.ShowAnimation -> backToStampDetail(canReload = false) {
                push(
                    config = AccountTabConfig.Modal.StampImprintAnimation(
                        isCompleted = event.isCompleted,
                    ),
                )
            }
            StampImprintEvent.ShowCompleted -> backToStampDetail(canReload = false) {
                push(config = AccountTabConfig.Modal.StampImprintCompleted())
                renewCompletedStampSheet()
            }
            is StampImprintEvent.ShowError -> {
                val error = TcSystemException(event.title, event.message)
                // returnToStampDetail decides whether the error modal is shown over the stamp
                // detail screen or over the current top.
                if (event.returnToStampDetail) backToStampDetail(canReload = false) {
                    push(config = AccountTabConfig.Modal.Error(error))
                } else {
                    push(config = AccountTabConfig.Modal.Error(error))
                }
            }
            is StampImprintEvent.BackToStampDetail -> backToStampDetail(
                canReload = event.canReload,
                onComplete = {},
            )
            // Dismisses any open modal before pushing Coupons, and does both on the main
            // dispatcher.
            StampImprintEvent.ReplaceCoupons -> withContext(Dispatchers.Main) {
                modalNavigation.dismiss()
                push(config = AccountTabConfig.Stack.Coupons())
            }
        }
    }

    /**
     * When StampDetail is already on top, or the top is not a fixed back-stack config, the reload
     * and onComplete run at once. Otherwise they run inside the backTo callback. For example,
     * canReload = false skips the reload and runs only onComplete.
     */
    private suspend fun backToStampDetail(
        canReload: Boolean,
        onComplete: suspend () -> Unit,
    ): Unit = withContext(Dispatchers.Main) {
        val currentStack = currentConfig
        // StampDetail is checked before the TcFixedBackStackConfig test, so it takes the early
        // path even if it also implements that interface.
        if (currentStack is AccountTabConfig.Stack.StampDetail || currentStack !is TcFixedBackStackConfig) {
            if (canReload) currentComponent.onReload()
            onComplete()
            return@withContext
        }
        backTo(
            config = currentStack,
            callBack = {
                launch {
                    if (canReload) currentComponent.onReload()
                    onComplete()
                }
            },
        )
    }

    internal fun onStampImprintAnimationFinished(isCompleted: Boolean) {
        // The slot is dismissed before the machine learns the result, so any modal pushed by the
        // next event is not removed by this dismiss.
        modalNavigation.dismiss()
        stampImprintMachine.send(StampImprintAction.AnimationFinished(isCompleted))
    }

    internal fun onStampImprintCompletedClosed() {
        modalNavigation.dismiss()
        stampImprintMachine.send(StampImprintAction.CompletedClosed)
    }

    /**
     * Unlike onStampImprintCompletedClosed, this leaves dismissal to whatever event the machine
     * emits, such as ReplaceCoupons.
     */
    internal fun onStampImprintCompletedConfirmed() {
        stampImprintMachine.send(StampImprintAction.CompletedConfirmed)
    }

    init {
        scope.launch {
            // The collector runs for the whole life of scope, and every state machine event passes
            // through handleStampImprintEvent.
            stampImprintMachine.eventFlow.collect(::handleStampImprintEvent)
        }

        lifecycle.subscribe(
            callbacks = object : Lifecycle.Callbacks {
                override fun onResume() {
                    // Runs on every resume, not only the first, so the coupon trigger is emitted
                    // each time and a config saved while signed out is retried.
                    onEmit(AccountTabComponentEvent.Trigger.Coupon)
                    openPendingConfigAfterLoginIfNeeded()
                }
            },
        )
    }
}
