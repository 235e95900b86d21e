/*
 * Shows one shop search result as a list item, in two forms: a themed card with a shadow, and a
 * plain white column that puts a spacer after its content. Both forms report the shop once through
 * onShown when they enter composition. Both then hand the same shop to ShopResultItemContent,
 * which stacks a header, the address and any optional sections, with a divider before each. The
 * address section keeps its own flag for the map-app chooser. The phone, related-link and favorite
 * actions go back to the caller or to the platform URI handler.
 */
package com.melravel.app.ui.common.listItem.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.app.ui.common.button.toggle.MsFavoriteToggleButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.components.modal.selectMapApp.SelectMapAppModal
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.mapApp.MapAppLauncher
import com.melravel.libs.shop.uiObject.TcShopBusinessHours
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.component.link.TcTextLink
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * MS Shop 検索結果専用ListItem
 *
 *  MsShop.ExSelect を受け取り、Card内に店舗情報を表示する
 *
 * @param modifier Item表示周囲Modifier
 * @param shop 検索結果表示用 店舗情報
 * @param onShown 店舗が画面表示された時の callback
 * @param onLinkOpenWebView 店舗関連外部リンク クリック callback
 * @param onToggleFavoriteState お気に入りボタン クリック callback
 * @param verticalArrangement Card内部のContent垂直配置
 */
@Composable
fun MsShopResultItem(
    modifier: Modifier = Modifier,
    shop: MsShop.ExSelect,
    onShown: (MsShop.ExSelect) -> Unit = { _ -> },
    onLinkOpenWebView: (link: String) -> Unit = {},
    onToggleFavoriteState: () -> Unit = {},
    verticalArrangement: Arrangement.Vertical = Arrangement.Center
    ) {
    // Keyed on Unit, so the effect runs once each time the item enters composition. If the same
    // item later recomposes with a different shop, onShown is not called again for it.
    LaunchedEffect(Unit) {
        onShown(shop)
    }

    // The caller's modifier comes first and fillMaxWidth is added after it, so the card always
    // fills the width the caller's modifier leaves it.
    TcCard(
        modifier = modifier.fillMaxWidth(),
        shape = MsAppTheme.shapes.medium,
        shadowColor = MsAppTheme.colors.primitive.black.copy(alpha = 0.1f),
        contentPadding = PaddingValues(all = MsAppTheme.spaces. space6 ),
        backgroundColor = MsAppTheme.colors.primitive.white,
        contentAlignment = Alignment.Start,
        verticalArrangement = verticalArrangement
        ) {
        // TcCard's content block gives the ColumnScope that ShopResultItemContent needs as its
        // receiver.
        ShopResultItemContent(
            shop = shop,
            onToggleFavoriteState = onToggleFavoriteState,
            onLinkOpenWebView = onLinkOpenWebView
            )
    }
}

/**
 * MS Shop 検索結果 ListItem（影なし版）
 *
 * 白背景のColumnで店舗Item Contentを表示する。
 */
@Composable
fun MsShopResultItem_NoShadow(
    modifier: Modifier = Modifier,
    shop: MsShop.ExSelect,
    onShown: (MsShop.ExSelect) -> Unit = { _ -> },
    onToggleFavoriteState: () -> Unit = {},
    onLinkOpenWebView: (link: String) -> Unit = {}
) {
    // Same once-per-entry rule as the card form: a new shop given to an item already on screen
    // does not fire onShown again.
    LaunchedEffect(Unit) {
        onShown(shop)
    }


    // The padding comes after the background, so the white fill covers the padding area as well as
    // the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MsAppTheme.colors.primitive.white )
            .padding(all = MsAppTheme.spaces.space6),
    ) {
        // Unlike MsShopResultItem, this function takes onToggleFavoriteState before
        // onLinkOpenWebView, so callers that pass these callbacks by position must follow this
        // order.
        ShopResultItemContent(
            shop = shop,
            onToggleFavoriteState = onToggleFavoriteState,
            onLinkOpenWebView = onLinkOpenWebView
            )


        //Shadowの代替処置 - listItem が間に挟まれた時にListItem間に距離を置く
        Spacer(modifier = Modifier.height(10.sdp))
    }
}

