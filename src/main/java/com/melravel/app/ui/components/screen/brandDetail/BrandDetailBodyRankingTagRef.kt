/*
 * Passes the selected ranking tag object as is to the component's ranking-tag click handler, with
 * no filtering.
 */
package com.melravel.app.ui.components.screen.brandDetail

import com.melravel.app.ui.common.brand.MsBrandRankingTagSelect

class BrandDetailBodyRankingTagRef(
    private val brandDetailComponent: BrandDetailComponent.Base,
) : (MsBrandRankingTagSelect) -> Unit {
    override fun invoke(tag: MsBrandRankingTagSelect) {
        brandDetailComponent.onRankingTagClicked(tag)
    }
}
