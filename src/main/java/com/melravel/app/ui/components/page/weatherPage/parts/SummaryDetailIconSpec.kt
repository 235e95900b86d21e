/*
 * Models the two ways a summary detail icon can be given.
 */
package com.melravel.app.ui.components.page.weatherPage.parts

import com.melravel.app.ui.common.icon.MsIcons
import org.jetbrains.compose.resources.DrawableResource

internal sealed interface SummaryDetailIconSpec {
    data class Ms(
        val icon: MsIcons
    ) : SummaryDetailIconSpec

    /**
     * Unlike Ms, this variant carries its own contentDescription string alongside the drawable.
     */
    data class Vector(
        val resource: DrawableResource,
        val contentDescription: String
    ) : SummaryDetailIconSpec
}
