package com.melravel.libs.ui.navigation.guard

import com.melravel.libs.ui.navigation.sheet.TcSheetChild
import com.melravel.libs.ui.navigation.sheet.TcSheetComponent

/**
 * [TcGuardConfig.Sheet] 슬롯을 가진 컴포넌트
 */
interface TcGuardSheetComponent<Child : TcSheetChild> : TcSheetComponent<TcGuardConfig.Sheet, Child>
