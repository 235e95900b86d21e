package com.melravel.libs.ui.navigation.guard

import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.modal.TcModalComponent

/**
 * [TcGuardConfig.Modal] 슬롯을 가진 컴포넌트
 */
interface TcGuardModalComponent<Child : TcModalChild> : TcModalComponent<TcGuardConfig.Modal, Child>
