package com.melravel.app.ui.common.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.header.TcHeader
import com.melravel.libs.ui.component.header.TcHeaderAnimationArea
import com.melravel.libs.ui.component.header.TcHeaderType
import com.melravel.libs.ui.utils.layout.responsive.sdp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect

/**
 * [MsFlexibleHeader]는 [TcHeaderType.Flexible] 기반의 헤더입니다.
 *
 * ## 사용 방법
 *
 * 이 컴포넌트는 **Haze** 라이브러리를 사용하여 동적으로 블러 처리를 할 수 있습니다.
 * 다만, 블러 처리를 하지 않아야 하는 경우도 있습니다.
 * - 일반적으로, `Blur` 처리하려면 **HazeState**를 `Parent Container`에서 `content`로 설정합니다.
 * - `Blur` 처리를 하지 않아야 하는 경우에는 **HazeState**를 `null`로 설정합니다.
 *
 * @param paddingValues [PaddingValues] Scaffold의 PaddingValues입니다.
 * @param hazeState [HazeState?] Haze 라이브러리를 사용하기 위한 상태입니다. `null`일 경우, 블러 처리가 되지 않습니다.
 * @param isVisible [Boolean] 헤더의 가시성 여부입니다. `true`일 경우에만 헤더가 표시됩니다.
 * @param type [MsHeaderType] 헤더의 유형으로, 다양한 하위 유형이 있습니다.
 * @param fixedTopContent [@Composable (() -> Unit)?] 상단에 고정된 콘텐츠로 예를 들어 Progress Bar등을 넣을 수 있습니다.
 * @param foldingContent [@Composable (() -> Unit)?] 접히는 콘텐츠이며, `alpha>0`값으로 시작합니다. 즉 fold되면 이 값은 `alpha=0`에 의해 안보이게 됩니다.
 * @param content [@Composable (() -> Unit)?] 메인 컨텐츠입니다.
 */
@Composable
fun MsFlexibleHeader(
    paddingValues: PaddingValues,
    hazeState: HazeState?,
    isVisible: Boolean,
    type: MsHeaderType,
    fixedTopContent: (@Composable (() -> Unit))? = null,
    foldingContent: (@Composable (() -> Unit))? = null,
    content: (@Composable (() -> Unit))? = null
) {

    // Transparent types get no fill, so only the blur and tint show behind the header.
    val backgroundColor = if (type.isTransparent) {
        Color.Transparent
    } else {
        MsAppTheme.colors.primitive.gray025
    }

    // The tint is always gray025 at 0.7 alpha. Only backgroundColor changes for transparent types.
    val hazeStyle: HazeStyle = HazeStyle(
        backgroundColor = backgroundColor,
        tint = HazeTint(MsAppTheme.colors.primitive.gray025.copy(alpha = 0.7f)),
        blurRadius = 8.sdp
    )

    val headerAnimationArea: TcHeaderAnimationArea = TcHeaderAnimationArea.TOP

    // Null when fixedTopContent is null, so no slot is passed rather than an empty Box.
    val renewedFixedContent: (@Composable ColumnScope.() -> Unit)? = fixedTopContent?.let { _fixedTopContent ->
        {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // With hazeState null there is no blur layer, and backgroundColor alone shows
                // behind this slot.
                if (hazeState != null) {
                    // Drawn before the content so the blur sits behind it. matchParentSize takes
                    // the size the content gives the Box without adding to it.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .hazeEffect(hazeState, style = hazeStyle) // blur 담당
                    )
                }
                _fixedTopContent()
            }
        }
    }

    // The alpha from TcHeader is applied to the caller's content only. The blur layer stays opaque
    // while the content fades to 0.
    val renewedFoldingContent: (@Composable ColumnScope.(alpha: Float) -> Unit)? = foldingContent?.let { _foldingContent ->
        { alpha: Float ->
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                if (hazeState != null) {
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .hazeEffect(hazeState, style = hazeStyle) // blur 담당
                    )
                }
                // folding 컨텐츠 배치
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(alpha),
                    contentAlignment = Alignment.TopStart
                    // alpha 값 전달
                ) { _foldingContent() }
            }
        }
    }

    // The caller's fixedTopContent and foldingContent are passed as fixedTopContent and
    // foldingContent.
    // TcHeader's own fixed slot holds only a spacer the height of the top padding, so the header
    // sits below that inset.
    TcHeader(
        type = TcHeaderType.Flexible(
            topSpacer = {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(paddingValues.calculateTopPadding())
                        .then(
                            if (hazeState != null) Modifier.hazeEffect(
                                hazeState,
                                style = hazeStyle
                            ) // blur 담당
                            else Modifier
                        )
                )
            },
            content = { alpha: Float ->
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    if (hazeState != null) {
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .hazeEffect(hazeState, style = hazeStyle) // blur 담당
                        )
                    }
                    // folding 컨텐츠 배치
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(alpha),
                        contentAlignment = Alignment.TopStart
                        // alpha 값 전달
                    ) {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The header slot always holds the header chosen by type, whatever
                            // the caller passes. None keeps a 48.sdp spacer so the header area
                            // still has a height and an alpha to fade.
                            when(type) {
                                is MsHeaderType.Default -> MsDefaultHeader(type)
                                is MsHeaderType.Menu -> MsMenuHeader(type)
                                is MsHeaderType.Transparent -> MsBrandHeader(type)
                                is MsHeaderType.BrandDetail -> MsBrandDetailHeader(type)
                                is MsHeaderType.Search.Top -> MsSearchProductsTopHeader(type)
                                is MsHeaderType.Search.KeyWordOnly -> MsSearchHeader(type)
                                is MsHeaderType.Search.Result -> MsSearchProductsResultHeader(type)
                                is MsHeaderType.SearchCoordinateAndStaff -> MsSearchCoordinateAndStaffHeader(type)
                                is MsHeaderType.None -> { Spacer(modifier = Modifier.height(48.sdp)) }
                            }
                        }
                    }
                }
            },
            animationArea = headerAnimationArea,
            fixedTopContent = renewedFixedContent,
            foldingContent = renewedFoldingContent,
        ),
        backgroundColor = backgroundColor,
        isVisible = isVisible
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            if (hazeState != null) {
                // Same layering as the other slots: blur first, sized to the content.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .hazeEffect(hazeState, style = hazeStyle) // blur 담당
                )

            }
            // With content null the Box measures zero, so the blur layer has no size either.
            content?.invoke()
        }
    }

}
