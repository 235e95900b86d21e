package com.melravel.libs.ui.navigation.sheet

import com.melravel.libs.ui.navigation.base.TcConfig

/**
 * config
 * - config 한 가지만 다루는 경우 예외적으로 Base 등록
 */
interface TcSheetConfig : TcConfig
