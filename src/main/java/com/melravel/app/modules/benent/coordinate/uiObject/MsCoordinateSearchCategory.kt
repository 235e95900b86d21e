/*
 * Models the filter choices for a coordinate search as one sealed hierarchy. Staff, product
 * category, brand, height, body type and sort each pair a Base holding the filter value with an
 * ExSelect that copies a Base's fields and adds a selection flag. TagName and FreeWord wrap a
 * single string. Each Base except Sort's has defaults, and for the string-coded kinds that default
 * is a fixed label with a null code.
 */
package com.melravel.app.modules.benent.coordinate.uiObject

import com.melravel.app.modules.benent.brand.responseItem.BrandTag
import com.melravel.app.modules.benent.brand.uiObject.BenentBrand
import com.melravel.app.modules.benent.product.domain.entity.BenentProductCategory
import com.melravel.app.modules.benent.staff.uiObject.MsStaff

/**
 * Being sealed, a `when` over this type must handle each of its direct subtypes, and it cannot be
 * implemented outside this package and module.
 */
sealed interface MsCoordinateSearchCategory {
    sealed interface Staff : MsCoordinateSearchCategory {
        val label: String
        /**
         * Null only where the Base default or a source object supplies it; nothing here validates
         * the code.
         */
        val staffCode: String?

        data class Base(
            override val label: String = "すべて",
            override val staffCode: String? = null,
        ) : Staff {
            // Takes the label from the staff member's nickname rather than a full name.
            constructor(staff: MsStaff.Base) : this(
                label = staff.staffNickname,
                staffCode = staff.staffCode,
            )
        }

        /**
         * As a data class, equality and hashing include isSelected, so two ExSelect values
         * differing only in the flag are unequal. An ExSelect never equals a Base with the same
         * label and code, since they are different classes.
         */
        data class ExSelect(
            override val label: String,
            override val staffCode: String?,
            internal val isSelected: Boolean,
        ) : Staff {
            constructor(
                base: Base,
                isSelected: Boolean,
            ) : this(
                label = base.label,
                staffCode = base.staffCode,
                isSelected = isSelected,
            )
        }
    }

    sealed interface ProductCategory : MsCoordinateSearchCategory {
        val label: String
        val categoryCode: String?

        data class Base(
            override val label: String = "ALL",
            override val categoryCode: String? = null,
        ) : ProductCategory {
            constructor(category: BenentProductCategory) : this(
                label = category.categoryName,
                categoryCode = category.categoryCode,
            )
        }

        data class ExSelect(
            override val label: String,
            override val categoryCode: String?,
            internal val isSelected: Boolean,
        ) : ProductCategory {
            constructor(
                base: Base,
                isSelected: Boolean,
            ) : this(
                label = base.label,
                categoryCode = base.categoryCode,
                isSelected = isSelected,
            )

            /**
             * Builds straight from the domain category with the same field mapping as the Base
             * constructor, so callers need no intermediate Base.
             */
            constructor(
                category: BenentProductCategory,
                isSelected: Boolean,
            ) : this(
                label = category.categoryName,
                categoryCode = category.categoryCode,
                isSelected = isSelected,
            )
        }
    }

    sealed interface Brand : MsCoordinateSearchCategory {
        val label: String
        val brandCode: String?
        val tags: List<BrandTag>

        /**
         * Unlike the other kinds, brand values also carry their tags, and the default Base has an
         * empty tag list.
         */
        data class Base(
            override val label: String = "すべて",
            override val brandCode: String? = null,
            override val tags: List<BrandTag> = emptyList(),
        ) : Brand {
            constructor(brand: BenentBrand) : this(
                label = brand.brandName,
                brandCode = brand.brandCode,
                tags = brand.tags,
            )
        }

        /**
         * Because tags has a default but sits before isSelected, a call that omits tags must pass
         * isSelected by name, for example ExSelect(label = "x", brandCode = null, isSelected =
         * true).
         */
        data class ExSelect(
            override val label: String,
            override val brandCode: String?,
            override val tags: List<BrandTag> = emptyList(),
            internal val isSelected: Boolean,
        ) : Brand {
            constructor(
                base: Base,
                isSelected: Boolean,
            ) : this(
                label = base.label,
                brandCode = base.brandCode,
                tags = base.tags,
                isSelected = isSelected,
            )
        }
    }

    sealed interface CoordinateHeight : MsCoordinateSearchCategory {
        val key: MsCoordinateHeightKey

        /**
         * The default key is MsCoordinateHeightKey.default, so a bare Base() needs no argument.
         */
        data class Base(
            override val key: MsCoordinateHeightKey = MsCoordinateHeightKey.default,
        ) : CoordinateHeight

        data class ExSelect(
            override val key: MsCoordinateHeightKey,
            internal val isSelected: Boolean,
        ) : CoordinateHeight {
            constructor(
                base: Base,
                isSelected: Boolean,
            ) : this(key = base.key, isSelected = isSelected)
        }
    }

    sealed interface BodyType : MsCoordinateSearchCategory {
        val key: MsCoordinateBodyTypeKey

        data class Base(
            override val key: MsCoordinateBodyTypeKey = MsCoordinateBodyTypeKey.default,
        ) : BodyType

        data class ExSelect(
            override val key: MsCoordinateBodyTypeKey,
            internal val isSelected: Boolean,
        ) : BodyType {
            constructor(
                base: Base,
                isSelected: Boolean,
            ) : this(key = base.key, isSelected = isSelected)
        }
    }

    sealed interface Sort : MsCoordinateSearchCategory {
        val key: MsCoordinateSortKey

        /**
         * No default key here, so every Sort.Base must be given one explicitly.
         */
        data class Base(
            override val key: MsCoordinateSortKey,
        ) : Sort

        data class ExSelect(
            override val key: MsCoordinateSortKey,
            internal val isSelected: Boolean,
        ) : Sort {
            constructor(
                base: Base,
                isSelected: Boolean,
            ) : this(key = base.key, isSelected = isSelected)
        }
    }

    /**
     * Neither TagName nor FreeWord has an ExSelect form, and its value is internal, so only this
     * module can read the text.
     */
    data class TagName(
        internal val value: String,
    ) : MsCoordinateSearchCategory

    data class FreeWord(
        internal val value: String,
    ) : MsCoordinateSearchCategory
}
