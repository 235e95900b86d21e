package com.melravel.libs.ui.navigation.stack

import com.melravel.libs.ui.navigation.base.TcSubComponent

/**
 * sub component 인터페이스
 */
interface TcStackSubComponent<Config : TcStackConfig, Child : TcStackChild> : TcSubComponent<Config, Child>
