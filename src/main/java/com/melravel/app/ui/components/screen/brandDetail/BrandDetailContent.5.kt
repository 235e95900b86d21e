package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandDetail
import com.melravel.app.modules.melravel.brand.uiObject.toBrandSearchKind
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * Spacer의 부모 내 Y 위치를 보고하는 앵커.
 *
 * @param onPositioned 위치 콜백
 */
@Composable
private fun PositionAnker(onPositioned: (Float) -> Unit) {
    // Keyed on onPositioned so the same lambda instance is reused across recompositions; a new
    // callback replaces it.
    val onPositionedRef = remember(onPositioned) {
        { coords: LayoutCoordinates ->
            onPositioned(coords.positionInParent().y)
        }
    }
    // A size-less Spacer only marks a spot. Compose calls onGloballyPositioned again whenever the
    // layout position changes, so the reported Y follows it.
    Spacer(modifier = Modifier.onGloballyPositioned(onPositionedRef))
}

/**
 * 브랜드 로고 라벨 섹션.
 *
 * @param logoImageUrl 로고 URL
 */
@Composable
private fun BrandNameLabel(logoImageUrl: String) {
    androidx.compose.foundation.layout.Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.sdp),
        contentAlignment = androidx.compose.ui.Alignment.Center,
    ) {
        // A blank URL draws nothing, but the 40.sdp box still keeps its height in the layout.
        if (logoImageUrl.isNotBlank()) {
            com.melravel.app.ui.common.image.MsImage(
                    imageUrl = logoImageUrl,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = androidx.compose.ui.layout.ContentScale.Fit,
                    showPlaceholder = false,
                    placeholderColor = Color.Transparent,
                )
        }
    }
}

/**
 * 브랜드 즐겨찾기 버튼 섹션.
 *
 * @param isFavoriteBrand 즐겨찾기 여부
 * @param onFavoriteClick 토글 콜백
 */
@Composable
private fun BrandFavoriteButton(
    isFavoriteBrand: Boolean,
    onFavoriteClick: () -> Unit,
) {
    androidx.compose.foundation.layout.Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = androidx.compose.ui.Alignment.Center,
    ) {
        com.melravel.app.ui.common.button.favorite.MsFavoriteBrandButton(
            isFavorite = isFavoriteBrand,
            onClick = onFavoriteClick,
        )
    }
}

/**
 * 브랜드 상세 배경 이미지 레이어.
 *
 * @param imageUrl 배경 이미지 URL
 */
@Composable
private fun BrandDetailBackgroundImage(imageUrl: String) {
    com.melravel.app.ui.common.image.MsImage(
            imageUrl = imageUrl,
            modifier = Modifier.fillMaxSize(),
            contentScale = androidx.compose.ui.layout.ContentScale.Crop,
            showPlaceholder = false,
            placeholderColor = Color.Transparent,
        )
    // Drawn after the image so the 0.2 alpha overlay sits on top of it.
    com.melravel.app.ui.components.screen.brandTop.BrandBackgroundOverlay(
        alpha = 0.2f,
    )
}

/**
 * 배경 이미지 위에 겹치는 화이트 오버레이 레이어.
 *
 * @param fadeAlpha 알파 값 (0.0f~1.0f)
 */
@Composable
private fun BrandDetailBackgroundFadeInLayer(
    fadeAlpha: Float,
) {
    // At fadeAlpha 0 the background shows fully; at 1 solid white covers it, e.g. 0.5 half-hides
    // it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MsAppTheme.colors.primitive.white.copy(alpha = fadeAlpha)),
    )
}

/**
 * Brand code and search kind always come from the same brandDetail as the selection, keeping them
 * consistent.
 */
private fun brandDetailTypeSelected(
    component: BrandDetailComponent.Base,
    brandDetail: MsBrandDetail,
    typeCode: String,
) {
    // 선택된 타입을 브랜드 코드·검색 종류와 함께 컴포넌트로 전달
    component.onTypeSelected(
        typeCode = typeCode,
        brandCode = brandDetail.code,
        searchKind = brandDetail.toBrandSearchKind(),
    )
}

private fun brandDetailCategorySelected(
    component: BrandDetailComponent.Base,
    brandDetail: MsBrandDetail,
    parentCategoryId: String,
) {
    // 선택된 카테고리를 브랜드 코드·검색 종류와 함께 컴포넌트로 전달
    component.onCategorySelected(
        parentCategoryId = parentCategoryId,
        brandCode = brandDetail.code,
        searchKind = brandDetail.toBrandSearchKind(),
    )
}
