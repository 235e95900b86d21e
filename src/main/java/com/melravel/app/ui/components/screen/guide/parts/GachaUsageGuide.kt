/*
 * Shows one guide section in the shared app guide accordion, with a fixed header and body.
 */
package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.runtime.Composable

import com.melravel.app.ui.common.accordion.appGuide.MsAppGuideAccordion

/**
 * Takes no parameters, so both slots always come from the same singleton properties.
 */
@Composable
fun GachaUsageGuide() =
    MsAppGuideAccordion(
        header = ComposableSingletonsGachaUsageGuideKt.accordionTitle,
        content = ComposableSingletonsGachaUsageGuideKt.accordionContent,
    )
