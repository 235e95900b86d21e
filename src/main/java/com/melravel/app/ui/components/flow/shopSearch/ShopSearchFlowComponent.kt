/*
 * Defines the shop-search flow component as a guard component hosting a stack and modals. It has
 * no callbacks or state of its own.
 */
package com.melravel.app.ui.components.flow.shopSearch

import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.stack.TcStackComponent

/**
 * 매장 검색 흐름(검색 → 결과 → 지도) 컴포넌트
 */
interface ShopSearchFlowComponent : TcComponent {

    /**
     * The builder registers the Stack and Modal config classes used by the stack and modal hosting
     * that Base mixes in.
     */
    abstract class Base : TcGuardComponent<ShopSearchFlowConfig>({
        stackClass = ShopSearchFlowConfig.Stack::class
        modalClass = ShopSearchFlowConfig.Modal::class
    }),
        TcStackComponent<TcGuardConfig.Stack, ShopSearchFlowChild.Stack>,
        TcGuardModalComponent<ShopSearchFlowChild.Modal>,
        ShopSearchFlowComponent
}
