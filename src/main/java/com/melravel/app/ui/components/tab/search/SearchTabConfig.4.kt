package com.melravel.app.ui.components.tab.search

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
interface SearchTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : SearchTabConfig, TcGuardConfig.Stack {

        /** 장바구니 화면. */
        @Serializable
        data class Cart(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Stack

        @Serializable
        data class CheckedItemsList(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Stack

        companion object {
            /** Stack의 serializer를 TcGuardConfig.Stack 타입으로 노출한다. */
            @Suppress("UNCHECKED_CAST")
            fun tcSerializer(): KSerializer<TcGuardConfig.Stack> =
                serializer() as KSerializer<TcGuardConfig.Stack>
        }
    }
}
