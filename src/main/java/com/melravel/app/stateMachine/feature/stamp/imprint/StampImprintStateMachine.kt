package com.melravel.app.stateMachine.feature.stamp.imprint

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.melravel.stamp.constants.StampImprintError
import com.melravel.app.modules.melravel.stamp.parameter.MsImprintStampParams
import com.melravel.app.modules.melravel.stamp.useCase.MsImprintStampUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.melravel.libs.core.exception.AppException

// 스탬프 날인 처리 상태 머신
// QR 스캔 후 서버 날인 요청 결과에 따라 애니메이션/오류/완료 이벤트를 분기 처리
class StampImprintStateMachine(
    scope: CoroutineScope
) : TcStateMachine<StampImprintState, StampImprintAction, StampImprintEvent>(
    initialState = StampImprintState(),
    scope = scope
),
    KoinComponent {

    /**
     * Resolved lazily from Koin on the first scan.
     */
    private val imprintStampUseCase: MsImprintStampUseCase by inject()

    init {
        setup {
            inState<StampImprintState> {
                // 사용자가 날인 QR 스캔을 시작하면 상태를 초기화한다
                on<StampImprintAction.QRScanOpened> { _, state ->
                    state.override { StampImprintState() }
                }
                // 모달이 닫히면 unlockOnModalClose 인 경우에만 잠금을 해제하고 다음 스캔을 받는다
                on<StampImprintAction.ModalClosed> { _, state ->
                    if (state.snapshot.unlockOnModalClose) state.override { StampImprintState() }
                    else state.noChange()
                }
                // 스캔 결과를 우선 잠금처리하고 백엔드 결과에 따라 이벤트를 분리 처리한다
                on<StampImprintAction.QRCodeScanned> { action, state ->
                    state.handleQRCodeScanned(action)
                }

                // 애니메이션 종료 시 완료 여부에 따라 완료 모달 또는 스탬프 상세 복귀 이벤트를 보낸다
                on<StampImprintAction.AnimationFinished> { finished, state ->
                    if (finished.isCompleted) emit(StampImprintEvent.ShowCompleted)
                    else emit(StampImprintEvent.BackToStampDetail(true))
                    // Only emits an event. The lock from the scan stays in place.
                    state.noChange()
                }

                on<StampImprintAction.CompletedClosed> { _, state ->
                    emit(StampImprintEvent.BackToStampDetail(true))
                    state.noChange()
                }

                on<StampImprintAction.CompletedConfirmed> { _, state ->
                    emit(StampImprintEvent.ReplaceCoupons)
                    state.noChange()
                }
            }
        }
    }

    /**
     * Every path that reaches the server or shows a modal leaves isProcessing true. Only
     * QRScanOpened, or ModalClosed with unlockOnModalClose set, clears it, so later scans are
     * ignored until then.
     */
    suspend fun State<StampImprintState>.handleQRCodeScanned(
        action: StampImprintAction.QRCodeScanned
    ): ChangedState<StampImprintState> {
        // 이미 처리 중인 이벤트를 무시해서 중복 네트워크 요청을 방지
        if (snapshot.isProcessing) return noChange()

        // 빈 QR은 네트워크 요청 없이 오류 모달로 즉시 처리하고 종료한다
        if (action.qrCode.trim().isEmpty()) {
            emit(StampImprintError.ReadFailure.toEvent())
            // The lock is released on modal close, so a blank or whitespace-only QR can be
            // rescanned without reopening the scanner.
            return override { StampImprintState(isProcessing = true, unlockOnModalClose = true) }
        }

        // 사용자가 스캔한 QR을 결과로 삼아 서버 날인 처리를 수행하는 구간
        val params = MsImprintStampParams(
            action.issueCode,
            action.code,
            action.qrCode.trim()
        )
        // Success and failure both end in a locked state. A thrown error is mapped like a server
        // error code.
        return imprintStampUseCase(params).fold(
            onSuccess = { result ->
                val code = result.code.trim()
                val newState = when {
                    // 코드가 없거나 정상(0)이면 애니메이션만 시작하고 결과는 AnimationFinished 에서 완료/실패로 나눈다
                    code.isBlank() || code == "0" -> {
                        emit(StampImprintEvent.ShowAnimation(false))
                        // A modal close does not release the lock here. The flow ends through
                        // AnimationFinished.
                        StampImprintState(isProcessing = true, unlockOnModalClose = false)
                    }
                    // ST03100 코드는 완료 상태로 애니메이션을 시작한다
                    code == "ST03100" -> {
                        emit(StampImprintEvent.ShowAnimation(true))
                        StampImprintState(isProcessing = true, unlockOnModalClose = false)
                    }
                    else -> {
                        val error = StampImprintError.fromCode(code)
                        emit(error.toEvent())
                        // Errors that return to stamp detail keep the lock through modal close.
                        // Other errors reset on close and accept the next scan.
                        StampImprintState(isProcessing = true, unlockOnModalClose = !error.returnToStampDetail)
                    }
                }
                override { newState }
            },
            onFailure = { throwable ->
                val error = throwable.toStampImprintError()
                emit(error.toEvent())
                override { StampImprintState(isProcessing = true, unlockOnModalClose = !error.returnToStampDetail) }
            }
        )
    }
}

private fun StampImprintError.toEvent(): StampImprintEvent.ShowError =
    StampImprintEvent.ShowError(
        title = title,
        message = message,
        returnToStampDetail = returnToStampDetail
    )

private fun Throwable.toStampImprintError(): StampImprintError {
    val appException = this as? AppException
    val raw = (appException?.message ?: message)?.trim()?.takeIf { it.isNotBlank() }

    // Any non-blank message, from the AppException or the throwable itself, is mapped by code, so
    // the title check below runs only without one.
    raw?.let { return StampImprintError.fromCode(it) }

    appException?.title?.let { title ->
        if (title.contains("1店舗1回") || title.contains("１店舗１回")) {
            return StampImprintError.AlreadyCollectedByShopOnce
        }
    }

    return StampImprintError.ReadFailure
}
