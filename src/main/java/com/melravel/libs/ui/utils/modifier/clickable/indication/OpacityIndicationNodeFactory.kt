/*
 * Builds one OpacityIndicationNode for each interaction source, passing on the fade target,
 * animation spec and minimum pressed time. Equality is by identity, and every instance returns the
 * same hash code, which stays consistent with that equality.
 */
package com.melravel.libs.ui.utils.modifier.clickable.indication

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.DelegatableNode

internal class OpacityIndicationNodeFactory(
    private val targetValue: Float,
    private val animationSpec: AnimationSpec<Float>,
    private val minDuration: Long,
) : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode {
        return OpacityIndicationNode(
            targetValue = targetValue,
            animationSpec = animationSpec,
            minDuration = minDuration,
            interactionSource = interactionSource
        )
    }

    override fun equals(other: Any?): Boolean = (other === this)

    override fun hashCode(): Int {
        return -1
    }
}
