/*
 * Shows the coupon guide as a shared app-guide accordion, using the title and body lambdas held in
 * `ComposableSingletons$CouponUsageGuideKt`.
 */
package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.runtime.Composable

import com.melravel.app.ui.common.accordion.appGuide.MsAppGuideAccordion

@Composable
fun CouponUsageGuide() {
    MsAppGuideAccordion(header = `ComposableSingletons$CouponUsageGuideKt`.accordionTitle,
        content = `ComposableSingletons$CouponUsageGuideKt`.accordionContent)
}
