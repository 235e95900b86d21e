/*
 * Describes how a tooltip is identified and which dismissal paths it allows, with Default as a
 * ready-made configuration.
 */
package com.melravel.libs.ui.component.tooltip.component

import com.melravel.libs.core.util.uuid.randomUUID
import com.melravel.libs.ui.component.tooltip.base.TcTooltipPriority

interface TcTooltipUIConfig {
    val key: String
    val priority: TcTooltipPriority
    val canBackPress: Boolean
    val canDispose: Boolean
    val canClose: Boolean

    data class Default(
        override val key: String = "default",
        override val priority: TcTooltipPriority = TcTooltipPriority.DEFAULT,
        override val canBackPress: Boolean = true,
        override val canDispose: Boolean = true,
        override val canClose: Boolean = true,
    ) : TcTooltipUIConfig

    /**
     * Appends a random UUID to key, so several tooltips that share one key, such as the default,
     * still get distinct identifiers.
     */
    fun generateUniqueKey(): String {
        return key + randomUUID()
    }
}
