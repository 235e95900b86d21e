package com.melravel.libs.ui.navigation.sheet

import com.melravel.libs.ui.navigation.base.TcSubComponent

/**
 * sub component 인터페이스
 */
interface TcSheetSubComponent<Config : TcSheetConfig, Child : TcSheetChild> : TcSubComponent<Config, Child>
