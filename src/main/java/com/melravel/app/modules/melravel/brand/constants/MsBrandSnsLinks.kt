/*
 * Keeps a fixed in-memory table of each brand's social media profile URLs and looks them up by
 * brand code. getUrl is the only place that maps an SnsType to a BrandSns field, and both
 * getAvailableSns and getBrandsWithSns filter through it. The fashion and beauty lists, plus alias
 * records, are merged into allBrandsMap, so several codes can resolve to the same links.
 */
package com.melravel.app.modules.melravel.brand.constants

import kotlinx.serialization.Serializable

/**
 * Object properties are initialized top to bottom on first access, so the alias list and
 * allBrandsMap must stay below the lists they read.
 */
object MsBrandSnsLinks {

    /**
     * Arguments below are positional (code, name, Instagram, X, LINE, TikTok). An entry with no X
     * account passes null fourth so its LINE URL lands in the line slot, and an entry given only
     * two URLs fills Instagram and X.
     */
    @Serializable
    data class BrandSns(
        val brandCode: String,
        val brandName: String,
        val instagram: String? = null,
        val x: String? = null,
        val line: String? = null,
        val tiktok: String? = null
    ) {
        /**
         * The when has no else and covers every SnsType, so adding an enum constant will not
         * compile until a branch and a matching property are added.
         */
        fun getUrl(snsType: SnsType): String? = when (snsType) {
            SnsType.INSTAGRAM -> instagram
            SnsType.X -> x
            SnsType.LINE -> line
            SnsType.TIKTOK -> tiktok
        }

        /**
         * The result follows enum declaration order, not argument order. For example, a brand with
         * only Instagram and LINE gives [INSTAGRAM, LINE], and a brand with no URLs gives an empty
         * list.
         */
        fun getAvailableSns(): List<SnsType> = SnsType.entries.filter { getUrl(it) != null }
    }

    /**
     * Constant order sets the order getAvailableSns returns. kotlinx.serialization encodes these
     * constants by name by default, so renaming one changes the encoded value.
     */
    @Serializable
    enum class SnsType {
        INSTAGRAM, X, LINE, TIKTOK
    }

    // ========================================
    // 패션 브랜드 (Items)
    // ========================================
    val fashionBrands = listOf(
        BrandSns("snidel", "SNIDEL", "https://www.instagram.com/snidel_official/", "https://x.com/snidelOfficial", "https://page.line.me/831lefkq?openQrModal=true"),
        BrandSns("gelatopique", "gelato pique", "https://www.instagram.com/gelatopique_official/?hl=ja", "https://x.com/_gelatopique", "https://page.line.me/189jiyjy?openQrModal=true"),
        BrandSns("fray-id", "FRAY I.D", "https://www.instagram.com/fray_id/", "https://x.com/frayid", "https://page.line.me/182hatwb?openQrModal=true"),
        BrandSns("lily-brw", "LILY BROWN", "https://www.instagram.com/lily_brown_official/", "https://x.com/_LilyBrown", "https://page.line.me/556fietd?openQrModal=true"),
        BrandSns("milaowen", "Mila Owen", "https://www.instagram.com/milaowen_official/", "https://x.com/_MilaOwen", "https://page.line.me/841glyxg?openQrModal=true"),
        BrandSns("furfurfur", "FURFUR", "https://www.instagram.com/furfur_official/", "https://x.com/furfurpress", "https://page.line.me/962sijlt?openQrModal=true"),
        BrandSns("emmi", "emmi", "https://www.instagram.com/emmi.jp/", "https://x.com/Sneakersbyemmi", "https://emmi.jp/page/LP/LINE/"),
        BrandSns("celford", "CELFORD", "https://www.instagram.com/celford_official/", "https://x.com/_CELFORD", "https://page.line.me/923ittmj?openQrModal=true"),
        BrandSns("snidel_home", "SNIDEL HOME", "https://www.instagram.com/snidel_home_official/", "https://x.com/SNIDELHOME", "https://page.line.me/852ierxa?openQrModal=true"),
        BrandSns("miesrohe", "MIESROHE", "https://www.instagram.com/miesrohe_/", null, "https://page.line.me/468udspn?openQrModal=true"),
        BrandSns("sorin", "SORIN", "https://www.instagram.com/sorin__official", null, "https://page.line.me/724sauig"),
        BrandSns("undersonunderson", "UNDERSON UNDERSON", "https://www.instagram.com/underson.underson/", null, "https://page.line.me/662yxklf?openQrModal=true"),
        BrandSns("gelatopique-homme", "GELATO PIQUE HOMME", "https://www.instagram.com/gelatopique_homme_official/", null, "https://page.line.me/125qxndn?openQrModal=true"),
        BrandSns("softhyphen", "WAVE", "https://www.instagram.com/WAVE_TOKYO/"),
        BrandSns("aoure", "AOURE", "https://www.instagram.com/aoure_official/", null, "https://page.line.me/373twyjx?openQrModal=true"),
        BrandSns("alphonsemucha", "MUCHA", "https://www.instagram.com/mucha.jp_official/", "https://x.com/_alphonsemucha", "https://page.line.me/769sfrtn?oat_content=url&openQrModal=true"),
        BrandSns("sesamestreetmarket", "SESAME STREET MARKET", "https://www.instagram.com/sesamestreetmarket/", "https://x.com/SesameStMarket", "https://page.line.me/616ipabm?oat_referrer=PROFILE&openQrModal=true"),
        BrandSns("jamiekay", "JAMIE KAY", "https://www.instagram.com/jamiekay_jp/", null, "https://page.line.me/952tnash?openQrModal=true"),
        BrandSns("ballelite", "Ballelite", "https://www.instagram.com/ballelite.official/", "https://x.com/ballelite_?lang=ja"),
        BrandSns("sanriohouse", "SanrioHouse", "https://www.instagram.com/mash_sanriohouse_official/", "https://x.com/mashsanriohouse", "https://page.line.me/440fwkiw?oat_content=url&openQrModal=true")
    )

