/*
 * Marks child types that can sit in a tab stack, adding nothing to TcChild.
 */
package com.melravel.libs.ui.navigation.tab

import com.melravel.libs.ui.navigation.base.TcChild

interface TcTabChild : TcChild
