/*
 * Composes the current child of a Decompose slot.
 */
package com.melravel.libs.ui.navigation.utils

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.value.Value

// Renders the slot's child only while one is present.
@Composable
fun <C : Any, T : Any> ChildSlot(
    slot: Value<out ChildSlot<C, T>>,
    content: @Composable (Child.Created<out C, out T>) -> Unit,
) {
    // subscribeAsState turns the Value into Compose State, so each new slot value recomposes this
    // function with the current child.
    slot.subscribeAsState().value.child?.also {
        content(it)
    }
}
