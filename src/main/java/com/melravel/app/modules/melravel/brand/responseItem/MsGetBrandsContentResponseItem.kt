package com.melravel.app.modules.melravel.brand.responseItem

/**
 * One brand of the brand list contents: brand_code and brand_name.
 */
typealias MsGetBrandsContentResponseItem = MsBrandResponseItem.Base
