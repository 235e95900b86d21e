/*
 * Maps a brand code string to the ordered list of ranking tags for that brand. Each of 22
 * singleton data objects pairs a fixed code with its own tag list, and the companion collects them
 * in one list that a single lookup scans. Callers pass a code to getBrandRankingTagList and get
 * back that brand's list, or an empty list when no code matches. Nothing changes once the objects
 * are built, so the lookup can be called in any order and any number of times.
 */
package com.melravel.app.ui.common.brand

/**
 * 브랜드별 랭킹 탭 정보를 관리하는 Sealed Interface
 */
sealed interface BrandRankingTagList {
    /**
     * Exact text the lookup compares against. Every implementation returns a literal through a
     * getter, so no backing field is stored. Codes mix forms: hyphens ("fray-id"), underscores
     * ("snidel_home") and words unlike the object name ("softhyphen" for WAVE). Callers must pass
     * the code, not the object name.
     */
    val brandCode: String
    /**
     * Ordered tags for one brand. In every implementation here ALL is the first element, so index
     * 0 is the all-items tag. The rest of the order differs by brand and is returned exactly as
     * written.
     */
    val rankingList: List<MsBrandRankingTag>

    companion object {
        // Registry the lookup scans, in this order. A sealed interface does not register its
        // objects anywhere, so a new brand object left out of this list is never found and its
        // code yields an empty list. The codes here are all distinct, so the order only matters if
        // a duplicate code is added; the earlier entry would then win.
        private val allBrands = listOf(
            SNIDEL, GELATO_PIQUE, FRAY_I_D, LILY_BROWN, MILA_OWEN, FURFUR, EMMI, STYLING, CELFORD,
            SNIDEL_HOME, MIESROHE, SORIN, UNDERSON_UNDERSON, GELATO_PIQUE_HOMME, WAVE, AOURE, MUCHA,
            SESAME_STREET_MARKET, JAMIE_KAY, BALLELITE, SANRIOHOUSE, BEAUTY
        )

        /**
         * 브랜드 코드(BrandCode)를 통해 해당 브랜드의 랭킹 태그 리스트를 반환합니다.
         * 일치하는 브랜드가 없으면 빈 리스트를 반환합니다.
         */
        fun getBrandRankingTagList(name: String): List<MsBrandRankingTag> {
            // Linear scan using case-sensitive string equality. "snidel" returns SNIDEL's 11 tags,
            // while "Snidel", "SNIDEL" or an empty string match nothing and fall through the Elvis
            // operator to emptyList(). A match returns the object's stored list itself, the same
            // instance on every call.
            return allBrands.firstOrNull { it.brandCode == name }?.rankingList ?: emptyList()
        }
    }

