/*
 * Holds the page's introIndex and delegates all ComponentContext behaviour to the supplied
 * context.
 */
package com.melravel.app.ui.components.page.introductionPage

import com.arkivanov.decompose.ComponentContext

class DefaultIntroductionPageComponent(
    componentContext: ComponentContext,
    override val introIndex: Int,
) : ComponentContext by componentContext, IntroductionPageComponent
