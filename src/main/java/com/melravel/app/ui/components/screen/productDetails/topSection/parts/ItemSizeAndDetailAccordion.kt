/*
 * Renders the size-and-details accordion on a product detail screen from a GvProductDetail. Inside
 * the accordion body, three sections are stacked in a fixed order: a size table built from
 * sizeDetails, an attribute table built from categoryAndOthers, and a pair of policy links. The
 * two tables emit nothing when their data is missing, so the body shows only what exists. Every
 * link click is wrapped as a TcLinkType.WebView and handed to the one onLinkClicked callback
 * supplied by the caller.
 */
package com.melravel.app.ui.components.screen.productDetails.topSection.parts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.app.ui.common.accordion.MsAccordion
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.richText.MsRichText
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.ui.component.link.TcTextLink
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * A header for a Row-based slot: one themed text at weight 600 with a fixed 27.ssp line height.
 * Being a RowScope extension, it can only be invoked where a Row scope is provided, such as an
 * accordion header slot.
 */
val ItemSizeAndDetailAccordionLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "サイズ/詳細",
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.large2,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 27.ssp,
        )
    )
}

/**
 * The caller receives every link in this section as a TcLinkType, so it decides how a WebView link
 * is opened.
 */
@Composable
fun ItemSizeAndDetailAccordion(
    productDetail: GvProductDetail,
    onLinkClicked: (TcLinkType) -> Unit
) {
    MsAccordion(
        header = { Text(text = "サイズ・詳細") }
    ) {
        // The space8 gaps are placed only between sections that actually emit a layout, so a
        // skipped table leaves no extra gap.
        Column(
            modifier = Modifier.padding(
                start = MsAppTheme.spaces.space6,
                end = MsAppTheme.spaces.space6,
                top = MsAppTheme.spaces.space6,
                bottom = MsAppTheme.spaces.space10
            ),
            verticalArrangement = Arrangement.spacedBy(
                space = MsAppTheme.spaces.space8,
                alignment = Alignment.Top
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // The call order here is the on-screen order: sizes first, then attributes, then the
            // fixed links.
            SizeAndOthersTable(productDetail)
            CategoryAndOthersTable(productDetail, onLinkClicked)
            BottomParts(onLinkClicked)
        }
    }
}

@Composable
private fun SizeAndOthersTable(detail: GvProductDetail) {
    // With no sizes, no table is drawn at all, not even a header-only table.
    if (detail.sizeDetails.isEmpty()) return

    // Collects the union of measurement names across all sizes, in first-seen order, so a
    // measurement present on only one size still gets a column. For example, S with [A=60, B=50]
    // and M with [A=62, C=20] gives [A, B, C].
    val allSizeNames = detail.sizeDetails
        .flatMap { it.measurements }
        .map { it.name }
        .distinct()

    // The first header labels the column of size labels. The remaining headers line up index for
    // index with allSizeNames.
    val rowHeaders = listOf("サイズ") + allSizeNames

    // One row per size: its label followed by the value of each measurement (empty if missing)
    val cellContents = detail.sizeDetails.map { sizeDetail ->
        mutableListOf<String>(sizeDetail.sizeLabel).apply {
            // Every row therefore has exactly allSizeNames.size + 1 cells, matching rowHeaders.
            // With the example above, S becomes [S, 60, 50, ""] and M becomes [M, 62, "", 20]. If
            // a size repeats a measurement name, only its first value is used.
            addAll(
                allSizeNames.map { name ->
                    sizeDetail.measurements
                        .firstOrNull { it.name == name }
                        ?.value
                        .orEmpty()
                }
            )
        }

    }
    HorizontalPropertyTableMultiRow(
        headers = rowHeaders,
        rows = cellContents
    )
}

@Composable
private fun CategoryAndOthersTable(
    detail: GvProductDetail,
    onLinkClicked: (TcLinkType) -> Unit,
) {
    // A null categoryAndOthers hides the whole table.
    val categoryAndOthers = detail.categoryAndOthers ?: return
    // Each pair is a row label and a cell renderer. A renderer is built only when its field is
    // non-null, or, for the two image lists, non-empty. Rows keep this fixed order after absent
    // fields are filtered out. A value that is present but has empty text still keeps its row,
    // because the empty check happens later, inside the cell renderer.
    val rowItems = listOf<Pair<String, (@Composable () -> Unit)?>>(
        "カテゴリ" to categoryAndOthers.categoryName?.let { categoryName ->
            @Composable { CategoryCellContent(categoryName) }
        },
        "素材" to categoryAndOthers.material?.let { material ->
            @Composable { MaterialCellContent(material) }
        },
        "洗濯表記" to categoryAndOthers.washingInstructionImageUrls
            .takeIf { it.isNotEmpty() }?.let { washingUrls ->
            @Composable { WashingInstructionsCellContent(washingUrls, onLinkClicked) }
        },
        "SUSTAINABLE" to categoryAndOthers.sustainableImageUrls
            .takeIf { it.isNotEmpty() }?.let { sustainableUrls ->
            @Composable { SustainableCellContent(sustainableUrls, onLinkClicked) }
        },
        "原産国" to categoryAndOthers.madeIn?.let { madeIn ->
            @Composable { MadeInCellContent(madeIn) }
        },
        "メーカー品番" to categoryAndOthers.productNumber?.let { productNumber ->
            @Composable { ProductNumberCellContent(productNumber) }
        },
    ).filter { it.second != null }

    // If every field was absent, nothing is drawn.
    if (rowItems.isEmpty()) return
    // Headers and cellContents come from the same filtered list, so they have equal length and
    // matching order. Here, mapNotNull only narrows the type.
    VerticalPropertyTableMultiRow(
        headers = rowItems.map { it.first },
        cellContents = rowItems.mapNotNull { it.second }
    )
}

/**
 * The category, material and made-in cells behave the same way: the text is rendered through
 * CellTextTemplate, and empty text leaves the cell blank.
 */
@Composable
private fun CategoryCellContent(value: GvProductDetail.ProductDetailValue) {
    if (value.text.isNotEmpty()) {
        CellTextTemplate(values = value.text)
    }
}

@Composable
private fun ProductNumberCellContent(value: GvProductDetail.ProductDetailValue) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The note below is tied to the product number. When the number's text is empty, neither
        // is shown and the Column stays empty.
        if (value.text.isNotEmpty()) {
            CellTextTemplate(values = value.text)
            Text(
                text = "(店舗でお問合せの際には、上記品番をお伝えください。)",
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.primary,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontWeight = FontWeight(400),
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    textAlign = TextAlign.Start,
                    lineHeight = 18.ssp
                )
            )
        }
    }
}

