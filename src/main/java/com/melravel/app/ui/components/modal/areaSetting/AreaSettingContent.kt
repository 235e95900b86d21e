/*
 * Draws the weather area-setting modal, which starts as a short panel with two buttons and can
 * grow into a taller panel with area, prefecture and municipality selectors. The selected values
 * come from three state flows on AreaSettingComponent, and each button click goes back to a method
 * on that component. The only local state is isExpanded, which picks the panel height, the
 * background image and which button column is shown. Each button's size, image and text color come
 * from getImageButtonTheme, chosen by an ImageButtonThemeType. Both the back gesture and the close
 * button run the component's suspend close handler in a coroutine and also hide the popup.
 */
package com.melravel.app.ui.components.modal.areaSetting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.modules.app.common.constants.MsArea
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.modal.MsZIndexFreeModal
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.shop.constants.TcPrefecture
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.component.modal.base.LocalTcModalTheme
import com.melravel.libs.ui.component.modal.base.TcModalTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import kotlinx.coroutines.launch

@Composable
fun AreaSettingContent(
    component: AreaSettingComponent,
) {
    // Gives the back and close handlers a scope for the suspend onCloseClicked, since click
    // callbacks are not coroutines.
    val scope = rememberCoroutineScope()
    // Only the collapsed view's second button sets this to true, and nothing in this function sets
    // it back. Because it is remembered, it returns to false only when this composable leaves
    // composition.
    var isExpanded by remember { mutableStateOf(false) }
    // Each collectAsState recomposes the content whenever the component pushes a new selection, so
    // the dropdown labels stay current.
    val selectedArea by component.selectedArea.collectAsState()
    val selectedPrefecture by component.selectedPrefecture.collectAsState()
    val selectedMunicipalityName by component.selectedMunicipalityName.collectAsState()
    // Turns the area code into display text, or an empty string when the code maps to MsArea.NONE.
    // The empty case later makes the dropdown show its placeholder "地域".
    val selectedAreaLabel = MsArea.fromCode(selectedArea)
        .takeIf { it != MsArea.NONE }
        ?.label
        .orEmpty()
    // Uses the prefecture label when it is not blank and otherwise shows the raw
    // selectedPrefecture value. For example, if create returns a blank label for "13", the button
    // shows "13". If the value is empty, the button shows "都道府県".
    val selectedPrefectureLabel = TcPrefecture.create(selectedPrefecture)
        .label
        .ifBlank { selectedPrefecture }

    // 現在のモーダルのデザインや属性を活用.
    val theme: TcModalTheme = LocalTcModalTheme.current

    // Turns the component's suspend close method into a function value that the modal can call
    // when it is cancelled.
    val onCloseModal: suspend () -> Unit = component::onCloseClicked

    // モーダル表示
    MsZIndexFreeModal(
        overlayColor = theme.overlayColor,
        onCancel = onCloseModal,
    ) { hideFadeOutPopup: () -> Unit ->
        BackHandler {
            // The close handler is launched and not awaited, so hideFadeOutPopup starts at once
            // and does not wait for onCloseClicked to finish.
            scope.launch { component.onCloseClicked() }
            hideFadeOutPopup()
        }
        // The taller height fits six stacked buttons. The same value sizes both the panel box and
        // its background image, so the two stay the same size.
        val popupHeight = if (isExpanded) {
            416.sdp
        } else {
            224.sdp
        }
        // The background image changes together with the height, so the image matches the panel
        // size.
        val popupBackgroundIcon = if (isExpanded) {
            MsIcons.Weather.AreaSetting.ModalBackgroundExpanded
        } else {
            MsIcons.Weather.AreaSetting.ModalBackground
        }
        val closeButtonTop = 12.sdp

        // This full-width outer Box centers the 260-wide panel and also anchors the close button,
        // which sits outside the panel box.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .width(260.sdp)
                    .height(popupHeight),
                contentAlignment = Alignment.TopStart
            ) {
                // In a Box, children drawn later appear on top, so this image must come before the
                // Column to stay behind the buttons.
                TcIcon(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(popupHeight),
                    icon = popupBackgroundIcon
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title image and its caption are shown in both states, so only the button
                    // area below them switches.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.sdp, bottom = 20.sdp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        TcIcon(
                            modifier = Modifier
                                .width(148.sdp)
                                .height(16.sdp),
                            icon = MsIcons.Weather.AreaSetting.Title
                        )
                        Spacer(modifier = Modifier.height(8.sdp))
                        Text(
                            text = "エリア設定",
                            color = Color.White,
                            fontSize = MsAppTheme.typography.fontSize.small5,
                            fontFamily = MsAppTheme.typography.customFont.jp
                        )
                    }
                    // The expanded layout uses the narrower BlackMedium buttons and tighter
                    // spacing, so six buttons fit in the 416 height.
                    if (isExpanded) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 30.sdp, vertical = 12.sdp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            ImageBackgroundButton(
                                text = "現在地の天気",
                                onClick = component::onCurrentLocationClicked,
                                themeType = ImageButtonThemeType.BlackMedium
                            )
                            Spacer(modifier = Modifier.height(16.sdp))
                            ImageBackgroundButton(
                                text = "選択した場所の天気",
                                onClick = {},
                                themeType = ImageButtonThemeType.BlackMedium
                            )
                            Spacer(modifier = Modifier.height(16.sdp))
                            // The three dropdowns show the current selection, or a placeholder
                            // when the label is empty. Each click asks the component to open its
                            // picker sheet.
                            ImageBackgroundButton(
                                text = selectedAreaLabel.ifEmpty { "地域" },
                                onClick = component::onAreaSheetClicked,
                                themeType = ImageButtonThemeType.GrayDropdown
                            )
                            Spacer(modifier = Modifier.height(14.sdp))
                            ImageBackgroundButton(
                                text = selectedPrefectureLabel.ifEmpty { "都道府県" },
                                onClick = component::onPrefectureSheetClicked,
                                themeType = ImageButtonThemeType.GrayDropdown
                            )
                            Spacer(modifier = Modifier.height(14.sdp))
                            ImageBackgroundButton(
                                text = selectedMunicipalityName.ifEmpty { "市区町村" },
                                onClick = component::onMunicipalitySheetClicked,
                                themeType = ImageButtonThemeType.GrayDropdown
                            )
                            Spacer(modifier = Modifier.height(16.sdp))
                            // Calls the component's display handler with whatever the three
                            // dropdowns hold at that moment. This file does no checking first.
                            ImageBackgroundButton(
                                text = "表示",
                                onClick = component::onDisplayClicked,
                                themeType = ImageButtonThemeType.BlackSmall
                            )
                        }
                    } else {
                        // The collapsed layout uses two full-width BlackLarge buttons with more
                        // vertical padding, sized for the 224 height.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 30.sdp, vertical = 20.sdp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            ImageBackgroundButton(
                                text = "現在地の天気",
                                onClick = component::onCurrentLocationClicked,
                                themeType = ImageButtonThemeType.BlackLarge
                            )
                            Spacer(modifier = Modifier.height(18.sdp))
                            // This is the only place that switches to the expanded layout. It
                            // changes only local state and does not call the component.
                            ImageBackgroundButton(
                                text = "選択した場所の天気",
                                onClick = { isExpanded = true },
                                themeType = ImageButtonThemeType.BlackLarge
                            )
                        }
                    }
                }
            }
            // The close button is aligned to the top end of the full-width outer box, then moved
            // 32 in from that edge and closeButtonTop down, so it lands on the panel's top-right
            // corner.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-32).sdp, y = closeButtonTop)
                    .tcClickable {
                        // Same two steps, in the same order, as the BackHandler above, so closing
                        // by tap and closing by back gesture behave alike.
                        scope.launch { component.onCloseClicked() }
                        hideFadeOutPopup()
                    },
                contentAlignment = Alignment.Center
            ) {
                // The translucent black square sits behind the close icon, which fills the square.
                Box(
                    modifier = Modifier
                        .size(24.sdp)
                        .background(
                            color = Color.Black.copy(alpha = 0.3f)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    TcIcon(
                        modifier = Modifier.fillMaxSize(),
                        icon = MsIcons.WeatherClose
                    )
                }
            }
        }
    }
}

