/*
 * Wraps caller content in a centered Box made clickable through tcClickable, and hands that
 * content a TcButtonState built from the enabled flag and the same interaction source the click
 * modifier is given, so the content can read the button's state.
 */
package com.melravel.libs.ui.component.button.base

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * Creates a [tcClickable] layout scope for any other Tc components.
 */
@Composable
fun TcBaseButton(
    enabled: Boolean = true,
    indication: Indication? = null,
    onClick: () -> Unit,
    isMinimumHitArea: Boolean = false,
    content: @Composable BoxScope.(
        state: TcButtonState
    ) -> Unit
) {
    // Remembered so the same source survives recomposition; the one instance goes both to the
    // state below and to tcClickable, which ties the two together.
    val source = remember { MutableInteractionSource() }
    val state = rememberTcButtonState(enabled, source)

    // Content runs with the Box's own scope as receiver, so it can use BoxScope alignment, and it
    // gets the current state as its argument.
    Box(
        modifier = Modifier
            // Enlarges the touch target to the minimum interactive size (48dp) when asked.
            .then(if (isMinimumHitArea) Modifier.minimumInteractiveComponentSize() else Modifier)
            .tcClickable(
                onClick = onClick,
                enabled = enabled,
                interactionSource = source,
                indication = indication
            ),
        contentAlignment = Alignment.Center,
        content = { content.invoke(this, state) },
    )
}
