package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import com.melravel.libs.ui.utils.layout.responsive.sdp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.img_frame

/**
 * 프레임이 포함된 휴대폰 이미지 컴포넌트
 * @param image 표시할 이미지 리소스
 * @param clipCornerRadius 이미지 모서리 라운드 처리 (0이면 적용 안함)
 * @param contentPadding 외부 여백 설정
 * @param imageHeight 이미지 높이 (기본값: 312.sdp)
 */
@Composable
fun FramedPhoneImage(
    image: DrawableResource,
    clipCornerRadius: Dp = 0.sdp,
    contentPadding: PaddingValues = PaddingValues(),
    imageHeight: Dp = 312.sdp
) {
    // Padding is applied outside the fixed height, so the image area stays imageHeight. For
    // example, 312.sdp with 16.sdp top and bottom padding takes 344.sdp in total. In a Box, later
    // children draw on top, so the frame declared second covers the screenshot.
    Box(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxWidth()
            .height(imageHeight),
        contentAlignment = Alignment.Center
    ) {
        // 실제 표시할 이미지
        Image(
            painter = painterResource(image),
            contentDescription = "phone image",
            modifier = if (clipCornerRadius > 0.sdp) {
                // The clip comes after fillMaxHeight, so it rounds the sized bounds. Only a
                // positive radius clips; zero or a negative value skips clipping.
                Modifier
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(clipCornerRadius))
            } else {
                // With no clip, the screenshot keeps square corners and only the frame drawn over
                // it shapes the edges.
                Modifier.fillMaxHeight()
            },
            contentScale = ContentScale.FillHeight
        )

        // 프레임 이미지
        Image(
            painter = painterResource(Res.drawable.img_frame),
            contentDescription = "phone frame",
            modifier = Modifier.fillMaxHeight(),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * 내부용 헬퍼 함수
 */
@Composable
private fun FramedPhoneImageInternal(
    image: DrawableResource,
    clipCornerRadius: Dp = 0.sdp,
) {
    // Unlike FramedPhoneImage, this Box sets no width or height of its own. Its width comes from
    // the FillHeight images, so two of them can sit side by side in a Row.
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        // 실제 표시할 이미지
        Image(
            painter = painterResource(image),
            contentDescription = "phone image",
            modifier = if (clipCornerRadius > 0.sdp) {
                // Same rule as FramedPhoneImage: the clip applies only when the radius is above
                // zero.
                Modifier
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(clipCornerRadius))
            } else {
                Modifier.fillMaxHeight()
            },
            contentScale = ContentScale.FillHeight
        )

        // 프레임 이미지
        Image(
            painter = painterResource(Res.drawable.img_frame),
            contentDescription = "phone frame",
            modifier = Modifier.fillMaxHeight(),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * 두 개의 프레임이 포함된 휴대폰 이미지 컴포넌트
 * @param leftImage 왼쪽 이미지 리소스
 * @param rightImage 오른쪽 이미지 리소스
 * @param leftClipCornerRadius 왼쪽 이미지 모서리 라운드 처리 (0이면 적용 안함)
 * @param rightClipCornerRadius 오른쪽 이미지 모서리 라운드 처리 (0이면 적용 안함)
 * @param imageHeight 이미지 높이 (기본값: 312.sdp)
 */
@Composable
fun DoubleFramedPhoneImages(
    leftImage: DrawableResource,
    rightImage: DrawableResource,
    leftClipCornerRadius: Dp = 0.sdp,
    rightClipCornerRadius: Dp = 0.sdp,
    contentPadding: PaddingValues = PaddingValues(),
    imageHeight: Dp = 312.sdp
) {
    // The outer padding and height work the same way as in FramedPhoneImage. Both children fill
    // this height, so their widths follow each image's aspect ratio.
    Row(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxWidth()
            .height(imageHeight),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // 왼쪽 이미지 + 프레임
        FramedPhoneImageInternal(image = leftImage, clipCornerRadius = leftClipCornerRadius)

        // This fixed gap sits between the two phones. Arrangement.Center centers the pair and the
        // gap together.
        Spacer(Modifier.width(6.sdp))

        // 오른쪽 이미지 + 프레임
        FramedPhoneImageInternal(image = rightImage, clipCornerRadius = rightClipCornerRadius)
    }
}

/**
 * 이미지가 포함된 휴대폰 이미지 컴포넌트
 * @param leftImage 왼쪽 이미지 리소스
 * @param rightImage 오른쪽 이미지 리소스
 * @param contentPadding 외부 여백 설정
 * @param imageHeight 이미지 높이 (기본값: 312.sdp)
 */
@Composable
fun DoublePhoneImages(
    leftImage: DrawableResource,
    rightImage: DrawableResource,
    contentPadding: PaddingValues = PaddingValues(),
    imageHeight: Dp = 312.sdp
) {
    // No frame is drawn here, so the resources are expected to already contain their own phone
    // outline.
    Row(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxWidth()
            .height(imageHeight),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // 왼쪽 이미지
        Image(
            painter = painterResource(leftImage),
            contentDescription = "phone image",
            modifier = Modifier.fillMaxHeight(),
            contentScale = ContentScale.FillHeight
        )

        Spacer(Modifier.width(6.sdp))

        // 오른쪽 이미지
        Image(
            painter = painterResource(rightImage),
            contentDescription = "phone image",
            modifier = Modifier.fillMaxHeight(),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * 프레임이 있는 이미지와 없는 이미지를 함께 표시하는 컴포넌트
 * @param framedImage 프레임이 포함된 이미지 리소스
 * @param normalImage 일반 이미지 리소스
 * @param framedClipCornerRadius 프레임 이미지 모서리 라운드 처리 (0이면 적용 안함)
 * @param contentPadding 외부 여백 설정
 * @param imageHeight 이미지 높이 (기본값: 312.sdp)
 */
@Composable
fun FramedAndNormalPhoneImages(
    framedImage: DrawableResource,
    normalImage: DrawableResource,
    framedClipCornerRadius: Dp = 0.sdp,
    contentPadding: PaddingValues = PaddingValues(),
    imageHeight: Dp = 312.sdp
) {
    // The framed phone is always on the left and the plain image on the right. Both share
    // imageHeight.
    Row(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxWidth()
            .height(imageHeight),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // 왼쪽: 프레임이 있는 이미지
        FramedPhoneImageInternal(image = framedImage, clipCornerRadius = framedClipCornerRadius)

        Spacer(Modifier.width(6.sdp))

        // 오른쪽: 일반 이미지
        Image(
            painter = painterResource(normalImage),
            contentDescription = "phone image",
            modifier = Modifier.fillMaxHeight(),
            contentScale = ContentScale.FillHeight
        )
    }
}
