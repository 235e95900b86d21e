package com.melravel.app.ui.components.tab.accountTab

import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetBrandShops
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack {

        companion object
    }


    @Serializable
    sealed interface Modal : AccountTabConfig, TcGuardConfig.Modal {

        /**
         * Each default call generates a fresh uniqueKey, so two otherwise identical modals are
         * unequal data-class instances unless the key is copied.
         */
        @Serializable
        data class StampImprintCompleted(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal

        /**
         * brandShops is serialized with the config, so MsStampSheetBrandShops must be serializable
         * too.
         */
        @Serializable
        data class StampTargetShops(
            internal val title: String,
            internal val brandShops: List<MsStampSheetBrandShops>,

            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal
    }
}
