/*
 * Turns an HTML string into Compose content. The text is cleaned of a separator marker,
 * entity-decoded so escaped tags become real markup, and parsed with Ksoup. The body's child nodes
 * then go to the converter along with a TcRichTextConfig built from the text style and the
 * image-width flag. The optional image fallback is not passed as a parameter but provided through
 * a composition local, so any composable below that reads LocalTcImageFallbackContent can use it.
 * A preview renders a long product description with a full HTML document embedded in it, inside a
 * scrolling column.
 */
package com.melravel.libs.ui.component.richText

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview

import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.parser.Parser
import com.melravel.libs.ui.component.image.LocalTcImageFallbackContent
import com.melravel.libs.ui.component.richText.config.TcRichTextConfig
import com.melravel.libs.ui.component.richText.converters.toCompose
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.style.defaultTcTextStyle

/**
 * The cleanup, decode and parse steps are not wrapped in remember, so they run again each time
 * this body recomposes. Link clicks are reported through onClickLink as a TcLinkType.
 */
@Composable
fun TcRichText(
    html: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = defaultTcTextStyle(),
    fillImagesMaxWidth: Boolean = false,
    onClickLink: (TcLinkType) -> Unit = {},
    imageFallbackContent: (@Composable ((modifier: Modifier) -> Unit))? = null,
) {
    // When no fallback is given, null is provided, which replaces any fallback set by an outer
    // provider for everything inside this block.
    CompositionLocalProvider (
        LocalTcImageFallbackContent provides imageFallbackContent
    ){
        // fillMaxWidth comes before the caller's modifier, so the column always starts at full
        // width and the caller's modifiers apply on top. This column has no scroll of its own.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier)
        ) {
            // -----separator----- 텍스트 제거
            val cleaned = html.replace("-----separator-----", "")
            // Runs before parsing so escaped markup such as "&lt;b&gt;" becomes real tags. Escaped
            // angle brackets meant as visible text are parsed as markup as well.
            val sanitized = cleaned.decodeHtmlEntitiesForTags()

            // Ksoup.parse builds a whole document even from a fragment, putting the content under
            // a body element, which is why the next step reads from body().
            val document = Ksoup.parse(sanitized)

            // childNodes keeps text nodes as well as elements, so bare text between tags reaches
            // the converter. In the preview, the runs of text between the br tags are examples of
            // this.
            val nodes = document
                .body()
                .childNodes()

            // The config built here is the root style, and onClickLink is handed through
            // unchanged.
            nodes.toCompose(
                parentStyle =
                    TcRichTextConfig(
                        textStyle = textStyle,
                        fillImagesMaxWidth = fillImagesMaxWidth,
                    ),
                onClickLink = onClickLink
            )
        }
    }
}

// HTML 엔티티(&lt; 등)를 문자로 되돌려 태그로 파싱되도록 한다
private fun String.decodeHtmlEntitiesForTags(): String {
    // Passing false decodes the string as text content rather than as an attribute value. For
    // example, "&lt;b&gt;" becomes "<b>", and "&nbsp;" becomes a non-breaking space character
    // before parsing.
    return Parser.unescapeEntities(this, false)
}

