package com.melravel.libs.ui.utils.modifier.clickable

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.melravel.libs.ui.utils.modifier.clickable.indication.rememberOpacityIndication

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Add [clickable] event and cooldown
 *
 * ### This function wraps [clickable] Modifier to prevent unwanted event from user
 * @param [interactionSource] [MutableInteractionSource] represents the state of processing input events
 * @param [indication] a [Indication] for the `Composable` being modified, default is opacity
 * @param [enabled] is whether this element should process input events and contribute it's behaviour to the semantics tree for accessibility
 * @param [cooldownTime] Add to prevent unwanted Event from user
 * @param [onClick] callback after click
 */
@Composable
fun Modifier.tcClickable(
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    indication: Indication? = rememberOpacityIndication(),
    enabled: Boolean = true,
    cooldownTime: Long = 600L,
    onClick: () -> Unit
): Modifier {
    val scope = rememberCoroutineScope()
    // Remembered at this call site, so each modified element keeps its own cooldown.
    var state by remember { mutableStateOf<TcClickableState>(TcClickableState.Idle) }

    return this.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled
    ) {
        // Taps during the cooldown are dropped, so a quick double tap runs onClick once.
        if (state is TcClickableState.Processing) return@clickable
        // Set before onClick, so the block is already locked while onClick runs.
        state = TcClickableState.Processing

        onClick()

        // Idle returns cooldownTime ms after the tap; this scope is cancelled when the modifier
        // leaves composition.
        scope.launch {
            delay(cooldownTime)
            state = TcClickableState.Idle
        }
    }
}