    // ========================================
    // 뷰티 브랜드 (Beauty)
    // ========================================
    val beautyBrands = listOf(
        BrandSns("TON01", "to/one", "https://www.instagram.com/toonecosmetics/", "https://x.com/toonecosmetics", "https://page.line.me/344wriyh"),
        BrandSns("CVK01", "Celvoke", "https://www.instagram.com/celvoke.jp/", "https://x.com/celvoke_jp", "https://page.line.me/207uadsi"),
        BrandSns("SB01", "SNIDEL BEAUTY", "https://www.instagram.com/snidelbeauty/", "https://x.com/snidel_beauty", "https://page.line.me/589bnyud"),
        BrandSns("FOR01", "F oganics", "https://www.instagram.com/forganics_jp/", "https://x.com/Forganics_JP", "https://page.line.me/899ficth"),
        BrandSns("OBF01", "O by F", "https://www.instagram.com/obyf.jp/", "https://x.com/Forganics_JP", "https://page.line.me/899ficth"),
        BrandSns("GIO01", "giovanni", "https://www.instagram.com/giovanni_japan/", "https://x.com/giovannicosme", "https://page.line.me/049ixgue"),
        BrandSns("MIT01", "Mitea ORGANIC", "https://www.instagram.com/miteaorganic.jp/", "https://x.com/miteaorganic", "https://page.line.me/360dbjdg"),
        BrandSns("CKT01", "CosmeKitchen", "https://www.instagram.com/cosmekitchen/", "https://x.com/cosmekitchen", "https://lin.ee/BMpMBj7", "https://www.tiktok.com/@cosmekitchen_official"),
        BrandSns("BIO01", "Biople", "https://www.instagram.com/biople/", "https://x.com/Biople_official", "https://page.line.me/226xnghy"),
        BrandSns("MT01", "Me Today", "https://www.instagram.com/metodayjapan/", "https://x.com/MeTodayJP"),
        BrandSns("ECO01", "ecostore", "https://www.instagram.com/ecostore.jp/", "https://x.com/ecostorejp", "https://page.line.me/398sfmff"),
        BrandSns("self_reflection","SELF REFLECTION", "https://www.instagram.com/selfreflection_official?igsh=MXc5d25wdnVrMGx1Nw=="),
        BrandSns("TLO01", "trilogy", "https://www.instagram.com/trilogyproducts.jp/", "https://x.com/trilogy_japan"),
    )

    // ========================================
    // 통합 맵 (모든 브랜드)
    // ========================================
    private val beautyAliasBrands = listOfNotNull(
        beautyBrands.find { it.brandCode == "SB01" }?.copy(brandCode = "SNB01"),
        beautyBrands.find { it.brandCode == "BIO01" }?.copy(brandCode = "BP01")
    )

    /**
     * Only a code and name are set, so every URL is null. getBrandSns("beauty") returns this
     * record rather than null, but its getAvailableSns is empty and getBrandsWithSns never
     * includes it. The alias list above copies the SB01 and BIO01 records under the codes SNB01
     * and BP01. If a source code is missing, listOfNotNull silently drops that alias.
     */
    private val beautyParentBrandAlias = BrandSns("beauty", "MASH BEAUTY")

    /**
     * If a code repeats, associateBy keeps the last record, so a duplicate code replaces the
     * earlier entry without error. Insertion order is fashion, then beauty, then aliases, then the
     * parent record. Lookups by getBrandSns are exact and case-sensitive.
     */
    private val allBrandsMap: Map<String, BrandSns> =
        (fashionBrands + beautyBrands + beautyAliasBrands + beautyParentBrandAlias)
            .associateBy { it.brandCode }

    // ========================================
    // 유틸리티 함수
    // ========================================

    fun getBrandSns(brandCode: String): BrandSns? = allBrandsMap[brandCode]

    /**
     * Builds a new list from the two base lists on each call, so alias codes and the "beauty"
     * record are excluded, unlike the map-based functions.
     */
    fun getAllBrands(): List<BrandSns> = fashionBrands + beautyBrands

    /**
     * Reads the map, so alias copies appear next to their sources. For SnsType.X, the SB01 and
     * SNB01 records both appear with the same URL, in map insertion order.
     */
    fun getBrandsWithSns(snsType: SnsType): List<BrandSns> =
        allBrandsMap.values.filter { it.getUrl(snsType) != null }

}
