/*
 * Describes the destinations the search products screen can open as serializable configs, grouped
 * into sheet, page and modal kinds under one sealed root that implements the guard config
 * contract. Each concrete destination carries its arguments plus a uniqueKey that defaults to a
 * freshly generated key. Because that key is part of each data class, two configs built with equal
 * arguments still compare unequal. Modals pass their own guard check unchanged.
 */
package com.melravel.app.ui.components.screen.searchProducts

import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.page.TcPageConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface SearchProductsConfig : TcGuardConfig {

    @Serializable
    sealed interface Sheet : SearchProductsConfig, TcGuardConfig.Sheet {
        @Serializable
        data class ColorSizePiker(
            val productId: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ): Sheet
    }

    @Serializable
    sealed interface Page : SearchProductsConfig, TcPageConfig

    @Serializable
    sealed interface Modal : SearchProductsConfig, TcGuardConfig.Modal {
        @Serializable
        data class AddCart(
            val productId: String,
            val variationId: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Builds the modal from an AppException, copying its title, nullable message and type
             * while a new uniqueKey is generated.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }

        @Serializable
        data class RefineSearch(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ): Modal


        @Serializable
        data class CategoryFilter(
            internal val initialTypeId: String? = null,
            internal val initialCategoryId: String? = null,
            internal val initialSubCategoryId: String? = null,
            internal val initialParentCategoryId: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        @Serializable
        data class BrandFilter(
            internal val initialSelectedBrands: List<SelectedBrand> = emptyList(),
            internal val initialTypeId: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        @Serializable
        data class RequireLogin(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        /**
         * Returns the modal itself for any deepLink, so guarding never swaps a modal for another
         * config.
         */
        override suspend fun guard(deepLink: String): TcGuardConfig = this
    }
}
