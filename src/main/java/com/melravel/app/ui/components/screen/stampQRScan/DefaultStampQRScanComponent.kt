/*
 * Runs the stamp QR scan screen. It keeps one StampQRScanState flow, asks for camera permission
 * once, reports scans and back presses to the parent through onEmit, and shows an error modal in a
 * child slot. Permission results from the repository go into the state through
 * updateCameraPermissionState. A denial also pushes an Error modal config. Every error modal event
 * first clears the slot by navigating to a null config. All state changes copy the Stable variant,
 * the only case the when blocks handle.
 */
package com.melravel.app.ui.components.screen.stampQRScan

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.util.openSettings.openSettings
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DefaultStampQRScanComponent(
    context: ComponentContext,
    name: String,
    private val onEmit: (StampQRScanComponentEvent) -> Unit,
) : StampQRScanComponent.Base(),
    ComponentContext by context,
    KoinComponent {

    /**
     * Main.immediate applies state updates at once when already on the main thread, and
     * SupervisorJob keeps one failed launch from cancelling the others in this lifecycle-bound
     * scope.
     */
    private val scope = coroutineScope(
        Dispatchers.Main.immediate + SupervisorJob()
    )
    private val coreRepository: TcCoreRepository by inject()
    /**
     * Set on the first onInitializeClicked and never reset, so later calls do nothing, even after
     * a denial.
     */
    private var didInitializeCameraPermission = false

    private val _state: MutableStateFlow<StampQRScanState> =
        MutableStateFlow(StampQRScanState.Stable(name))
    override val state: StateFlow<StampQRScanState> =
        _state.asStateFlow()

    /**
     * Also reached from onInitializeClicked when the system request is refused; the flag is
     * cleared before the modal is pushed.
     */
    override fun onCameraPermissionDenied() {
        updateCameraPermissionState(isGranted = false)

        scope.launch {
            push(StampQRScanConfig.Modal.Error())
        }
    }

    override fun onBackClicked() {
        onEmit(StampQRScanComponentEvent.System.Back)
    }

    override fun onInitializeClicked() {
        if (didInitializeCameraPermission) return
        didInitializeCameraPermission = true

        // Checks the current status first, so an already granted camera sets the flag to true
        // without showing a prompt. Only an ungranted status leads to requestPermission, and a
        // refusal there goes to onCameraPermissionDenied.
        scope.launch {
            val currentStatus = coreRepository.getCurrentPermissionStatus(TcPermissionType.CAMERA)
            if (currentStatus.isGranted) {
                updateCameraPermissionState(isGranted = true)
                return@launch
            }

            val requestStatus = coreRepository.requestPermission(TcPermissionType.CAMERA)
            if (requestStatus.isGranted) {
                updateCameraPermissionState(isGranted = true)
            } else {
                onCameraPermissionDenied()
            }
        }
    }

    override fun onQRCodeScanned(qrCode: String) {
        onEmit(
            StampQRScanComponentEvent.Action.QRCodeScanned(qrCode)
        )
    }

    /**
     * Raising scannerResetKey by one, for example from 2 to 3, gives each reset a distinct value
     * while the scan frame is shown again.
     */
    override fun onQRCodeScanReset() {
        _state.update { state ->
            when (state) {
                is StampQRScanState.Stable -> {
                    state.copy(
                        showScanFrame = true,
                        scannerResetKey = state.scannerResetKey + 1,
                    )
                }
            }
        }
    }

    /**
     * Hides the scan frame; it stays hidden until onQRCodeScanReset shows it again.
     */
    override fun onStampImprintAnimationStarted() {
        _state.update { state ->
            when (state) {
                is StampQRScanState.Stable -> state.copy(showScanFrame = false)
            }
        }
    }

    /**
     * A null serializer keeps the slot config out of saved state, and handleBackButton lets back
     * close the modal. The cast throws for any TcGuardConfig.Modal that is not a
     * StampQRScanConfig.Modal.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, StampQRScanChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true
        ) { config, childContext ->
            when (val modalConfig = config as StampQRScanConfig.Modal) {
                is StampQRScanConfig.Modal.Error -> {
                    StampQRScanChild.Modal.Error(
                        DefaultErrorComponent(
                            childContext,
                            modalConfig.title,
                            modalConfig.message,
                            modalConfig.type
                        ) {
                            // Each branch dismisses the slot before acting, so no error modal
                            // stays open behind the next step.
                            when (it) {
                                is ErrorComponentEvent.System.Setting -> {
                                    modalNavigation.navigate(
                                        transformer = { null },
                                        onComplete = { _, _ -> }
                                    )
                                    // Dismisses the modal, then opens the system settings for the
                                    // permission type the event carries.
                                    openSettings(it.type)
                                }

                                ErrorComponentEvent.System.Close -> {
                                    modalNavigation.navigate(
                                        transformer = { null },
                                        onComplete = { _, _ -> }
                                    )
                                    // Close leaves the screen by emitting Back to the parent.
                                    onBackClicked()
                                }

                                ErrorComponentEvent.System.Back -> {
                                    modalNavigation.navigate(
                                        transformer = { null },
                                        onComplete = { _, _ -> }
                                    )
                                    onBackClicked()
                                }

                                ErrorComponentEvent.System.Retry -> {
                                    modalNavigation.navigate(
                                        transformer = { null },
                                        onComplete = { _, _ -> }
                                    )
                                    // Retry also emits Back, the same as Close and Back, and does
                                    // not ask for the permission again.
                                    onBackClicked()
                                }

                                // SignOut only dismisses the modal and emits nothing to the
                                // parent.
                                ErrorComponentEvent.System.SignOut -> {
                                    modalNavigation.navigate(
                                        transformer = { null },
                                        onComplete = { _, _ -> }
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }

    /**
     * Changes only the permission flag and leaves showScanFrame and scannerResetKey as they are.
     */
    private fun updateCameraPermissionState(isGranted: Boolean) {
        _state.update { state ->
            when (state) {
                is StampQRScanState.Stable -> {
                    state.copy(isCameraPermissionGranted = isGranted)
                }
            }
        }
    }

}
