/*
 * Defines the serializable set of overlays the search products result screen can open: modals for
 * login, errors, add-to-cart, search refining and category and brand filtering, and sheets for
 * color/size picking and sorting. Each variant is a data class under the sealed Modal or Sheet
 * branch, so a `when` over SearchProductsResultConfig can be exhaustive. Every variant carries a
 * uniqueKey that defaults to a freshly generated value, so two configs built with the same
 * arguments are unequal unless the key is passed in.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface SearchProductsResultConfig : TcGuardConfig {

    // ===== Modal =====
    @Serializable
    sealed interface Modal : SearchProductsResultConfig, TcGuardConfig.Modal {

        @Serializable
        data class RequireLogin(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Modal

        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Builds the modal straight from an AppException by copying its title, message and
             * type; uniqueKey keeps its default, so each call gets a new key.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }

        /**
         * Names the item by both product and variation id, whereas ColorSizePiker below takes only
         * the product id.
         */
        @Serializable
        data class AddCart(
            val productId: String,
            val variationId: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal

        @Serializable
        data class RefineSearch(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal

        /**
         * All four initial ids default to null, so the modal can be built with no arguments.
         */
        @Serializable
        data class CategoryFilter(
            internal val initialTypeId: String? = null,
            internal val initialCategoryId: String? = null,
            internal val initialSubCategoryId: String? = null,
            internal val initialParentCategoryId: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal

        /**
         * The current brand selection is required here; only the type id is optional.
         */
        @Serializable
        data class BrandFilter(
            internal val initialSelectedBrands: List<SelectedBrand>,
            internal val initialTypeId: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal

    }

    // ===== Sheet =====
    sealed interface Sheet : SearchProductsResultConfig, TcGuardConfig.Sheet {

        @Serializable
        data class ColorSizePiker(
            val productId: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Sheet

        /**
         * Carries the starting sort key and the offered keys as separate values.
         */
        @Serializable
        data class ProductSort(
            val initialSortKey: GvProductSortKey,
            val availableSortKeys: List<GvProductSortKey>,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Sheet

    }
}
