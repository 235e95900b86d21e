package com.melravel.libs.ui.component.richText

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.Element
import com.fleeksoft.ksoup.nodes.Node
import com.fleeksoft.ksoup.nodes.TextNode
import com.melravel.libs.ui.component.image.LocalTcImageFallbackContent
import com.melravel.libs.ui.component.richText.config.TcRichTextConfig
import com.melravel.libs.ui.component.richText.converters.AToCompose
import com.melravel.libs.ui.component.richText.converters.BrToCompose
import com.melravel.libs.ui.component.richText.converters.ImgToCompose
import com.melravel.libs.ui.component.richText.converters.LiToCompose
import com.melravel.libs.ui.component.richText.converters.SpanToCompose
import com.melravel.libs.ui.component.richText.converters.StrongToCompose
import com.melravel.libs.ui.component.richText.converters.UlToCompose
import com.melravel.libs.ui.component.richText.utils.attribute.toTcAttribute
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.other.ensureMinLines

/**
 * Modal RichText Composable
 *
 * 1. HTML 을 Ksoup 로 파싱
 * 2. body 안 자식 Node 들을 ToModalCompose() 로 순회
 * 3. TextNode -> Text() 로 출력
 * 4. Element -> tag 에 따라 converter 분기
 */
@Composable
fun TcRichTextForModal(
    html: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = defaultTcTextStyle(),
    onClickLink: (TcLinkType) -> Unit = {},
    imageFallbackContent: (@Composable Modifier.() -> Unit)? = null,
) {
    // 이미지 로딩 실패 시 placeholder 설정
    CompositionLocalProvider(
        LocalTcImageFallbackContent provides imageFallbackContent
    ) {
        // Full width comes first, so a caller modifier can narrow the column but not widen it.
        Column(modifier = Modifier.fillMaxWidth().then(modifier)) {

            // The separator is removed before parsing so it never shows up as a text node.
            val body = Ksoup.parse(
                html.replace("-----separator-----", "") // 구분자 제거
            ).body()

            // div 안의 빈 <p> 노드 제거 (이미지 위/아래 불필요 공백 정리)
            body.cleanupBlankNodesAroundImages()

            ToModalCompose(
                list = body.childNodes(),
                config = TcRichTextConfig(textStyle = textStyle),
                onClickLink = onClickLink,
            )
        }
    }
}

@Composable
private fun ToModalCompose(
    list: List<Node>,
    config: TcRichTextConfig = TcRichTextConfig(),
    onClickLink: (TcLinkType) -> Unit = {},
) {
    // Nodes are emitted in document order, one composable per node.
    for (node in list) {
        when (node) {
            is TextNode -> {
                // Whitespace between tags arrives as blank TextNodes. Skipping them avoids empty
                // padded rows.
                if (!node.isBlank()) {
                    Text(
                        text = node.text(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.sdp),
                        style = config.textStyle,
                    )
                }

            }

            is Element -> {
                // Elements are dispatched by tag in the overload below.
                ToModalCompose(element = node, config = config, onClickLink = onClickLink)
            }
        }
    }
}

@Composable
private fun ToModalCompose(
    element: Element,
    config: TcRichTextConfig = TcRichTextConfig(),
    onClickLink: (TcLinkType) -> Unit = {},
) {
    // The tag name decides the converter. Anything unlisted falls through to else, which renders
    // only the element's children.
    when (element.tag().name()) {
        "strong" -> StrongToCompose(
            element = element,
            parentConfig = config,
            onClickLink = onClickLink,
        )

        "a" -> AToCompose(element, config, onClickLink)
        "p" -> PToCompose(element, config, onClickLink)
        "br" -> BrToCompose(config.textStyle)
        "li" -> LiToCompose(element, config, onClickLink)
        "ul" -> UlToCompose(element, config, onClickLink)
        "div" -> DivToModalCompose(element, config, onClickLink)
        "img" -> ImgToCompose(element)
        "span" -> SpanToCompose(element, config, onClickLink)
        else -> {
            val attribute = element.attributes().toTcAttribute()
            val attrConfig = attribute.config

            // Unknown tags are unwrapped. Their attribute modifier is appended after the parent's,
            // and their style overrides matching parent style fields.
            ToModalCompose(
                list = element.childNodes(),
                config = TcRichTextConfig(
                    modifier = config.modifier.then(
                        attrConfig.modifier
                    ),
                    textStyle = config.textStyle.merge(attrConfig.textStyle),
                    bulletType = config.bulletType,
                    horizontalAlignment = config.horizontalAlignment,
                ),
                onClickLink = onClickLink,
            )
        }
    }
}

@Composable
private fun DivToModalCompose(
    element: Element,
    config: TcRichTextConfig = TcRichTextConfig(),
    onClickLink: (TcLinkType) -> Unit,
) {
    // This div's attributes are merged into config for all of its children.
    val attribute = element.attributes().toTcAttribute()
    val attrConfig = attribute.config

    // Alignment comes only from this div's own attributes, not from the parent config.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = attrConfig.horizontalAlignment
    ) {
        ToModalCompose(
            list = element.childNodes(),
            config = config.merge(attrConfig),
            onClickLink = onClickLink,
        )
    }
}

