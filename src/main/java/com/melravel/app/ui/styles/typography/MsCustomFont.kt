package com.melravel.app.ui.styles.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import org.jetbrains.compose.resources.Font
import resources.BeVietnamPro_Regular
import resources.BeVietnamPro_SemiBold
import resources.DotGothic16_Regular
import resources.Inter_Bold
import resources.Inter_Medium
import resources.Inter_Regular
import resources.Inter_SemiBold
import resources.Jost_Italic_VariableFont_wght
import resources.Jost_VariableFont_wght
import resources.MPLUSRounded1c_Black
import resources.MPLUSRounded1c_Bold
import resources.MPLUSRounded1c_ExtraBold
import resources.NotoSansJP_Regular
import resources.NotoSansJP_SemiBold
import resources.Poppins_Bold
import resources.Poppins_Medium
import resources.Poppins_Regular
import resources.Poppins_SemiBold
import resources.Res
import resources.Sora_Regular
import resources.hiragino_kaku_gothic_pro_w3
import resources.hiragino_kaku_gothic_pro_w6

/**
 * Font Type : Description
 *
 * Font Name : Description (Each font has several weight-css-class at the end of this data class)
 * */
class MsCustomFont(

    /**
     * Apple system Gothic font [ w3 (regular) ~ w8 (bolder) ]
     * */
    val hiraginoKakuGothicW3: FontFamily = FontFamily.Default,
    val hiraginoKakuGothicW6: FontFamily = FontFamily.Default,

    /**
     * Vietnam Bold-SemiBold-Medium-Regular-Thin-etc (English Font)
     * */
    val vietnamProRegular: FontFamily = FontFamily.Default, // w400
    val vietnamProSemiBold: FontFamily = FontFamily.Default, // w600

    /**
     * Japanese Font (Thin-Black)
     * */
    val notoSansJPRegular: FontFamily = FontFamily.Default, // w400 (regular)
    val notoSansJPSemiBold: FontFamily = FontFamily.Default, // w600

    /**
     * Great Inter Font
     * Inter Noto Font in google font
     * */
    val interRegular: FontFamily = FontFamily.Default, // w400
    val interMedium: FontFamily = FontFamily.Default, // w500
    val interSemiBold: FontFamily = FontFamily.Default, // w600
    val interBold: FontFamily = FontFamily.Default, // w700

    /**
     * Great Korean/Japanese font
     * 이미지 글씨에서 주로 사용
     * 여기서는Number 용으로 사용
     * */
    val soraRegular: FontFamily = FontFamily.Default, // w400

    /**
     * Great Korean, Japanese font
     * Free Version To Corpor  w400 (italic) and  w500 ~ w700 (regular)
     * */
    val jostItalic: FontFamily = FontFamily.Default, // w400
    val jostRegular: FontFamily = FontFamily.Default, // w700

    /**
     * Great Korean / Japanese Font
     * Google font
     * 주로 이미지 글씨에서 특히 숫자용으로 사용한다.
     * */
    val dotGothic16Regular: FontFamily = FontFamily.Default, // w400


    /**
     * English Font or Korean
     * label 용 ~~~
     * */
    val poppinsRegular: FontFamily = FontFamily.Default, // w400
    val poppinsBold: FontFamily = FontFamily.Default, // w700
    val poppinsMedium: FontFamily = FontFamily.Default, // w500
    val poppinsSemiBold: FontFamily = FontFamily.Default, // w600

    // 사용 빈도가 적으므로 보통의 경우는 주석 처리해도 무관하다.
    val poppinsMediumSemiBold: FontFamily = FontFamily.Default,

    /**
     * Great Korean Font
     * Logo 용으로 사용 가능하다.
     * */
    val mplusRounded1c : FontFamily = FontFamily.Default, // w700 at least
    val mplusRounded1cBlack: FontFamily = FontFamily.Default, // w900
    val mplusRounded1cExtraBold: FontFamily = FontFamily.Default, // w800

    /*라틴문자에 없는 문자 Hiragino가 지원하지 않는 문자를 렌더링 하기 위한 폰트*/
    val fallBackFontSansJPRegular: FontFamily = FontFamily.Default, // w400

    /* default */
    val defaultNormal: FontFamily = FontFamily.Default, // w400
    val defaultBold: FontFamily = FontFamily.Default, // w700

    // IMGProductTitle

    val productTitle: FontFamily = FontFamily.Default,

    val jp: FontFamily? = null,
    val num: FontFamily? = null,
    val en: FontFamily? = null,
    val weather: FontFamily? = null,

    val shopName : FontFamily = FontFamily.Default
)

