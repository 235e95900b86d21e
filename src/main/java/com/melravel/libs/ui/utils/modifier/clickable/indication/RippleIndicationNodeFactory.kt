/*
 * Builds one RippleIndicationNode for each interaction source, passing the same color, animation
 * spec and minimum duration to every node it creates.
 */
package com.melravel.libs.ui.utils.modifier.clickable.indication

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode

/**
 * A factory class responsible for creating instances of [RippleIndicationNode].
 */
internal class RippleIndicationNodeFactory(
    private val rippleColor: Color,
    private val animationSpec: AnimationSpec<Float>,
    private val minDuration: Long
) : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode {
        return RippleIndicationNode(rippleColor, animationSpec, minDuration, interactionSource)
    }

    /**
     * The constant hash stays consistent with equals, since an instance is equal only to itself.
     */
    override fun hashCode(): Int {
        return -1
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }
}
