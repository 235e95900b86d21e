/*
 * Holds three composable lambdas that together render a coupon usage guide: a title for a
 * row-scoped slot, a column-scoped body, and an image block that the body hands on to
 * TitleSection. The host supplies the RowScope or ColumnScope receiver. The body stacks escaped
 * text blocks, a fixed-height phone image, a paragraph with one colored span and two helper image
 * composables. No state is kept here, and each lambda reads MsAppTheme spacing and MsGuideStyle
 * text styles every time it composes.
 */
package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle

import com.melravel.app.ui.common.guide.MsGuideStyle
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

import org.jetbrains.compose.resources.painterResource

import resources.Res
import resources.img_about_7_1
import resources.img_about_7_2_1
import resources.img_about_7_2_2
import resources.img_about_7_3_1
import resources.img_about_7_3_2

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$CouponUsageGuideKt` {
    /**
     * The RowScope receiver means this lambda can only be invoked inside a Row-providing slot. It
     * emits a single Text in the guide title style.
     */
    internal val accordionTitle: @Composable RowScope.() -> Unit =
        @Composable
        title@{
            Text(
                text = "\u30af\u30fc\u30dd\u30f3\u306b\u3064\u3044\u3066",
                style = MsGuideStyle.titleStyle,
            )
        }

    /**
     * It has no receiver, so it can be passed as a plain slot value. The two drawables go to
     * DoublePhoneImages in this order, with the space8 token as top padding and space12 as bottom
     * padding.
     */
    internal val imageSection: @Composable () -> Unit =
        @Composable
        images@{
            DoublePhoneImages(
                Res.drawable.img_about_7_3_1,
                Res.drawable.img_about_7_3_2,
                PaddingValues(
                    top = MsAppTheme.spaces.space8,
                    bottom = MsAppTheme.spaces.space12,
                ),
            )
        }

    /**
     * The Spacer lands in the caller's column before the inner padded Column, so the space5 gap
     * sits above the horizontal padding rather than inside it.
     */
    internal val accordionContent: @Composable ColumnScope.() -> Unit =
        @Composable
        content@{
            Spacer(Modifier.height(MsAppTheme.spaces.space5))
            // Horizontal space6 padding here applies to every child below, and each child is
            // aligned to the start edge.
            Column(
                modifier =
                    Modifier
                        .padding(
                            horizontal = MsAppTheme.spaces.space6,
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The embedded \n splits this paragraph into two lines. The bottom space3 padding
                // separates it from the smaller note that follows.
                Text(
                    text = "\u5e97\u8217\u307e\u305f\u306f\u30a2\u30d7\u30ea\u53ca\u3073\u30aa\u30f3\u30e9\u30a4\u30f3\u30b9\u30c8\u30a2\u3067\u4f7f\u3048\u308b\u30af\u30fc\u30dd\u30f3\u304c\u8868\u793a\u3055\u308c\u307e\u3059\u3002\n\u300c\u30af\u30fc\u30dd\u30f3\u300d\u306f\u30e1\u30f3\u30d0\u30fc\u30ba\u30e1\u30cb\u30e5\u30fc\u304b\u3089\u3054\u78ba\u8a8d\u3044\u305f\u3060\u3051\u307e\u3059\u3002",
                    modifier = Modifier.padding(bottom = MsAppTheme.spaces.space3),
                    style = MsGuideStyle.bodyStyle,
                    textAlign = TextAlign.Start,
                )
                // The copy keeps every bodyStyle attribute except fontSize, which becomes small2.
                // textAlign is not set here, so Text's default applies.
                Text(
                    text = "\u203b\u3054\u5229\u7528\u306b\u306f\u4f1a\u54e1\u767b\u9332\u307e\u305f\u306f\u30ed\u30b0\u30a4\u30f3\u304c\u5fc5\u8981\u3068\u306a\u308a\u307e\u3059\u3002",
                    modifier = Modifier.padding(bottom = MsAppTheme.spaces.space8),
                    style =
                        MsGuideStyle.bodyStyle.copy(
                            fontSize = MsAppTheme.typography.fontSize.small2,
                        ),
                )
                // The fixed 312.sdp height with full width gives the image area a constant size
                // whatever the drawable's intrinsic dimensions are. Center alignment places the
                // image in the middle horizontally.
                Box(
                    modifier =
                        Modifier
                            .padding(bottom = MsAppTheme.spaces.space10)
                            .fillMaxWidth()
                            .height(312.sdp),
                    contentAlignment = Alignment.Center,
                ) {
                    // fillMaxHeight together with ContentScale.FillHeight scales the image to the
                    // Box height, and the width follows the aspect ratio. For example, a drawable
                    // with a 1:2 width-to-height ratio renders 156.sdp wide.
                    Image(
                        painter = painterResource(Res.drawable.img_about_7_1),
                        contentDescription = "phone image",
                        modifier = Modifier.fillMaxHeight(),
                        contentScale = ContentScale.FillHeight,
                    )
                }
                // This is a numbered subheading, so it uses titleStyle instead of the body style.
                Text(
                    text = "1.\u5e97\u8217\u7528\u30af\u30fc\u30dd\u30f3",
                    modifier = Modifier.padding(bottom = MsAppTheme.spaces.space3),
                    style = MsGuideStyle.titleStyle,
                    textAlign = TextAlign.Start,
                )
                // Three segments are joined into one annotated string. The first two end in \n, so
                // each segment renders on its own line.
                Text(
                    text =
                        buildAnnotatedString {
                            append("\u5e97\u8217\u306e\u307f\u3067\u3054\u5229\u7528\u3044\u305f\u3060\u3051\u308b\u30af\u30fc\u30dd\u30f3\u3067\u3059\u3002\n")
                            append("\u30af\u30fc\u30dd\u30f3\u8a73\u7d30\u30da\u30fc\u30b8\u4e0b\u90e8\u306b\u3042\u308b\u300c\u5e97\u8217\u30b9\u30bf\u30c3\u30d5\u306b\u898b\u305b\u308b\u300d\u30dc\u30bf\u30f3\u3092\u62bc\u3059\u3068\u30d0\u30fc\u30b3\u30fc\u30c9\u304c\u8868\u793a\u3055\u308c\u307e\u3059\u3002\n")
                            // withStyle applies the SpanStyle only to text appended inside its
                            // block. Only the third segment takes accentRed, overriding the
                            // bodyStyle color for that span.
                            withStyle(
                                SpanStyle(
                                    color = MsAppTheme.colors.primitive.accentRed,
                                ),
                            ) {
                                append("\u30af\u30fc\u30dd\u30f3\u3092\u8868\u793a\u3057\u305f\u5f8c\u306f\u3001\u5fc5\u305a\u5e97\u8217\u30b9\u30bf\u30c3\u30d5\u306b\u64cd\u4f5c\u3057\u3066\u3082\u3089\u3063\u3066\u304f\u3060\u3055\u3044\u3002")
                            }
                        },
                    style = MsGuideStyle.bodyStyle,
                    textAlign = TextAlign.Start,
                )
                // Two drawables, a 30.sdp value and top space8 padding are passed positionally.
                // How the 30.sdp value is used depends on FramedAndNormalPhoneImages.
                FramedAndNormalPhoneImages(
                    Res.drawable.img_about_7_2_1,
                    Res.drawable.img_about_7_2_2,
                    30.sdp,
                    PaddingValues(
                        top = MsAppTheme.spaces.space8,
                    ),
                )
                // The second subheading and body are passed through TitleSection instead of inline
                // Texts, together with the imageSection lambda. That reference is read when this
                // content composes, not when the object initializes.
                TitleSection(
                    title = "2.\u30a2\u30d7\u30ea\u53ca\u3073\u30aa\u30f3\u30e9\u30a4\u30f3\u30b9\u30c8\u30a2\u5c02\u7528\u30af\u30fc\u30dd\u30f3",
                    body = "\u30a2\u30d7\u30ea\u53ca\u3073\u30aa\u30f3\u30e9\u30a4\u30f3\u30b9\u30c8\u30a2\u306e\u307f\u3067\u3054\u5229\u7528\u3044\u305f\u3060\u3051\u308b\u30af\u30fc\u30dd\u30f3\u3067\u3059\u3002\n\u30af\u30fc\u30dd\u30f3\u8a73\u7d30\u30da\u30fc\u30b8\u4e0b\u90e8\u306b\u3042\u308b\u300c\u30af\u30fc\u30dd\u30f3\u30b3\u30fc\u30c9\u3092\u8868\u793a\u3059\u308b\u300d\u30dc\u30bf\u30f3\u3092\u62bc\u3059\u3068\u30af\u30fc\u30dd\u30f3\u30b3\u30fc\u30c9\u304c\u30b3\u30d4\u30fc\u3055\u308c\u307e\u3059\u3002\u30b3\u30d4\u30fc\u3057\u305f\u30b3\u30fc\u30c9\u306f\u3054\u6ce8\u6587\u624b\u7d9a\u304d\u306e\u969b\u306b\u5165\u529b\u3057\u3066\u3044\u305f\u3060\u304f\u3053\u3068\u3067\u5229\u7528\u3059\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u3059\u3002",
                    imageSection = `ComposableSingletons$CouponUsageGuideKt`.imageSection,
                )
            }
        }
}
