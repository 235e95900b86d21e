/*
 * Any child entry exposes the TcComponent instance it wraps.
 */
package com.melravel.libs.ui.navigation.base

interface TcChild {
    val component: TcComponent
}
