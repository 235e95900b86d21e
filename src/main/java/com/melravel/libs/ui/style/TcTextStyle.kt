package com.melravel.libs.ui.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 기본 글자 크기 (기기 폭에 맞춰 ssp 로 스케일)
 */
@Composable
fun defaultTcFontSize(): TextUnit = 14.ssp

/**
 * 컴포넌트 공통 기본 TextStyle
 * - 넘기지 않은 값은 지정하지 않은 상태(Unspecified/null)로 두어 상위 스타일을 따릅니다.
 * - 글자 크기만 [defaultTcFontSize] 를 기본값으로 가집니다.
 */
@Composable
fun defaultTcTextStyle(
    color: Color = Color.Unspecified,
    fontSize: TextUnit = defaultTcFontSize(),
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    lineHeightStyle: LineHeightStyle? = null,
): TextStyle = TextStyle(
    color = color,
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontFamily = fontFamily,
    lineHeight = lineHeight,
    letterSpacing = letterSpacing,
    textAlign = textAlign,
    textDecoration = textDecoration,
    lineHeightStyle = lineHeightStyle,
)
