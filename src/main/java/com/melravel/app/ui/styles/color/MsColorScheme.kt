/*
 * Defines the app's color tokens: a palette of named primitive colors and a scheme that takes the
 * screen background from it. Each Color(0xAARRGGBB) literal holds alpha in the top byte, then red,
 * green and blue, so 0xFF values are fully opaque. The translucent entries set opacity there:
 * 0x1A/255 is about 10%, 0x26/255 about 15% and 0x33/255 is 20%, matching elevationBlackOpacity10,
 * elevationGrayOpacity15 and surfaceInvertOpacity20, while transparentBkDefault has alpha 0. Every
 * color is a constructor default, so callers can override any single one by name.
 */
package com.melravel.app.ui.styles.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * 앱 색상 토큰. [primitive] 는 이름 있는 기본 색상 팔레트, [background] 는 화면 기본 배경색.
 */
class MsColorScheme(
    val primitive: MsPrimitiveColors = MsPrimitiveColors(),
    val background: Color = primitive.white,
)

/**
 * 기본 색상 팔레트. grayNNN 은 숫자가 클수록 어둡다 (025 ≒ 거의 흰색, 950 ≒ 거의 검정).
 */
class MsPrimitiveColors(
    val gray025: Color = Color(0xFFF9F9F9),
    val gray035: Color = Color(0xFFF6F6F6),
    val gray050: Color = Color(0xFFF2F2F2),
    val gray051: Color = Color(0xFFF2F2F2),
    val gray100: Color = Color(0xFFE6E6E6),
    val gray200: Color = Color(0xFFCCCCCC),
    val gray300: Color = Color(0xFFB2B2B2),
    val gray400: Color = Color(0xFF999999),
    val gray500: Color = Color(0xFF808080),
    val gray600: Color = Color(0xFF666666),
    val gray700: Color = Color(0xFF4D4D4D),
    val gray800: Color = Color(0xFF333333),
    val gray900: Color = Color(0xFF191919),
    val gray950: Color = Color(0xFF0D0D0D),
    val accentPink: Color = Color(0xFFF27BA0),
    val accentRed: Color = Color(0xFFDF4C54),
    val black: Color = Color(0xFF000000),
    val buttonBackgroundFilledPressed: Color = Color(0xFF444444),
    val charcoal600: Color = Color(0xFF4A5058),
    val charcoal800: Color = Color(0xFF30353B),
    val charcoal900: Color = Color(0xFF1F2327),
    val elevationBlackOpacity10: Color = Color(0x1A000000),
    val elevationGrayOpacity15: Color = Color(0x26808080),
    val favoriteStaffUpdateRibbon: Color = Color(0xFFE5485D),
    val gachaModalTitle: Color = Color(0xFFD6453D),
    val gachaResultButtonDisabled: Color = Color(0xFFC4C4C4),
    val horizontalDivider: Color = Color(0xFFE5E5E5),
    val linen100: Color = Color(0xFFFAF0E6),
    val memberStatusBackgroundBronze: Color = Color(0xFFF2E1D2),
    val memberStatusBackgroundGold: Color = Color(0xFFF6ECC8),
    val memberStatusBackgroundPlatinum: Color = Color(0xFFE4E8EC),
    val memberStatusBackgroundSilver: Color = Color(0xFFECEDEF),
    val memberStatusTextBronze: Color = Color(0xFF8A5A34),
    val memberStatusTextGold: Color = Color(0xFF9A7A1E),
    val memberStatusTextPlatinum: Color = Color(0xFF5C6770),
    val memberStatusTextSilver: Color = Color(0xFF6E7479),
    val membersCardError: Color = Color(0xFFDF4C54),
    val noImageBackground: Color = Color(0xFFF0F0F0),
    val outlineButtonTextPressed: Color = Color(0xFF555555),
    val primary: Color = Color(0xFF222222),
    val reviewDistributionBarBackground: Color = Color(0xFFEDEDED),
    val reviewHelpfulActive: Color = Color(0xFF4A9A95),
    val reviewLikeActive: Color = Color(0xFFE5485D),
    val rose100: Color = Color(0xFFFDE4E8),
    val rose500: Color = Color(0xFFE5485D),
    val saleTagBackground: Color = Color(0xFFDF4C54),
    val summerweekBlue: Color = Color(0xFF2F7FD8),
    val surfaceInvertOpacity20: Color = Color(0x33000000),
    val tertiary: Color = Color(0xFF8A8A8A),
    val textDisabled: Color = Color(0xFFB3B3B3),
    val textPrimary: Color = Color(0xFF222222),
    val textSecondary: Color = Color(0xFF6B6B6B),
    val tradewind400: Color = Color(0xFF7CC4C0),
    val tradewind500: Color = Color(0xFF5FB3AE),
    val tradewind600: Color = Color(0xFF4A9A95),
    val tradewind750: Color = Color(0xFF357A76),
    val transparentBkDefault: Color = Color(0x00000000),
    val weatherBlue: Color = Color(0xFF3C8CE7),
    val weatherChipBackground: Color = Color(0xFFF3F6F9),
    val weatherChipBorder: Color = Color(0xFFD0D7DE),
    val weatherDashedLine: Color = Color(0xFFCCCCCC),
    val weatherRed: Color = Color(0xFFE5533D),
    val weatherRowLabelBorder: Color = Color(0xFFD9D9D9),
    val weatherSageGreen: Color = Color(0xFF9DB89A),
    val white300: Color = Color(0xFFF7F7F7),
    val white: Color = Color(0xFFFFFFFF),
)

@Composable
fun msColorScheme(): MsColorScheme = MsColorScheme()
