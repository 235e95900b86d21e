package com.melravel.libs.ui.navigation.page

import com.melravel.libs.ui.navigation.base.TcSubComponent

/**
 * sub component 인터페이스
 */
interface TcPageSubComponent<Config : TcPageConfig, Child : TcPageChild> : TcSubComponent<Config, Child>
