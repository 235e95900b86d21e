/*
 * Builds a ColorIndicationNode for each interaction source, handing it the stored color, animation
 * spec and minimum duration.
 */
package com.melravel.libs.ui.utils.modifier.clickable.indication

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode

internal class ColorIndicationNodeFactory(
    private val targetValue: Color,
    private val animationSpec: AnimationSpec<Color>,
    private val minDuration: Long
) : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode {
        return ColorIndicationNode(
            targetValue = targetValue,
            animationSpec = animationSpec,
            interactionSource = interactionSource,
            minDuration = minDuration
        )
    }

    /**
     * Equality is by identity, so factories built from equal arguments still differ;
     * rememberColorIndication keeps one instance across recompositions.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    /**
     * A constant hash stays consistent with identity equality.
     */
    override fun hashCode(): Int {
        return -1
    }
}
