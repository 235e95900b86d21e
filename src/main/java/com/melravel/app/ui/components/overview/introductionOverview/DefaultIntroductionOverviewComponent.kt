/*
 * Runs the introduction screen: a pager of two intro pages, a modal slot for error and
 * permission-explanation dialogs, and a one-time permission flow started by sign-in. On sign-in,
 * buildPermissionFlowSteps turns the current permission statuses and the platform into an ordered
 * step list, and proceedPermissionFlow walks it by index. Request steps advance and recurse at
 * once. Explanation steps show a modal and stop until that modal's Next callback dismisses it and
 * advances the index. The final step sends FinishIntroduction to the state machine, whose state
 * and event flows this component exposes. permissionFlowSteps and permissionFlowIndex are shared,
 * mutable state, changed from coroutines launched on the IO scope.
 */
package com.melravel.app.ui.components.overview.introductionOverview

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.pages.ChildPages
import com.arkivanov.decompose.router.pages.Pages
import com.arkivanov.decompose.router.pages.childPages
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.introductionOverview.IntroductionOverviewAction
import com.melravel.app.stateMachine.introductionOverview.IntroductionOverviewEvent
import com.melravel.app.stateMachine.introductionOverview.IntroductionOverviewState
import com.melravel.app.stateMachine.introductionOverview.IntroductionOverviewStateMachine
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.locationPermissionExplanation.DefaultLocationPermissionExplanationComponent
import com.melravel.app.ui.components.modal.locationPermissionExplanation.LocationPermissionExplanationComponent
import com.melravel.app.ui.components.modal.locationPermissionExplanation.LocationPermissionExplanationComponentEvent
import com.melravel.app.ui.components.modal.notificationPermissionExplanation.DefaultNotificationPermissionExplanationComponent
import com.melravel.app.ui.components.modal.notificationPermissionExplanation.NotificationPermissionExplanationComponent
import com.melravel.app.ui.components.modal.notificationPermissionExplanation.NotificationPermissionExplanationEvent
import com.melravel.app.ui.components.page.introductionPage.DefaultIntroductionPageComponent
import com.melravel.libs.core.constants.OS
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.service.TcCoreService
import com.melravel.libs.core.util.context.ContextWrapper
import com.melravel.libs.core.util.platform.TcPlatform
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent
import com.melravel.libs.ui.navigation.utils.getCustomPageStatus
import com.melravel.libs.ui.utils.inAppBrowser.inAppBrowser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * onEmit reports Next to the owner of this component; modalNavigation and pageNavigation are
 * inherited, and the modal slot and pager below are built from them.
 */
