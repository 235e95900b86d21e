/*
 * Models the selectable ranking filter tags as immutable values grouped into four sealed families:
 * Cosme, Fashion, KidsAndBaby and Lifestyle. Each family's sealed base class supplies shared
 * defaults for the category list and the extra parameters, and a leaf data class may redeclare any
 * of these in its constructor to replace them. Selection is never changed in place: callers swap a
 * tag for the result of copyWith. In each family, exactly one leaf defaults to selected.
 */
package com.melravel.app.modules.fcl.item.domain.entity

sealed interface RankingTag {
    val key: String
    val label: String
    /**
     * Nullable because the Fashion and KidsAndBaby bases fix it at null, while every Cosme and
     * Lifestyle leaf sets its own value.
     */
    val itemCategory: FclItemCategory?
    val lmkCategory: List<LMKCategory>
    val otherParameters: Map<String, String>

    val isSelected: Boolean

    /**
     * Returns a new tag and leaves the receiver unchanged. Every leaf implements it with its data
     * class copy, so any other constructor value passed in, such as a custom key, carries over.
     */
    fun copyWith(isSelected: Boolean): RankingTag

    sealed class Cosme : RankingTag {
        /**
         * Cosme leaves that do not redeclare lmkCategory or otherParameters inherit these values.
         * Inherited values are not constructor properties, so equals, hashCode, toString and copy
         * ignore them. For example, two Bath tags that differ only in lmkCategory cannot exist,
         * and the comparison covers only key, label, itemCategory and isSelected.
         */
        override val lmkCategory: List<LMKCategory> = listOf(
            LMKCategory.BEAUTY
        )
        override val otherParameters: Map<String, String> = emptyMap()

        data class All(
            override val key: String = "COSME_ALL",
            override val label: String = "ALL",
            override val itemCategory: FclItemCategory? = FclItemCategory.COSME_ALL,
            override val otherParameters: Map<String, String> = mapOf("dbrn" to "PIQ01,GCM01"),
            override val isSelected: Boolean = true,
        ) : Cosme() {
            override fun copyWith(isSelected: Boolean) = copy(isSelected = isSelected)
        }

        data class Bath(
            override val key: String = "COSME_BATH",
            override val label: String = "バス",
            override val itemCategory: FclItemCategory? = FclItemCategory.COSME_BATH,
            override val isSelected: Boolean = false,
        ) : Cosme() {
            override fun copyWith(isSelected: Boolean) = copy(isSelected = isSelected)
        }

        data class BodyCare(
            override val key: String = "COSME_BODY_CARE",
            override val label: String = "ボディケア",
            override val itemCategory: FclItemCategory? = FclItemCategory.COSME_BODY_CARE,
            override val isSelected: Boolean = false,
        ) : Cosme() {
            override fun copyWith(isSelected: Boolean) = copy(isSelected = isSelected)
        }

        data class HairCare(
            override val key: String = "COSME_HAIR_CARE",
            override val label: String = "ヘアケア",
            override val itemCategory: FclItemCategory? = FclItemCategory.COSME_HAIR_CARE,
            override val isSelected: Boolean = false,
        ) : Cosme() {
            override fun copyWith(isSelected: Boolean) = copy(isSelected = isSelected)
        }

        data class Kit(
            override val key: String = "COSME_KIT",
            override val label: String = "キット",
            override val itemCategory: FclItemCategory? = FclItemCategory.COSME_KIT,
            override val isSelected: Boolean = false,
        ) : Cosme() {
            override fun copyWith(isSelected: Boolean) = copy(isSelected = isSelected)
        }

        data class MakeUp(
            override val key: String = "COSME_MAKE_UP",
            override val label: String = "メイク",
            override val itemCategory: FclItemCategory? = FclItemCategory.COSME_MAKE_UP,
            override val isSelected: Boolean = false,
        ) : Cosme() {
            override fun copyWith(isSelected: Boolean) = copy(isSelected = isSelected)
        }

        data class SkinCare(
            override val key: String = "COSME_SKIN_CARE",
            override val label: String = "スキンケア",
            override val itemCategory: FclItemCategory? = FclItemCategory.COSME_SKIN_CARE,
            override val isSelected: Boolean = false,
        ) : Cosme() {
            override fun copyWith(isSelected: Boolean) = copy(isSelected = isSelected)
        }
    }

