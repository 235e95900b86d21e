package com.melravel.app.ui.common.richText

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.Element
import com.fleeksoft.ksoup.parser.Parser
import com.melravel.app.ui.common.resourcePlayer.VideoPlayer
import com.melravel.libs.ui.component.richText.TcRichText
import com.melravel.libs.ui.component.richText.TcRichTextForModal
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.style.defaultTcTextStyle

/**
 * HTML 문자열에서 비디오 엔트리가 있으면 이를 앱의 [VideoPlayer] 로 직접 렌더링하고,
 * 그 외 구간은 [TcRichText] 로 위임한다.
 *
 * 비디오 엔트리가 없으면 호출부 형태(`TcRichText(html, ...)`) 와 동일하도록 [TcRichText] 로 위임한다.
 *
 * 비디오 엔트리 판별:
 *  - `<video src="URL">` 의 직접 `src` 속성
 *  - `<video>` 안의 첫 `source[src]` 요소의 `src`
 * 비디오 엔트리가 하나라도 있으면 HTML 은 `SEPARATOR` 기준으로 `MsRichTextContentBlock` 목록으로 분할/병합되고,
 * 각 텍스트 블록은 개별 [TcRichText], 각 비디오는 개별 [VideoPlayer] 로 렌더링한다.
 */
@Composable
fun MsRichText(
    html: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = defaultTcTextStyle(),
    fillImagesMaxWidth: Boolean = false,
    onClickLink: (TcLinkType) -> Unit = {},
) {
    // Parsing reruns only when html changes.
    val blocks = remember(html) { html.toMsRichTextBlocksOrNull() }

    if (blocks == null) {
        TcRichText(
            html = html,
            modifier = modifier,
            textStyle = textStyle,
            fillImagesMaxWidth = fillImagesMaxWidth,
            onClickLink = onClickLink,
        ) { ComposableSingletons.loadFallback(it) }
        return
    }

    Column(
        modifier = Modifier.fillMaxWidth().then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        blocks.forEach { block ->
            when (block) {
                is MsRichTextContentBlock.Html -> TcRichText(
                    html = block.html,
                    textStyle = textStyle,
                    fillImagesMaxWidth = fillImagesMaxWidth,
                    onClickLink = onClickLink,
                ) { ComposableSingletons.htmlFallback(it) }

                is MsRichTextContentBlock.Video -> MsRichTextVideoPlayer(url = block.url)
            }
        }
    }
}

/**
 * 모달 컨텍스트에서 공용 [TcRichTextForModal] 로 그대로 위임한다.
 */
@Composable
fun MsRichTextForModal(
    html: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = defaultTcTextStyle(),
    onClickLink: (TcLinkType) -> Unit = {},
) {
    TcRichTextForModal(
        html = html,
        modifier = modifier,
        textStyle = textStyle,
        onClickLink = onClickLink,
    ) { ComposableSingletons.placeholderFallback(this) }
}

/**
 * 비디오 URL 을 앱의 인앱 플레이어로 렌더링한다.
 */
@Composable
private fun MsRichTextVideoPlayer(url: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(9f / 16f),
        contentAlignment = Alignment.TopStart,
    ) {
        VideoPlayer(
            modifier = Modifier.fillMaxSize(),
            uri = url,
            isLooping = true,
            onFinish = {},
        )
    }
}

/**
 * `toMsRichTextBlocks` 결과에 비디오가 포함된 경우에만 [MsRichTextContentBlock] 목록을 반환한다.
 * (비디오가 없으면 null 을 돌려주어 호출부가 원본 html 을 그대로 `TcRichText` 로 위임하게 한다.)
 */
private fun String.toMsRichTextBlocksOrNull(): List<MsRichTextContentBlock>? {
    // Each separator-delimited segment is split on its own, so "A<video
    // src=x>-----separator-----B" gives [Html A, Video x, Html B].
    val collected = split(MS_RICH_TEXT_SEPARATOR)
        .flatMap { segment -> segment.toMsRichTextBlocks() }
    // Null unless some segment has a video; the caller then renders the whole original html,
    // separators included.
    return collected.takeIf { it.any { block -> block is MsRichTextContentBlock.Video } }
}

private fun String.toMsRichTextBlocks(): List<MsRichTextContentBlock> {
    val htmlSource = trim()
    if (htmlSource.isBlank()) return emptyList()

    // Entities are unescaped before parsing, so entity-escaped video tags become real elements the
    // selector can match.
    val document = Ksoup.parse(Parser.unescapeEntities(htmlSource, false))
    val body = document.body()
    // 비디오 엔트리가 없으면 원본 html 을 단일 Html 블록으로 돌려준다.
    val videoUrls = body.select(MS_RICH_TEXT_VIDEO_SELECTOR)
        .mapNotNull { element -> element.msRichTextVideoUrlOrNull() }
    // The trimmed source is returned as is, not re-serialized, so segments without video keep
    // their exact markup.
    if (videoUrls.isEmpty()) return listOf(MsRichTextContentBlock.Html(htmlSource))

    val textElement = body.clone().apply {
        // Every video element is removed, including one with no usable URL, which therefore
        // renders nothing.
        select(MS_RICH_TEXT_VIDEO_SELECTOR).remove()
    }

    return buildList {
        // 비디오를 제거한 텍스트 블록이 먼저 오고, 비디오는 문서 순서대로 뒤에 붙는다.
        if (textElement.hasRenderableHtmlContent()) {
            add(MsRichTextContentBlock.Html(textElement.html()))
        }
        videoUrls.forEach { url ->
            add(MsRichTextContentBlock.Video(url = url))
        }
    }
}

private fun Element.msRichTextVideoUrlOrNull(): String? {
    val directSrc = attr("src")
    // Lazy, so the child source lookup runs only when the direct src is blank.
    val sourceSrc by lazy {
        selectFirst(MS_RICH_TEXT_VIDEO_SOURCE_SELECTOR)?.attr("src").orEmpty()
    }
    // src=" " with source src="a.mp4" gives "a.mp4"; both blank gives null.
    return directSrc.ifBlank { sourceSrc }.trim().takeIf { it.isNotEmpty() }
}

private fun Element.hasRenderableHtmlContent(): Boolean {
    if (text().isNotBlank()) return true
    if (select(MS_RICH_TEXT_RENDERABLE_NON_TEXT_SELECTOR).isNotEmpty()) return true

    // An empty paragraph with no text, img or br still counts, so a body holding only empty p tags
    // is kept as a text block.
    return select("p").any { paragraph ->
        paragraph.text().isBlank() &&
            paragraph.select(MS_RICH_TEXT_RENDERABLE_NON_TEXT_SELECTOR).isEmpty()
    }
}

private const val MS_RICH_TEXT_SEPARATOR = "-----separator-----"
private const val MS_RICH_TEXT_VIDEO_SELECTOR = "video"
private const val MS_RICH_TEXT_VIDEO_SOURCE_SELECTOR = "source[src]"
private const val MS_RICH_TEXT_RENDERABLE_NON_TEXT_SELECTOR = "img,br"
