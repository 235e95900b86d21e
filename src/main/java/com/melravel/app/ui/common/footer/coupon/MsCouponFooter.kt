/*
 * Shows a footer for a coupon whose one action depends on how the coupon is used. MsCouponFooter
 * wraps a centered column in MsFooter, passing visibility and haze state straight through. It
 * picks the content by matching the coupon's usage type. Barcode1 gets a hint plus a button that
 * copies the barcode. Barcode2 gets a button that hands the barcode to onChangeShippingAddress.
 * Default gets a button that calls onCouponUseAtShop. All three buttons share the coupon's
 * useButtonName label and a 320.sdp width.
 */
package com.melravel.app.ui.common.footer.coupon

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.footer.base.MsFooter
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.clipboard.clipEntryOf
import com.melravel.libs.coupon.uiObject.TcCoupon
import com.melravel.libs.coupon.uiObject.TcCouponUsageType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp

import dev.chrisbanes.haze.HazeState

import kotlinx.coroutines.launch

/**
 * Only the bottom edge of paddingValues is used. hazeState has no default, so every caller must
 * supply it.
 */
@Composable
fun MsCouponFooter(
    paddingValues: PaddingValues = PaddingValues(),
    isVisible: Boolean = true,
    hazeState: HazeState,
    coupon: TcCoupon.Detail,
    onCouponCopied: (String) -> Unit,
    onChangeShippingAddress: (String) -> Unit,
    onCouponUseAtShop: () -> Unit,
) {
    // Start and end are fixed at space6 and top at space0, so the caller's bottom padding is the
    // only inset that reaches the footer.
    MsFooter(
        contentPadding = PaddingValues(
            start = MsAppTheme.spaces.space6,
            top = MsAppTheme.spaces.space0,
            end = MsAppTheme.spaces.space6,
            bottom = paddingValues.calculateBottomPadding()
        ),
        isVisible = isVisible,
        hazeState = hazeState,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Binding the usage type to a local val lets each branch read its own subtype's
            // barcode through a smart cast.
            when (val usageType = coupon.usageType) {
                is TcCouponUsageType.Barcode1 -> {
                    // The clipboard and coroutine scope are only read in this branch because
                    // setClipEntry is a suspend function and must run inside a launched coroutine.
                    val clipboard = LocalClipboard.current
                    val scope = rememberCoroutineScope()

                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

                        Text(
                            text = "タップしてコピーしてください",
                            style = defaultTcTextStyle(
                                color = MsAppTheme.colors.primitive.primary,
                                fontSize = MsAppTheme.typography.fontSize.small1,
                                fontWeight = FontWeight(400),
                                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                textAlign = TextAlign.Center,
                                lineHeight = 18.sp
                            )
                        )

                        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

                        MsFilledButton(
                            modifier = Modifier.width(320.sdp),
                            label = coupon.useButtonName,
                            onClick = {
                                scope.launch {
                                    clipboard.setClipEntry(clipEntryOf(usageType.barcode))
                                    // This runs in the same coroutine after setClipEntry returns,
                                    // so the callback is not reached if setting the clip entry
                                    // throws.
                                    onCouponCopied(usageType.barcode)
                                }
                            }
                        )
                    }
                }

                is TcCouponUsageType.Barcode2 -> {
                    // Barcode2 and Default have no hint text, so they use the larger space6 gap
                    // above the button instead.
                    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))

                    MsFilledButton(
                        modifier = Modifier.width(320.sdp),
                        label = coupon.useButtonName,
                        onClick = {
                            onChangeShippingAddress(usageType.barcode)
                        }
                    )
                }

                is TcCouponUsageType.Default -> {
                    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))

                    // The callback is passed directly because this action takes no barcode
                    // argument.
                    MsFilledButton(
                        modifier = Modifier.width(320.sdp),
                        label = coupon.useButtonName,
                        onClick = onCouponUseAtShop
                    )
                }
            }
        }
    }
}