class DefaultIntroductionOverviewComponent(
    componentContext: ComponentContext,
    private val onEmit: (IntroductionOverviewComponentEvent) -> Unit,
) : IntroductionOverviewComponent.Base(), ComponentContext by componentContext, KoinComponent {
    /**
     * The order of entries in the built list, not the order declared here, decides the sequence.
     * COMPLETED also serves as the fallback whenever the index runs past the list.
     */
    private enum class PermissionFlowStep {
        NOTIFICATION_EXPLANATION,
        NOTIFICATION_REQUEST,
        LOCATION_EXPLANATION,
        LOCATION_REQUEST,
        TRACKING_REQUEST,
        COMPLETED
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. The Essenty coroutineScope
     * is cancelled when this component's lifecycle is destroyed, which also stops a flow in
     * progress.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    private val contextWrapper: ContextWrapper by inject()
    private val coreRepository: TcCoreRepository by inject()
    private val tcCoreService: TcCoreService by inject()
    /**
     * Set on the first sign-in tap and never reset, so later taps cannot start a second, parallel
     * flow on the same instance.
     */
    private var didStartPermissionFlow = false
    private var permissionFlowSteps: List<PermissionFlowStep> = emptyList()
    /**
     * Points at the next step to run. Request steps and both explanation callbacks each advance it
     * by exactly one before calling proceedPermissionFlow again.
     */
    private var permissionFlowIndex = 0

    // MARK: - State Machine
    private val machine = IntroductionOverviewStateMachine(scope)

    override val state: StateFlow<IntroductionOverviewState> = machine.stateFlow
    override val event: Flow<IntroductionOverviewEvent> = machine.eventFlow

    // MARK: - Modal
    // MARK: Child
    private class DefaultModalSubComponent(
        private val onClose: () -> Unit,
        private val onNotificationNext: () -> Unit,
        private val onLocationNext: () -> Unit,
        private val onLink: (TcLinkType) -> Unit
    ) : TcGuardModalSubComponent<IntroductionOverviewConfig.Modal, IntroductionOverviewChild.Modal> {
        /**
         * Maps each of the three modal config types to its child component; the callbacks passed
         * to the constructor are how a modal drives the permission flow.
         */
        fun factory(
            config: IntroductionOverviewConfig.Modal,
            componentContext: ComponentContext
        ): IntroductionOverviewChild.Modal {
            return when (config) {
                is IntroductionOverviewConfig.Modal.Error ->
                    IntroductionOverviewChild.Modal.Error(errorComponent(componentContext, config))

                is IntroductionOverviewConfig.Modal.LocationPermissionExplanation ->
                    IntroductionOverviewChild.Modal.LocationPermissionExplanation(locationPermissionExplanationComponent(componentContext))

                is IntroductionOverviewConfig.Modal.NotificationPermissionExplanation ->
                    IntroductionOverviewChild.Modal.NotificationPermissionExplanation(
                        notificationPermissionExplanationComponent(
                            componentContext
                        )
                    )
            }
        }

        /**
         * Builds an Error modal config from the exception's title and message, so it can be shown
         * through the modal slot.
         */
        fun error(exception: AppException): IntroductionOverviewConfig.Modal.Error {
            return IntroductionOverviewConfig.Modal.Error(
                exception.title,
                exception.message
            )
        }

        private fun errorComponent(
            componentContext: ComponentContext,
            config: IntroductionOverviewConfig.Modal.Error
        ): ErrorComponent {
            // TcErrorActionType.NONE gives the dialog no extra action, and its close callback only
            // calls onClose, which dismisses the slot.
            return DefaultErrorComponent(
                componentContext,
                config.title,
                config.message,
                TcErrorActionType.NONE
            ) { onClose() }
        }

        private fun locationPermissionExplanationComponent(
            context: ComponentContext,
        ): LocationPermissionExplanationComponent {
            return DefaultLocationPermissionExplanationComponent(context) {
                // Next resumes the permission flow and Link opens the link. Shown needs no
                // handling, since the flow already paused when this modal was pushed.
                when (it) {
                    is LocationPermissionExplanationComponentEvent.System.Next ->
                        onLocationNext()

                    is LocationPermissionExplanationComponentEvent.System.Link ->
                        onLink(it.type)

                    LocationPermissionExplanationComponentEvent.System.Shown -> {}
                }
            }
        }

        private fun notificationPermissionExplanationComponent(
            context: ComponentContext,
        ): NotificationPermissionExplanationComponent {
            return DefaultNotificationPermissionExplanationComponent(context) {
                // Only Next matters here; it dismisses the modal and moves the flow past the
                // notification explanation.
                when (it) {
                    is NotificationPermissionExplanationEvent.System.Next ->
                        onNotificationNext()

                    NotificationPermissionExplanationEvent.System.Shown -> {}
                }
            }
        }

        /**
         * Required by TcGuardModalSubComponent; it forwards to factory, so both entry points build
         * the same children.
         */
        override fun typedFactory(
            config: IntroductionOverviewConfig.Modal,
            context: ComponentContext
        ): IntroductionOverviewChild.Modal {
            return factory(config, context)
        }
    }

    /**
     * Each page config carries an introIndex that selects which intro content the page component
     * shows.
     */
    private class PageChild {
        fun factory(
            config: IntroductionOverviewConfig.Page,
            componentContext: ComponentContext
        ): IntroductionOverviewChild.Page {
            return IntroductionOverviewChild.Page(
                DefaultIntroductionPageComponent(
                    componentContext,
                    config.introIndex
                )
            )
        }
    }

    /**
     * With no serializer, modal configurations are not saved across state restoration. Back
     * does not dismiss the open modal.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, IntroductionOverviewChild.Modal>> = childSlot(
        source = modalNavigation,
        serializer = null,
        key = "IntroductionOverviewModal",
        handleBackButton = false,
        childFactory = DefaultModalSubComponent(
            onClose = { modalNavigation.dismiss() },
            onNotificationNext = { onNotificationExplanationClosed() },
            onLocationNext = { onLocationExplanationClosed() },
            onLink = { onLink(it) },
        )::factory
    )

    // MARK: Page
    override val pages: Value<ChildPages<IntroductionOverviewConfig.Page, IntroductionOverviewChild.Page>> =
        childPages(
            source = pageNavigation,
            serializer = IntroductionOverviewConfig.Page.serializer(),
            initialPages = { Pages(items = getDefaultPages(), selectedIndex = 0) },
            key = "IntroductionPage",
            pageStatus = ::getCustomPageStatus,
            handleBackButton = false,
            childFactory = PageChild()::factory
        )

    /**
     * Used by childPages only when no saved pages are restored, starting at index 0 on Intro1.
     */
    private fun getDefaultPages(): List<IntroductionOverviewConfig.Page> {
        return listOf(
            IntroductionOverviewConfig.Page.Intro1(),
            IntroductionOverviewConfig.Page.Intro2(),
        )
    }

    override fun onAppear() {}

    // MARK: - Events
    override fun onNextClicked() {
        // Goes straight to the owner without running the permission flow, unlike sign-in.
        onEmit(IntroductionOverviewComponentEvent.System.Next)
    }

    override fun onErrorClicked(exception: AppException) {}

    override fun onPageSelected(index: Int) {}

    override fun onSignInClicked() {
        // Guard against double taps: the flag is set on the main call path before the coroutine
        // starts, so a second tap returns at once.
        if (didStartPermissionFlow) return
        didStartPermissionFlow = true
        scope.launch {
            startPermissionFlow()
        }
    }

    private suspend fun startPermissionFlow() {
        // The list is rebuilt from the current statuses each time, and the index is reset to 0
        // before walking it.
        permissionFlowSteps = buildPermissionFlowSteps()
        permissionFlowIndex = 0
        proceedPermissionFlow()
    }

    /**
     * Example on Android with notifications granted and location denied: the steps are
     * LOCATION_EXPLANATION, LOCATION_REQUEST, COMPLETED. Index 0 pushes the modal and returns.
     * Next moves to index 1, which requests location, and index 2 then sends FinishIntroduction.
     */
    private suspend fun proceedPermissionFlow() {
        val step = permissionFlowSteps.getOrNull(permissionFlowIndex)
            ?: PermissionFlowStep.COMPLETED

        when (step) {
            PermissionFlowStep.NOTIFICATION_EXPLANATION -> {
                // Returns without advancing; the flow continues only through
                // onNotificationExplanationClosed.
                push(IntroductionOverviewConfig.Modal.NotificationPermissionExplanation())
            }
            PermissionFlowStep.NOTIFICATION_REQUEST -> {
                tcCoreService.requestPermission(TcPermissionType.NOTIFICATION)
                // No user input is needed between a request and the next step, so the walk
                // recurses straight on.
                permissionFlowIndex += 1
                proceedPermissionFlow()
            }
            PermissionFlowStep.LOCATION_EXPLANATION -> {
                push(IntroductionOverviewConfig.Modal.LocationPermissionExplanation())
            }
            PermissionFlowStep.LOCATION_REQUEST -> {
                tcCoreService.requestPermission(TcPermissionType.LOCATION)
                permissionFlowIndex += 1
                proceedPermissionFlow()
            }
            PermissionFlowStep.TRACKING_REQUEST -> {
                // iOS permission only
                tcCoreService.requestPermission(TcPermissionType.TRACKING)
                permissionFlowIndex += 1
                proceedPermissionFlow()
            }
            PermissionFlowStep.COMPLETED -> {
                // The state machine takes over from here. The index is not advanced, so this step
                // is the end of the walk.
                machine.send(IntroductionOverviewAction.FinishIntroduction)
            }
        }
    }

    /**
     * Each permission not yet granted adds an explanation-then-request pair, and COMPLETED always
     * comes last. Example on iOS with both permissions granted: TRACKING_REQUEST, COMPLETED.
     */
    private suspend fun buildPermissionFlowSteps(): List<PermissionFlowStep> {
        val steps = mutableListOf<PermissionFlowStep>()

        if (!coreRepository.getCurrentPermissionStatus(TcPermissionType.NOTIFICATION).isGranted) {
            steps.add(PermissionFlowStep.NOTIFICATION_EXPLANATION)
            steps.add(PermissionFlowStep.NOTIFICATION_REQUEST)
        }

        if (!coreRepository.getCurrentPermissionStatus(TcPermissionType.LOCATION).isGranted) {
            steps.add(PermissionFlowStep.LOCATION_EXPLANATION)
            steps.add(PermissionFlowStep.LOCATION_REQUEST)
        }

        if (TcPlatform.os == OS.IOS) {
            steps.add(PermissionFlowStep.TRACKING_REQUEST)
        }

        steps.add(PermissionFlowStep.COMPLETED)
        return steps
    }

    private fun onNotificationExplanationClosed() {
        // The modal is dismissed before advancing, so the next explanation modal can take the
        // slot.
        modalNavigation.dismiss()
        scope.launch {
            permissionFlowIndex += 1
            proceedPermissionFlow()
        }
    }

    private fun onLocationExplanationClosed() {
        modalNavigation.dismiss()
        scope.launch {
            // Marks the location explanation as shown before moving on; the notification path
            // records nothing similar.
            coreRepository.shownPermissionExplanation(TcPermissionType.LOCATION)
            permissionFlowIndex += 1
            proceedPermissionFlow()
        }
    }

    private fun onLink(type: TcLinkType) {
        // Only in-app browser links are opened, using the injected context wrapper; any other link
        // type is ignored.
        when (type) {
            is TcLinkType.InAppBrowser -> inAppBrowser(type.url, contextWrapper)
            else -> {}
        }
    }
}
