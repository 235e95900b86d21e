/*
 * Shows another guide section in the same shared accordion, with its own fixed header and body.
 */
package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.runtime.Composable

import com.melravel.app.ui.common.accordion.appGuide.MsAppGuideAccordion

/**
 * Takes no parameters, so both slots always come from the same singleton properties.
 */
@Composable
fun LotterySalesUsageGuide() =
    MsAppGuideAccordion(
        header = ComposableSingletonsLotterySalesUsageGuideKt.accordionTitle,
        content = ComposableSingletonsLotterySalesUsageGuideKt.accordionContent,
    )
