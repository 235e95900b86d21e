/*
 * Shows a guide section in the shared accordion, pairing a title lambda with a column-based body
 * lambda.
 */
package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.runtime.Composable

import com.melravel.app.ui.common.accordion.appGuide.MsAppGuideAccordion

/**
 * Takes no parameters, so header and content always come from the same singleton properties.
 */
@Composable
fun PushNotificationUsageGuide() =
    MsAppGuideAccordion(
        header = ComposableSingletonsPushNotificationUsageGuideKt.pushNotificationTitleLambda,
        content = ComposableSingletonsPushNotificationUsageGuideKt.pushNotificationColumnLambda,
    )
