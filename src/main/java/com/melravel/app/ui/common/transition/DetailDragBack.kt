package com.melravel.app.ui.common.transition

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.components.screen.productDetails.contentParts.elements.MsTransitiveImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.navigation.utils.LocalIsActiveScreen
import com.melravel.libs.ui.navigation.utils.LocalIsExitFrontScreen
import com.melravel.libs.ui.navigation.utils.LocalIsStackAnimationRunning

import kotlinx.coroutines.delay
import kotlin.math.roundToInt

/**
 * 커밋 시 floating 이미지 애니메이션에 걸리는 시간(ms)입니다.
 * 이 시간이 지난 뒤에 commit back을 보냅니다.
 */
private const val DetailDragBackCommitAnimationDurationMillis = 300

@Composable
fun rememberDetailDragBackState(
	threshold: Dp = 40.dp,
	fadeThreshold: Dp = 150.dp,
	shrinkMultiplier: Float = 0.3f,
	onCommitBack: () -> Unit
): DetailDragBackState {

	val controller = LocalDetailBackPreviewController.current
	val density = LocalDensity.current
	val thresholdPx = with(density) { threshold.toPx() }
	val fadeThresholdPx = with(density) { fadeThreshold.toPx() }

	// onCommitBack 람다를 항상 최신으로 유지
	// state 자체는 remember로 고정하되,
	// 콜백만 rememberUpdatedState로 갱신
	val currentOnCommitBack by rememberUpdatedState(onCommitBack)

	// controller 또는 임계값이 바뀔 때만 재생성
	// onCommitBack은 rememberUpdatedState로 감싸므로 key로 불필요
	val state = remember(controller, thresholdPx, fadeThresholdPx, shrinkMultiplier) {
		DetailDragBackState(
			previewController = controller,
			commitThresholdPx = thresholdPx,
			fadeThresholdPx = fadeThresholdPx,
			shrinkMultiplier = shrinkMultiplier,
			onCommitBack = { currentOnCommitBack() }
		)
	}

	// Resets the state when the controller changes or this leaves composition.
	DisposableEffect(state) { DetailDragBackStateDisposable(state) }

	return state
}

/**
 * drag back 공통 상태에 화면별 초기화를 붙이는 state입니다.
 */
@Composable
fun rememberDetailDragBackScreenState(
	screenUniqueKey: String,
	currentOverlayImageUrl: String?,
	isLoading: Boolean,
	onCommitBack: () -> Unit,
	onInitialize: () -> Unit,
	initializeAfterNextFrame: Boolean = false
): DetailDragBackScreenState {

	// 로딩 중이고 활성 화면이며 push animation도 끝난 상태일 때만 데이터 초기화를 1회 요청합니다.
	val isActiveScreen = LocalIsActiveScreen.current
	val isPreviewScreen = LocalIsDetailBackPreviewScreen.current
	val isStackAnimationRunning = LocalIsStackAnimationRunning.current
	val dragBackState = rememberDetailDragBackState(
		onCommitBack = onCommitBack
	)
	var stableOverlayImageUrl by remember { mutableStateOf<String?>(null) }
	// Keyed by screenUniqueKey, so a new screen key starts with no request made.
	val hasRequestedInitialize = remember(screenUniqueKey) { mutableStateOf(false) }

	// Records the last non-blank URL after each composition, so a later null still has an image to
	// show.
	SideEffect {
		if (!currentOverlayImageUrl.isNullOrBlank()) {
			stableOverlayImageUrl = currentOverlayImageUrl
		}
	}

	LaunchedEffect(
		isLoading,
		isActiveScreen,
		isPreviewScreen,
		isStackAnimationRunning
	) {
		// Clearing the flag when loading ends lets the next loading phase request initialization
		// again.
		if (!isLoading) {
			hasRequestedInitialize.value = false
			return@LaunchedEffect
		}

		// onInitialize is requested only while loading on the active, non-preview screen with no
		// stack animation running, and at most once per loading phase.
		if (!isActiveScreen || isPreviewScreen || isStackAnimationRunning || hasRequestedInitialize.value) {
			return@LaunchedEffect
		}

		// The flag is set after the optional frame wait, so a relaunch that cancels this run during
		// that wait still requests once.
		if (initializeAfterNextFrame) {
			// One frame passes before onInitialize when initializeAfterNextFrame is set.
			withFrameNanos { }
		}

		hasRequestedInitialize.value = true
		onInitialize()
	}

	// Only null falls back to the stored URL. A blank URL is passed through, and
	// DetailDragBackScreen then draws no overlay.
	return DetailDragBackScreenState(
		dragBackState = dragBackState,
		overlayImageUrl = currentOverlayImageUrl ?: stableOverlayImageUrl
	)
}

