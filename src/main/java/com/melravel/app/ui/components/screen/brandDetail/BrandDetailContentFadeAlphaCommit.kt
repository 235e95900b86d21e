package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Copies the current fade alpha into retained state for later restoration, unless a drag-back
 * commit is pending.
 */
private class BrandDetailContentFadeAlphaCommit(
    private val isDetailDragBackCommitHold: Boolean,
    private val fadeAlpha: State<Float>,
    private val retainedFadeAlpha: MutableState<Float>,
) : () -> Unit {
    override fun invoke() {
        // 상세 화면 드래그 백 확정 대기 중이 아닐 때만 현재 alpha를 복원용 상태에 저장한다.
        if (!isDetailDragBackCommitHold) {
            retainedFadeAlpha.value = fadeAlpha.value
        }
    }
}
