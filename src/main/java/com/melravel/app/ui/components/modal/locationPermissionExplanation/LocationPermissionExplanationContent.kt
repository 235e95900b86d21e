/*
 * Shows a location-permission explanation dialog inside a TcModal and reports its events to a
 * LocationPermissionExplanationComponent. LocationPermissionExplanationContent builds two shared
 * text styles. It then lays out a centered card with a title, two numbered reasons, a subtitle,
 * three bullets (one with a privacy-policy link) and a confirm button. The private NumberedItem,
 * BulletItem and BulletItemWithLink helpers each draw one row of that list, using the style they
 * are given. The backdrop tap and the confirm button share one dismiss lambda, so the component
 * hears about the close before the modal is hidden.
 */
package com.melravel.app.ui.components.modal.locationPermissionExplanation

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.melravel.app.BuildKonfig
import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.component.link.TcTextLink
import com.melravel.libs.ui.component.modal.base.LocalTcModalTheme
import com.melravel.libs.ui.component.modal.component.TcModal
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * Calls onShown once on entry, onCloseClicked on cancel or dismissal, and onLinkClicked for the
 * privacy-policy link.
 */
@Composable
fun LocationPermissionExplanationContent(
    component: LocationPermissionExplanationComponent,
) {
    // Read once per composition; supplies the card's clip shape and background color.
    val theme = LocalTcModalTheme.current

    // Keyed on Unit, so it runs when the dialog enters composition and not on recomposition;
    // leaving and re-entering composition fires onShown again.
    LaunchedEffect(Unit) {
        component.onShown()
    }

    // Shared by both headings (the title and the mid-card subtitle), so they always match in size
    // and weight.
    val bodyTextStyle = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.primary,
        fontSize = MsAppTheme.typography.fontSize.large2,
        fontWeight = FontWeight.SemiBold,
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        lineHeight = 27.ssp,
        textAlign = TextAlign.Center,
    )

    // Passed into every helper row, so numbered items and bullets share one look.
    val descriptionTextStyle = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.primary,
        fontSize = MsAppTheme.typography.fontSize.small2,
        fontWeight = FontWeight.Normal,
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        lineHeight = 18.ssp,
    )

    // onCancel only notifies the component and does not call hide itself; hiding from inside the
    // content goes through the dismiss lambda built below.
    TcModal(
        config = TcModalUIConfig.Alert(canDispose = false),
        onCancel = { component.onCloseClicked() },
    ) { hide ->
        val dismiss = {
            component.onCloseClicked()
            hide()
        }

        // With enabled = false this handler does not intercept the back press, so back navigation
        // does not run dismiss from here.
        BackHandler(enabled = false, onBack = dismiss)

        // Fills the modal area so the backdrop layer below can cover it, and centers the card on
        // screen.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Invisible full-size layer drawn beneath the card; a tap outside the card lands here
            // and runs dismiss, and indication = null means no ripple appears.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .tcClickable(indication = null, onClick = dismiss),
            )
            // The first padding is the outer margin, applied before clip and background so it
            // stays outside the rounded shape. The empty detectTapGestures consumes taps on the
            // card so they never reach the backdrop layer and dismiss the dialog. The last padding
            // is the card's inner spacing.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MsAppTheme.spaces.space6)
                    .clip(theme.shape)
                    .background(theme.backgroundColor)
                    .pointerInput(Unit) { detectTapGestures { } }
                    .padding(
                        horizontal = MsAppTheme.spaces.space6,
                        vertical = MsAppTheme.spaces.space9,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // 타이틀
                Text(
                    text = "\"${BuildKonfig.APP_NAME}\"では、お客様により便利なサービスを提供するため、以下の機能で位置情報を利用しています。",
                    style = bodyTextStyle,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = MsAppTheme.spaces.space5),
                )

                // 번호 매기기 항목 1
                NumberedItem(
                    icon = MsIcons.Number.One,
                    text = "お近くの店舗をすばやく見つけるため。",
                    style = descriptionTextStyle,
                )

                // 번호 매기기 항목 2
                NumberedItem(
                    icon = MsIcons.Number.Two,
                    text = "現在地の気温に合ったコーディネートを提案するため。",
                    style = descriptionTextStyle,
                )

                // 중간 타이틀
                Text(
                    text = "位置情報の取得と利用について",
                    style = bodyTextStyle,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = MsAppTheme.spaces.space8,
                            bottom = MsAppTheme.spaces.space6,
                        ),
                )

                // 불렛 항목 1
                BulletItem(
                    text = "位置情報は、アプリ起動中のみ取得され、バックグラウンド起動時には取得されません。\n取得した位置情報は、提供するサービスの質を向上させる目的でのみ使用されます。",
                    style = descriptionTextStyle,
                )

                // 불렛 항목 2 (하이퍼링크 포함)
                BulletItemWithLink(
                    text = "お客様の位置情報は、会員規約に従って厳重に管理されます。",
                    linkText = "プライバシーポリシーはこちら",
                    style = descriptionTextStyle,
                ) {
                    // Only asks the component to open the policy page as an in-app browser link;
                    // dismiss is not called, so the dialog stays up.
                    component.onLinkClicked(TcLinkType.InAppBrowser(MsUrls.Menu.PrivacyPolicy.url))
                }

                // 불렛 항목 3
                BulletItem(
                    text = "位置情報の取得は任意であり、設定アプリからいつでもオフにすることができます。",
                    style = descriptionTextStyle,
                    bottomPadding = MsAppTheme.spaces.space8,
                )

                // 확인 버튼
                MsFilledButton(
                    modifier = Modifier.fillMaxWidth(),
                    label = "次へ",
                    labelStyle = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        letterSpacing = 0.56.sp,
                        lineHeight = 14.sp,
                        textAlign = TextAlign.Center,
                    ),
                ) {
                    // The same dismiss used by the backdrop, so onCloseClicked runs before hide.
                    dismiss()
                }
            }
        }
    }
}