//------------------------------
// 内部 Component
//------------------------------
@Composable
private fun ColumnScope.ShopResultItemContent(
    shop: MsShop.ExSelect,
    onToggleFavoriteState: () -> Unit,
    onLinkOpenWebView: (link: String) -> Unit
    ) {
    // The URI handler is read here, in composable context, because the click lambdas below are not
    // composable and cannot read LocalUriHandler themselves.
    val uriHandler = LocalUriHandler.current

    // The header and the address are always drawn. Every later section draws its own divider just
    // before it, so a missing section leaves neither a stray divider nor two dividers in a row.
    ShopHeader(shop = shop, onToggleFavoriteState = onToggleFavoriteState)
    ShopDivider()

    // 所在地Section
    AddressSection(shop = shop)

    // 電話番号Section
    if (shop.tel.isNotBlank) {
        // This divider sits inside the phone check, so when there is no phone number the address
        // runs straight into the next section's divider.
        ShopDivider()
        // The phone link's value goes straight to the platform URI handler rather than to the
        // caller's onLinkOpenWebView.
        TelSection(
            shop = shop,
            onTelClicked = { number ->
                uriHandler.openUri(number)
            }
        )
    }

    // 営業時間Section
    val registeredTimeRange1 = shop.businessHours1.isNotBlank
    val registeredTimeRange2 = shop.businessHours2.isNotBlank
    // Holiday text counts here only when it has a non-whitespace character, while
    // BusinessHoursSection shows it whenever it is non-empty.
    val irregularHoliday = shop.irregularHoliday.isNotBlank()

    //登録された営業時間、または定休日が何かあればSectionを描く
    if(registeredTimeRange1 || registeredTimeRange2 || irregularHoliday) {
        // The section is drawn when any one of the three values counts; each hours row inside it
        // still checks its own open and close times.
        ShopDivider()
        BusinessHoursSection(
            businessHours = shop.businessHours1 to shop.businessHours2,
            businessHoursExplanation = shop.irregularHoliday
        )
    }

    // 関連リンクSection
    //リンクが提供されている場合のみDividerとRelatedLinksSectionを描く
    shop.relatedLinks.takeIf {
        // relatedLinks is a pair of strings, (store info, mail magazine). takeIf yields null only
        // when both are empty, which skips both the divider and the section. If either one is
        // present, the section is drawn.
        it.first.isNotEmpty() || it.second.isNotEmpty()
    }?.let { relatedLinks ->
        ShopDivider()
        // The caller's link callback is wrapped, so the link string passes through unchanged to
        // onLinkOpenWebView.
        RelatedLinksSection(
            relatedLinks = relatedLinks,
            onLinkClicked = { onLinkOpenWebView(it) }
        )
    }
}

/**
 * Builds the header: the shop name beside the favorite toggle, then the appeal text if present,
 * then the category chips if any, with space6 between these rows.
 */