/**
 * 상세형 화면의 exit/preview 애니메이션 alpha 계산을 화면 코드에서 분리합니다.
 */
@Composable
fun rememberDetailScreenAnimationState(
	dragBackState: DetailDragBackState
): DetailScreenAnimationState {

	val isExitFrontScreen = LocalIsExitFrontScreen.current
	val isStackAnimationRunning = LocalIsStackAnimationRunning.current
	val isPreviewScreen = LocalIsDetailBackPreviewScreen.current

	// The exit front screen is hidden only while the stack animation runs. The preview screen
	// always keeps alpha 1. For example, contentAlpha 0.6 × 0 gives 0.
	val isExitFloatingScreen = isExitFrontScreen && isStackAnimationRunning
	// 화면 자체 전환 alpha는 preview 화면이 아닐 때만 적용합니다.
	val screenTransitionAlpha = when {
		isPreviewScreen -> 1f
		isExitFloatingScreen -> 0f
		else -> 1f
	}

	return DetailScreenAnimationState(
		shouldHideExitFloatingScreen = isExitFloatingScreen,
		shouldHideExitSharedSource = isExitFloatingScreen,
		nonImageContentAlpha = dragBackState.contentAlpha * screenTransitionAlpha
	)
}

/**
 * 화면의 push transition 이미지 hold 상태를 한 곳에서 관리합니다.
 *
 * 상태는 screenUniqueKey 단위로 remember되며, key가 바뀌면 새로 만들어집니다.
 */
@Composable
fun rememberDetailPushTransitionHoldState(
	screenUniqueKey: String,
	isLoading: Boolean,
	isStable: Boolean,
	onResetForLoading: suspend () -> Unit = {}
): DetailPushTransitionHoldState {
	val isStackAnimationRunning = LocalIsStackAnimationRunning.current
	// All hold state is keyed by screenUniqueKey. The hold starts as true if the screen is created
	// while loading.
	val shouldHoldPushTransitionImage = remember(screenUniqueKey) {
		mutableStateOf(isLoading)
	}
	val isStableTargetImageLoaded = remember(screenUniqueKey) {
		mutableStateOf(false)
	}
	val pushTransitionImageAlpha = remember(screenUniqueKey) {
		Animatable(1f)
	}

	// Each time loading starts, the hold is set again and the image is restored to opaque before
	// onResetForLoading.
	LaunchedEffect(isLoading) {
		if (!isLoading) return@LaunchedEffect

		shouldHoldPushTransitionImage.value = true
		isStableTargetImageLoaded.value = false
		pushTransitionImageAlpha.snapTo(1f)
		onResetForLoading()
	}

	LaunchedEffect(
		shouldHoldPushTransitionImage.value,
		isStableTargetImageLoaded.value,
		isStackAnimationRunning,
		isStable
	) {
		if (!shouldHoldPushTransitionImage.value) return@LaunchedEffect
		// The fade starts only once the screen is stable, the target image has loaded, and no
		// stack animation is running.
		if (!isStable || !isStableTargetImageLoaded.value || isStackAnimationRunning) return@LaunchedEffect

		pushTransitionImageAlpha.animateTo(
			targetValue = 0f,
			animationSpec = tween(durationMillis = 120)
		)
		// The hold is cleared before alpha snaps back to 1, so the next hold starts opaque.
		shouldHoldPushTransitionImage.value = false
		pushTransitionImageAlpha.snapTo(1f)
	}

	return DetailPushTransitionHoldState(
		shouldShowPushTransitionImage = isLoading || shouldHoldPushTransitionImage.value,
		transitionImageAlpha = pushTransitionImageAlpha.value,
		onTargetImageLoaded = {
			isStableTargetImageLoaded.value = true
		}
	)
}

