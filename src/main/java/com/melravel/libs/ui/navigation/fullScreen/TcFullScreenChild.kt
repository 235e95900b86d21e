/*
 * Marker narrowing TcChild so full-screen slots accept only full-screen children.
 */
package com.melravel.libs.ui.navigation.fullScreen

import com.melravel.libs.ui.navigation.base.TcChild

interface TcFullScreenChild : TcChild
