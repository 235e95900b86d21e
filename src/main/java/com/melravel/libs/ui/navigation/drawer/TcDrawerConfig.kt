/*
 * Marker narrowing TcConfig to configs accepted by drawer components and sub-components.
 */
package com.melravel.libs.ui.navigation.drawer

import com.melravel.libs.ui.navigation.base.TcConfig

interface TcDrawerConfig : TcConfig
