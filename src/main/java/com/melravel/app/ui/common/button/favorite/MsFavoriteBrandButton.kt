/*
 * Renders a pill-shaped favorite button whose heart icon and label both switch on isFavorite. A
 * tap goes through the handler from rememberFavoriteClickHandler, which may fire haptics and then
 * calls onTap. onTap notifies the animation state before calling the caller's onClick, and the
 * icon's scale reads from that same animation state. The button keeps no favorite state of its
 * own, so the icon and label change only when the caller passes a new isFavorite.
 */
package com.melravel.app.ui.common.button.favorite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.melravel.app.ui.common.animation.rememberFavoriteAnimationState
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * お気に入り登録ボタン。
 *
 * ハートアイコンと文言がセットになった、目を惹くスタイルのボタンです。
 * タップ時のアニメーションを標準搭載しています。
 *
 * @param isFavorite 現在お気に入り登録されているかどうか。
 * @param haptics タップ時にハプティクスを有効にするかどうか。
 * @param onClick タップ時の処理。実際のデータ更新は呼び出し元で行います。
 */
@Composable
fun MsFavoriteBrandButton(
    modifier: Modifier = Modifier,
    isFavorite: Boolean,
    haptics: Boolean = true,
    onClick: () -> Unit,
) {
    // アニメーション状態をremember
    val animationState = rememberFavoriteAnimationState(isFavorite)

    // アニメーションとタップハンドラーの統合
    val onTap = remember(animationState, onClick) {
        {
            // notifyTap is called before onClick, so the animation state has already been told
            // about the tap even if onClick throws.
            animationState.notifyTap()
            onClick()
        }
    }

    // ハンドラーをrememberしてリコンポジション時の参照安定化
    val clickHandler = rememberFavoriteClickHandler(onTap, haptics)

    // Modifier order matters here. clip comes before background so the fill takes the rounded
    // ends. padding comes after tcClickable so the padded space is still tappable. The row is
    // 40.sdp high and at least 210.sdp wide.
    Row(
        modifier = modifier
            .height(40.sdp)
            .widthIn(min = 210.sdp)
            .clip(CircleShape)
            .background(MsAppTheme.colors.primitive.transparentBkDefault)
            .tcClickable(onClick = { clickHandler() })
            .padding(start = MsAppTheme.spaces.space5, end = MsAppTheme.spaces.space6),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The heart is pink when isFavorite is true and white otherwise, and its scale follows
        // animationState.scale during the tap animation.
        TcIcon(
            modifier = Modifier
                .size(24.sdp)
                .scale(animationState.scale),
            icon = if (isFavorite) MsIcons.Heart.Pink else MsIcons.Heart.White,
        )

        // Fixed 2.sdp gap between the heart and the label.
        Spacer(modifier = Modifier.width(2.sdp))

        // The suffix 済 is appended only when isFavorite is true. The label is kept to one line and
        // ends in an ellipsis if the row's width cannot fit it.
        Text(
            text = "お気に入りブランド登録" + if (isFavorite) "済" else "",
            modifier = Modifier.padding(bottom = 1.sdp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.white,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                letterSpacing = 0.64.ssp,
                lineHeight = 12.ssp
            )
        )
    }
}