/**
 * 상세 화면의 drag back 공통 레이아웃 배선을 묶는 helper 입니다.
 *
 * 이 helper는 commit effect, 전체 화면 제스처 overlay,
 * 단일 overlay 이미지 배치처럼 화면마다 반복되던 세부 배선을 함께 처리합니다.
 * 각 화면은 직접 그리는 Composable 배치와 `contentScale` 선택만 담당합니다.
 */
@Composable
fun DetailDragBackScreen(
	state: DetailDragBackScreenState,
	transitionKey: String,
	overlayContentScale: ContentScale,
	body: @Composable (DetailDragBackState) -> Unit
) {

	DetailDragBackCommitEffect(state = state.dragBackState)

	// 버튼 등으로 시작된 preview commit을 처리합니다.
	DetailButtonCommitEffect(state = state.dragBackState)

	Box(
		modifier = Modifier
			.fillMaxSize()
			.detailDragBackGestureOverlay(state.dragBackState),
		contentAlignment = Alignment.TopStart
	) {
		body(state.dragBackState)

		val overlayImageUrl = state.overlayImageUrl
		if (!overlayImageUrl.isNullOrBlank()) {
			DetailDragBackOverlayImage(
				state = state.dragBackState,
				transitionKey = transitionKey,
				imageUrl = overlayImageUrl,
				contentScale = overlayContentScale
			)
		}
	}
}

/**
 * 캐시된 transition 이미지 URL로 push transition 이미지를 그립니다.
 */
@Composable
fun DetailPushTransitionOverlay(
	shouldShow: Boolean,
	transitionImageAlpha: Float,
	transitionKey: String,
	sharedTransitionScope: SharedTransitionScope?,
	animatedVisibilityScope: AnimatedVisibilityScope?,
	modifier: Modifier = Modifier,
	backgroundColor: Color = Color.Transparent
) {

	if (!shouldShow) return

	Box(
		modifier = modifier.graphicsLayer {
			alpha = transitionImageAlpha
		},
		contentAlignment = Alignment.TopStart
	) {
		val transitionImageUrl = getCachedTransitionImageUrl(transitionKey)
		MsTransitiveImage(
			sharedTransitionScope = sharedTransitionScope,
			animatedVisibilityScope = animatedVisibilityScope,
			transitionKey = transitionKey,
			imageUrl = transitionImageUrl,
			enableFadeIn = false,
			backgroundColor = backgroundColor
		)
	}
}

/**
 * 드래그 대상 이미지 영역에 붙여 root 기준 anchor 위치를 측정합니다.
 */
fun Modifier.detailDragBackAnchor(
	state: DetailDragBackState
): Modifier {

	return this.onGloballyPositioned { coordinates ->
		state.updateAnchor(coordinates.boundsInRoot())
	}
}

/**
 * 전체 화면에서 drag back 제스처를 받습니다.
 */
fun Modifier.detailDragBackGestureOverlay(
	state: DetailDragBackState
): Modifier {

	// Gesture handling restarts when a different state instance is passed.
	return this.pointerInput(state) {
		awaitEachGesture {
			awaitDragBackGesture(state)
		}
	}
}

/**
 * 콘텐츠 bounds를 측정하고, drag 중일 때 이동/축소 변환을 적용합니다.
 */
