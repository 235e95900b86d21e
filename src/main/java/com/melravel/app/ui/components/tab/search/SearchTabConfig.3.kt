package com.melravel.app.ui.components.tab.search

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface SearchTabConfig : TcGuardConfig {


    /**
     * uniqueKey defaults to a fresh value, so two entries with the same brand are still unequal
     * data class instances.
     */
    @Serializable
    sealed interface Stack : SearchTabConfig, TcGuardConfig.Stack {


        /** 브랜드 탑 데이터 */
        @Serializable
        data class Brand(
            internal val brand: MsBrandTop,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack


        /** 브랜드 코드별 토픽 */
        @Serializable
        data class BrandTopics(
            internal val brandCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack


    }

}
