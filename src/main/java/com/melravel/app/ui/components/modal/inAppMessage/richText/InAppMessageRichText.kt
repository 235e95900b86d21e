package com.melravel.app.ui.components.modal.inAppMessage.richText

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.Element
import com.fleeksoft.ksoup.nodes.Node
import com.fleeksoft.ksoup.nodes.TextNode
import com.melravel.libs.ui.component.image.TcImage
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * Ksoup 으로 파싱한 AST 를 직접 스캔하여 렌더링하는 커스텀 렌더러.
 *
 * 지원 범위는 IAM 본문에서 필요한 태그로 제한한다:
 *  - 블록: `p`, `div`, `li`, `ul`, `br`, `img`
 *  - 인라인: `strong`, `b`, `a`, `span`
 *  - 링크: `a[href]` 클릭 → [onClickLink] 콜백으로 전달, 기본 링크 스타일(밑줄) 적용
 *
 * 태그별 스타일은 제공된 [style] 을 기본값으로 한다.
 *
 * @param html      파싱할 HTML/텍스트
 * @param style     기본 텍스트 스타일
 * @param onClickLink  링크 클릭 핸들러 ([TcLinkType] 타입)
 */
@Composable
fun InAppMessageRichText(
	html: String,
	modifier: Modifier = Modifier,
	style: TextStyle = defaultTcTextStyle(),
	onClickLink: (TcLinkType) -> Unit = {},
) {
	// The separator marker is stripped before parsing so it never shows up as visible text.
	val cleanHtml = html.replace(SEPARATOR, "")
	val blocks = Ksoup.parse(cleanHtml).body().childNodes()
	
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.then(modifier)
	) {
		RenderBlocks(blocks, style, onClickLink)
	}
}

@Composable
private fun RenderBlocks(
	nodes: List<Node>,
	style: TextStyle,
	onClickLink: (TcLinkType) -> Unit,
) {
	// Text with inline tags beside it, outside a p, is one paragraph, as in a p, not a row per node.
	if (nodes.any { it is TextNode && !it.isBlank() } && nodes.all { it is TextNode || (it is Element && it.isInlineTag()) }) {
		RenderParagraph(nodes.first().parent() as Element, style, onClickLink)
		return
	}
	nodes.forEach { node ->
		when (node) {
			is TextNode -> {
				// Whitespace-only nodes, such as newlines between block tags, are skipped so they
				// don't create empty rows.
				if (!node.isBlank()) {
					Text(
						text = node.text(),
						modifier = Modifier
							.fillMaxWidth()
							.padding(horizontal = 24.sdp),
						style = style,
					)
				}
			}
			
			is Element -> RenderElement(node, style, onClickLink)
			else -> Unit
		}
	}
}

@Composable
private fun RenderElement(
	element: Element,
	style: TextStyle,
	onClickLink: (TcLinkType) -> Unit,
) {
	val tag = element.tag().name().lowercase()

	when (tag) {
		
		// 단독으로 들어온 인라인 태그는 문단처럼 렌더링
		"span", "strong", "b" -> {
			RenderParagraph(
				element = element,
				style = style,
				onClickLink = onClickLink,
			)
		}
		"a" -> {
			RenderAnchor(
				element = element,
				style = style,
				onClickLink = onClickLink,
			)
		}
		"p" -> {
			RenderParagraph(
				element = element,
				style = style,
				onClickLink = onClickLink,
			)
		}
		
		"br" -> {
			// A standalone `br` takes one line height of the style; a line height of 20 gives
			// `20.sdp`.
			Spacer(modifier = Modifier.height(style.lineHeight.value.sdp))
		}
		
		"div", "li", "ul" -> {
			Column(
				modifier = Modifier
					.fillMaxWidth(),
			) {
				RenderBlocks(element.childNodes(), style, onClickLink)
			}
		}
		"img" -> {
			RenderImage(element)
		}
		else -> {
			// 알 수 없는 태그는 자식 재귀 처리
			RenderBlocks(element.childNodes(), style, onClickLink)
		}
	}
}

@Composable
private fun RenderImage(element: Element) {
	val url = element.attr("src")
	// A missing or empty `src` renders nothing.
	if (url.isBlank()) return

	// Images get no horizontal padding, unlike text, so they span the full width.
	TcImage(
		url = url,
		modifier = Modifier.fillMaxWidth(),
		contentScale = ContentScale.FillWidth,
	)
}

