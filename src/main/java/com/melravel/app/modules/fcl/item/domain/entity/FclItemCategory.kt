/*
 * Maps item categories to the code strings they carry, with NONE holding null as the fallback.
 */
package com.melravel.app.modules.fcl.item.domain.entity

enum class FclItemCategory(internal val value: String?) {
    COSME_ALL("B"),
    COSME_SKIN_CARE("BA"),
    COSME_BODY_CARE("BB"),
    COSME_HAIR_CARE("BC"),
    COSME_BATH("BE"),
    COSME_MAKE_UP("BF"),
    COSME_KIT("BG"),

    LIFESTYLE_ALL("AG,F,HA,LQ"),
    LIFESTYLE_PET("HA"),
    LIFESTYLE_SPORTS("AG"),
    LIFESTYLE_INTERIOR("FB"),
    LIFESTYLE_KITCHEN("FD"),

    NONE(null);

    companion object {
        /**
         * Matches the whole string exactly. Null gives NONE, as does any unknown code.
         * "AG,F,HA,LQ" matches only LIFESTYLE_ALL.
         */
        internal fun toEnum(value: String?): FclItemCategory {
            return FclItemCategory.entries
                .find { it.value == value }
                ?: NONE
        }
    }
}
