package com.melravel.app.modules.benent.httpClient.domain.entity

/**
 * ベネントサーバーにて提供している画像リサイズ機能サイズ定義です。
 * [value] == null の場合は画像リサイズ処理を行いません。
 */
enum class BenentImageSize(internal val value: Int?) {
    // 担当者画像サイズ( small → medium → large 順に、サイズが上がります。)
    STAFF_IMAGE_SMALL(240),
    STAFF_IMAGE_MEDIUM(270),
    STAFF_IMAGE_LARGE(330),

    // コーディネート画像サイズ( small → medium → large 順に、サイズが上がります。)
    COORDINATE_IMAGE_SMALL(450),
    COORDINATE_IMAGE_MEDIUM(750),
    COORDINATE_IMAGE_LARGE(1500),

    /**
     * NONE carries a null value, so no resize is requested for it.
     */
    NONE(null)
}