@Composable
private fun MaterialCellContent(value: GvProductDetail.ProductDetailValue) {
    if (value.text.isNotEmpty()) {
        CellTextTemplate(values = value.text)
    }
}

@Composable
private fun MadeInCellContent(value: GvProductDetail.ProductDetailValue) {
    if (value.text.isNotEmpty()) {
        CellTextTemplate(values = value.text)
    }
}

@Composable
private fun WashingInstructionsCellContent(
    urls: List<String>,
    onLinkClicked: (TcLinkType) -> Unit,
) {
    // Washing icons carry a title line above them. A null url from the link click is ignored, and
    // any other url is passed on as a WebView link.
    IconsCellLayout(
        title = "[本体]",
        linkText = "洗濯表記の詳しい説明について",
        iconsSource = urls,
        linkUrl = MsUrls.ProductDetail.Washing.url
    ) { url -> url?.let { onLinkClicked(TcLinkType.WebView(url = it)) } }

}

@Composable
private fun SustainableCellContent(
    urls: List<String>,
    onLinkClicked: (TcLinkType) -> Unit,
) {
    // This uses the same layout as the washing instructions but has no title, so the cell starts
    // directly with the icons.
    IconsCellLayout(
        linkText = "サステナブルアイコン表示の詳しい説明はこちら",
        iconsSource = urls,
        linkUrl = MsUrls.ProductDetail.SustainabilityMarks.url
    ) { url -> url?.let { onLinkClicked(TcLinkType.WebView(url = it)) } }
}