@Composable
private fun ShopHeader(
    shop: MsShop.ExSelect,
    onToggleFavoriteState: () -> Unit
    ) {
    Column(verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space6)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // SpaceBetween pushes the toggle to the far end. Capping the name box at 274.sdp keeps
            // room for the toggle beside a long name.
            Box(
                modifier = Modifier
                    .widthIn(max = 274.sdp)
                    .wrapContentHeight(),
                contentAlignment = Alignment.CenterStart
                ) {
                // A long name is cut to at most two lines, with an ellipsis at the end.
                Text(
                    text = shop.name,
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        fontWeight = FontWeight(600),
                        fontFamily = MsAppTheme.typography.customFont.shopName,
                        letterSpacing = 0.84.sp,
                        lineHeight = 19.6.sp
                        ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight (),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                    )
                }
            // The toggle shows shop.isFavorite exactly as the caller provides it. A tap only calls
            // the callback, so the star changes only when the caller supplies a new shop.
            MsFavoriteToggleButton(
                isFavorite = shop.isFavorite,
                onToggle = { onToggleFavoriteState() }
                )
        }

        // Appeal text that is empty or only whitespace is skipped entirely, so it takes no row and
        // adds no extra spacing.
        shop.appeal.takeIf { it.isNotBlank() }?.let {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight (),
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontWeight = FontWeight(400),
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    lineHeight = 18.ssp
                    ),
                textAlign = TextAlign.Start
                )
        }

        //categories があるときのみ描画
        if (!shop.categories.isNullOrEmpty()) {
            // FlowRow moves chips onto a new line when the current one is full, with space2
            // between chips both across and down.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    MsAppTheme.spaces.space2,
                    Alignment.Start
                ),
                verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2),
            ) {
                // Only the second part of each category, the name, is shown; the first part is
                // ignored.
                shop.categories.forEach { (_, name) ->
                    Box(
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = MsAppTheme.colors.primitive.gray800,
                                shape = MsAppTheme.shapes.xSmall
                                )
                            .background(
                                color = MsAppTheme.colors.primitive.white.copy(alpha = .7f),
                                shape = MsAppTheme.shapes.xSmall,
                                )
                            .padding(MsAppTheme.spaces.space2),
                            contentAlignment = Alignment.TopStart
                        ){
                        // softWrap off and a single line keep each chip one line high. A long name
                        // never wraps inside its chip; only whole chips move to the next line.
                        Text(
                            text = name,
                            style = defaultTcTextStyle(
                                color = MsAppTheme.colors.primitive.textPrimary,
                                fontSize = MsAppTheme.typography.fontSize.small5,
                                fontWeight = FontWeight(400),
                                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                letterSpacing = 0.54.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 9.9.sp
                                ),
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

//Section間 Divider
@Composable
private fun ShopDivider() {
    // The vertical padding adds space5 above and below the 1.sdp line, so each divider also sets
    // the gap between sections.
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MsAppTheme.spaces.space5),
        thickness = 1.sdp,
        color = MsAppTheme.colors.primitive.gray035
    )
}

/**
 * Draws the postal code, the full address and, when the location is valid, a link that opens a map
 * app. The link either opens a map directly or first shows a chooser between Apple Maps and Google
 * Maps.
 */
@Composable
private fun AddressSection(
    shop: MsShop.ExSelect,
) {
    // The URI handler is read at composition time so the modal and link click handlers below can
    // use it.
    val uriHandler = LocalUriHandler.current

    //店舗位置が変わったらmap app選択モーダルの表示状態を初期化
    var showSelectMapAppModal by remember( shop.location ) {  mutableStateOf(false) }


    // Both values are worked out again on every recomposition from shop.location. universalMapLink
    // can be null, which the direct-open branch checks for.
    val hasValidLocation = MapAppLauncher.hasValidLocation(shop.location)
    val universalMapLink = MapAppLauncher.buildCurrentPlatformMapLink(shop.location)

    // While the flag is set, the chooser modal is shown. Each choice clears the flag before
    // launching, so the modal closes whether or not the launch succeeds.
    if( showSelectMapAppModal ) {
        // Each option tries its own app link first, with the same web link as a fallback. Closing
        // the modal only clears the flag.
        SelectMapAppModal(
            onAppleMap = {
                showSelectMapAppModal = false
                MapAppLauncher.openMapApp(
                    uriHandler = uriHandler,
                    appLink = MapAppLauncher.buildAppleMapAppLink(shop.location),
                    fallbackLink = MapAppLauncher.buildMapWebLink(shop.location)
                )
            },
            onGoogleMap = {
                showSelectMapAppModal = false
                MapAppLauncher.openMapApp(
                    uriHandler = uriHandler,
                    appLink = MapAppLauncher.buildGoogleMapAppLink(shop.location),
                    fallbackLink = MapAppLauncher.buildMapWebLink(shop.location)
                )
            },
            onClose = {
                showSelectMapAppModal = false
            },
        )
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            MsAppTheme.spaces.space3,
            Alignment.Start ),
        verticalAlignment = Alignment.Top,
    ) {
        // SectionLabel has a fixed width, so the address value starts at the same place as the
        // values in the other sections.
        SectionLabel(text = "住所")
        Column(verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2)) {
            // The postal mark is always added, so an empty zipcode still shows the mark on its
            // own.
            Text(
                text = "〒" + shop.address.zipcode,
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = MsAppTheme.typography.fontSize.medium,
                    fontWeight = FontWeight(400),
                    fontFamily = MsAppTheme.typography.customFont.jostRegular,
                    lineHeight = 18.ssp
                    ),
                )
            Text(
                text = shop.address.fullAddress,
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontWeight = FontWeight(400),
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    lineHeight = 18.ssp
                    ),
                )

            // With no valid location, neither the spacer nor the map link is drawn, and the modal
            // flag can never be set.
            if (hasValidLocation) {
                Spacer( modifier =  Modifier.height( 10.sdp ) )

                // TcTextLink receives the platform link as well as an onClick. The onClick decides
                // whether to open the chooser or open the map directly.
                TcTextLink(
                    text = "マップアプリで見る",
                    link = universalMapLink,
                    iconSize = 13.sdp,
                    borderThickNess = 1.sdp,
                    leadingIcon = MsIcons.Link.Default,
                    textStyle = defaultTcTextStyle(
                        fontSize = MsAppTheme.typography.fontSize.small2,
                        fontWeight = FontWeight(400),
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        lineHeight = 18.ssp
                        ),
                    textColor = MsAppTheme.colors.primitive.textPrimary,
                    onClick = {
                        if (MapAppLauncher.requiresMapAppSelection()) {
                            // Only sets the flag; the modal is drawn on the next recomposition by
                            // the check above.
                            showSelectMapAppModal = true
                        } else {
                            // When no platform link could be built, the click does nothing.
                            if (universalMapLink != null) {
                                MapAppLauncher.openMapApp(
                                    uriHandler = uriHandler,
                                    appLink = universalMapLink,
                                    fallbackLink = MapAppLauncher.buildMapWebLink(shop.location)
                                )
                            }
                        }
                    }
                    )
            }
        }
    }
}

