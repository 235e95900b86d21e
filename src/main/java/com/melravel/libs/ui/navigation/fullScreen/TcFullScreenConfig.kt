/*
 * Marker narrowing TcConfig to configs accepted by full-screen components.
 */
package com.melravel.libs.ui.navigation.fullScreen

import com.melravel.libs.ui.navigation.base.TcConfig

interface TcFullScreenConfig : TcConfig