fun Modifier.detailDragBackContent(
	state: DetailDragBackState
) : Modifier {

	return this
		.onGloballyPositioned { coordinates ->
			state.updateContentBounds(coordinates.boundsInRoot())
		}
		.then(
		  if (state.isActive()) {
			  Modifier.graphicsLayer {
				  translationX = state.contentTranslationOffset.x
				  translationY = state.contentTranslationOffset.y
				  scaleX = state.contentScale
				  scaleY = state.contentScale
				  transformOrigin = state.contentTransformOrigin
				  // 커밋 중에는 원본 콘텐츠를 숨겨 floating 이미지와 겹치지 않게 합니다.
				  alpha = if (state.isCommitting()) 0f else 1f
			  }
		  } else {
			  Modifier
		  }
	  )
}

/**
 * detailDragBackContent에 exit floating 화면 숨김 alpha를 더합니다.
 */
fun Modifier.detailDragBackScreenContent(
	state: DetailDragBackState,
	shouldHideExitFloatingScreen: Boolean
): Modifier {

	return this
		.detailDragBackContent(
			state = state
		)
		.detailDragBackStaticAlpha(
			alpha = if (shouldHideExitFloatingScreen) 0f else 1f
		)
}

/**
 * drag 중일 때만 콘텐츠 alpha를 적용합니다.
 */
fun Modifier.detailDragBackAlpha(
	state: DetailDragBackState
): Modifier {

	return when {
		state.isActive() -> graphicsLayer { alpha = state.contentAlpha }
		else -> this
	}
}

/**
 * 버튼으로 요청된 commit이 대기 중이면 preview를 띄우고 몇 프레임 뒤 commit을 시작합니다.
 */
@Composable
fun DetailButtonCommitEffect(
	state: DetailDragBackState
) {

	val controller = LocalDetailBackPreviewController.current
	if (!state.isPendingButtonCommit()) return

	// The early return drops this effect when nothing is pending, so it runs once each time
	// isPendingButtonCommit turns true.
	LaunchedEffect(Unit) {
		controller?.showPreview()
		// Waits four frames after showPreview so the preview screen is drawn before the commit
		// starts.
		repeat(4) { withFrameNanos { } }
		state.startButtonCommit()
	}
}

fun Modifier.detailDragBackStaticAlpha(
	alpha: Float
): Modifier {

	// Alpha 1 adds no graphics layer.
	if (alpha == 1f) return this
	return graphicsLayer { this.alpha = alpha }
}

/**
 * commit 요청 id가 있으면 커밋 애니메이션을 진행한 뒤 commit back을 보냅니다.
 */
@Composable
fun DetailDragBackCommitEffect(
	state: DetailDragBackState,
) {

		// The effect is in composition only while a commit request id exists.
		val commitRequestId = state.commitRequestIdOrNull()
		if (commitRequestId == null) return

		// Keyed by the request id, so a new id cancels the running sequence and starts over. Each
		// step gets the id it was started for.
		LaunchedEffect(commitRequestId) {
			state.prepareCommitImage(commitRequestId)

			// 먼저 시작 위치를 한 번 페인트한 뒤 커밋 애니메이션 시간만큼 기다립니다.
			withFrameNanos { }
			// This matches the 300 ms rect tween in DetailDragBackOverlayImage, so the handoff
			// starts once the floating image has reached its target bounds.
			delay(DetailDragBackCommitAnimationDurationMillis.toLong())

			// Order matters: hand off the floating image, hide the preview, and start the commit
			// hold before commit back is dispatched one frame later.
			state.finishFloatingImageHandoff(commitRequestId)
			state.hidePreviewForCommit(commitRequestId)
			state.beginCommitHold(commitRequestId)

			// 한 프레임 양보한 뒤 commit back을 보냅니다.
			withFrameNanos { }
			state.dispatchCommitBack(commitRequestId)
		}
}

/**
 * 콘텐츠 레이어 최상단에 그릴 단일 drag-back overlay 이미지입니다.
 */
