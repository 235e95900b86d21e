package com.melravel.app.ui.components.tab.accountTab

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack {

        /**
         * A fresh default key per instance keeps otherwise equal entries distinct on the stack.
         */
        @Serializable
        data class Search(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        /**
         * ProductSearchCondition must also be serializable for this config to compile.
         */
        @Serializable
        data class ProductSearch(
            internal val initialSearchCondition: ProductSearchCondition? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
    }
}
