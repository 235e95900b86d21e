/*
 * Drives the wallpapers screen as a state machine. Idle moves straight to Loading, which fetches
 * the first page and ends in Stable.Idle or Error. From Stable.Idle, Load goes to Stable.Loading,
 * which appends the next page. Refresh goes to Stable.Refreshing, which refetches the first page.
 * Both return to Stable.Idle. Notification and cart badge counts are collected in every state and
 * copied into each new state on every transition. Each fetch failure emits an Error event
 * alongside its state change.
 */
package com.melravel.app.stateMachine.feature.accountTop.wallpapers

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy.CANCEL_PREVIOUS
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.melravel.contents.dto.MsContentsTypeDto
import com.melravel.app.modules.melravel.contents.dto.toGetContentsParams
import com.melravel.libs.contents.useCase.GetContentsUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcReadState
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

class WallpapersStateMachine(scope: CoroutineScope)
    : TcStateMachine<WallpapersState, WallpapersAction, WallpapersEvent>(
        initialState = WallpapersState.Idle(),
        scope = scope
    ) {
    
    /**
     * These use cases are resolved lazily from Koin the first time they are accessed.
     */
    private val getContentsUseCase by inject<GetContentsUseCase>()
    private val observeCartItemCountUseCase by inject<ObserveCartItemCountUseCase>()
    private val observeUnviewedNotificationCountUseCase by inject<ObserveUnviewedNotificationCountUseCase>()
    
    init {
        setup {
            // Registered on the base type, so both collectors keep running across transitions
            // between subtypes. Each new count is applied with copyWith, which updates the current
            // state without changing its kind.
            inState<WallpapersState> {
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }
            
            inState<WallpapersState.Idle> {
                // Idle does no work itself. On entry it is replaced by Loading, carrying the badge
                // counts, and that triggers the first fetch.
                onEnter { state ->
                    state.override { val idle = this
                        WallpapersState.Loading(
                            notificationBadgeCount = idle.notificationBadgeCount,
                            cartBadgeCount = idle.cartBadgeCount,
                        )
                    }
                }
            }
            
            // The initial fetch replaces any list, because it always requests the first page.
            inState<WallpapersState.Loading> {
                onEnter { state ->
                    fetchWallpapers(state)
                }
            }
            
            inState<WallpapersState.Stable> {
                // Update and Read are handled in every Stable substate. Update refetches the first
                // page in place, without passing through Refreshing.
                on<WallpapersAction.Update>(CANCEL_PREVIOUS) { _, state -> fetchWallpapers(state) }
                on<WallpapersAction.Read>(CANCEL_PREVIOUS) { action, state ->
                    read(state, action.code)
                }
            }
            
            // Load and Refresh are accepted here. Refreshing accepts only Load and Loading accepts
            // only Refresh, so each can interrupt the other, but repeating the same action while
            // it is running is ignored.
            inState<WallpapersState.Stable.Idle> {
                on<WallpapersAction.Load>(CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        WallpapersState.Stable.Loading(
                            wallpaperList = wallpaperList,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
                
                on<WallpapersAction.Refresh>(CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        WallpapersState.Stable.Refreshing(
                            wallpaperList = wallpaperList,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }
            
            inState<WallpapersState.Stable.Refreshing> {
                // The current list stays in the state until the fetched first page replaces it.
                onEnter { state -> fetchWallpapers(state) }
                on<WallpapersAction.Load>(CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        WallpapersState.Stable.Loading(
                            wallpaperList = wallpaperList,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }
            
            inState<WallpapersState.Stable.Loading> {
                // The state is entered with the existing list, which loadMore uses both as the
                // offset and as the base it appends to.
                onEnter { state -> loadMore(state) }
                on<WallpapersAction.Refresh>(CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        WallpapersState.Stable.Refreshing(
                            wallpaperList = wallpaperList,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }
            
            inState<WallpapersState.Error> {
                // Retry goes back to the top-level Loading rather than a Stable state, because
                // Error holds no list to keep.
                on<WallpapersAction.Retry>(CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        WallpapersState.Loading(
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }
        }
    }
    
    // region 공통 subscribe methods
    private fun InStateBuilderBlock<WallpapersState, WallpapersState, WallpapersAction>.subscribeNotificationBadgeCount() {
        // A failed count emission leaves the state unchanged, so the last known badge count stays
        // in place.
        collectWhileInState(
            flow = observeUnviewedNotificationCountUseCase(Unit),
        ) { result, state ->
            result.fold(
                onSuccess = {
                    val notificationBadgeCount = it
                    state.mutate {
                        copyWith(
                            notificationBadgeCount = notificationBadgeCount,
                        )
                    }
                },
                onFailure = {
                    state.noChange()
                }
            )
        }
    }
    
    private fun InStateBuilderBlock<WallpapersState, WallpapersState, WallpapersAction>.subscribeCartBadgeCount() {
        // Same handling as the notification count: success copies the value in, and failure keeps
        // the previous count.
        collectWhileInState(
            flow = observeCartItemCountUseCase(Unit),
        ) { result, state ->
            result.fold(
                onSuccess = {
                    val cartBadgeCount = it
                    state.mutate {
                        copyWith(
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                },
                onFailure = {
                    state.noChange()
                }
            )
        }
    }
    // endregion
    
    private suspend fun <S: WallpapersState> fetchWallpapers(
        state: State<S>,
    ): ChangedState<WallpapersState> {
        // No offset is passed, so every caller (initial Loading, Refreshing, Update) gets the
        // first page and replaces the whole list.
        return getContentsUseCase(
            param = MsContentsTypeDto.Account.Wallpaper.List.toGetContentsParams(),
        ).let { result ->
            result.fold(
                onFailure = {
                    emit(WallpapersEvent.Error(AppException.create(it)))
                    state.override {
                        WallpapersState.Error(
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                },
                
                onSuccess = {
                    state.override {
                        WallpapersState.Stable.Idle(
                            wallpaperList = it
                                .filter {
                                    // Only items whose isSlider equals the value reported by the
                                    // list type are kept. The rest never enter the state.
                                    it.isSlider == MsContentsTypeDto.Account.Wallpaper.List.isSlider()
                                },
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            )
            
        }
    }
    
    private suspend fun loadMore(
        state: State<WallpapersState.Stable.Loading>,
    ): ChangedState<WallpapersState> {
        // The offset is the number of items already held. For example, with 17 items the request
        // starts at 17. Because filtered-out items are not counted, the returned page can overlap
        // items already held, and the distinctBy below drops those repeats.
        val paramsDto = MsContentsTypeDto.Account.Wallpaper.List
            .toGetContentsParams(
                offset = state.snapshot.wallpaperList.size,
            )
        
        return getContentsUseCase(
            param = paramsDto,
        ).let { result ->
            result.fold(
                onFailure = {
                    emit(WallpapersEvent.Error(AppException.create(it)))
                    state.override {
                        WallpapersState.Stable.Idle(
                            wallpaperList = wallpaperList,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                },
                
                onSuccess = {
                    state.override {
                        // New items go after the existing ones. distinctBy keeps the first
                        // occurrence of each code, so an existing entry wins over a repeat from
                        // the new page.
                        WallpapersState.Stable.Idle(
                            wallpaperList = (wallpaperList + it.filter { item ->
                                item.isSlider == MsContentsTypeDto.Account.Wallpaper.List.isSlider()
                            })
                                .distinctBy { it.code },
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            )
        }
    }
    
    private suspend fun read(
        state: State<WallpapersState.Stable>,
        itemCode: String,
    ): ChangedState<WallpapersState> {
        // The state changes only if an item with this code exists and is still unread. An unknown
        // code or an already read item gives noChange.
        if (state.snapshot.wallpaperList.any { it.code == itemCode && it.readState.value.not() }) {
            return state.mutate {
                // mutate with copyWithWallpapers keeps the current Stable substate. For example,
                // reading during Stable.Loading leaves that load running.
                copyWithWallpapers(
                    wallpaperList = wallpaperList.map {
                        // Every item whose code matches is marked read. All other items are passed
                        // through unchanged.
                        when (it.code) {
                            itemCode -> {
                                it.copy(
                                    readState = TcReadState.Read(itemCode),
                                )
                            }
                            
                            else -> it
                        }
                    },
                )
            }
        }
        else {
            return state.noChange()
        }
    }
}