@Composable
fun DetailDragBackOverlayImage(
	state: DetailDragBackState,
	transitionKey: String,
	imageUrl: String,
	contentScale: ContentScale,
	shape: Shape = MsAppTheme.shapes.small,
	modifier: Modifier = Modifier
) {

	// With no overlay rect there is nothing to place.
	val overlayImageRect = state.overlayImageRect ?: return
	// overlay 이미지를 그릴 필요가 없고 커밋 중도 아니면 그리지 않습니다.
	if (!state.shouldRenderOverlayImage && !state.isCommitting()) return

	// exit 중인 앞 화면에서는 overlay를 만들지 않습니다.
	if (LocalIsExitFrontScreen.current) return

	// 커밋 애니메이션 상태 (targetRect는 Bounds, alpha는 이미지 페이드용)
	val commitAnimationKey = state.commitAnimationKey

	// commitAnimationKey가 바뀌면 목표 rect/alpha를 현재 overlay 위치에서 다시 시작합니다.
	val targetRect = remember(commitAnimationKey) {
		mutableStateOf(overlayImageRect)
	}
	val targetAlpha = remember(commitAnimationKey) { mutableStateOf(1f) }

	LaunchedEffect(
		commitAnimationKey,
		transitionKey,
		state.shouldUseSharedTransitionOverlay,
		overlayImageRect
	) {
		// Without the shared transition overlay, the target follows the live rect, and changes are
		// still tweened over 300 ms.
		if (!state.shouldUseSharedTransitionOverlay) {
			targetRect.value = overlayImageRect
			return@LaunchedEffect
		}

		// 현재 위치를 한 프레임 그린 뒤, 캐시된 transition bounds(없으면 현재 위치)로 이동하며 페이드 아웃합니다.
		targetRect.value = overlayImageRect
		// One frame at the current rect gives the tweens their start point before the target
		// moves.
		withFrameNanos { }

		val cachedBounds = getCachedTransitionImageBounds(transitionKey)
		// If no bounds are cached, the image stays in place and only fades.
		targetRect.value = cachedBounds ?: overlayImageRect
		targetAlpha.value = 0f
	}

	val animationSpec = tween<Float>(
		durationMillis = DetailDragBackCommitAnimationDurationMillis
	)
	val animatedLeft by animateFloatAsState(
		targetValue = targetRect.value.left,
		animationSpec = animationSpec,
		label = "dragBackLeft"
	)
	val animatedTop by animateFloatAsState(
		targetValue = targetRect.value.top,
		animationSpec = animationSpec,
		label = "dragBackTop"
	)
	val animatedWidth by animateFloatAsState(
		targetValue = targetRect.value.width,
		animationSpec = animationSpec,
		label = "dragBackWidth"
	)
	val animatedHeight by animateFloatAsState(
		targetValue = targetRect.value.height,
		animationSpec = animationSpec,
		label = "dragBackHeight"
	)
	// 300 - 40 = 260 ms, so the image is fully faded 40 ms before the rect tweens end and the
	// handoff runs.
	val animatedAlpha by animateFloatAsState(
		targetValue = targetAlpha.value,
		animationSpec = tween(
			durationMillis = DetailDragBackCommitAnimationDurationMillis - 40,
			easing = FastOutLinearInEasing
		),
		label = "dragBackAlpha"
	)

	val density = LocalDensity.current
	// Animated sizes are in pixels, and width and height take Dp.
	val displayWidthDp = with(density) { animatedWidth.toDp() }
	val displayHeightDp = with(density) { animatedHeight.toDp() }

	MsImage(
		url = imageUrl,
		contentScale = contentScale,
		enableFadeIn = false,
		backgroundColor = Color.Transparent,
		modifier = modifier
			.zIndex(100f)
			// 픽셀 단위로 반올림한 위치에 배치합니다.
			.offset {
				// Read inside the placement lambda, so position changes do not recompose the
				// image.
				IntOffset(animatedLeft.roundToInt(), animatedTop.roundToInt())
			}
			.width(displayWidthDp)
			.height(displayHeightDp)
			.clip(shape)
			.graphicsLayer { alpha = animatedAlpha }
	)
}
