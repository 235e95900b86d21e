/*
 * Drives the home screen through Idle, Loading, Stable and Error states. On start it loads banner
 * contents and then all app information pages. Throughout, it mirrors the notification and cart
 * badge counts into whichever state is current. It reports the first Stable entry to AppsFlyer and
 * as a page view. A banner failure emits an error event and parks the machine in Error until a
 * Retry action reloads.
 */
package com.melravel.app.stateMachine.feature.home

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.melravel.contents.dto.MsContentsTypeDto
import com.melravel.app.modules.melravel.contents.dto.toGetContentsParams
import com.melravel.libs.contents.parameter.GetContentsParams
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.contents.useCase.GetContentsUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HomeStateMachine(
    scope: CoroutineScope,
) : TcStateMachine<HomeState, HomeAction, HomeEvent>(
    HomeState.Idle(),
    scope,
),
    KoinComponent {
    private val getContentsUseCase: GetContentsUseCase by inject()
    private val logAppsFlyerEventsUseCase by inject<MsLogAppsFlyerEventsUseCase>()
    private val zalvinixSendPageViewUseCase by inject<ZalvinixSendPageViewUseCase>()

    // バッジ購読用
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()

    /**
     * This is an instance field rather than state, so the view is logged once per state machine,
     * even when Stable is reached again after an Error and Retry cycle.
     */
    private var hasLoggedHomeView = false

    init {
        setup {
            // 全状態共通: バッジ count 購読
            inState<HomeState> {
                // Every subtype matches HomeState, so these collectors stay active across all the
                // transitions below rather than restarting per state.
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }

            inState<HomeState.Idle> {
                // Idle only hands off to Loading, carrying over any badge counts already
                // collected.
                onEnter { state ->
                    state.override { HomeState.Loading(notificationBadgeCount, cartBadgeCount) }
                }
            }

            inState<HomeState.Loading> {
                onEnter { state ->
                    state.initialize()
                }
            }

            inState<HomeState.Stable> {
                onEnterEffect {
                    if (!hasLoggedHomeView) {
                        hasLoggedHomeView = true
                        logAppsFlyerEventsUseCase.logEvent("af_home_view")
                        zalvinixSendPageViewUseCase.sendNativePageView("ホーム画面")
                    }
                }
            }

            inState<HomeState.Error> {
                // CANCEL_PREVIOUS means a repeated Retry drops the earlier pending handling and
                // keeps only the latest.
                on<HomeAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { HomeState.Loading(notificationBadgeCount, cartBadgeCount) }
                }
            }
        }
    }

    /**
     * 未閲覧通知件数を購読して State に反映。
     * 取得失敗時は badge を据え置き。
     */
    private fun InStateBuilderBlock<HomeState, HomeState, HomeAction>.subscribeNotificationBadgeCount(): Unit =
        collectWhileInState(
            flow = observeUnviewedNotificationCountUseCase(Unit),
        ) { result, state ->
            val count = result.getOrNull()
            // A failed emission becomes null here, so the badge keeps its last known value instead
            // of resetting to zero.
            if (count != null) {
                state.mutate { copyWith(notificationBadgeCount = count) }
            } else {
                state.noChange()
            }
        }

    /**
     * カート件数を購読して State に反映。
     * 取得失敗時は badge を据え置き。
     */
    private fun InStateBuilderBlock<HomeState, HomeState, HomeAction>.subscribeCartBadgeCount(): Unit =
        collectWhileInState(
            flow = observeCartItemCountUseCase(Unit),
        ) { result, state ->
            val count = result.getOrNull()
            if (count != null) {
                state.mutate { copyWith(cartBadgeCount = count) }
            } else {
                state.noChange()
            }
        }

    private suspend fun State<HomeState.Loading>.initialize(): ChangedState<HomeState> {
        // HOMEバナーを取得し、続けてアプリのお知らせを取得する。
        val bannersResult =
            getContentsUseCase(MsContentsTypeDto.Home.HomeBanner().toGetContentsParams())
        // A banner failure stops the load before app information is requested, emitting the error
        // event and then moving to Error with the current badge counts.
        bannersResult.exceptionOrNull()?.let { exception ->
            emit(HomeEvent.Error(AppException.create(exception)))
            return override { HomeState.Error(notificationBadgeCount, cartBadgeCount) }
        }
        // Cannot throw, since any failure already returned above.
        val loadedBanners = bannersResult.getOrThrow()

        // アプリのお知らせ取得失敗はエラー扱いにせず空リストで進める
        val appInformationsResult = fetchAllAppInformations()
        // A failure after some pages loaded still yields an empty list, because
        // fetchAllAppInformations discards partial pages on error.
        val appInformations = appInformationsResult.getOrNull() ?: emptyList()

        return override {
            HomeState.Stable.Idle(
                contents = loadedBanners,
                appInformations = appInformations,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }
    }

    /**
     * アプリのお知らせを全件取得する。
     *
     * 終了条件は (a) 空ページ受信 / (b) 受信件数が要求サイズ未満 のいずれか。
     * `code` の重複は `distinctBy { it.code }` で除去する。
     */
    private suspend fun fetchAllAppInformations(): Result<List<TcContents.Base>> {
        val all = mutableListOf<TcContents.Base>()
        // The offset advances by the received page size, so pages are requested back to back.
        var offset = 0
        while (true) {
            val pageResult =
                getContentsUseCase(
                    GetContentsParams(
                        offset = offset,
                        count = APP_INFORMATION_PAGE_SIZE,
                        types = listOf(APP_INFORMATION_TYPE),
                    ),
                )
            val error = pageResult.exceptionOrNull()
            // Any page failure aborts the whole fetch, and pages collected so far are dropped.
            if (error != null) {
                return Result.failure(error)
            }
            val page = pageResult.getOrThrow()
            if (page.isEmpty()) break
            all.addAll(page)
            // With 45 items, pages of 20, 20 and 5 arrive at offsets 0, 20 and 40, and the short
            // page ends the loop. With exactly 40 items, a third request at offset 40 returns
            // empty and the check above ends it.
            if (page.size < APP_INFORMATION_PAGE_SIZE) break
            offset += page.size
        }
        // distinctBy keeps the first item seen for each code, so earlier pages win over duplicates
        // on later pages.
        val merged = all.distinctBy { it.code }
        return Result.success(merged)
    }

    companion object {
        // アプリのお知らせ取得用
        private const val APP_INFORMATION_TYPE = "2"
        /**
         * This is both the requested count and the threshold for detecting the last page.
         */
        private const val APP_INFORMATION_PAGE_SIZE = 20
    }
}