@Composable
private fun PToCompose(
    element: Element,
    config: TcRichTextConfig = TcRichTextConfig(),
    onClickLink: (TcLinkType) -> Unit = {},
) {
    val attribute = element.attributes().toTcAttribute()
    val attrConfig = attribute.config

    // An image can't go into the text, so a p holding one lays its nodes out one by one, as a div's.
    if (element.select("img").isNotEmpty()) {
        ToModalCompose(list = element.childNodes(), config = config.merge(attrConfig), onClickLink = onClickLink)
        return
    }

    // 빈 <p></p> 일 때만 minLines 1 적용 (공백 Text 만 있는 p 와 구분)
    val minLines = if (element.childNodes().isEmpty()) 1 else 0

    // All inline children of the p become one AnnotatedString, which keeps strong, a and span in a
    // single paragraph. A br becomes a line break; other tags contribute only their text descendants.
    val annotated = buildAnnotatedString {
        appendNodes(
            nodes = element.childNodes(),
            parentConfig = config.merge(attrConfig),
            onClickLink = onClickLink,
        )
    }
    // Rendering uses a fixed 20.ssp line height, but ensureMinLines below measures with the
    // unmodified config.textStyle.
    val textStyle = config.textStyle.copy(lineHeight = 20.ssp)

    Text(
        text = annotated,
        modifier = config.modifier
            .padding(horizontal = 24.sdp, vertical = 0.dp)
            .ensureMinLines(config.textStyle, minLines),
        style = textStyle,
    )
}

/**
 * Node 순회하면서 AnnotatedString 에 append
 *
 * 태그별로 SpanStyle 이 적용되도록 분기
 * pushStyle / pop 으로 중첩 태그
 */
private fun AnnotatedString.Builder.appendNodes(
    nodes: List<Node>,
    parentConfig: TcRichTextConfig,
    onClickLink: (TcLinkType) -> Unit,
) {
    for (node in nodes) {
        when (node) {
            is TextNode -> {
                // Whitespace-only nodes are kept, so "<strong>A</strong> <a>B</a>" renders
                // as "A B". Spaces inside a text node are kept.
                append(node.text())
            }

            is Element -> {
                when (node.tag().name()) {
                    "strong" -> {
                        // pop(idx) closes every style above idx, so the builder stays balanced
                        // even if the nested append throws.
                        val idx = pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                        try {
                            appendNodes(node.childNodes(), parentConfig, onClickLink)
                        } finally {
                            pop(idx)
                        }
                    }

                    "a" -> {
                        val href = node.attr("href")
                        // The link is pushed before the underline style and popped after it.
                        // The builder works as a stack, so this order must stay reversed. Its tap
                        // reaches onClickLink as AToCompose's does.
                        pushLink(LinkAnnotation.Clickable(href) {
                            onClickLink(if (node.attr("class") == "linktype-1") TcLinkType.InAppBrowser(href) else TcLinkType.WebView(href))
                        })
                        val idx = pushStyle(SpanStyle(textDecoration = TextDecoration.Underline))
                        try {
                            appendNodes(node.childNodes(), parentConfig, onClickLink)
                        } finally {
                            pop(idx)
                        }
                        pop() // link pop
                    }

                    "br" -> append('\n')

                    "span" -> {
                        // span 자체 속성 -> color / fontWeight 등 파싱
                        val spanAttr = node.attributes().toTcAttribute()
                        val spanConfig = spanAttr.config

                        // The span style is pushed once here and also merged into parentConfig, so
                        // deeper spans inherit it.
                        val idx = pushStyle(spanConfig.textStyle.toSpanStyle())
                        try {
                            appendNodes(
                                nodes = node.childNodes(),
                                parentConfig = parentConfig.merge(spanConfig),
                                onClickLink = onClickLink,
                            )
                        } finally {
                            pop(idx)
                        }
                    }

                    else -> {
                        // 알 수 없는 태그: 자식만 순회
                        appendNodes(node.childNodes(), parentConfig, onClickLink)
                    }
                }
            }
        }
    }
}

// ==================== 빈 노드 / 공백 정리 ==========================

/**
 * 이미지 주변 불필요한 빈 노드 제거 (div 자식 p 대상)
 */
private fun Element.cleanupBlankNodesAroundImages() {
    // select() returns a fixed list. Removed paragraphs never contain an image, so every image in
    // it stays in the document.
    for (img in this.select("img")) {
        // img 를 감싸는 body 바로 아래의 최상위 div 찾기
        val topDiv = findTopDivContainingImage(img) ?: continue

        //  그 div 의 앞,뒤 형제가 빈 p 태그면 삭제
        cleanupEmptyParagraphSiblings(topDiv)
    }
}

private fun findTopDivContainingImage(img: Element): Element? {
    var current: Element? = img.parent()
    var lastDiv: Element? = null
    while (current != null && current.tag().name() != "body") {
        if (current.tag().name() == "div") lastDiv = current
        current = current.parent()
    }
    // lastDiv is overwritten on every div on the way up, so the outermost div directly under body
    // wins. If the walk runs out of parents before reaching body, null is returned and the image
    // is skipped.
    return if (current?.tag()?.name() == "body") lastDiv else null

}

private fun cleanupEmptyParagraphSiblings(element: Element) {
    // 앞 형제 div 의 첫 자식이 빈 p 면 그 p 제거
    val prev = element.previousSibling()
    // previousSibling() may be a whitespace TextNode. Then this check does not match and nothing
    // before the div is removed.
    if (prev is Element && prev.tag().name() == "div") {
        val first = prev.children().firstOrNull()
        // text() covers all descendant text. Only the div's first child element is checked.
        if (first != null && first.tag().name() == "p" && first.text().isBlank() && first.select("img").isEmpty()) {
            first.remove()
        }
    }
    // 뒤 형제 div 의 첫 자식이 빈 p 면 그 p 제거

    val next = element.nextSibling()
    if (next is Element && next.tag().name() == "div") {
        val first = next.children().firstOrNull()
        if (first != null && first.tag().name() == "p" && first.text().isBlank() && first.select("img").isEmpty()) {
            first.remove()
        }
    }
}
