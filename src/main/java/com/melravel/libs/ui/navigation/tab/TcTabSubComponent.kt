/*
 * Narrows TcSubComponent to tab configurations and tab children, adding no members.
 */
package com.melravel.libs.ui.navigation.tab

import com.melravel.libs.ui.navigation.base.TcSubComponent

interface TcTabSubComponent<Config : TcTabConfig, Child : TcTabChild> : TcSubComponent<Config, Child>
