/*
 * Declares the account tab: an abstract Base whose guard uses AccountTabConfig's Stack and Modal
 * classes, offering a page stack of AccountTabChild.Stack and a modal slot of
 * AccountTabChild.Modal.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.stack.TcStackComponent

/**
 * 하단 탭 하나의 컴포넌트: 탭 안의 화면 스택과 모달 슬롯
 */
interface AccountTabComponent : TcComponent {

    abstract class Base : TcGuardComponent<AccountTabConfig>({
        stackClass = AccountTabConfig.Stack::class
        modalClass = AccountTabConfig.Modal::class
    }),
        TcStackComponent<TcGuardConfig.Stack, AccountTabChild.Stack>,
        TcGuardModalComponent<AccountTabChild.Modal>,
        AccountTabComponent
}
