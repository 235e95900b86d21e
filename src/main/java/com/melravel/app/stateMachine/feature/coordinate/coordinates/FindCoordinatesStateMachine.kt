/*
 * Runs the coordinate list screen as a FlowRedux state machine. It starts in Idle, moves at once
 * to Loading with the initial condition, and fetches the first result into Stable.Idle or Error.
 * From Stable.Idle, actions lead to Refreshing, Loading or the search states, and each of those
 * runs a fetch on entry through the suspend extension functions, then returns to Stable.Idle.
 * Throughout every Stable subtype, show and favorite actions start child state machines whose
 * states are written back into the matching coordinate, and favorite codes are collected.
 * hasLoggedPageView is shared across all Stable entries.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinatesParams
import com.melravel.app.modules.benent.coordinate.parameter.MsSearchCoordinatesParams
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinatesWithCountUseCase
import com.melravel.app.modules.benent.coordinate.useCase.SearchCoordinatesUseCase
import com.melravel.app.modules.benent.coordinate.useCase.SubscribeFavoriteCoordinateCodesUseCase
import com.melravel.app.stateMachine.feature.coordinate.subStateMachine.favorite.CoordinateFavoriteStateMachine
import com.melravel.app.stateMachine.feature.coordinate.subStateMachine.visible.CoordinateVisibleStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

/**
 * initialCondition is read only when Idle hands over to Loading. After that the condition travels
 * inside each state, so Retry and every fetch use the state's own copy.
 */
