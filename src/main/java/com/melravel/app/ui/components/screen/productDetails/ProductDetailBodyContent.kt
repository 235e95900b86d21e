/*
 * Renders the body of the product detail screen into a caller's column: the top image section
 * first, then the description and size accordions, then the review, coordinate and related product
 * sections, which depend on the below-fold load state. Each call reads the render state and the
 * passed-in drag-back, push-hold and animation state objects. Those state objects decide whether
 * the selected image joins the shared transition, whether its source is hidden, and what alpha the
 * non-image content gets. Nearly every callback is wrapped in remember keyed on the component or
 * action, so recompositions reuse the same instance.
 */
package com.melravel.app.ui.components.screen.productDetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsBelowFoldState
import com.melravel.app.stateMachine.feature.product.productDetails.ProductDetailsState
import com.melravel.app.ui.common.transition.DetailDragBackState
import com.melravel.app.ui.common.transition.DetailPushTransitionHoldState
import com.melravel.app.ui.common.transition.DetailScreenAnimationState
import com.melravel.app.ui.common.transition.detailDragBackStaticAlpha
import com.melravel.app.ui.components.screen.productDetails.contentParts.elements.ItemExplanationAccordion
import com.melravel.app.ui.components.screen.productDetails.productCoordinatesSection.ProductCoordinatesSection
import com.melravel.app.ui.components.screen.productDetails.relatedItemsSection.RelatedProductsSection
import com.melravel.app.ui.components.screen.productDetails.reviewSection.ProductReviewSection
import com.melravel.app.ui.components.screen.productDetails.topSection.ProductDetailTopSection
import com.melravel.app.ui.components.screen.productDetails.topSection.parts.ItemSizeAndDetailAccordion
import com.melravel.libs.ui.component.scaffold.TcScaffoldAction

import kotlinx.coroutines.CoroutineScope

/**
 * 상세 본문 섹션을 책임지는 렌더 파트다.
 *
 * 상단 이미지 영역, 아코디언, 리뷰 섹션, 코디네이트, 연관 상품 섹션을 한곳에서 관리한다.
 *
 * @param render 현재 렌더 상태
 * @param component 상세 화면 컴포넌트
 * @param sharedTransitionScope Compose 공유 트랜지션 범위
 * @param animatedVisibilityScope 상세 화면 애니메이션 범위
 * @param sharedImageGestureModifier 공유 트랜지션/제스처 수식어
 * @param dragBackState 드래그 백 상태
 * @param pushTransitionHoldState push 전환 홀드 상태
 * @param animationState 화면 애니메이션 상태
 * @param scope 컴포저블 scope
 * @param action 상위 액션
 */
