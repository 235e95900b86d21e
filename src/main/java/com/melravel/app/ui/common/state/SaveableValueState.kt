/*
 * Gives composables float and int states that survive recreation by mirroring each value into a
 * store provided through a composition local. A key is scoped by an optional instance key, and the
 * start value comes from the store or else from initial. An effect then writes each new value back
 * under that key.
 */
package com.melravel.app.ui.common.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow

/**
 * A null default lets the states work without a store, in which case nothing is persisted.
 */
val LocalSaveableValueStateStore = compositionLocalOf<SaveableValueStateStore?> { null }
val LocalValueStateInstanceKey = compositionLocalOf<String?> { null }

@Composable
fun rememberResolvedValueStateKey(
    saveKey: String
): String {
    val instanceKey = LocalValueStateInstanceKey.current
    return remember(instanceKey, saveKey) {
        // For example, instance key "tab1" and save key "scroll" give "tab1::scroll", while a null
        // instance key leaves "scroll".
        instanceKey?.let { "$it::$saveKey" } ?: saveKey
    }
}

@Composable
fun rememberSaveableValueStateStore(): SaveableValueStateStore {
    // The Saver lets rememberSaveable write the whole store into saved state and rebuild it with
    // its values.
    return rememberSaveable(saver = SaveableValueStateStore.Saver) {
        SaveableValueStateStore()
    }
}

@Composable
fun rememberSaveableFloatState(
    saveKey: String,
    initial: Float = 0f
): MutableState<Float> {
    val resolvedKey = rememberResolvedValueStateKey(saveKey)
    val valueStore = LocalSaveableValueStateStore.current
    val initialValue = remember(valueStore, resolvedKey, initial) {
        valueStore?.getFloat(resolvedKey) ?: initial
    }
    // This is keyed only on the resolved key, so a later change to initial or the store keeps the
    // current value.
    val state = remember(resolvedKey) {
        mutableFloatStateOf(initialValue)
    }

    LaunchedEffect(state, valueStore, resolvedKey) {
        // snapshotFlow emits the current value first and then each distinct change, so the store
        // holds the start value at once.
        snapshotFlow { state.value }
            .collect { valueStore?.putFloat(resolvedKey, it) }
    }

    return state
}

@Composable
fun rememberSaveableIntState(
    saveKey: String,
    initial: Int = 0
): MutableState<Int> {
    val resolvedKey = rememberResolvedValueStateKey(saveKey)
    val valueStore = LocalSaveableValueStateStore.current
    val initialValue = remember(valueStore, resolvedKey, initial) {
        valueStore?.getInt(resolvedKey) ?: initial
    }
    val state = remember(resolvedKey) {
        mutableIntStateOf(initialValue)
    }

    LaunchedEffect(state, valueStore, resolvedKey) {
        snapshotFlow { state.value }
            .collect { valueStore?.putInt(resolvedKey, it) }
    }

    return state
}