/**
 * Draws the phone number next to its label. The number is shown using the tel value's toString(),
 * while tel.link is given to TcTextLink as the link.
 */
@Composable
private fun TelSection(
    shop: MsShop.ExSelect,
    onTelClicked: (String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            MsAppTheme.spaces.space3,
            Alignment.Start
        ),
        verticalAlignment = Alignment.Top,
    ) {
        SectionLabel(text = "電話番号")
        // onTelClicked is called only when TcTextLink passes a non-null value to onClick; a null
        // value is dropped without any feedback.
        TcTextLink(
            text = shop.tel.toString(),
            link = shop.tel.link,
            textStyle = defaultTcTextStyle(
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.jostRegular ,
                lineHeight = 14.ssp
                ),
            textColor = MsAppTheme.colors.primitive.textPrimary,
            borderThickNess = 1.sdp,
            onClick = {
                if (it != null) onTelClicked(it)
            }
            )
    }
}

/**
 * Shows up to two hours rows and then the holiday note, each only when it has content.
 */
@Composable
private fun BusinessHoursSection(
    businessHours: Pair<TcShopBusinessHours, TcShopBusinessHours>,
    businessHoursExplanation: String,
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            MsAppTheme.spaces.space3,
            Alignment.Start),
        verticalAlignment = Alignment.Top,
    ) {
        // The label is drawn whenever this section is drawn, even if every row below it is
        // skipped.
        SectionLabel(text = "営業時間")
        Column(verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2)) {

            //開店・閉店時刻が両方ある営業時間のみ表示
            businessHours
                .first
                .takeIf { it.openTime.isNotEmpty() && it.closeTime.isNotEmpty() }?.let {
                    // An entry is shown only when both its open and close times are non-empty. An
                    // entry with only one of the two times is left out entirely.
                    OpeningHoursRow(
                        day = it.notes,
                        openTime = it.openTime,
                        closeTime = it.closeTime,
                    )
                }

            businessHours
                .second
                .takeIf{ it.openTime.isNotEmpty() && it.closeTime.isNotEmpty() }?.let {
                    OpeningHoursRow(
                        day =it.notes,
                        openTime =it.openTime,
                        closeTime =it.closeTime
                        )
                }

            // The note is drawn after both hours rows, in the same column, with space2 above it.
            businessHoursExplanation
                .takeIf { it.isNotEmpty() }?.let {
                    Text(
                        text = it,
                        style = defaultTcTextStyle(
                            color = MsAppTheme.colors.primitive.textPrimary,
                            fontSize = MsAppTheme.typography.fontSize.small2,
                            fontWeight = FontWeight(400),
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                            lineHeight = 18.ssp
                            ),
                    )
                }
        }
    }
}

