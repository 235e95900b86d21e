/*
 * Marker narrowing TcChild so drawer slots accept only drawer children.
 */
package com.melravel.libs.ui.navigation.drawer

import com.melravel.libs.ui.navigation.base.TcChild

interface TcDrawerChild : TcChild
