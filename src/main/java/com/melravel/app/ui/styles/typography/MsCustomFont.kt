package com.melravel.app.ui.styles.typography

import androidx.compose.ui.text.font.FontFamily

/**
 * Every family is nullable and defaults to null, so any font not passed at construction reads as
 * null. Given to a TextStyle, null leaves the inherited or default family in place instead of
 * failing.
 */
class MsCustomFont(
    val hiraginoKakuGothicW3: FontFamily? = null,
    val hiraginoKakuGothicW6: FontFamily? = null,
    val vietnamProRegular: FontFamily? = null,
    val vietnamProSemiBold: FontFamily? = null,
    val notoSansJPRegular: FontFamily? = null,
    val notoSansJPSemiBold: FontFamily? = null,
    val interRegular: FontFamily? = null,
    val interMedium: FontFamily? = null,
    val interSemiBold: FontFamily? = null,
    val interBold: FontFamily? = null,
    val soraRegular: FontFamily? = null,
    val jostItalic: FontFamily? = null,
    val jostRegular: FontFamily? = null,
    val dotGothic16Regular: FontFamily? = null,
    val poppinsRegular: FontFamily? = null,
    val poppinsBold: FontFamily? = null,
    val poppinsMedium: FontFamily? = null,
    val poppinsSemiBold: FontFamily? = null,
    val poppinsMediumSemiBold: FontFamily? = null,
    val mplusRounded1c: FontFamily? = null,
    val mplusRounded1cBlack: FontFamily? = null,
    val mplusRounded1cExtraBold: FontFamily? = null,
    val jp: FontFamily? = null,
    val num: FontFamily? = null,
    val en: FontFamily? = null,
    val weather: FontFamily? = null,
    val shopName: FontFamily? = null,
)
