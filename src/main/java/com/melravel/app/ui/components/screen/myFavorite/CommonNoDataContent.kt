/*
 * Shows an empty-state block: an illustration icon, a semi-bold title, a centered grey body text
 * and, optionally, a filled button, all stacked and centered horizontally. Spacing comes from
 * MsAppTheme spaces and text sizes use ssp units, so the layout follows the theme. The button
 * appears only when both buttonText and onClickButton are given; if just one of them is passed, no
 * button is drawn.
 */
package com.melravel.app.ui.components.screen.myFavorite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 공통으로 사용할 수 있는 No data 컴포넌트
 * @param modifier 적용할 Modifier
 * @param title 상단 제목 타이틀
 * @param body 하단에 본문 타이틀
 * @param buttonText 버튼 텍스트
 * @param onClickButton 버튼 클릭 시 호출되는 콜백
 * */
@Composable
fun CommonNoDataContent(
    modifier: Modifier = Modifier,
    title: String,
    body: String,
    buttonText: String? = null,
    onClickButton:(()-> Unit)? = null,
) {
    // The caller's modifier comes first in the chain, so any padding it carries sits outside the
    // full-width and theme padding added here.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = MsAppTheme.spaces.space15)
            .padding(horizontal = MsAppTheme.spaces.space5),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The illustration is tinted with the divider color, not with a text color.
        TcIcon(
            icon = MsIcons.Illust.NoData,
            tint = MsAppTheme.colors.primitive.horizontalDivider
        )

        // Unlike the body, the title sets no textAlign, so if it wraps onto several lines it keeps
        // the default alignment.
        Text(
            modifier = Modifier.padding(
                top = MsAppTheme.spaces.space7,
                bottom = MsAppTheme.spaces.space5
            ),
            text = title,
            style = MsAppTheme.typography.run {
                // Because this runs inside typography.run, customFont and fontSize are read from
                // MsAppTheme.typography.
                defaultTcTextStyle(
                    fontFamily = customFont.notoSansJPRegular,
                    color = MsAppTheme.colors.primitive.black,
                    fontSize = fontSize.small2,
                    fontWeight = FontWeight(600),
                    lineHeight = 18.ssp
                )
            }
        )

        // The bottom padding here is the only gap between the body and the button, or the end of
        // the column when there is no button.
        Text(
            modifier = Modifier.padding(
                bottom = MsAppTheme.spaces.space7
            ),
            text = body,
            style = MsAppTheme.typography.run {
                // TextAlign.Center keeps a wrapped body centered line by line.
                defaultTcTextStyle(
                    fontFamily = customFont.notoSansJPRegular,
                    color = MsAppTheme.colors.primitive.charcoal600,
                    fontSize = fontSize.small4,
                    fontWeight = FontWeight(400),
                    lineHeight = 14.ssp,
                    textAlign = TextAlign.Center
                )
            }
        )

        // NOTE. 버튼이 존재하는 경우 추가 렌더링
        if(buttonText != null && onClickButton != null)
        {
            // The width is fixed at 200.sdp, not the label width; onClickButton can be passed as
            // non-null here because the check above has ruled out null.
            MsFilledButton(
                modifier = Modifier.width(200.sdp),
                label = buttonText,
                onClick = onClickButton
            )
        }
    }
}
