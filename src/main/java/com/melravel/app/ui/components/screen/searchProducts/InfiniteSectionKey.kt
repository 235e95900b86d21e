package com.melravel.app.ui.components.screen.searchProducts

import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchTop

// Uses the item index as the lazy list key.
object InfiniteSectionKey : (Int, GvSearchTop.InfiniteSection) -> Any {
    /**
     * Keys follow position, so inserting a section re-keys every later one.
     */
    override fun invoke(index: Int, section: GvSearchTop.InfiniteSection) = index
}