/**
 * One row with an icon followed by its text, both vertically centered.
 */
@Composable
private fun NumberedItem(
    icon: TcIconSource,
    text: String,
    style: TextStyle,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding comes after size, so the end gap is taken out of the 24.sdp box and shrinks the
        // icon rather than widening the row.
        TcIcon(
            modifier = Modifier
                .size(24.sdp)
                .padding(end = MsAppTheme.spaces.space1),
            icon = icon,
        )
        Text(
            text = text,
            style = style,
        )
    }
}


/**
 * Defaults to space3 between bullets; the last bullet passes space8 to set it further apart from
 * the button.
 */
@Composable
private fun BulletItem(
    text: String,
    style: TextStyle,
    bottomPadding: Dp = MsAppTheme.spaces.space3,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = bottomPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The bullet glyph is its own Text, so wrapped lines of the body align under the body text
        // rather than under the bullet.
        Text(
            text = "・",
            style = style,
        )

        Text(
            text = text,
            style = style,
        )
    }
}

/**
 * Like BulletItem, but stacks a link under the body text in a column; its bottom padding is fixed
 * at space3.
 */
@Composable
private fun BulletItemWithLink(
    text: String,
    linkText: String,
    style: TextStyle,
    onLinkClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = MsAppTheme.spaces.space3),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = "・",
            style = style,
        )
        Column {
            Text(
                text = text,
                style = style,
            )
            // Navigation is left to the caller: the click is forwarded to onLinkClick, which here
            // routes to component.onLinkClicked.
            TcTextLink(
                text = linkText,
                link = "",
                borderThickNess = 1.sdp,
                textColor = MsAppTheme.colors.primitive.primary,
                textStyle = style,
                onClick = {
                    onLinkClick()
                },
            )
        }
    }
}
