/*
 * Holds one composable lambda that draws a category icon loaded from an SVG address, then a
 * fixed-width spacer.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.categoryFilter.parts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melravel.app.BuildKonfig
import com.melravel.app.ui.styles.MsAppTheme

/**
 * The icon URL is the EC_DOMAIN build constant joined with a fixed SVG path, and the spacer adds
 * space3 of width after the icon.
 */
private val categoryIconLambda: @Composable () -> Unit =
    {
        CategoryIcon(
            iconImageUrl =
                "${BuildKonfig.EC_DOMAIN}/SmartPhone/Contents/ImagePkg/Store/type/icon_type_all-default.svg",
        )
        Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))
    }
