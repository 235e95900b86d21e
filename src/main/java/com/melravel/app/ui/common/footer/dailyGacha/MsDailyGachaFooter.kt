/*
 * Shows a footer that compares the current Tokyo local time with the gacha's start and end dates
 * and shows one of three states: a pill-shaped button while the gacha is running, a start-date
 * label before it opens, or nothing after it ends. MsDailyGachaFooter works out the padding and
 * the current time, then picks one of two private composables. Both receive the same
 * TcGacha.Detail, and the button hands that object back unchanged through onTurnTheGacha. The only
 * thing they share is the theme values they read.
 */
package com.melravel.app.ui.common.footer.dailyGacha

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melravel.app.ui.common.footer.base.MsFooter
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.date.DateDisplayUtils
import com.melravel.libs.core.util.dateTime.TcDateTimeFormatter
import com.melravel.libs.gacha.info.uiObject.TcGacha
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.insets.LocalTcInsets
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import dev.chrisbanes.haze.HazeState

import kotlinx.datetime.TimeZone
import kotlinx.datetime.format

/**
 * [MsDailyGachaFooter] - 일일 가챠 푸터
 *
 * @param modifier 수정자
 * @param isVisible 표시 여부
 * @param hazeState hazeState 상태객체
 * @param gacha 데일리 가챠 객체
 * @param onTurnTheGacha 가챠 돌리기 이벤트
 */
@Composable
public fun MsDailyGachaFooter(
   modifier: Modifier = Modifier,
   isVisible: Boolean = true,
   hazeState: HazeState,
   gacha : TcGacha.Detail,
   onTurnTheGacha: (TcGacha.Detail) -> Unit,
){

   // Used for start, end and top; the bottom gets the smaller space3 value plus the safe-area
   // inset.
   val horizontalPadding = MsAppTheme.spaces.space6
   val horizontalVerticalPadding = MsAppTheme.spaces.space3

   // The safe-area bottom inset is added to the footer's bottom padding so its content stays above
   // the system area.
   val insets = LocalTcInsets.current

   Box(modifier = modifier) {
   MsFooter(
      contentPadding = PaddingValues(
         start = horizontalPadding,
         end = horizontalPadding,
         top = horizontalPadding,
         bottom = horizontalVerticalPadding + insets.safeArea.calculateBottomPadding(),
      ),
      isVisible = isVisible,
      hazeState = hazeState,
   ) {
      // Read once per composition of the footer content and never observed, so the footer changes
      // state only when it recomposes, not exactly at a date boundary.
      val now = DateDisplayUtils.nowLocalDateTime(TimeZone.of("Asia/Tokyo"))
      // Both bounds are inclusive, so the button still shows at exactly gachaEndDate.
      val isInPeriod = now >= gacha.gachaStartDate && now <= gacha.gachaEndDate
      // This test overlaps isInPeriod when now equals gachaStartDate, but isInPeriod is checked
      // first, so at that instant the button wins over the label.
      val isBeforeStart = now <= gacha.gachaStartDate

      // Once now is after gachaEndDate, neither branch runs and the footer shows only its padding
      // with no content.
      if (isInPeriod) {
         DailyGachaTurnButton(
            gacha = gacha,
            onTurnTheGacha = onTurnTheGacha,
         )
      } else if (isBeforeStart) {
         DailyGachaBeforeStartLabel(gacha = gacha)
      }
   }
   }
}

@Composable
private fun DailyGachaTurnButton(
   gacha: TcGacha.Detail,
   onTurnTheGacha: (TcGacha.Detail) -> Unit,
) {
   // The remembered source is shared by tcClickable and collectIsPressedAsState, so a press on the
   // pill drives every pressed-state colour below.
   val interactionSource = remember { MutableInteractionSource() }
   val isPressed by interactionSource.collectIsPressedAsState()

   // The padding comes before height and clip, so the 56dp pill is inset by space6 on each side.
   // The indication is null, so the colour swaps are the only press feedback.
   Box(
      modifier = Modifier
         .fillMaxWidth()
         .padding(horizontal = MsAppTheme.spaces.space6)
         .height(56.dp)
         .clip(CircleShape)
         .background(
            color = if (isPressed) {
               // The background, border and text colours all read isPressed, so they switch
               // together for as long as the press lasts.
               MsAppTheme.colors.primitive.gray035
            } else {
               MsAppTheme.colors.primitive.white
            },
            shape = CircleShape,
         )
         .tcClickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onTurnTheGacha(gacha) }
         )
         .border(
            width = 1.dp,
            color = if (isPressed) {
               MsAppTheme.colors.primitive.gray051
            } else {
               MsAppTheme.colors.primitive.horizontalDivider
            },
            shape = CircleShape,
         ),
      contentAlignment = Alignment.Center,
   ) {
      // Centres the label and icon as a group, with a space2 gap between them.
      Row(
         horizontalArrangement = Arrangement.spacedBy(
            space = MsAppTheme.spaces.space2,
            alignment = androidx.compose.ui.Alignment.CenterHorizontally
         ),
         verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
      ) {
         Text(
            text = "ガチャをまわす",
            style = defaultTcTextStyle(
               color = if (isPressed) {
                  MsAppTheme.colors.primitive.outlineButtonTextPressed
               } else {
                  MsAppTheme.colors.primitive.textPrimary
               },
               fontSize = MsAppTheme.typography.fontSize.medium,
               fontWeight = FontWeight.SemiBold,
               fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
               letterSpacing = 0.56.sp,
               lineHeight = 14.sp,
               textAlign = TextAlign.Center,
            ),
         )

         // A fixed 32dp box keeps the icon's space constant and anchors the icon at the top start.
         Box(
            modifier = Modifier.size(32.dp),
            contentAlignment = androidx.compose.ui.Alignment.TopStart,
         ) {
            TcIcon(
               icon = MsIcons.Gacha.Default,
            )
         }
      }
   }
}

@Composable
private fun DailyGachaBeforeStartLabel(gacha: TcGacha.Detail) {
   // Its 56dp height matches the button, and the space3 top padding sits inside that height rather
   // than adding to it.
   Row(
      modifier = Modifier
         .height(56.dp)
         .fillMaxWidth()
         .padding(top = MsAppTheme.spaces.space3),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically,
   ) {
      // The start date is formatted as stored, using kotlinx.datetime's format with
      // TcDateTimeFormatter.longWithoutPadding, with no time-zone conversion.
      Text(
         text = gacha.gachaStartDate.format(TcDateTimeFormatter.longWithoutPadding),
         style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = MsAppTheme.typography.fontSize.large1,
            fontWeight = FontWeight.Medium,
            fontFamily = MsAppTheme.typography.customFont.jostRegular,
            lineHeight = 22.4.sp,
            textAlign = TextAlign.Center,

         ),
      )

      // A fixed suffix placed right after the date. There is no spacing between the two texts, so
      // they read as one phrase.
      Text(
         text = "から開催",
         style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontWeight = FontWeight.SemiBold,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            textAlign = TextAlign.Center,
            lineHeight = 19.6.sp,
         ),
      )
   }
}
