package com.melravel.app.ui.components.modal.gacha.gachaResult

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melravel.libs.gacha.execute.entity.TcGachaReward
import kotlinx.coroutines.launch

@Composable
internal fun DailyGachaResultContent(
	component: GachaResultComponent,
) {
	val scope = rememberCoroutineScope()
	// Rebuilt only when the reward instance changes. A null reward gives a null summary, which
	// every check below treats as "no prize".
	val summary = remember(component.gachaReward) {
		component.gachaReward?.toDailyGachaResultUiModel()
	}

	Column(
		modifier = Modifier.fillMaxSize(),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// Null plays nothing. Each ranked type loops forever and shows a centred loader while its
		// file loads.
		when (summary?.animationType) {
			DailyGachaSummerweekAnimationType.First -> {
				PlayLottie(
					lottieFile = DailyGachaSummerweekAnimationType.First.resourcePath,
					iterations = LottieConstants.IterateForever,
					loading = { ActiveLoader(Modifier.fillMaxSize(), Alignment.Center) },
					modifier = Modifier,
				)
			}

			DailyGachaSummerweekAnimationType.Second -> {
				PlayLottie(
					lottieFile = DailyGachaSummerweekAnimationType.Second.resourcePath,
					iterations = LottieConstants.IterateForever,
					loading = { ActiveLoader(Modifier.fillMaxSize(), Alignment.Center) },
					modifier = Modifier,
				)
			}

			DailyGachaSummerweekAnimationType.Third -> {
				PlayLottie(
					lottieFile = DailyGachaSummerweekAnimationType.Third.resourcePath,
					iterations = LottieConstants.IterateForever,
					loading = { ActiveLoader(Modifier.fillMaxSize(), Alignment.Center) },
					modifier = Modifier,
				)
			}

			DailyGachaSummerweekAnimationType.Lose -> {
				PlayLottie(
					lottieFile = DailyGachaSummerweekAnimationType.Lose.resourcePath,
					iterations = LottieConstants.IterateForever,
					loading = { ActiveLoader(Modifier.fillMaxSize(), Alignment.Center) },
					modifier = Modifier,
				)
			}

			null -> {
				// no op
			}
		}

		Spacer(Modifier.height(12.dp))

		// A null summary fails this check, so a missing reward shows the no-prize message.
		if (summary?.isPrizeReward == true) {
			Text(
				text = "축하합니다",
				style = AppTypography.body1Bold.merge(
					color = AppColors.color777777.value,
					textAlign = TextAlign.Center,
				),
			)
			Text(
				text = "${summary.rewardName.orEmpty()} 당첨!",
				style = AppTypography.body1Bold.merge(
					color = AppColors.color777777.value,
					textAlign = TextAlign.Center,
				),
			)
		} else {
			Text(
				text = "꽝입니다 ;( 내일 또 도전하세요!",
				style = AppTypography.body1Bold.merge(
					color = AppColors.color777777.value,
					textAlign = TextAlign.Center,
				),
			)
		}

		Spacer(Modifier.height(4.dp))

		AppHeightSpacer(heightDp = 20)

		Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
			Box(
				modifier = Modifier
					.weight(1f)
					.height(45.dp)
					.clip(RoundedCornerShape(5.dp))
					.border(1.dp, AppColors.colorC4C4C4.value, shape = RoundedCornerShape(5.dp))
					.clickable {
						// The first button's action follows the prize flag. With a prize it emits
						// Confirm; otherwise it emits Close, the same as the second button.
						if (summary?.isPrizeReward == true) {
							scope.launch { component.onConfirm() }
						} else {
							scope.launch { component.onCancelClicked() }
						}
					},
				contentAlignment = Alignment.Center,
			) {
				// A null flag (no summary) gets the plain confirm label, just as false does.
				Text(
					text = summary?.isPrizeReward.let { isPriceReward ->
						if (isPriceReward == true) "경품 수령 방법" else "확인"
					},
					style = AppTypography.body1Bold.merge(
						color = AppColors.colorDF4C54.value,
						textAlign = TextAlign.Center,
					),
				)
			}

			Spacer(Modifier.width(12.dp))

			// Always emits Close, whatever the reward.
			Box(
				modifier = Modifier
					.weight(1f)
					.height(45.dp)
					.clip(RoundedCornerShape(5.dp))
					.background(AppColors.colorEDEDED.value)
					.clickable { scope.launch { component.onCancelClicked() } },
				contentAlignment = Alignment.Center,
			) {
				Text(
					text = "닫기",
					style = AppTypography.body1Bold.merge(
						color = AppColors.color777777.value,
						textAlign = TextAlign.Center,
					),
				)
			}
		}
		Spacer(Modifier.height(16.dp))
	}
}

// Maps the reward's rank to the matching summer-week animation
private fun TcGachaReward.toDailyGachaResultUiModel(): DailyGachaResultUiModel =
	DailyGachaResultUiModel(
		isPrizeReward = isPrizeReward,
		rewardName = rewardName,
		animationType = when (rank) {
			// Only ranks 1, 2 and 3 get their own animation. Any other rank, such as 0, negative
			// or 4, plays Lose. The prize flag is not read here, so the animation and the message
			// are chosen separately: for example, rank 2 with no prize still plays Second.
			1 -> DailyGachaSummerweekAnimationType.First
			2 -> DailyGachaSummerweekAnimationType.Second
			3 -> DailyGachaSummerweekAnimationType.Third
			else -> DailyGachaSummerweekAnimationType.Lose
		},
	)

/**
 * Holds only what the screen reads, so the view never touches the reward entity directly.
 */
private data class DailyGachaResultUiModel(
	val isPrizeReward: Boolean,
	val rewardName: String?,
	val animationType: DailyGachaSummerweekAnimationType,
)

private enum class DailyGachaSummerweekAnimationType(
	val resourcePath: String,
) {
	// These paths are loaded by PlayLottie at runtime, so they must match the bundled file names
	// exactly.
	First("files/modal_summerweek_1st.json"),
	Second("files/modal_summerweek_2nd.json"),
	Third("files/modal_summerweek_3rd.json"),
	Lose("files/modal_summerweek_lose.json"),
}
