/*
 * Connects a find-coordinates page to FindCoordinatesStateMachine by turning user callbacks into
 * actions sent to the machine, and exposes the machine's state and event flows unchanged. The
 * search callbacks read the current condition only while the state is Stable. They copy it with
 * the changed fields and send it back as a new search condition. currentFilters and
 * currentBrandKey map that condition back into the values the filter sheet shows. Error taps push
 * an Error modal config, and the modal slot fed by modalNavigation builds its child through
 * DefaultModalSubComponent, whose sign-out reaches the parent through onEmit.
 */
package com.melravel.app.ui.components.page.findCoordinatePage

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateHeightKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetFilters
import com.melravel.app.stateMachine.feature.coordinate.coordinates.CoordinatesEvent
import com.melravel.app.stateMachine.feature.coordinate.coordinates.CoordinatesState
import com.melravel.app.stateMachine.feature.coordinate.coordinates.FindCoordinatesAction
import com.melravel.app.stateMachine.feature.coordinate.coordinates.FindCoordinatesStateMachine
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.normalizeSearchInputText
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class DefaultFindCoordinatePageComponent(
    context: ComponentContext,
    override val screenUniqueKey: String,
    condition: MsCoordinateSearchCondition,
    private val onEmit: (FindCoordinatePageComponentEvent) -> Unit,
) : FindCoordinatePageComponent.Base(),
    ComponentContext by context {

    /**
     * Tied to the component lifecycle, so work is cancelled when the component is destroyed.
     * SupervisorJob keeps one failing child coroutine from cancelling the others.
     */
    private val scope = coroutineScope(
        context = Dispatchers.IO + SupervisorJob()
    )

    /**
     * The machine's stateFlow is the source that every Stable check below reads.
     */
    private val machine = FindCoordinatesStateMachine(
        scope = scope,
        initialCondition = condition
    )

    override val state: StateFlow<CoordinatesState> = machine.stateFlow

    override val event: Flow<CoordinatesEvent> = machine.eventFlow

    /**
     * Closing the error modal dismisses the slot, and signing out is passed up to the parent as a
     * System event.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = {
            onEmit(FindCoordinatePageComponentEvent.System.SignOut)
        },
        onClose = modalNavigation::dismiss
    )

    /**
     * A null serializer means the slot's configuration is not saved and restored. handleBackButton
     * lets a back press dismiss the open modal.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, FindCoordinatePageChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory
        )

    override fun onCoordinateDetailClicked(
        coordinateCode: String,
        uniqueCoordinateTransitionKey: String,
    ) {
        // Detail navigation is left to the parent, and the machine is not told.
        onEmit(
            FindCoordinatePageComponentEvent.Feature.Detail(
                coordinateCode = coordinateCode,
                uniqueCoordinateTransitionKey = uniqueCoordinateTransitionKey
            )
        )
    }

    override fun onBrandSearch(brandList: List<MsCoordinateSearchCategory.Brand.ExSelect>) {
        // While the state is not Stable, the selection is dropped and no search is sent.
        val stable = state.value as? CoordinatesState.Stable ?: return
        val condition = stable.condition

        // Duplicate codes collapse, so two entries with brand code "A" give {"A"}. An empty list
        // sets brandCodes to an empty set.
        val brandCodes = brandList
            .map { it.brandCode }
            .toSet()

        val updated = condition.copy(
            brandCodes = brandCodes
        )

        machine.send(FindCoordinatesAction.Search.Condition(updated))
    }

    /**
     * Recomputed on every read, with null codes removed. Returns an empty set when the state is
     * not Stable or brandCodes is null.
     */
    override val currentBrandKey: Set<String> get() {
        val stable = state.value as? CoordinatesState.Stable
        return stable?.condition?.brandCodes?.filterNotNull()?.toSet() ?: emptySet()
    }

    /**
     * A tag search goes to the machine as its own action rather than as an edited condition.
     */
    override fun onRankingTagSelected(tagName: String) {
        machine.send(FindCoordinatesAction.Search.Tag(tagName))
    }

    override fun onFavoriteClicked(coordinateCode: String) {
        machine.send(FindCoordinatesAction.ToggleFavoriteState(coordinateCode))
    }

    override fun onFilterSearch(filters: CoordinateFilterSheetFilters) {
        val stable = state.value as? CoordinatesState.Stable ?: return
        val condition = stable.condition

        // The tag name is cleared here, so displayKeyword, which currentFilters reads the keyword
        // back from, falls back to keyword.
        val updated = condition.copy(
            keyword = normalizeSearchInputText(filters.keyword),
            tagName = "",
            brandCodes = filters.brandCodes,
            fromCoordinateHeight = filters.heightKey.from,
            toCoordinateHeight = filters.heightKey.to,
            bodyType = filters.bodyTypeKey,
            sortKey = filters.sortKey,
            staffCode = filters.staffCode,
        )

        machine.send(FindCoordinatesAction.Search.Condition(updated))
    }

    /**
     * Returns a default filter set when the state is not Stable.
     */
    override val currentFilters: CoordinateFilterSheetFilters get() {
        val stable = state.value as? CoordinatesState.Stable
            ?: return CoordinateFilterSheetFilters()

        val condition = stable.condition

        return CoordinateFilterSheetFilters(
            keyword = normalizeSearchInputText(condition.displayKeyword),
            brandCodes = condition.brandCodes,
            heightKey = MsCoordinateHeightKey.entries.firstOrNull {
                it.from == condition.fromCoordinateHeight && it.to == condition.toCoordinateHeight
            } ?: MsCoordinateHeightKey.default,
            bodyTypeKey = condition.bodyType,
            sortKey = condition.sortKey,
            staffCode = condition.staffCode,
        )
    }

    override fun onLoadMore() {
        machine.send(FindCoordinatesAction.Load)
    }

    override fun onRetryClicked() {
        machine.send(FindCoordinatesAction.Retry)
    }

    override fun onRefresh() {
        machine.send(FindCoordinatesAction.Refresh)
    }

    override fun onErrorClicked(exception: AppException) {
        // [Modal Navigate]
        scope.launch {
            push(
                config = FindCoordinatePageConfig.Modal.Error(
                    exception = exception
                )
            )
        }
    }
}