@Composable
private fun RenderAnchor(
	element: Element,
	style: TextStyle,
	onClickLink: (TcLinkType) -> Unit,
) {
	val href = element.attr("href")
	// Every href, including an empty one, maps to a WebView link.
	val linkType = toLinkType(href)
	
	// 자식들이 모두 인라인(텍스트/인라인 태그)인지 판별.
	// 블록 요소(div/p 등)가 포함되면 Column 방식으로 렌더링한다.
	val allChildrenInline = element.childNodes().all { child ->
		child is TextNode || (child is Element && child.isInlineTag())
	}
	
	// The single-Text path needs both inline-only children and at least one non-blank direct text
	// node. An anchor wrapping only tags, for example `<a><b>x</b></a>`, falls through to the Box
	// path.
	if (allChildrenInline && element.childNodes().any { it is TextNode && !it.isBlank() }) {
		val annotated = buildAnnotatedString {
			withStyle(
				SpanStyle(textDecoration = TextDecoration.Underline),
			) {
				// The whole Text below carries the click for this anchor, so no handler is passed
				// into the inline builder.
				appendInline(element.childNodes(), onClickLink = null)
			}
		}
		Text(
			text = annotated,
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 24.sdp)
				.tcClickable(onClick = {
					onClickLink(linkType)
				}),
			style = style,
		)
	} else {
		// The Box makes the anchor's entire block area one click target. Its children render as
		// separate blocks.
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.tcClickable(onClick = {
					onClickLink(linkType)
				}),
		) {
			Column(
				modifier = Modifier
					.fillMaxWidth()
			) {
				RenderBlocks(element.childNodes(), style, onClickLink)
			}
		}
	}
}

/**
 * p 태그 등 문단 컨테이너로서 중첩 구조에 따라 분기 처리함.
 * - 중첩된 태그가 순수 Inline 태그라면 `Text` 로 묶어 렌더링
 * - 그 외(자식에 div/p 등 다른 블록 태그 포함 시) `Column`으로 자식들을 블록 단위로 렌더링
 */
@Composable
private fun RenderParagraph(
	element: Element,
	style: TextStyle,
	onClickLink: (TcLinkType) -> Unit,
) {
	// Any element child that is not inline, such as an `img` or `div`, switches the paragraph to
	// block layout.
	val hasNestedBlocks = element.childNodes().any { child ->
		child is Element && !child.isInlineTag()
	}

	if (hasNestedBlocks) {
		Column(modifier = Modifier.fillMaxWidth()) {
			RenderBlocks(element.childNodes(), style, onClickLink)
		}
	} else {
		// 순수 inline 태그만 있다면 AnnotatedString 으로 묶어서 한 번에 렌더링
		val annotated = buildAnnotatedString {
			appendInline(
				nodes = element.childNodes(),
				onClickLink = onClickLink,
			)
		}
		// An empty paragraph, or one holding only whitespace or `br` newlines, renders nothing and
		// takes no space.
		if (annotated.text.isBlank()) return

		Text(
			text = annotated,
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 24.sdp),
			style = style,
		)
	}
}

/**
 * 블록 내부의 인라인 요소를 [AnnotatedString] 으로 재귀 조립한다.
 *  - `strong`/`b` → Bold
 *  - `a` → Underline + href 를 URL 어노테이션으로 추가
 *  - `br` → 개행
 *  - `span` 및 그 외 태그 → 자식만 이어붙임
 */
private fun AnnotatedString.Builder.appendInline(
	nodes: List<Node>,
	onClickLink: ((TcLinkType) -> Unit)?,
) {
	nodes.forEach { node ->
		when (node) {
			is TextNode -> {
				append(node.text())
			}
			
			is Element -> {
				when (node.tag().name().lowercase()) {
					"strong", "b" -> {
						withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
							appendInline(node.childNodes(), onClickLink)
						}
					}
					"br" -> append('\n')
					
					"a" -> {
						pushStringAnnotation(
							tag = LINK_ANNOTATION_TAG,
							annotation = node.attr("href"),
						)
						// A paragraph's Text has no click of its own, so the anchor's span carries it.
						val link = onClickLink?.let { onClick ->
							LinkAnnotation.Clickable(node.attr("href")) { onClick(toLinkType(node.attr("href"))) }
						}
						withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
							if (link == null) appendInline(node.childNodes(), onClickLink)
							else withLink(link) { appendInline(node.childNodes(), onClickLink) }
						}
						// The pop must pair with the push above, or the href annotation would stay
						// open and cover all text appended after this anchor.
						pop()
					}
					"span" -> {
						// span 은 자식만 이어붙임
						appendInline(node.childNodes(), onClickLink)
					}
					else -> {
						// 알 수 없는 태그는 자식만 이어붙여서 텍스트 보존
						appendInline(node.childNodes(), onClickLink)
					}
				}
			}
			else -> Unit
		}
	}
}

/**
 * Because `br` counts as inline, a paragraph with line breaks stays one Text with `\n` inside.
 */
private fun Element.isInlineTag(): Boolean =
	tag().name().lowercase() in setOf("span", "strong", "b", "a", "br")

private const val LINK_ANNOTATION_TAG = "URL"
private const val SEPARATOR = "-----separator-----"

/**
 * href 를 WebView 링크 타입으로 변환
 */
private fun toLinkType(href: String): TcLinkType = TcLinkType.WebView(href)