@Composable
@Preview
private fun TcRichTextPreview() {
    // remember keeps the scroll position across recompositions of the preview.
    val scrollState = rememberScrollState()
    // The outer column scrolls vertically because the sample is much taller than a screen and
    // TcRichText itself does not scroll.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        // The sample mixes b and br text with a complete doctype, html, style and table document
        // appended at the end. This covers nested document markup, a CSS block, a table cell,
        // unordered lists of img tags and &nbsp; entities, all with the default style and
        // callbacks.
        TcRichText(html = """<b>【たっぷりティアードフリルが上品華やかなボウタイブラウス】</b><br><br><b>【Design/Styling】</b><br>顔周りにたっぷりとあしらったフリルが華やかなボウタイブラウスが登場。袖先にかけて幾重にも重なった立体的なフリルが施されたリュクスな１枚に仕上がりました。首元のタックデザインやボウタイリボンがアクセントとなり、甘さにクラシック感をプラス。ゴージャスなフリルが、肩幅を華奢に見せ、着る人をエレガントに引き立てます。切り替えを入れて立体的にお作りしたスッキリとしたシルエットで、インスタイル・アウトスタイルどちらも決まりやすく、オン・オフ問わず活躍します。同色のインナーキャミソール付きなので安心してご着用いただけます。<br><br><b>【Fabric】</b><br>ホワイト、チャコールグレー、ブラックの３色展開です。ホワイトとブラックは肌触り柔らかな生地を使用しています。チャコールグレーはシャツ生地です。ホワイトのみリボンがブラックで配色仕上げです。その他はワンカラーで仕上げています。<br><br><b>【おすすめ骨格タイプ】</b><br>■骨格ストレート<br>■骨格ウェーブ<br>■骨格ナチュラル<br><br>※照明の関係により、実際よりも色味が違って見える場合があります。<br>またパソコン・スマートフォンなどの環境により、若干製品と画像のカラーが異なる場合もございます。予めご了承ください。<br>商品の色味は、商品単品画像をご参照下さい。<br>※商品画像はサンプルのため、色味やサイズ等の仕様に変更がある場合がございますので、予めご了承ください。<br><br>【サイズ備考】<br>【インナー】総丈:50cm,バスト:76cm   <!doctype html>   <html>   <head>   <meta charset="UTF-8">   </head>     <body>   <style type="text/css">   body{    margin: 0;    padding: 0;   }     ul{    list-style: none;    margin: 0;    padding: 0;   }     table{    font-size: 12px;    line-height: 1.9;    color: #595757;    font-family: "游ゴシック体", YuGothic, "游ゴシック Medium", "Yu Gothic", "メイリオ", sans-serif;   }       table th{    vertical-align: baseline;    font-weight: normal;    text-align: left;    width: 95px;   }       .laundryicon{    display: -webkit-box;    display: -ms-flexbox;    display: flex;    -ms-flex-wrap: wrap;    flex-wrap: wrap;    -webkit-box-align: center;    -ms-flex-align: center;    align-items: center;    font-size: 0;   }   .laundryicon li{    padding: 5px 0 0;   }   .laundryicon img{    width: 32px;    height: auto;   }   .main-area.detail .laundryicon {    gap: 0 15px;   }       @media (max-width: 800px) {    tbody{     font-size: 10px;    }    .laundryicon ul{     margin-bottom: 5px;    }        .laundryicon img{     width: 26px;     }   }       @media (max-width: 440px) {        .laundryicon li:nth-child(8){     margin-left: 0;    }       }       @media (max-width: 375px) {        .laundryicon li:nth-child(7){     margin-left: 0;    }        .laundryicon li:nth-child(8){     margin-left: 15px;    }       }       @media (max-width: 320px) {        .laundryicon li:nth-child(6){     margin-left: 0;    }        .laundryicon li:nth-child(7){     margin-left: 15px;    }       }       </style>   <table>   <tbody>   <tr>   <th>洗濯表記</th>   <td>       [&nbsp;本体&nbsp;]   [&nbsp;BLK/GRY&nbsp;]   <ul class="laundryicon">     <li> <img src="https://shop.example/Contents/ImagesPkg/laundry/tag_laundry1A.svg"> </li>     <li> <img src="https://shop.example/Contents/ImagesPkg/laundry/tag_laundry2I.svg"> </li>     <li> <img src="https://shop.example/Contents/ImagesPkg/laundry/tag_laundry3L.svg"> </li>     <li> <img src="https://shop.example/Contents/ImagesPkg/laundry/tag_laundry4P.svg"> </li>     <li> <img src="https://shop.example/Contents/ImagesPkg/laundry/tag_laundry5X.svg"> </li>     <li> <img src="https://shop.example/Contents/ImagesPkg/laundry/tag_laundry6e.svg"> </li>     <li> <img src="https://shop.example/Contents/ImagesPkg/laundry/tag_laundry7i.svg"> </li>   </ul>   [&nbsp;WHT&nbsp;]   <ul class="laundryicon">     <li> <img src="https://shop.example/Contents/ImagesPkg/laundry/tag_laundry1A.svg"> </li>     <li> <img src="https://shop.example/Contents/ImagesPkg/laundry/tag_laundry2I.svg"> </li>     <li> <img src="https://shop.example/Contents/ImagesPkg/laundry/tag_laundry3L.svg"> </li>     <li> <img src="https://shop.example/Contents/ImagesPkg/laundry/tag_laundry4P.svg"> </li>     <li> <img src="https://shop.example/Contents/ImagesPkg/laundry/tag_laundry5X.svg"> </li>     <li> <img src="https://shop.example/Contents/ImagesPkg/laundry/tag_laundry6a.svg"> </li>     <li> <img src="https://shop.example/Contents/ImagesPkg/laundry/tag_laundry7i.svg"> </li>   </ul>   </td>   </tr>   </tbody>   </table>   </body>   </html>""")
    }
}
