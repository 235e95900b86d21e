package com.melravel.libs.ui.navigation.modal

import com.melravel.libs.ui.navigation.base.TcSubComponent

/**
 * sub component 인터페이스
 */
interface TcModalSubComponent<Config : TcModalConfig, Child : TcModalChild> : TcSubComponent<Config, Child>
