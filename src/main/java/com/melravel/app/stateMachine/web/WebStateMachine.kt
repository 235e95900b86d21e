/*
 * Drives the state of a WebView screen: it resolves the URL to load, tracks auth and badge counts,
 * captures UTM data for loaded URLs, and forwards AppsFlyer events coming from the page. The
 * machine starts in Idle and moves straight to Loading. Loading calls initialize, which ends in
 * either Stable.Idle or Error, and Retry moves Error back to Loading. While in any Stable state,
 * four stream collectors keep authState and both badge counts current. Every transition copies
 * version, authState and the badge counts forward, so the values survive reloads and errors.
 */
package com.melravel.app.stateMachine.web

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.analytics.logGa4Utm
import com.melravel.app.modules.app.analytics.parameter.MsPrepareGa4UtmCartUrlParams
import com.melravel.app.modules.app.analytics.parameter.MsUpdateGa4UtmParams
import com.melravel.app.modules.app.analytics.uiObject.Ga4UtmCartUrl
import com.melravel.app.modules.app.analytics.useCase.MsPrepareGa4UtmCartUrlUseCase
import com.melravel.app.modules.app.analytics.useCase.MsUpdateGa4UtmUseCase
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.app.auth.useCase.MsGetWebInfoUseCase
import com.melravel.app.modules.app.auth.useCase.MsSubscribeAuthStateUseCase
import com.melravel.app.modules.app.auth.useCase.MsSubscribeSignInStateUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.UpdateCartItemCountUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * WebView 화면 상태 머신
 */