/**
 * Draws one hours line: an optional day text, followed directly by the time range.
 */
@Composable
private fun OpeningHoursRow(
    day: String,
    openTime: String,
    closeTime: String,
) {
    Row {
        // An empty day string adds no element at all, so the time range then starts the row.
        if (day.isNotEmpty()) {
            Text(
                text = day,
                modifier = Modifier.alignByBaseline(),
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontWeight = FontWeight(400),
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    lineHeight = 18.ssp
                    ),
                )
        }
        // With openTime "10:00" and closeTime "20:00", this shows "10:00〜20:00". alignByBaseline
        // puts the larger time text on the same baseline as the smaller day text.
        Text(
            text = "$openTime〜$closeTime",
            modifier = Modifier.alignByBaseline(),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.jostRegular,
                lineHeight = 14.ssp
                ),
            )
    }
}

/**
 * Shows the store-info and mail-magazine links under one label, leaving out whichever one is
 * empty.
 */
@Composable
private fun RelatedLinksSection(
    relatedLinks: Pair<String, String>,
    onLinkClicked: (link: String) -> Unit
) {
    // The pair is read by position: first is the store-info link, second is the mail-magazine
    // link.
    val (storeInfoLink, mailMagazineLink) = relatedLinks

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            MsAppTheme.spaces.space3,
            Alignment.Start),
        verticalAlignment = Alignment.Top,
    ) {
        SectionLabel(text = "関連リンク")
        // When both links are present, they are stacked with space5 between them.
        Column(verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space5)) {
            if (storeInfoLink.isNotEmpty()) {
                RelatedLinkItem(
                    text = "店舗情報",
                    link = storeInfoLink,
                    onLinkClicked = onLinkClicked
                    )
            }
            if (mailMagazineLink.isNotEmpty()) {
                RelatedLinkItem(
                    text = "メルマガ登録",
                    link = mailMagazineLink,
                    onLinkClicked = onLinkClicked
                    )
            }
        }
    }
}

/**
 * Draws one related link. The value TcTextLink passes on click goes to onLinkClicked only when it
 * is non-null.
 */
@Composable
private fun RelatedLinkItem(
    text: String,
    link: String,
    onLinkClicked: (link: String) -> Unit
) {
    TcTextLink(
        text = text,
        link = link,
        textStyle = defaultTcTextStyle(
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 18.ssp
            ),
        textColor = MsAppTheme.colors.primitive.textPrimary,
        borderThickNess = 1.sdp,
        onClick = {
            if (it != null) onLinkClicked(it)
        }
        )
}


/**
 * The fixed 88.dp width lines up the value column of every section, whatever the label text's
 * length. It is set in dp, not sdp, so it does not change with the sdp scaling used elsewhere.
 */
@Composable
private fun SectionLabel(text: String) {
    Text(
        text = text,
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 18.ssp
            ),
        modifier = Modifier.width(88.dp),
        )
}