/**
 * Draws a clickable button whose size and background image come from the chosen theme, with
 * centered text on top. A non-null textColor replaces the theme's default text color.
 */
@Composable
private fun ImageBackgroundButton(
    text: String,
    onClick: () -> Unit,
    themeType: ImageButtonThemeType,
    textColor: Color? = null
) {
    // 1. Theme 가져오기 (이미지 + 폰트색 묶음)
    val theme = getImageButtonTheme(themeType)

    // The click target is the whole themed box and not only the text, so the tappable area matches
    // the button image.
    Box(
        modifier = Modifier
            .width(theme.width)
            .height(theme.height)
            .tcClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // 2. 버튼 배경 이미지
        TcIcon(
            modifier = Modifier
                .fillMaxWidth()
                .height(theme.height),
            icon = theme.imageRes
        )

        // 3. 텍스트
        Text(
            text = text,
            color = textColor ?: theme.defaultTextColor, // Theme이 준 색 사용
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontFamily = MsAppTheme.typography.customFont.jp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun getImageButtonTheme(type: ImageButtonThemeType): ImageButtonTheme {
    return when (type) {
        // Panel-width black button used in the collapsed layout, 260 by 40.
        ImageButtonThemeType.BlackLarge -> {
            ImageButtonTheme(
                width = 260.sdp,
                height = 40.sdp,
                imageRes = MsIcons.Weather.AreaSetting.ButtonLarge,
                defaultTextColor = Color.White
            )
        }

        // Uses the same image as BlackLarge but is narrower, 228 instead of 260, for the expanded
        // layout.
        ImageButtonThemeType.BlackMedium -> {
            ImageButtonTheme(
                width = 228.sdp,
                height = 40.sdp,
                imageRes = MsIcons.Weather.AreaSetting.ButtonLarge,
                defaultTextColor = Color.White
            )
        }

        // Shares the 128 by 36 size with GrayDropdown but uses the black image and white text.
        ImageButtonThemeType.BlackSmall -> {
            ImageButtonTheme(
                width = 128.sdp,
                height = 36.sdp,
                imageRes = MsIcons.Weather.AreaSetting.ButtonSmallBlack,
                defaultTextColor = Color.White
            )
        }

        // The only type whose text color comes from the app theme rather than plain white.
        ImageButtonThemeType.GrayDropdown -> {
            ImageButtonTheme(
                width = 128.sdp,
                height = 36.sdp,
                imageRes = MsIcons.Weather.AreaSetting.ButtonSmallGray,
                defaultTextColor = MsAppTheme.colors.primitive.primary
            )
        }
    }
}
