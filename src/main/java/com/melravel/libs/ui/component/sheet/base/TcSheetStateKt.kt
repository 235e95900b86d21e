/*
 * Creates a TcSheetState that starts at Hidden and survives recomposition and saved-state restore,
 * where only the sheet offset is saved and rebuilt as the closest anchor.
 */
package com.melravel.libs.ui.component.sheet.base

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

import com.melravel.libs.ui.animation.Tween

/**
 * SheetState 생성
 * @param animateSpec 스와이프 애니메이션 사양
 * @param anchors 스와이프 포인트
 */

@Composable
fun rememberTcSheetState(
    animateSpec: AnimationSpec<Float> = Tween.default(),
    anchors: Set<TcSheetAnchor> = setOf()
): TcSheetState {
    // The public entry always starts Hidden; only the private helper accepts another initial
    // anchor.
    return rememberSaveableTcSheetState(
        initialValue = TcSheetAnchor.Hidden,
        animateSpec = animateSpec,
        anchors = anchors
    )

}
// --------------------------------------------------------------------------------------------------
@Composable
private fun rememberSaveableTcSheetState(
    initialValue: TcSheetAnchor = TcSheetAnchor.Hidden,
    animateSpec: AnimationSpec<Float> = Tween.default(),
    anchors: Set<TcSheetAnchor> = setOf()
): TcSheetState {
    // Only the offset Float is saved, so restore uses this call's animateSpec and anchors to pick
    // the closest anchor.
    val sheetSaver = TcSheetState.saver(animateSpec,anchors)
    // With no inputs given, later animateSpec or anchors changes never rebuild the remembered
    // state.
    return rememberSaveable(saver = sheetSaver) {
        // Runs only when nothing was saved yet.
        TcSheetState(
            initialValue,
            animateSpec,
            anchors
        )
    }
}