@Composable
fun msCustomFont(
    hiraginoKakuGothicW3: FontFamily = FontFamily(Font(Res.font.hiragino_kaku_gothic_pro_w3)),
    hiraginoKakuGothicW6: FontFamily = FontFamily(Font(Res.font.hiragino_kaku_gothic_pro_w6)),
    vietnamProRegular: FontFamily = FontFamily(Font(Res.font.BeVietnamPro_Regular)),
    vietnamProSemiBold: FontFamily = FontFamily(Font(Res.font.BeVietnamPro_SemiBold)),
    notoSansJPRegular: FontFamily = FontFamily(Font(Res.font.NotoSansJP_Regular)),
    notoSansJPSemiBold: FontFamily = FontFamily(Font(Res.font.NotoSansJP_SemiBold)),
    interMedium: FontFamily = FontFamily(Font(Res.font.Inter_Medium)),
    interRegular: FontFamily = FontFamily(Font(Res.font.Inter_Regular)),
    interSemiBold: FontFamily = FontFamily(Font(Res.font.Inter_SemiBold)),
    interBold: FontFamily = FontFamily(Font(Res.font.Inter_Bold)),
    soraRegular: FontFamily = FontFamily(Font(Res.font.Sora_Regular)),
    jostItalic: FontFamily = FontFamily(Font(Res.font.Jost_Italic_VariableFont_wght)),
    jostRegular: FontFamily = FontFamily(Font(Res.font.Jost_VariableFont_wght)),
    dotGothic16Regular: FontFamily = FontFamily(Font(Res.font.DotGothic16_Regular)),
    poppinsRegular: FontFamily = FontFamily(Font(Res.font.Poppins_Regular)),
    poppinsBold: FontFamily = FontFamily(Font(Res.font.Poppins_Bold)),
    poppinsMedium: FontFamily = FontFamily(Font(Res.font.Poppins_Medium)),
    poppinsSemiBold: FontFamily = FontFamily(Font(Res.font.Poppins_SemiBold)),
    poppinsMediumSemiBold: FontFamily = FontFamily(
        Font(
            resource = Res.font.Poppins_Medium,
            weight = FontWeight.Medium
        ),
        Font(
            resource = Res.font.Poppins_SemiBold,
            weight = FontWeight.SemiBold
        )
    ),
    mplusRounded1c: FontFamily = FontFamily(
        Font(
            resource = Res.font.MPLUSRounded1c_Bold,
            weight = FontWeight.Bold
        ),
        Font(
            resource = Res.font.MPLUSRounded1c_ExtraBold,
            weight = FontWeight.ExtraBold
        )
        // 여기서 추가될 수 있음
    ),
    mplusRounded1cBlack: FontFamily = FontFamily(Font(Res.font.MPLUSRounded1c_Black)),
    mplusRounded1cExtraBold: FontFamily = FontFamily(Font(Res.font.MPLUSRounded1c_ExtraBold)),
    shopName: FontFamily = FontFamily(
        Font(
            Res.font.Poppins_SemiBold
        ),
        Font(
            Res.font.NotoSansJP_SemiBold
        )
    )
) = MsCustomFont(
    hiraginoKakuGothicW3 = hiraginoKakuGothicW3,
    hiraginoKakuGothicW6 = hiraginoKakuGothicW6,
    vietnamProRegular = vietnamProRegular,
    vietnamProSemiBold = vietnamProSemiBold,
    notoSansJPRegular = notoSansJPRegular,
    notoSansJPSemiBold = notoSansJPSemiBold,
    interRegular = interRegular,
    interMedium = interMedium,
    interSemiBold = interSemiBold,
    interBold = interBold,
    soraRegular = soraRegular,
    jostItalic = jostItalic,
    jostRegular = jostRegular,
    dotGothic16Regular = dotGothic16Regular,
    poppinsRegular = poppinsRegular,
    poppinsBold = poppinsBold,
    poppinsMedium = poppinsMedium,
    poppinsSemiBold = poppinsSemiBold,
    poppinsMediumSemiBold = poppinsMediumSemiBold,
    mplusRounded1c = mplusRounded1c,
    mplusRounded1cBlack = mplusRounded1cBlack,
    mplusRounded1cExtraBold = mplusRounded1cExtraBold,
    fallBackFontSansJPRegular = notoSansJPRegular,
    defaultNormal = jostRegular,
    defaultBold = poppinsBold,
    productTitle = dotGothic16Regular,
    shopName = shopName
)
