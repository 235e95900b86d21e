/*
 * Lays out the detail body of a gacha from a TcGacha.Detail, with separating theme spacers: banner
 * image, name, expiry card, HTML rich content and, when present, a notes block. It emits these
 * elements with no container of its own, so their vertical stacking and scrolling come from the
 * caller's layout. Link taps inside the rich content are passed unchanged to the caller's
 * onClickLink.
 */
package com.melravel.app.ui.common.section.gacha

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.card.gacha.MsGachaExpireCard
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.richText.MsRichText
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.gacha.info.uiObject.TcGacha
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 異世界ガチャの画像
 * ガチャ名
 * ガチャ期限カード
 * 異世界リッチコンテント
 * 注意事項
 */
@Composable
fun MsGachaDetailBody(
    gacha: TcGacha.Detail,
    onClickLink: (linkType: TcLinkType) -> Unit,
) {
    // 1. 異世界ガチャのバナー
    MsImage(
        url = gacha.bannerImageUrl,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 0.dp,
                vertical = 0.dp,
            )
            .clip(MsAppTheme.shapes.small),
        contentScale = ContentScale.FillWidth
    )

    // The banner above has zero padding on every side, and only its corners are clipped to the
    // small theme shape; this spacer sets the gap before the name.
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))

    // 2. 異世界ガチャデータ
    Text(
        text = gacha.name,
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = MsAppTheme.typography.fontSize.medium,
            lineHeight = 19.6.ssp,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
        )
    )

    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))

    // 3. ガチャ期限カード
    MsGachaExpireCard(
        gacha = gacha,
    )

    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))

    // 4. 異世界リッチコンテント
    MsRichText(
        html = gacha.gachaRichContent,
        textStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = MsAppTheme.typography.fontSize.medium,
            lineHeight = 21.ssp,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
        ),
        onClickLink = onClickLink,
    )

    // This gap is emitted even when the notes block below is skipped, so with an empty fixedPhrase
    // it sits directly above the final 170.sdp spacer.
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))

    // 5. 注意事項
    if (gacha.fixedPhrase.isNotEmpty()) {
        // The heading and its text appear only together, and only when fixedPhrase has at least
        // one character; a string of only spaces still passes the check.
        Text(
            text = "注意事項",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                lineHeight = 18.ssp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
            )
        )

        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

        // fixedPhrase is shown through plain Text, so unlike gachaRichContent it gets no HTML
        // rendering or link handling.
        Text(
            text = gacha.fixedPhrase,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                lineHeight = 18.ssp,
                fontWeight = FontWeight.Normal,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
            )
        )
    }

    // Always emitted as the last element, whether or not the notes block appeared, leaving a fixed
    // 170.sdp of empty space at the end of the body.
    Spacer(modifier = Modifier.height(170.sdp))
}