class WebStateMachine(
    scope: CoroutineScope,
    private val initialUrl: String,
) : TcStateMachine<WebState, WebAction, WebEvent>(
    WebState.Idle(),
    scope,
),
    KoinComponent {
    /**
     * Koin's inject() delegates are lazy, so each use case is resolved from the container the
     * first time it is accessed, not when the class is constructed.
     */
    private val subscribeSignInStateUseCase: MsSubscribeSignInStateUseCase by inject()
    private val subscribeAuthStateUseCase: MsSubscribeAuthStateUseCase by inject()
    private val getWebInfoUseCase: MsGetWebInfoUseCase by inject()
    private val updateUtmUseCase: MsUpdateGa4UtmUseCase by inject()
    private val prepareUtmCartUrlUseCase: MsPrepareGa4UtmCartUrlUseCase by inject()
    private val getCartInfoUseCase: GetCartInfoUseCase by inject()
    private val updateCartItemCountUseCase: UpdateCartItemCountUseCase by inject()
    private val updateUnviewedNotificationCountUseCase: UpdateUnviewedNotificationCountUseCase by inject()
    private val logAppsFlyerEventsUseCase: MsLogAppsFlyerEventsUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()

    init {
        setup {
            // Handlers registered on the base WebState type apply in every state. None of these
            // effects changes state; they only call use cases.
            inState<WebState> {
                // With CANCEL_PREVIOUS, a newer UpdateCartBadgeCount cancels an update that is
                // still running, so only the latest count finishes.
                onActionEffect<WebAction.UpdateCartBadgeCount>(ExecutionPolicy.CANCEL_PREVIOUS) { action, _ ->
                    updateCartItemCountUseCase(
                        UpdateCartItemCountUseCase.Param(action.cartBadgeCount),
                    )
                }
                // Event name and params are forwarded without any filtering, unlike
                // LogAppsFlyerWebViewEvent below.
                onActionEffect<WebAction.LogAppsFlyerEvent>(ExecutionPolicy.CANCEL_PREVIOUS) { action, _ ->
                    logAppsFlyerEventsUseCase.logEvent(
                        eventName = action.name,
                        eventValues = action.params,
                    )
                }
                // The name is trimmed before the lookup, so " af_purchase " matches af_purchase
                // and is also logged under the trimmed name.
                onActionEffect<WebAction.LogAppsFlyerWebViewEvent>(ExecutionPolicy.CANCEL_PREVIOUS) { action, _ ->
                    val eventName = action.name.trim()
                    // A null result means the event is unsupported or incomplete; it is dropped
                    // without logging or emitting an error.
                    val sanitizedParams = resolveWebViewEventParams(eventName, action.params) ?: return@onActionEffect
                    logAppsFlyerEventsUseCase.logEvent(
                        eventName = eventName,
                        eventValues = sanitizedParams,
                    )
                }
            }

            // Idle holds no behaviour of its own; entering it immediately replaces it with Loading
            // and carries the shared fields over.
            inState<WebState.Idle> {
                onEnter { state ->
                    state.override {
                        WebState.Loading(
                            version = version,
                            authState = authState,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }

            // Entering Loading runs initialize, and its result becomes the next state.
            inState<WebState.Loading> {
                onEnter { state ->
                    initialize(state)
                }
            }

            // onEnterEffect triggers one refresh of each badge count per entry into Stable. The
            // collectors below run only while the state stays Stable and stop when it leaves, for
            // example when it moves to Error.
            inState<WebState.Stable> {
                onEnterEffect {
                    refreshNotificationBadgeCount()
                    refreshCartBadgeCount()
                }
                subscribeSession()
                subscribeAuthState()
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }

            // UrlLoaded is handled only in Stable.Idle. ORDERED handles these actions one at a
            // time, so each one sees the lastLoadedUrl written by the previous one.
            inState<WebState.Stable.Idle> {
                on<WebAction.UrlLoaded>(ExecutionPolicy.ORDERED) { action, state ->
                    if (state.snapshot.lastLoadedUrl == action.url) {
                        // 이미 처리한 URL의 로드 이벤트는 다시 캡처하지 않는다.
                        return@on state.noChange()
                    }
                    // lastLoadedUrl is set only on success. After a failure, a second load of the
                    // same URL tries the capture again instead of being skipped.
                    updateUtmUseCase(MsUpdateGa4UtmParams(action.url, state.snapshot.utmCampaign))
                        .fold(
                            onSuccess = { state.mutate { copy(lastLoadedUrl = action.url) } },
                            onFailure = { throwable ->
                                logGa4Utm("capture failed: $throwable")
                                state.noChange()
                            },
                        )
                }
            }

            // Retry is accepted only in Error. Returning to Loading runs initialize again with the
            // same initialUrl.
            inState<WebState.Error> {
                on<WebAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        WebState.Loading(
                            version = version,
                            authState = authState,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }
        }
    }

    /**
     * Two steps: fetch web info for initialUrl, then rewrite its processedUrl for UTM and cart
     * use. Only a failure of the first step leads to Error; a failure of the second step falls
     * back to the unchanged URL.
     */
    private suspend fun initialize(state: State<WebState.Loading>): ChangedState<out WebState> =
        getWebInfoUseCase(MsGetWebInfoUseCase.Param(initialUrl)).fold(
            onSuccess = { info ->
                val preparedUtmCartUrl = prepareUtmCartUrlUseCase(
                    MsPrepareGa4UtmCartUrlParams(info.processedUrl),
                ).getOrElse { throwable ->
                    logGa4Utm("apply failed: $throwable")
                    // Fallback: keep the processed URL, with no campaign, so the page still loads;
                    // UrlLoaded then captures with a null utmCampaign.
                    Ga4UtmCartUrl(url = info.processedUrl, campaign = null)
                }
                state.override {
                    // version comes from the fetched info. authState and both badge counts are
                    // copied from the Loading state.
                    WebState.Stable.Idle(
                        version = info.version,
                        url = preparedUtmCartUrl.url,
                        utmCampaign = preparedUtmCartUrl.campaign,
                        authState = authState,
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount,
                    )
                }
            },
            onFailure = { throwable ->
                emit(WebEvent.Error(AppException.create(throwable)))
                state.override {
                    // The error event is emitted before the state changes. Error keeps the
                    // previous version, since no new info was received.
                    WebState.Error(
                        version = version,
                        authState = authState,
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount,
                    )
                }
            },
        )

    /**
     * Sign-in values are ignored; this collector only turns stream failures into WebEvent.Error.
     */
    private fun InStateBuilderBlock<WebState.Stable, WebState, WebAction>.subscribeSession() {
        collectWhileInState(subscribeSignInStateUseCase(Unit)) { result, state ->
            result.fold(
                onSuccess = {
                    state.noChange()
                },
                onFailure = { throwable ->
                    emit(WebEvent.Error(AppException.create(throwable)))
                    state.noChange()
                },
            )
        }
    }

    /**
     * copyWith returns a WebState, so the result is cast back to WebState.Stable, the type that
     * mutate on this builder's state expects.
     */
    private fun InStateBuilderBlock<WebState.Stable, WebState, WebAction>.subscribeAuthState() {
        collectWhileInState(subscribeAuthStateUseCase()) { result, state ->
            result.fold(
                onSuccess = { authState ->
                    state.mutate { copyWith(authState = authState) as WebState.Stable }
                },
                onFailure = { throwable ->
                    emit(WebEvent.Error(AppException.create(throwable)))
                    state.noChange()
                },
            )
        }
    }

    /**
     * Each emitted unviewed count replaces notificationBadgeCount; stream failures are reported as
     * WebEvent.Error.
     */
    private fun InStateBuilderBlock<WebState.Stable, WebState, WebAction>.subscribeNotificationBadgeCount() {
        collectWhileInState(observeUnviewedNotificationCountUseCase(Unit)) { result, state ->
            result.fold(
                onSuccess = { unviewedCount ->
                    state.mutate { copyWith(notificationBadgeCount = unviewedCount) as WebState.Stable }
                },
                onFailure = { throwable ->
                    emit(WebEvent.Error(AppException.create(throwable)))
                    state.noChange()
                },
            )
        }
    }

    /**
     * Unlike the other collectors, failures here keep the current count and emit no error event.
     */
    private fun InStateBuilderBlock<WebState.Stable, WebState, WebAction>.subscribeCartBadgeCount() {
        collectWhileInState(observeCartItemCountUseCase(Unit)) { result, state ->
            result.fold(
                onSuccess = { cartItemCount ->
                    state.mutate { copyWith(cartBadgeCount = cartItemCount) as WebState.Stable }
                },
                onFailure = {
                    state.noChange()
                },
            )
        }
    }

    /**
     * The returned value is not read here; the state picks up counts only through the collectors
     * registered in Stable.
     */
    private suspend fun refreshNotificationBadgeCount() {
        updateUnviewedNotificationCountUseCase()
    }

    /**
     * Any failure is swallowed, so a failed cart fetch leaves cartBadgeCount as it was.
     */
    private suspend fun refreshCartBadgeCount() {
        getCartInfoUseCase().onFailure { }
    }

    /**
     * Returns the params to log, or null when the event name is not supported, params is null, or
     * a required key is missing or invalid.
     */
    private fun resolveWebViewEventParams(
        eventName: String,
        params: Map<String, Any?>?,
    ): Map<String, Any>? {
        if (eventName !in WEB_VIEW_SUPPORTED_EVENTS) return null
        val source = params ?: return null

        // Keys outside the allowed set, and null values, are dropped. Example: {af_price=100,
        // af_receipt_id="r1", af_user_id="u1", af_content_id="c1", foo=1} becomes the same map
        // without foo.
        val extractedParams = source
            .filterKeys { key -> key in WEB_VIEW_ALLOWED_PARAM_KEYS }
            .mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

        // A blank string counts as missing. Example: af_receipt_id = "  " makes this true, and the
        // whole event is dropped.
        val missingRequired = WEB_VIEW_REQUIRED_PARAM_KEYS.any { key ->
            !isValidParamValue(extractedParams[key])
        }
        if (missingRequired) return null

        return extractedParams
    }

    /**
     * Only null and blank strings fail this check; numbers, including 0, and other types pass.
     */
    private fun isValidParamValue(value: Any?): Boolean =
        when (value) {
            null -> false
            is String -> value.isNotBlank()
            else -> true
        }

    /**
     * Allow-lists for the WebView AppsFlyer events; resolveWebViewEventParams reads all of them.
     */
    private companion object {
        private val WEB_VIEW_SUPPORTED_EVENTS: Set<String> = setOf(
            "af_first_purchase",
            "af_purchase",
        )
        private val WEB_VIEW_REQUIRED_PARAM_KEYS: Set<String> = setOf(
            "af_price",
            "af_receipt_id",
            "af_user_id",
            "af_content_id",
        )
        /**
         * Optional keys are kept when present and non-null, but their absence does not reject the
         * event.
         */
        private val WEB_VIEW_OPTIONAL_PARAM_KEYS: Set<String> = setOf(
            "af_brand",
            "af_content_type",
        )
        private val WEB_VIEW_ALLOWED_PARAM_KEYS: Set<String> =
            WEB_VIEW_REQUIRED_PARAM_KEYS + WEB_VIEW_OPTIONAL_PARAM_KEYS
    }
}
