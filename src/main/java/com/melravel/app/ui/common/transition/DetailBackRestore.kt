/*
 * Compose helpers that decide when a screen runs its init and pager-sync callbacks, based on
 * whether the screen is active and whether it was restored from a coordinate detail drag-back. A
 * remembered gate is reset from those two composition locals, and the scaffold-init and page-sync
 * effects consult it before calling back. Page sync calls markHandled only after onSync runs.
 */
package com.melravel.app.ui.common.transition

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.melravel.libs.ui.navigation.utils.LocalIsActiveScreen

@Composable
fun rememberCoordinateDetailDragBackRestoreGate(): CoordinateDetailDragBackRestoreGate {
    val isActiveScreen = LocalIsActiveScreen.current
    val isRestoredFromCoordinateDetailDragBack = LocalIsRestoredFromCoordinateDetailDragBack.current
    val gate = remember { CoordinateDetailDragBackRestoreGate() }

    // Keyed on both locals, so the gate is reset whenever either changes, and it receives true
    // only when the screen is active and restored.
    LaunchedEffect(isActiveScreen, isRestoredFromCoordinateDetailDragBack) {
        gate.reset(isActiveScreen && isRestoredFromCoordinateDetailDragBack)
    }

    return gate
}

@Composable
fun rememberCoordinateDetailDragBackRestoreState(): CoordinateDetailDragBackRestoreState {
    val gate = rememberCoordinateDetailDragBackRestoreGate()
    // Keyed on the remembered gate, so one wrapper is kept per call site.
    return remember(gate) { CoordinateDetailDragBackRestoreState(gate) }
}

@Composable
fun rememberSyncedPagerState(
    initialPage: Int,
    selectedIndex: Int,
    pageCount: () -> Int,
): PagerState {
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = pageCount,
    )

    // Reacts only to selectedIndex changes, so swipes that leave it unchanged are not undone; with
    // selectedIndex 3 and currentPage 3, no scroll happens.
    LaunchedEffect(selectedIndex) {
        if (pagerState.currentPage != selectedIndex) {
            pagerState.scrollToPage(selectedIndex)
        }
    }

    return pagerState
}

@Composable
fun ActiveScreenInitEffect(onInit: () -> Unit) {
    val isActiveScreen = LocalIsActiveScreen.current

    LaunchedEffect(isActiveScreen) {
        // The effect restarts on every isActiveScreen change, so onInit runs each time the screen
        // becomes active.
        if (isActiveScreen) {
            onInit()
        }
    }
}

@Composable
fun CoordinateDetailDragBackScaffoldInitEffect(
    gate: CoordinateDetailDragBackRestoreGate,
    onInit: () -> Unit,
) {
    val isActiveScreen = LocalIsActiveScreen.current

    // skipInitialSync is a key, so a changed value reruns this check between compositions.
    LaunchedEffect(isActiveScreen, gate.skipInitialSync) {
        if (isActiveScreen && !gate.skipInitialSync) {
            onInit()
        }
    }
}

@Composable
fun CoordinateDetailDragBackRestoreState.ScaffoldInitEffect(onInit: () -> Unit) {
    CoordinateDetailDragBackScaffoldInitEffect(
        gate = gate,
        onInit = onInit,
    )
}

@Composable
fun CoordinateDetailDragBackPageSyncEffect(
    gate: CoordinateDetailDragBackRestoreGate,
    currentIndex: Int,
    initialIndex: Int,
    onSync: () -> Unit,
) {
    val isActiveScreen = LocalIsActiveScreen.current

    LaunchedEffect(isActiveScreen, currentIndex, initialIndex, gate.skipInitialSync) {
        if (isActiveScreen && !gate.shouldSkip(
                currentIndex = currentIndex,
                initialIndex = initialIndex,
            )
        ) {
            onSync()
            // Called after onSync, so the gate is marked only once the sync has run.
            gate.markHandled()
        }
    }
}

@Composable
fun CoordinateDetailDragBackRestoreState.PageSyncEffect(
    currentIndex: Int,
    initialIndex: Int,
    onSync: () -> Unit,
) {
    CoordinateDetailDragBackPageSyncEffect(
        gate = gate,
        currentIndex = currentIndex,
        initialIndex = initialIndex,
        onSync = onSync,
    )
}
