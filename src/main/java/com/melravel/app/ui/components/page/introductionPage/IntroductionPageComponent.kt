/*
 * Exposes which introduction page a component shows, as an integer index.
 */
package com.melravel.app.ui.components.page.introductionPage

import com.melravel.libs.ui.navigation.base.TcComponent

interface IntroductionPageComponent : TcComponent {

    val introIndex: Int
}
