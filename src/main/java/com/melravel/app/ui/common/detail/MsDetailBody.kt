package com.melravel.app.ui.common.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import com.melravel.app.ui.common.button.text.MsMiniSeeMoreButton
import com.melravel.app.ui.common.icon.MsCircleIcon
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.resourcePlayer.VideoPlayer
import com.melravel.app.ui.common.richText.MsRichText
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.libs.contents.dto.MediaItem
import com.melravel.libs.ui.component.scrollView.TcScrollColumn
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 상세 페이지 본문 공통 레이아웃입니다.
 *
 * 내부에서 이미지, HTML 본문, 공유 및 more-seen 버튼을 일관되게 배치합니다.
 *
 * @param paddingValues 상세 페이지 바깥 패딩
 * @param mediaItem 상단 미디어 (동영상은 출력하지 않음)
 * @param bodyHtml 본문 HTML
 * @param link more-seen 링크
 * @param onClickLink HTML 내부 링크 클릭 시 실행할 동작
 * @param onShareClicked 공유 버튼 클릭 시 실행할 동작
 * @param onSeeMoreClicked more-seen 버튼 클릭 시 실행할 동작
 */
@Composable
fun MsDetailBody(
    paddingValues: PaddingValues,
    mediaItem: MediaItem?,
    bodyHtml: String,
    link: String?,
    onClickLink: (TcLinkType) -> Unit,
    onShareClicked: () -> Unit,
    onSeeMoreClicked: () -> Unit
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()

    // The column pads only horizontally. The top and bottom values from paddingValues are added as
    // spacers inside the scroll content, so that space scrolls away with the body.
    TcScrollColumn(
        contentPadding = PaddingValues(horizontal = MsAppTheme.spaces.space5),
        scrollState = scrollState
    ) {
        // 1. 상단 상태바 + TopBar 영역을 보완한다.
        Spacer(
            modifier = Modifier.height(paddingValues.calculateTopPadding() + MsAppTheme.spaces.space5)
        )

        // 2. 상단 미디어를 출력한다. (동영상은 제외)
        MsDetailTopMedia(mediaItem = mediaItem?.takeIf { it !is MediaItem.Video })

        // 3. 본문 HTML을 출력한다.
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space5))
        MsDetailRichText(
            htmlText = bodyHtml,
            onClickLink = onClickLink
        )

        // 4. 링크가 존재하면 하단 액션을 추가한다.
        if (link?.isNotBlank() == true) {
            // The share button sits in this row, so it is hidden too whenever the link is null or
            // blank.
            MsDetailBottomActions(
                onShareClicked = onShareClicked,
                onSeeMoreClicked = onSeeMoreClicked
            )
        }

        // 5. 하단 시스템 인셋과 추가 여백을 보완한다.
        Spacer(modifier = Modifier.height(paddingValues.calculateBottomPadding() + 170.sdp))
    }
}

/**
 * 상세 페이지 상단 미디어 영역입니다.
 *
 * 이미지 또는 동영상을 출력합니다.
 *
 * @param mediaItem 본문 상단 미디어
 */
@Composable
fun MsDetailTopMedia(
    mediaItem: MediaItem?
) {

    mediaItem?.let {
        // A null or empty URL renders nothing, so no space is reserved above the body.
        if (!it.url.isNullOrEmpty()) {
            // Only images and videos draw anything; any other MediaItem type is skipped.
            // MsDetailBody strips videos before calling, so the Video branch is reached only by
            // other callers.
            when (it) {
                is MediaItem.Video -> MsDetailEmbeddedVideo(
                    mediaUrl = it.url
                )

                is MediaItem.Image -> MsImage(
                    url = it.url,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.sdp)),
                    contentScale = ContentScale.FillWidth
                )

                else -> Unit
            }
        }
    }

}

@Composable
private fun MsDetailEmbeddedVideo(
    mediaUrl: String
) {
    // An aspect ratio of 9/16 makes the height 16/9 of the width, a portrait frame: a 360-wide box
    // is 640 tall.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(9f / 16f)
            .clip(RoundedCornerShape(8.sdp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Playback starts as soon as the player enters composition and repeats; its finish callback
        // does nothing here.
        VideoPlayer(
            modifier = Modifier.fillMaxSize(),
            uri = mediaUrl,
            isLooping = true,
            onFinish = {}
        )
    }
}

/**
 * 상세 페이지의 HTML 본문 영역입니다.
 *
 * 프로젝트 표준 `MsRichText`를 사용해 상세 텍스트 스타일과 링크 정책을 일관되게 유지합니다.
 *
 * @param htmlText 상세 페이지 원문 본문 HTML
 * @param onClickLink HTML 링크 탭 처리 콜백
 */
@Composable
fun MsDetailRichText(
    htmlText: String,
    onClickLink: (TcLinkType) -> Unit,
    modifier: Modifier = Modifier
) {
    MsRichText(
        html = htmlText,
        modifier = modifier,
        textStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.gray950,
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 21.ssp
        ),
        onClickLink = onClickLink
    )
}

/**
 * 상세 페이지 하단 액션 영역입니다.
 *
 * 공유 버튼은 왼쪽, more-seen 버튼은 오른쪽에 배치합니다.
 *
 * @param onShareClicked 공유 버튼 클릭 콜백
 * @param onSeeMoreClicked more-seen 버튼 클릭 콜백
 */
@Composable
fun MsDetailBottomActions(
    onShareClicked: () -> Unit,
    onSeeMoreClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = MsAppTheme.spaces.space7),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        MsDetailShareButton(
            onClick = onShareClicked
        )

        // The weighted spacer takes all leftover width, pushing the see-more button to the right
        // edge. Without it, Arrangement.Start packs both buttons together on the left.
        Spacer(modifier = Modifier.weight(1f))

        MsMiniSeeMoreButton(
            onClick = onSeeMoreClicked
        )

    }
}

/**
 * 상세 페이지 좌측 공유 아이콘 버튼입니다.
 *
 * 기존 `MsCircleIcon`을 재사용해 원형 아이콘 버튼 스타일을 유지합니다.
 *
 * @param onClick 버튼 클릭 콜백
 */
@Composable
fun MsDetailShareButton(
    onClick: () -> Unit
) {
    // "Share" is the label accessibility services read for this icon-only button.
    MsCircleIcon(
        onClick = onClick,
        content = {
            Icon(
                imageVector = MsIcons.Link.Share.toImageSource(),
                contentDescription = "Share",
            )
        }
    )
}
