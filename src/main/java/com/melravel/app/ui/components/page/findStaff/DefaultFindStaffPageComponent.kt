/*
 * Backs the find-staff page by building a FindStaffsStateMachine from the initial search
 * condition, exposing its state and event flows, and turning UI callbacks into machine actions or
 * outgoing page events. The filter and sort handlers read the current state and copy its condition
 * with one part changed. They send the whole condition back as a Search.Condition action, but only
 * while the state is Stable. The current* getters read that same condition back and fall back to
 * fixed defaults otherwise. Error modals go through a child slot driven by modalNavigation, whose
 * content comes from DefaultModalSubComponent.
 */
package com.melravel.app.ui.components.page.findStaff

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.benent.staff.uiObject.MsStaffHeightKey
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSortKey
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsAction
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsEvent
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsState
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class DefaultFindStaffPageComponent(
    context: ComponentContext,
    condition: MsStaffSearchCondition,
    private val onEmit: (FindStaffPageComponentEvent) -> Unit,
) : FindStaffPageComponent.Base(),
    ComponentContext by context {
    /**
     * Essenty's lifecycle-bound scope is cancelled when the component is destroyed, and the
     * SupervisorJob keeps one failed child coroutine from cancelling the machine's other work.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Properties initialize top to bottom, so the machine must be declared before state and event,
     * which read its flows during construction.
     */
    private val machine = FindStaffsStateMachine(
        scope = scope,
        initialCondition = condition,
    )
    override val state: StateFlow<FindStaffsState> = machine.stateFlow
    override val event: Flow<FindStaffsEvent> = machine.eventFlow
    /**
     * modalSlot below binds modalChild::factory when it is initialized, so this property must stay
     * above it; sign-out is forwarded to the page owner and close dismisses the current modal.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(FindStaffPageComponentEvent.System.SignOut) },
        onClose = { modalNavigation.dismiss() },
    )
    /**
     * With no serializer the slot's configuration is not saved with the component state, and
     * handleBackButton lets the back button dismiss an open modal.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, FindStaffPageChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory,
        )

    override fun onFavoriteClicked(staffCode: String) {
        machine.send(FindStaffsAction.ToggleFavoriteState(staffCode))
    }

    override fun onStaffDetailClicked(staffCode: String) {
        onEmit(FindStaffPageComponentEvent.Feature.Detail(staffCode))
    }

    /**
     * Replaces the brand filter as a whole rather than merging it. Codes are deduplicated, so two
     * entries with brandCode "A" become {"A"}, and an empty list sends an empty set. The call is
     * ignored unless the state is Stable.
     */
    override fun onBrandSearch(brandList: List<MsStaffSearchCategory.Brand.ExSelect>) {
        val state = state.value
        if (state !is FindStaffsState.Stable) return

        val condition = state.condition.let {
            val brandCodes = brandList.map { brand -> brand.brandCode }.toSet()
            state.condition.copy(
                brandCodes = brandCodes,
            )
        }
        machine.send(FindStaffsAction.Search.Condition(condition))
    }

    /**
     * Returns an empty set outside Stable, so the UI shows no brand selected while loading or
     * after an error.
     */
    override val currentBrandKey: Set<String>
        get() {
            val state = state.value
            return if (state is FindStaffsState.Stable) state.condition.brandCodes
            else emptySet()
        }

    /**
     * Both ends of the height range come from the selected option's key and are always replaced
     * together.
     */
    override fun onHeightSelected(staffHeight: MsStaffSearchCategory.StaffHeight) {
        val state = state.value
        if (state !is FindStaffsState.Stable) return

        val condition = state.condition.let {
            state.condition.copy(
                fromStaffHeight = staffHeight.key.from,
                toStaffHeight = staffHeight.key.to,
            )
        }
        machine.send(FindStaffsAction.Search.Condition(condition))
    }

    /**
     * Rebuilds the enum from the stored from/to pair, and ALL is returned when the state is not
     * Stable.
     */
    override val currentHeightKey: MsStaffHeightKey
        get() {
            val state = state.value
            return if (state is FindStaffsState.Stable) state.condition.run {
                MsStaffHeightKey.toEnum(
                    from = fromStaffHeight,
                    to = toStaffHeight,
                )
            }
            else MsStaffHeightKey.ALL
        }

    override fun onStaffSortSelected(staffSort: MsStaffSearchCategory.Sort) {
        val state = state.value
        if (state !is FindStaffsState.Stable) return

        val condition = state.condition.let {
            it.copy(
                sortKey = staffSort.key,
            )
        }
        machine.send(FindStaffsAction.Search.Condition(condition))
    }

    /**
     * MsStaffSortKey.default is returned whenever the state is not Stable.
     */
    override val currentSortKey: MsStaffSortKey
        get() {
            val state = state.value
            return if (state is FindStaffsState.Stable) state.condition.sortKey
            else MsStaffSortKey.default
        }

    /**
     * Load, Retry and Refresh are forwarded without checking the current state.
     */
    override fun onLoadMore() {
        machine.send(FindStaffsAction.Load)
    }

    override fun onRetryClicked() {
        machine.send(FindStaffsAction.Retry)
    }

    override fun onRefresh() {
        machine.send(FindStaffsAction.Refresh)
    }

    /**
     * Pushes the error modal from the component scope, which runs on Dispatchers.IO; the pushed
     * config reaches the UI through modalSlot.
     */
    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            push(FindStaffPageConfig.Modal.Error(exception))
        }
    }
}
