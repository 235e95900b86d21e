/*
 * Sub-component factory restricted to drawer configs and drawer children.
 */
package com.melravel.libs.ui.navigation.drawer

import com.melravel.libs.ui.navigation.base.TcSubComponent

interface TcDrawerSubComponent<in Config : TcDrawerConfig, out Child : TcDrawerChild> : TcSubComponent<Config, Child>
