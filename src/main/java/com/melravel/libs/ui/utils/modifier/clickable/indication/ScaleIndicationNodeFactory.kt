/*
 * Builds one ScaleIndicationNode for each interaction source and passes the scale target,
 * animation spec and minimum press duration through unchanged.
 */
package com.melravel.libs.ui.utils.modifier.clickable.indication

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.DelegatableNode

internal class ScaleIndicationNodeFactory(
    private val targetValue: Float,
    private val animationSpec: AnimationSpec<Float>,
    private val minDuration: Long
) : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode {
        return ScaleIndicationNode(
            targetValue,
            animationSpec,
            minDuration,
            interactionSource
        )
    }

    /**
     * Equality is identity, so two factories built with the same arguments are not equal. The
     * constant hashCode stays consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return -1
    }
}
