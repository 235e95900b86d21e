/*
 * Components resolve dependencies through Koin; deep-link and reload hooks default to doing
 * nothing.
 */
package com.melravel.libs.ui.navigation.base

import com.melravel.libs.core.uiObject.TcDeepLink
import org.koin.core.component.KoinComponent

interface TcComponent: KoinComponent {

    suspend fun onDeepLink(deepLink: TcDeepLink) {}

    suspend fun onReload() {}
}