@Composable
private fun CellTextTemplate(values: String) {
    // The value is treated as HTML by MsRichText, so markup in the product data shows as
    // formatting. All text cells share this one style.
    MsRichText(
        html = values,
        textStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            textAlign = TextAlign.Start,
            lineHeight = 18.ssp
        )
    )
}

/**
 * Stacks an optional title, a row of icons and a bordered link. Each part is skipped when its
 * input is null or empty, and each spacer sits inside its part's condition, so a missing part
 * leaves no gap.
 */
@Composable
private fun IconsCellLayout(
    title: String? = null,
    iconsSource: List<String>,
    linkText: String,
    linkUrl: String,
    onLinkClicked: (url: String?) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!title.isNullOrEmpty()) {
            Text(
                text = title,
                style = defaultTcTextStyle(
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontWeight = FontWeight(400),
                    lineHeight = 18.ssp,
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    textAlign = TextAlign.Start,
                    color = MsAppTheme.colors.primitive.primary
                )
            )
        }
        if (iconsSource.isNotEmpty()) {
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each URL becomes a 28dp image, spaced 8dp apart in a single Row.
                iconsSource.forEach { icon ->
                    MsImage(
                        modifier = Modifier.size(28.dp),
                        url = icon
                    )
                }
            }
        }

        if (linkUrl.isNotEmpty()) {
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space5))
            // onClick receives the link as a nullable String, and the callers decide what to do
            // with a null.
            TcTextLink(
                text = linkText,
                link = linkUrl,
                textColor = MsAppTheme.colors.primitive.textPrimary,
                borderThickNess = 1.sdp,
                borderColor = MsAppTheme.colors.primitive.charcoal800,
                textStyle = defaultTcTextStyle(
                    fontSize = MsAppTheme.typography.fontSize.small4,
                    fontWeight = FontWeight(400),
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    textAlign = TextAlign.Start,
                    lineHeight = 14.ssp,
                ),
                onClick = onLinkClicked
            )
        }
    }
}

@Composable
private fun BottomParts(
    onRedirectClicked: (url: TcLinkType) -> Unit
) {
    // Shows two links spaced by space3. Both route through onRedirectClicked as WebView links, and
    // null URLs are dropped.
    Column(
        verticalArrangement = Arrangement.spacedBy(
            space = MsAppTheme.spaces.space3,
            alignment = Alignment.Top
        ),
        horizontalAlignment = Alignment.Start
    ) {
        TextLinkTemplate(
            text = "返品・交換について",
            url = MsUrls.ProductDetail.ReturnPolicy.url,
            onLinkClicked = { url ->
                url?.let { onRedirectClicked(TcLinkType.WebView(url = it)) }
            },
        )

        TextLinkTemplate(
            text = "配送料について",
            url = MsUrls.ProductDetail.ShippingFee.url,
            onLinkClicked = { url ->
                url?.let { onRedirectClicked(TcLinkType.WebView(url = it)) }
            }
        )
    }
}

@Composable
private fun TextLinkTemplate(
    text: String,
    url: String,
    onLinkClicked: (url: String?) -> Unit
) {
    // Uses the same colors, border and text style as the link in IconsCellLayout, so both kinds of
    // link look alike.
    TcTextLink(
        text = text,
        link = url,
        textColor = MsAppTheme.colors.primitive.textPrimary,
        borderThickNess = 1.sdp,
        borderColor = MsAppTheme.colors.primitive.charcoal800,
        textStyle = defaultTcTextStyle(
            fontSize = MsAppTheme.typography.fontSize.small4,
            fontWeight = FontWeight(400),
            lineHeight = 14.ssp,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            textAlign = TextAlign.Start,
        ),
        onClick = onLinkClicked
    )
}