internal class ProductDetailBodyContent(
	private val render: ProductDetailsState.Stable,
	private val component: ProductDetailsComponent.Base,
	private val sharedTransitionScope: SharedTransitionScope?,
	private val animatedVisibilityScope: AnimatedVisibilityScope?,
	private val sharedImageGestureModifier: Modifier,
	private val dragBackState: DetailDragBackState,
	private val pushTransitionHoldState: DetailPushTransitionHoldState,
	private val animationState: DetailScreenAnimationState,
	private val scope: CoroutineScope,
	private val action: TcScaffoldAction
) {
	/**
	 * Declared as a member extension on ColumnScope, so it can only be called with a column
	 * receiver in scope, and its sections stack vertically in that column.
	 */
	@Composable
	operator fun ColumnScope.invoke() {
		// The selected image joins the shared transition only when no drag-back is active and the
		// push-hold image is not shown. For example, an inactive drag-back with
		// shouldShowPushTransitionImage true still disables it. The source image is hidden once a
		// drag-back commits or the animation state asks for it.
		ProductDetailTopSection(
			shouldRequireMemberLogin = render.productDetail.shouldRequireMemberLogin,
			uniqueTransitionKey = component.screenUniqueKey,
			productDetail = render.productDetail,
			sharedTransitionScope = sharedTransitionScope,
			animatedVisibilityScope = animatedVisibilityScope,
			selectedImageGestureModifier = sharedImageGestureModifier,
			enableSelectedSharedTransition = !dragBackState.isActive() &&
				!pushTransitionHoldState.shouldShowPushTransitionImage,
			hideSelectedSourceImage = dragBackState.isCommitting() ||
				animationState.shouldHideExitSharedSource,
			onPrimaryImageSettled = pushTransitionHoldState.onTargetImageLoaded,
			nonImageAlpha = animationState.nonImageContentAlpha,
			scope = scope,
			selectedMediaKey = render.productDetail.selectedMediaKey,
			onMediaSelected = remember(component) { SelectedMediaChangedRef(component) },
			onActionShow = remember(action) { ShowScaffoldAction(action) },
			showRequireLogin = remember(component) { ShowRequireLoginRef(component) },
			onLink = remember(component) { LinkClickedRef(component) }
		)
		// One alpha modifier covers every section below the top section. It uses the same
		// nonImageContentAlpha that the top section receives as nonImageAlpha, so these sections
		// fade by that shared value during drag-back and screen animations.
		Column(
			modifier = Modifier.Companion.detailDragBackStaticAlpha(animationState.nonImageContentAlpha)
		) {
			// Both accordions read only productDetail, so they appear whatever the below-fold
			// state is.
			ItemExplanationAccordion(
				description = render.productDetail.description,
				onClickLink = remember(component) { OnLinkClicked(component) }
			)
			// Separates the description accordion from the size and detail accordion.
			ProductDetailHorizontalDivider()
			ItemSizeAndDetailAccordion(
				productDetail = render.productDetail,
				onLinkClicked = remember(component) { LinkClickedFromMenuRef(component) }
			)
			// Separates the accordions from the below-fold area, in every below-fold state.
			ProductDetailHorizontalDivider()
			// The when has no else branch, so it lists every state to compile as an exhaustive
			// match. NotStarted and Loading share one placeholder.
			when (render.belowFoldState) {
				ProductDetailsBelowFoldState.NotStarted,
				ProductDetailsBelowFoldState.Loading -> BelowFoldLoadingSection()

				// On error, only a retry section is shown. Its callback is kept per component, so
				// a retry goes to the same component that showed the error.
				ProductDetailsBelowFoldState.Error -> {
					BelowFoldRetrySection(onRetryClicked = remember(component) { OnRetryBelowFoldContent(component) })
				}

				// The review, coordinate and related product sections are composed only after the
				// below-fold content has loaded.
				ProductDetailsBelowFoldState.Loaded -> {
					// The product code comes from the component, while the name, review info, sort
					// and filter flag come from the render state.
					ProductReviewSection(
						nonImageAlpha = animationState.nonImageContentAlpha,
						reviewInfo = render.productDetail.reviewInfo,
						productName = render.productDetail.productName,
						productCode = component.productCode,
						selectedReviewSort = render.selectedReviewSort,
						isReviewFilterApplied = render.isReviewFilterApplied,
						onReviewRefineSearchClicked = remember(component) { OnReviewRefineSearchClicked(component) },
						onReviewSortClicked = remember(component) { OnReviewSortClicked(component) },
						onWriteReviewClicked = remember(
							component
						) { OnWriteReviewClicked(component) },
						onSeeMoreReviewClicked = remember(component) { OnSeeMoreReviewClicked(component) },
						onReviewHelpfulClicked = remember(component) { OnReviewHelpfulClicked(component) },
						onReviewLikeClicked = remember(component) { OnReviewLikeClicked(component) },
						onReviewShareClicked = remember(component) { InAppBrowserLinkShare(component) }
					)
					// The show-more callback is keyed on both component and render. A new instance
					// is built whenever the render state changes, so it holds the current state,
					// while the other callbacks stay keyed on the component alone.
					ProductCoordinatesSection(
						coordinates = render.productDetail.productCoordinatesList,
						screenUniqueKey = component.screenUniqueKey,
						onCoordinateDetailClicked = remember(component) { CoordinateDetailClickedRef(component) },
						onCoordinateDetailShowMoreClicked = remember(
							component,
							render
						) { ShowMoreCoordinateClick(component, render) },
						onCoordinateFavoriteClicked = remember(component) { CoordinateFavoriteClickedRef(component) }
					)
					// Among the three below-fold sections, only this one receives the shared
					// transition and visibility scopes.
					RelatedProductsSection(
						productDetail = render.productDetail,
						screenUniqueKey = component.screenUniqueKey,
						onProductClicked = remember(
							component
						) { OnRelatedProductClicked(component) },
						onToggleFavoriteButton = remember(
							component
						) { OnToggleRelatedProductFavoriteButton(component) },
						sharedTransitionScope = sharedTransitionScope,
						animatedVisibilityScope = animatedVisibilityScope
					)
				}
			}
		}
	}
}