    sealed class Fashion : RankingTag {
        /**
         * Fashion tags never carry an item category. The two leaves differ only in key, label,
         * lmkCategory and default selection.
         */
        override val itemCategory: FclItemCategory? = null
        override val otherParameters: Map<String, String> = emptyMap()

        data class Men(
            override val key: String = "FASHION_MEN",
            override val label: String = "MEN",
            override val lmkCategory: List<LMKCategory> = listOf(LMKCategory.MENS),
            override val isSelected: Boolean = false,
        ) : Fashion() {
            override fun copyWith(isSelected: Boolean) = copy(isSelected = isSelected)
        }

        data class Women(
            override val key: String = "FASHION_WOMEN",
            override val label: String = "WOMEN",
            override val lmkCategory: List<LMKCategory> = listOf(LMKCategory.WOMEN),
            override val isSelected: Boolean = true,
        ) : Fashion() {
            override fun copyWith(isSelected: Boolean) = copy(isSelected = isSelected)
        }
    }

    sealed class KidsAndBaby : RankingTag {
        /**
         * All redeclares this same list in its constructor, and the constructor value is the one
         * returned. This base value would apply only to a leaf that does not redeclare the
         * property.
         */
        override val lmkCategory: List<LMKCategory> = listOf(
            LMKCategory.KIDS,
            LMKCategory.BABY,
        )
        override val itemCategory: FclItemCategory? = null
        override val otherParameters: Map<String, String> = emptyMap()

        data class All(
            override val key: String = "KIDS_AND_BABY_ALL",
            override val label: String = "",
            override val lmkCategory: List<LMKCategory> = listOf(
                LMKCategory.KIDS,
                LMKCategory.BABY,
            ),
            override val isSelected: Boolean = true,
        ) : KidsAndBaby() {
            override fun copyWith(isSelected: Boolean) = copy(isSelected = isSelected)
        }
    }

    sealed class Lifestyle : RankingTag {
        /**
         * All, Interior, Kitchen and Pet inherit LIFESTYLE from here. Sports is the one leaf that
         * replaces it.
         */
        override val lmkCategory: List<LMKCategory> = listOf(LMKCategory.LIFESTYLE)
        override val otherParameters: Map<String, String> = emptyMap()

        data class All(
            override val key: String = "LIFESTYLE_ALL",
            override val label: String = "ALL",
            override val itemCategory: FclItemCategory? = FclItemCategory.LIFESTYLE_ALL,
            override val isSelected: Boolean = true,
        ) : Lifestyle() {
            override fun copyWith(isSelected: Boolean) = copy(isSelected = isSelected)
        }

        data class Interior(
            override val key: String = "LIFESTYLE_INTERIOR",
            override val label: String = "インテリア",
            override val itemCategory: FclItemCategory? = FclItemCategory.LIFESTYLE_INTERIOR,
            override val isSelected: Boolean = false,
        ) : Lifestyle() {
            override fun copyWith(isSelected: Boolean) = copy(isSelected = isSelected)
        }

        data class Kitchen(
            override val key: String = "LIFESTYLE_KITCHEN",
            override val label: String = "食器/キッチン",
            override val itemCategory: FclItemCategory? = FclItemCategory.LIFESTYLE_KITCHEN,
            override val isSelected: Boolean = false,
        ) : Lifestyle() {
            override fun copyWith(isSelected: Boolean) = copy(isSelected = isSelected)
        }

        data class Pet(
            override val key: String = "LIFESTYLE_PET",
            override val label: String = "ペットグッズ",
            override val itemCategory: FclItemCategory? = FclItemCategory.LIFESTYLE_PET,
            override val isSelected: Boolean = false,
        ) : Lifestyle() {
            override fun copyWith(isSelected: Boolean) = copy(isSelected = isSelected)
        }

        data class Sports(
            override val key: String = "LIFESTYLE_SPORTS",
            override val label: String = "スポーツウェア",
            override val lmkCategory: List<LMKCategory> = listOf(LMKCategory.WOMEN, LMKCategory.MENS),
            override val itemCategory: FclItemCategory? = FclItemCategory.LIFESTYLE_SPORTS,
            override val isSelected: Boolean = false,
        ) : Lifestyle() {
            override fun copyWith(isSelected: Boolean) = copy(isSelected = isSelected)
        }
    }
}