class FindCoordinatesStateMachine(
    scope: CoroutineScope,
    initialCondition: MsCoordinateSearchCondition
) : TcStateMachine<CoordinatesState, FindCoordinatesAction, CoordinatesEvent>(
    CoordinatesState.Idle,
    scope
) {
    /**
     * Each of these is resolved through Koin's inject delegate, which looks the instance up on
     * first access rather than when the machine is constructed.
     */
    private val searchCoordinatesUseCase: SearchCoordinatesUseCase by inject()
    private val getCoordinatesWithCountUseCase: GetCoordinatesWithCountUseCase by inject()
    private val subscribeFavoriteCoordinateCodesUseCase: SubscribeFavoriteCoordinateCodesUseCase by inject()
    
    /**
     * Used only by the Stable entry effect below.
     */
    val zalvinixSendPageViewUseCase: ZalvinixSendPageViewUseCase by inject()
    
    /**
     * Becomes true on the first entry into any Stable subtype and is never reset here, so later
     * moves between Stable substates send no further page view.
     */
    var hasLoggedPageView = false
    
    init {
        setup {
            // Idle exists only as the starting state: on entry it is replaced by Loading, so the
            // first fetch starts as soon as the machine begins running.
            inState<CoordinatesState.Idle> {
                onEnter { state ->
                    state.override {
                        CoordinatesState.Loading(
                            condition = initialCondition
                        )
                    }
                }
            }
            
            inState<CoordinatesState.Loading> {
                // initialize decides between Stable.Idle and Error.
                onEnter { it.initialize() }
            }
            
            inState<CoordinatesState.Stable> {
                // An effect does not change state, so flipping the flag here cannot race with the
                // transitions below.
                onEnterEffect {
                    // The page view is sent only once per state machine
                    if (!hasLoggedPageView) {
                        hasLoggedPageView = true
                        zalvinixSendPageViewUseCase.sendNativePageView("\u30b3\u30fc\u30c7\u30a3\u30cd\u30fc\u30c8\u4e00\u89a7\u753b\u9762")
                    }
                }
                
                // These are registered on the Stable parent, and FlowRedux matches inState by
                // type, so they stay active in every Stable subtype, including Refreshing, Loading
                // and the search states.
                onShow()
                onToggleFavoriteState()
                subscribeFavoriteCoordinates()
            }
            
            inState<CoordinatesState.Stable.Idle> {
                // Every field is copied across so the current list stays visible while refresh
                // runs. CANCEL_PREVIOUS cancels a still-running handler for the same action when a
                // new one arrives.
                on<FindCoordinatesAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        CoordinatesState.Stable.Refreshing(
                            condition = condition,
                            coordinates = coordinates,
                            totalCount = totalCount,
                            brands = brands,
                            rankingTags = rankingTags
                        )
                    }
                }
                on<FindCoordinatesAction.Load>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        // Loading keeps the current list because load appends the next page to it
                        // and uses its size as the offset.
                        CoordinatesState.Stable.Loading(
                            condition = condition,
                            coordinates = coordinates,
                            totalCount = totalCount,
                            brands = brands,
                            rankingTags = rankingTags
                        )
                    }
                }
                on<FindCoordinatesAction.Search.Condition>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    with(SearchConditionStableState()) { state.invoke(action) }
                }
                on<FindCoordinatesAction.Search.Reset>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    with(ResetSearchStableState()) { state.invoke(action) }
                }
                on<FindCoordinatesAction.Search.Brand>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    with(BrandSearchStableState()) { state.invoke(action) }
                }
                on<FindCoordinatesAction.Search.Tag>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    SearchTagFromIdle(this@FindCoordinatesStateMachine)(action, state)
                }
            }
            
            inState<CoordinatesState.Stable.Refreshing> {
                // Load is ignored while refreshing, so paging never starts on top of a list that
                // is about to be replaced.
                onEnter { it.refresh() }
                on<FindCoordinatesAction.Load>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.noChange()
                }
                on<FindCoordinatesAction.Search.Condition>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    SearchConditionFromRefreshing()(action, state)
                }
                on<FindCoordinatesAction.Search.Reset>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    SearchResetFromRefreshing()(action, state)
                }
                on<FindCoordinatesAction.Search.Brand>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    SearchBrandFromRefreshing()(action, state)
                }
                on<FindCoordinatesAction.Search.Tag>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    SearchTagFromRefreshing(this@FindCoordinatesStateMachine)(action, state)
                }
            }
            
            inState<CoordinatesState.Stable.Loading> {
                // Refresh is ignored while a page loads. Search actions can still interrupt the
                // load through their handlers.
                onEnter { it.load() }
                on<FindCoordinatesAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.noChange()
                }
                on<FindCoordinatesAction.Search.Condition>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    LoadingSearchCondition().invoke(action, state)
                }
                on<FindCoordinatesAction.Search.Reset>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    LoadingSearchReset().invoke(action, state)
                }
                on<FindCoordinatesAction.Search.Brand>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    LoadingSearchBrand().invoke(action, state)
                }
                on<FindCoordinatesAction.Search.Tag>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    LoadingSearchTag(this@FindCoordinatesStateMachine).invoke(action, state)
                }
            }
            
            // Each search action here is rewritten by the matching override helper.
            inState<CoordinatesState.Stable.Search.Loading> {
                // While a search runs, further search actions go to Search.Canceling with the new
                // condition, which restarts the search.
                onEnter { it.search() }
                on<FindCoordinatesAction.Search.Condition>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    searchConditionOverride(action, state)
                }
                on<FindCoordinatesAction.Search.Reset>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    searchResetOverride(action, state)
                }
                on<FindCoordinatesAction.Search.Brand>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    searchBrandOverride(action, state)
                }
                on<FindCoordinatesAction.Search.Tag>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    searchTagOverride(action, state)
                }
            }
            
            inState<CoordinatesState.Stable.Search.Canceling> {
                // Canceling never waits for a fetch: it goes straight back to Search.Loading, so
                // the search restarts with the condition just set.
                onEnter { cancelingToLoadingOverride(it) }
            }
            
            inState<CoordinatesState.Error> {
                // Retry goes back to Loading with the condition stored in Error, so initialize
                // runs again with the same search.
                on<FindCoordinatesAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        CoordinatesState.Loading(condition = condition)
                    }
                }
            }
        }
    }
    
    /**
     * Performs the first fetch. On success it builds Stable.Idle entirely from the result,
     * including brands and rankingTags. On failure it emits an error event first and then moves to
     * Error, which keeps the condition for Retry. This is the only fetch that can leave the Stable
     * states.
     */
    suspend fun State<CoordinatesState.Loading>.initialize():
        ChangedState<CoordinatesState> {
        return searchCoordinatesUseCase(MsSearchCoordinatesParams(snapshot.condition)).fold(
            onSuccess = { result ->
                override {
                    CoordinatesState.Stable.Idle(
                        condition = condition,
                        coordinates = result.coordinates,
                        totalCount = result.totalCount,
                        brands = result.brands,
                        rankingTags = result.rankingTags
                    )
                }
            },
            onFailure = { throwable ->
                emit(CoordinatesEvent.Error(AppException.create(throwable)))
                override { CoordinatesState.Error(condition) }
            }
        )
    }
    
    /**
     * Fetches with only the condition and no offset. On success it emits Reset and replaces the
     * list and totalCount, but keeps brands and rankingTags, because this result carries only
     * items and totalCount. On failure it emits an error and returns to Stable.Idle with the old
     * data untouched, so a failed refresh never reaches Error.
     */
    suspend fun State<CoordinatesState.Stable.Refreshing>.refresh():
        ChangedState<CoordinatesState> {
        return getCoordinatesWithCountUseCase(MsGetCoordinatesParams(
            condition = snapshot.condition
        )).fold(
            onSuccess = { result ->
                emit(CoordinatesEvent.Reset)
                override {
                    CoordinatesState.Stable.Idle(
                        condition = condition,
                        coordinates = result.items,
                        totalCount = result.totalCount,
                        brands = brands,
                        rankingTags = rankingTags
                    )
                }
            },
            onFailure = { throwable ->
                emit(CoordinatesEvent.Error(AppException.create(throwable)))
                override {
                    CoordinatesState.Stable.Idle(
                        condition = condition,
                        coordinates = coordinates,
                        totalCount = totalCount,
                        brands = brands,
                        rankingTags = rankingTags
                    )
                }
            }
        )
    }
    
    /**
     * Asks for the next page, using the number of items already listed as the offset. For example,
     * with 20 coordinates shown the offset is 20. Items whose coordinateCode is already present
     * are dropped before appending: with A, B, C listed and C, D returned, the list becomes A, B,
     * C, D. totalCount is taken from the result. No Reset event is emitted, because the list is
     * extended, not replaced.
     */
    suspend fun State<CoordinatesState.Stable.Loading>.load():
        ChangedState<CoordinatesState> {
        return getCoordinatesWithCountUseCase(MsGetCoordinatesParams(
            offset = snapshot.coordinates.size,
            condition = snapshot.condition
        )).fold(
            onSuccess = { result ->
                override {
                    CoordinatesState.Stable.Idle(
                        condition = condition,
                        // Append only items that are not already listed
                        coordinates = coordinates + result.items.filter { item ->
                            coordinates.none { it.coordinateCode == item.coordinateCode }
                        },
                        totalCount = result.totalCount,
                        brands = brands,
                        rankingTags = rankingTags
                    )
                }
            },
            onFailure = { throwable ->
                emit(CoordinatesEvent.Error(AppException.create(throwable)))
                override {
                    CoordinatesState.Stable.Idle(
                        condition = condition,
                        coordinates = coordinates,
                        totalCount = totalCount,
                        brands = brands,
                        rankingTags = rankingTags
                    )
                }
            }
        )
    }
    
    /**
     * Reruns the search for the condition set by the search actions. Unlike refresh, a success
     * replaces brands and rankingTags too, and emits Reset. A failure emits an error and returns
     * to Stable.Idle with the previous results, so the shown list and the stored condition can
     * then differ.
     */
    suspend fun State<CoordinatesState.Stable.Search.Loading>.search():
        ChangedState<CoordinatesState> {
        return searchCoordinatesUseCase(
            param = MsSearchCoordinatesParams(snapshot.condition)
        ).fold(
            onSuccess = { result ->
                emit(CoordinatesEvent.Reset)
                override {
                    CoordinatesState.Stable.Idle(
                        condition = condition,
                        coordinates = result.coordinates,
                        totalCount = result.totalCount,
                        brands = result.brands,
                        rankingTags = result.rankingTags
                    )
                }
            },
            onFailure = { throwable ->
                emit(CoordinatesEvent.Error(AppException.create(throwable)))
                override {
                    CoordinatesState.Stable.Idle(
                        condition = condition,
                        coordinates = coordinates,
                        totalCount = totalCount,
                        brands = brands,
                        rankingTags = rankingTags
                    )
                }
            }
        )
    }
    
    /**
     * Builds a condition for a tag search. It clears the keyword, sets tagName, and keeps only
     * brands that have at least one tag whose tagNames contain tagName; a null tagNames counts as
     * empty. Example: brand X has tag names a and b, and brand Y has c. With tagName a, brandCodes
     * is X's code and brands is [X]. With tagName z, brandCodes is a set holding null and brands
     * is empty. The same predicate is written twice, so both filters must change together to keep
     * brandCodes and brands consistent.
     */
    fun buildConditionByTag(
        condition: MsCoordinateSearchCondition,
        brands: List<MsCoordinateSearchCategory.Brand.ExSelect>,
        tagName: String
    ): MsCoordinateSearchCondition {
        return condition.copy(
            keyword = "",
            tagName = tagName,
            // With no matching brand, a set holding null is used instead of an empty set
            brandCodes = brands.filter { brand ->
                brand.tags.any { tag -> tag.tagNames.orEmpty().contains(tagName) }
            }.map { brand -> brand.brandCode }.toSet().takeIf { codes ->
                codes.isNotEmpty()
            } ?: setOf(null),
            brands = brands.filter { brand ->
                brand.tags.any { tag -> tag.tagNames.orEmpty().contains(tagName) }
            }
        )
    }
    
    fun InStateBuilderBlock<CoordinatesState.Stable, CoordinatesState, FindCoordinatesAction>.subscribeFavoriteCoordinates() {
        // The flow is collected only while the machine is in a Stable subtype. Each emitted result
        // is passed, with the state, to the two-argument subscribeFavoriteCoordinates overload.
        collectWhileInState(subscribeFavoriteCoordinateCodesUseCase(Unit)) { result, state ->
            subscribeFavoriteCoordinates(result, state)
        }
    }
    
    private fun InStateBuilderBlock<CoordinatesState.Stable, CoordinatesState, FindCoordinatesAction>.onToggleFavoriteState() {
        // Each ToggleFavoriteState starts a CoordinateFavoriteStateMachine seeded with the current
        // favoriteState of the coordinate that has the action's code, or with null if no
        // coordinate has that code. The action mapper returns null, so no later actions are
        // forwarded to the child machine. Every child state is copied back into the list.
        onActionStartStateMachine(
            { action: FindCoordinatesAction.ToggleFavoriteState, state ->
                CoordinateFavoriteStateMachine(
                    state.coordinates.find { model ->
                        model.coordinateCode == action.coordinateCode
                    }?.favoriteState
                )
            },
            { null },
            { state, subState ->
                if (subState is TcFavoriteState.Error) {
                    // An error state is reported as an event and is also stored on the model
                    // below, so the item's favoriteState reflects the error too.
                    emit(CoordinatesEvent.Error(subState.exception))
                }
                
                // mutate keeps the current Stable subtype. Only the coordinate whose code equals
                // subState.code is replaced; if the list no longer holds that code, every model is
                // left as it was.
                state.mutate {
                    this.copyWith(
                        coordinates = coordinates.map { model ->
                            if (model.coordinateCode == subState.code) {
                                model.copy(
                                    favoriteState = subState
                                )
                            } else {
                                model
                            }
                        }
                    )
                }
            }
        )
    }
    
    private fun InStateBuilderBlock<CoordinatesState.Stable, CoordinatesState, FindCoordinatesAction>.onShow() {
        // Follows the same pattern as the favorite toggle, but for visibleState: a
        // CoordinateVisibleStateMachine is seeded from the matching coordinate, or with null if
        // none matches. No event is emitted, whatever state the child reaches.
        onActionStartStateMachine(
            { action: FindCoordinatesAction.Show, state ->
                CoordinateVisibleStateMachine(
                    state.coordinates.find { model ->
                        model.coordinateCode == action.coordinateCode
                    }?.visibleState
                )
            },
            { null },
            { state, subState ->
                state.mutate {
                    // Only the model with subState.code receives the new visibleState, and the
                    // rest of the list keeps its current order and values.
                    this.copyWith(
                        coordinates = coordinates.map { model ->
                            if (model.coordinateCode == subState.code) {
                                model.copy(
                                    visibleState = subState
                                )
                            } else {
                                model
                            }
                        }
                    )
                }
            }
        )
    }
}
