/*
 * Creates scroll, lazy list and lazy grid states whose positions are kept under a string key. Each
 * function first resolves its key against an optional instance scope. With no store in the
 * composition it falls back to rememberSaveable and the state's own Saver. With a store, it seeds
 * the state from the stored snapshot and streams every position change back into the store. The
 * store is supplied through LocalSaveableScrollableStateStore.
 */
package com.melravel.app.ui.common.state

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * A null default means no store, so every remember function below takes its rememberSaveable
 * fallback.
 */
val LocalSaveableScrollableStateStore =
    compositionLocalOf<SaveableScrollableStateStore?> { null }

/**
 * A null default leaves keys unprefixed.
 */
val LocalScrollableStateInstanceKey =
    compositionLocalOf<String?> { null }

// Prefixes the key with the current instance key, if one is provided, so equal keys in different instances don't collide.
@Composable
fun rememberResolvedScrollableStateKey(saveKey: String): String {
    val instanceScope = LocalScrollableStateInstanceKey.current
    return remember(instanceScope, saveKey) {
        // For example, scope "tab1" and key "feed" give "tab1::feed", and no scope gives "feed".
        instanceScope?.let { "$it::$saveKey" } ?: saveKey
    }
}

/**
 * The store is kept across recomposition and restored from saved instance state through its Saver.
 */
@Composable
fun rememberSaveableScrollableStateStore(): SaveableScrollableStateStore = rememberSaveable(
    saver = SaveableScrollableStateStore.Saver,
) {
    SaveableScrollableStateStore()
}

@Composable
fun rememberSaveableScrollState(
    saveKey: String,
    initial: Int = 0,
): ScrollState {
    val resolvedKey = rememberResolvedScrollableStateKey(saveKey)
    val store = LocalSaveableScrollableStateStore.current

    // Without a store, fall back to plain saved-instance-state persistence.
    if (store == null) {
        // Passing resolvedKey as an input discards the saved state and builds a new one when the
        // key changes.
        return rememberSaveable(
            resolvedKey,
            saver = ScrollState.Saver,
        ) {
            ScrollState(initial)
        }
    }

    // Reads the store only when the store, key or initial changes, and a missing entry falls back
    // to initial.
    val initialValue = remember(store, resolvedKey, initial) {
        store.getScroll(resolvedKey) ?: initial
    }
    // Initial is not a key here, so changing initial alone never recreates an existing state.
    val state = remember(resolvedKey, store) {
        ScrollState(initialValue)
    }

    // snapshotFlow emits the current value and then each distinct change, so the store holds the
    // latest offset while the effect runs.
    LaunchedEffect(state, store, resolvedKey) {
        snapshotFlow { state.value }
            .collect { value -> store.putScroll(resolvedKey, value) }
    }

    return state
}

@Composable
fun rememberSaveableLazyListState(
    saveKey: String,
    initialIndex: Int = 0,
    initialOffset: Int = 0,
): LazyListState {
    val resolvedKey = rememberResolvedScrollableStateKey(saveKey)
    val store = LocalSaveableScrollableStateStore.current

    if (store == null) {
        return rememberSaveable(
            resolvedKey,
            saver = LazyListState.Saver,
        ) {
            LazyListState(
                firstVisibleItemIndex = initialIndex,
                firstVisibleItemScrollOffset = initialOffset,
            )
        }
    }

    // A missing entry becomes a snapshot built from initialIndex and initialOffset.
    val snapshot = remember(store, resolvedKey, initialIndex, initialOffset) {
        store.getList(resolvedKey) ?: ScrollableSnapshot.List(
            index = initialIndex,
            offset = initialOffset,
        )
    }
    val state = remember(resolvedKey, store) {
        LazyListState(
            firstVisibleItemIndex = snapshot.index,
            firstVisibleItemScrollOffset = snapshot.offset,
        )
    }

    LaunchedEffect(state, store, resolvedKey) {
        snapshotFlow {
            // The pair emits when either the index or the offset changes, and pair equality
            // suppresses repeats.
            state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset
        }.collect { (index, offset) ->
            store.putList(resolvedKey, index, offset)
        }
    }

    return state
}

@Composable
fun rememberSaveableLazyGridState(
    saveKey: String,
    initialIndex: Int = 0,
    initialOffset: Int = 0,
): LazyGridState {
    val resolvedKey = rememberResolvedScrollableStateKey(saveKey)
    val store = LocalSaveableScrollableStateStore.current

    if (store == null) {
        return rememberSaveable(
            resolvedKey,
            saver = LazyGridState.Saver,
        ) {
            LazyGridState(
                firstVisibleItemIndex = initialIndex,
                firstVisibleItemScrollOffset = initialOffset,
            )
        }
    }

    // This mirrors the list version, using grid snapshots from the store.
    val snapshot = remember(store, resolvedKey, initialIndex, initialOffset) {
        store.getGrid(resolvedKey) ?: ScrollableSnapshot.Grid(
            index = initialIndex,
            offset = initialOffset,
        )
    }
    val state = remember(resolvedKey, store) {
        LazyGridState(
            firstVisibleItemIndex = snapshot.index,
            firstVisibleItemScrollOffset = snapshot.offset,
        )
    }

    // Writes each distinct index and offset pair to the grid entry for this key.
    LaunchedEffect(state, store, resolvedKey) {
        snapshotFlow {
            state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset
        }.collect { (index, offset) ->
            store.putGrid(resolvedKey, index, offset)
        }
    }

    return state
}