    // 1. 스니델
    data object SNIDEL : BrandRankingTagList {
        /**
         * The toString of this data object gives "SNIDEL", which is not the code, so the two must
         * not be swapped.
         */
        override val brandCode get() = "snidel"
        /**
         * 11 tags. MILA_OWEN holds the same tags in the same order, and FRAY_I_D is this list
         * without FASHION_GOODS.
         */
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.JACKET_OUTER,
                MsBrandRankingTag.PANTS,
                MsBrandRankingTag.DRESS,
                MsBrandRankingTag.SKIRT,
                MsBrandRankingTag.BAG,
                MsBrandRankingTag.SHOES,
                MsBrandRankingTag.ACCESSORY,
                MsBrandRankingTag.FASHION_GOODS,
                MsBrandRankingTag.HAT_CAP
            )
    }

    // 2. 젤라또 피케
    data object GELATO_PIQUE : BrandRankingTagList {
        override val brandCode get() = "gelatopique"
        /**
         * This list carries its own GELATO_PIQUE_MATERNITY tag rather than the MATERNITY tag that
         * SESAME_STREET_MARKET uses.
         */
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.GIFT,
                MsBrandRankingTag.WOMEN,
                MsBrandRankingTag.GOODS,
                MsBrandRankingTag.MEN,
                MsBrandRankingTag.KIDS,
                MsBrandRankingTag.BABY,
                MsBrandRankingTag.GELATO_PIQUE_MATERNITY,
                MsBrandRankingTag.SLEEP,
                MsBrandRankingTag.CAT_AND_DOG
            )
    }

    // 3. FRAY I.D
    data object FRAY_I_D : BrandRankingTagList {
        override val brandCode get() = "fray-id"
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.JACKET_OUTER,
                MsBrandRankingTag.PANTS,
                MsBrandRankingTag.DRESS,
                MsBrandRankingTag.SKIRT,
                MsBrandRankingTag.BAG,
                MsBrandRankingTag.SHOES,
                MsBrandRankingTag.ACCESSORY,
                MsBrandRankingTag.HAT_CAP
            )
    }

    // 4. 릴리브라운
    data object LILY_BROWN : BrandRankingTagList {
        override val brandCode get() = "lily-brw"
        /**
         * 12 tags: SNIDEL's list with LINGERIE appended at the end.
         */
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.JACKET_OUTER,
                MsBrandRankingTag.PANTS,
                MsBrandRankingTag.DRESS,
                MsBrandRankingTag.SKIRT,
                MsBrandRankingTag.BAG,
                MsBrandRankingTag.SHOES,
                MsBrandRankingTag.ACCESSORY,
                MsBrandRankingTag.FASHION_GOODS,
                MsBrandRankingTag.HAT_CAP,
                MsBrandRankingTag.LINGERIE
            )
    }

    // 5. 밀라오웬
    data object MILA_OWEN : BrandRankingTagList {
        override val brandCode get() = "milaowen"
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.JACKET_OUTER,
                MsBrandRankingTag.PANTS,
                MsBrandRankingTag.DRESS,
                MsBrandRankingTag.SKIRT,
                MsBrandRankingTag.BAG,
                MsBrandRankingTag.SHOES,
                MsBrandRankingTag.ACCESSORY,
                MsBrandRankingTag.FASHION_GOODS,
                MsBrandRankingTag.HAT_CAP
            )
    }

    // 6. 퍼퍼
    data object FURFUR : BrandRankingTagList {
        override val brandCode get() = "furfurfur"
        /**
         * 9 tags, with no SHOES or HAT_CAP. MIESROHE and SORIN repeat this list exactly.
         */
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.JACKET_OUTER,
                MsBrandRankingTag.PANTS,
                MsBrandRankingTag.DRESS,
                MsBrandRankingTag.SKIRT,
                MsBrandRankingTag.BAG,
                MsBrandRankingTag.ACCESSORY,
                MsBrandRankingTag.FASHION_GOODS
            )
    }

    // 7. 에미
    data object EMMI : BrandRankingTagList {
        override val brandCode get() = "emmi"
        /**
         * Longest list at 14 tags: SNIDEL's 11 followed by SPORTS, SWIM_WEAR and LIFE_STYLE.
         */
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.JACKET_OUTER,
                MsBrandRankingTag.PANTS,
                MsBrandRankingTag.DRESS,
                MsBrandRankingTag.SKIRT,
                MsBrandRankingTag.BAG,
                MsBrandRankingTag.SHOES,
                MsBrandRankingTag.ACCESSORY,
                MsBrandRankingTag.FASHION_GOODS,
                MsBrandRankingTag.HAT_CAP,
                MsBrandRankingTag.SPORTS,
                MsBrandRankingTag.SWIM_WEAR,
                MsBrandRankingTag.LIFE_STYLE
            )
    }

    // 8. 스타일링
    data object STYLING : BrandRankingTagList {
        /**
         * The code ends in "s", so "styling" does not match.
         */
        override val brandCode get() = "stylings"
        /**
         * 7 tags, with DRESS present but no SKIRT.
         */
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.JACKET_OUTER,
                MsBrandRankingTag.PANTS,
                MsBrandRankingTag.DRESS,
                MsBrandRankingTag.BAG,
                MsBrandRankingTag.SHOES
            )
    }

    // 9. 셀포드
    data object CELFORD : BrandRankingTagList {
        override val brandCode get() = "celford"
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.JACKET_OUTER,
                MsBrandRankingTag.PANTS,
                MsBrandRankingTag.DRESS,
                MsBrandRankingTag.SKIRT,
                MsBrandRankingTag.BAG,
                MsBrandRankingTag.SHOES,
                MsBrandRankingTag.ACCESSORY,
                MsBrandRankingTag.SPORTS
            )
    }

    // 10. 스니델 홈
    data object SNIDEL_HOME : BrandRankingTagList {
        override val brandCode get() = "snidel_home"
        /**
         * Uses ROOM_ variants (ROOM_TOPS, ROOM_ONE_PIECE_DRESS, ROOM_GOODS) in place of TOPS,
         * DRESS and GOODS, and BOTTOMS in place of PANTS or SKIRT.
         */
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.ROOM_TOPS,
                MsBrandRankingTag.BOTTOMS,
                MsBrandRankingTag.ROOM_ONE_PIECE_DRESS,
                MsBrandRankingTag.ROOM_GOODS,
                MsBrandRankingTag.LINGERIE,
                MsBrandRankingTag.BAG,
                MsBrandRankingTag.LIFE_STYLE
            )
    }

    // 11. 미스로헤
    data object MIESROHE : BrandRankingTagList {
        override val brandCode get() = "miesrohe"
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.JACKET_OUTER,
                MsBrandRankingTag.PANTS,
                MsBrandRankingTag.DRESS,
                MsBrandRankingTag.SKIRT,
                MsBrandRankingTag.BAG,
                MsBrandRankingTag.ACCESSORY,
                MsBrandRankingTag.FASHION_GOODS
            )
    }

    // 12. SORIN
    data object SORIN : BrandRankingTagList {
        override val brandCode get() = "sorin"
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.JACKET_OUTER,
                MsBrandRankingTag.PANTS,
                MsBrandRankingTag.DRESS,
                MsBrandRankingTag.SKIRT,
                MsBrandRankingTag.BAG,
                MsBrandRankingTag.ACCESSORY,
                MsBrandRankingTag.FASHION_GOODS
            )
    }

    // 13. 언더슨언더슨
    data object UNDERSON_UNDERSON : BrandRankingTagList {
        override val brandCode get() = "undersonunderson"
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.PANTS,
                MsBrandRankingTag.LINGERIE,
                MsBrandRankingTag.LIFE_STYLE
            )
    }

    // 14. 젤라또 피케 옴므
    data object GELATO_PIQUE_HOMME : BrandRankingTagList {
        /**
         * Differs from GELATO_PIQUE's "gelatopique" only by the "-homme" suffix. Because the
         * comparison is exact, "gelatopique" never returns this list.
         */
        override val brandCode get() = "gelatopique-homme"
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.ROOM_TOPS,
                MsBrandRankingTag.BOTTOMS,
                MsBrandRankingTag.GOODS
            )
    }

    // 15. WAVE (Softhyphen)
    data object WAVE : BrandRankingTagList {
        /**
         * The code does not follow the object name, so passing "wave" returns an empty list.
         */
        override val brandCode get() = "softhyphen"
        /**
         * 3 tags, tied with BALLELITE for the shortest list.
         */
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.HAT_CAP
            )
    }

    // 16. 아우레
    data object AOURE : BrandRankingTagList {
        override val brandCode get() = "aoure"
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.JACKET_OUTER,
                MsBrandRankingTag.PANTS,
                MsBrandRankingTag.BAG,
                MsBrandRankingTag.SHOES,
                MsBrandRankingTag.FASHION_GOODS
            )
    }

    // 17. 알폰스무하
    data object MUCHA : BrandRankingTagList {
        /**
         * The code is "alphonsemucha", so "mucha" returns an empty list.
         */
        override val brandCode get() = "alphonsemucha"
        /**
         * Has no clothing tags. It mixes BAG and FASHION_GOODS with MAKE_UP, HAIR_CARE and
         * FRAGRANCE, which BEAUTY also lists.
         */
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.BAG,
                MsBrandRankingTag.FASHION_GOODS,
                MsBrandRankingTag.MAKE_UP,
                MsBrandRankingTag.HAIR_CARE,
                MsBrandRankingTag.FRAGRANCE,
                MsBrandRankingTag.GIFT,
                MsBrandRankingTag.LIFE_STYLE
            )
    }

    // 18. 세서미스트릿마켓
    data object SESAME_STREET_MARKET : BrandRankingTagList {
        override val brandCode get() = "sesamestreetmarket"
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.ROOM_WEAR,
                MsBrandRankingTag.BAG,
                MsBrandRankingTag.FASHION_GOODS,
                MsBrandRankingTag.MATERNITY
            )
    }

    // 19. 제이미케이
    data object JAMIE_KAY : BrandRankingTagList {
        override val brandCode get() = "jamiekay"
        /**
         * ONE_PIECE_DRESS comes second, before TOPS. This is the only list that uses it in place
         * of DRESS, and ROOM_WEAR sits among the clothing tags.
         */
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.ONE_PIECE_DRESS,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.JACKET_OUTER,
                MsBrandRankingTag.ROOM_WEAR,
                MsBrandRankingTag.SKIRT,
                MsBrandRankingTag.PANTS,
                MsBrandRankingTag.ACCESSORY,
                MsBrandRankingTag.FASHION_GOODS,
                MsBrandRankingTag.HAT_CAP
            )
    }

    // 20. BALLELITE
    data object BALLELITE : BrandRankingTagList {
        override val brandCode get() = "ballelite"
        /**
         * UNDERWEAR appears only in this list; LILY_BROWN, SNIDEL_HOME and UNDERSON_UNDERSON use
         * LINGERIE instead.
         */
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.FASHION_GOODS,
                MsBrandRankingTag.UNDERWEAR
            )
    }

    // 21. 산리오하우스
    data object SANRIOHOUSE : BrandRankingTagList {
        override val brandCode get() = "sanriohouse"
        /**
         * FASHION_GOODS sits right after ALL, ahead of the clothing tags. Consumers should
         * therefore not assume a shared tag order across brands.
         */
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.FASHION_GOODS,
                MsBrandRankingTag.BAG,
                MsBrandRankingTag.LIFE_STYLE,
                MsBrandRankingTag.ROOM_WEAR,
                MsBrandRankingTag.TOPS,
                MsBrandRankingTag.SKIN_CARE,
                MsBrandRankingTag.GIFT,
                MsBrandRankingTag.PET_GOODS
            )
    }

    // 22. BEAUTY
    data object BEAUTY : BrandRankingTagList {
        /**
         * Looked up like any brand code: passing "beauty" returns the six tags below.
         */
        override val brandCode get() = "beauty"
        /**
         * 6 tags: ALL followed by five beauty categories, three of which MUCHA also lists.
         */
        override val rankingList =
            listOf(
                MsBrandRankingTag.ALL,
                MsBrandRankingTag.SKIN_CARE,
                MsBrandRankingTag.BODYCARE_BATH,
                MsBrandRankingTag.HAIR_CARE,
                MsBrandRankingTag.MAKE_UP,
                MsBrandRankingTag.FRAGRANCE
            )
    }
}
