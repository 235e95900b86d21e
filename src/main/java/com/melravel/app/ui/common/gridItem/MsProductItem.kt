package com.melravel.app.ui.common.gridItem

/**
 * Product그리드 아이템
 * */
class MsProductItem
