/*
 * Shows a list of product types in a lazy list where at most one can appear selected. Each item
 * compares its id with selectedTypeId and reports its own id through onTypeSelected when tapped.
 * The caller owns the selection and must pass the new id back in before the highlight moves.
 * ProductTypeItem switches the icon URL and label colour on that flag, and productTypeLabelStyle
 * builds the shared label style from the theme.
 */
package com.melravel.app.ui.common.row

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scrollView.TcLazyRow
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun MsProductTypesRow(
  productTypes: List<MsProductType>,
  selectedTypeId: String?,
  onTypeSelected: (String) -> Unit,
  modifier: Modifier = Modifier
) {
  Box(modifier = modifier) {
  // The content lambda is remembered against the list, the selected id and the callback, so a
  // change to any of them gives TcLazyRow a new lambda.
  TcLazyRow(
    listState = rememberLazyListState(),
    content = remember(productTypes, selectedTypeId, onTypeSelected) {
      {
        items(productTypes) { type ->
          val isSelected = type.id == selectedTypeId
          // Keyed on onTypeSelected and type, so an item keeps the same click lambda across
          // recompositions until either changes.
          val onClick = remember(onTypeSelected, type) { { onTypeSelected(type.id) } }
          ProductTypeItem(
            type = type,
            isSelected = isSelected,
            onClick = onClick
          )
        }
      }
    }
  )
  }
}

@Composable
private fun ProductTypeItem(
  type: MsProductType,
  isSelected: Boolean,
  onClick: () -> Unit
) {
  Column(
    modifier = Modifier.padding(12.sdp).tcClickable(onClick = onClick),
    verticalArrangement = Arrangement.spacedBy(0.sdp, Alignment.CenterVertically),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    MsImage(
      url = if (isSelected) type.iconActiveImageUrl else type.iconDefaultImageUrl,
      modifier = Modifier.size(30.sdp),
      enableFadeIn = false
    )
    Spacer(Modifier.height(1.sdp))
    Text(
      text = type.name,
      letterSpacing = 0.54.ssp,
      textAlign = TextAlign.Center,
      style = productTypeLabelStyle.copy(
        color = if (isSelected) MsAppTheme.colors.primitive.primary else Color.Gray
      )
    )
  }
}

/**
 * The getter reads MsAppTheme, so it must be composable, and it builds a new TextStyle on every
 * read.
 */
@get:Composable
val productTypeLabelStyle: TextStyle
    get() = defaultTcTextStyle(
      fontSize = MsAppTheme.typography.fontSize.small5,
      lineHeight = 9.9.ssp,
      fontWeight = FontWeight.Normal,
      letterSpacing = 0.54.ssp,
      textAlign = TextAlign.Center,
      fontFamily = MsAppTheme.typography.customFont.poppinsRegular
    )
