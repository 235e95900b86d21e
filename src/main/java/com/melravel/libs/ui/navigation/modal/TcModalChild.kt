package com.melravel.libs.ui.navigation.modal

import com.melravel.libs.ui.navigation.base.TcChild

/**
 * Base Interface
 * - 반드시 구현해야 하는 인터페이스
 */
interface TcModalChild : TcChild
