package com.melravel.libs.ui.navigation.guard

import com.arkivanov.decompose.ComponentContext
import com.melravel.libs.ui.navigation.base.TcSubComponent
import com.melravel.libs.ui.navigation.sheet.TcSheetChild

/**
 * Sheet sub component
 * - 슬롯/스택은 [TcGuardConfig] 로 child 를 만들고([factory]), 구현체는 자기 config 타입으로 [typedFactory] 만 구현합니다.
 */
interface TcGuardSheetSubComponent<Config : TcGuardConfig.Sheet, Child : TcSheetChild> :
    TcSubComponent<TcGuardConfig, Child> {

    fun typedFactory(config: Config, context: ComponentContext): Child

    /**
     * 이 컴포넌트에 등록된 config 만 들어오므로 [Config] 로 캐스트합니다.
     */
    @Suppress("UNCHECKED_CAST")
    override fun factory(config: TcGuardConfig, context: ComponentContext): Child =
        typedFactory(config as Config, context)
}
