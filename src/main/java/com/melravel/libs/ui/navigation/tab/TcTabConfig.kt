/*
 * Gives each tab configuration an index used to order tabs.
 */
package com.melravel.libs.ui.navigation.tab

import com.melravel.libs.ui.navigation.base.TcConfig

interface TcTabConfig : TcConfig {

    val index: Int

    fun isEarlier(config: TcTabConfig) = index < config.index

}
