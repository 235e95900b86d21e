package com.melravel.app.modules.melravel.brand.responseItem

/**
 * One brand of the favourite brand contents, with its image and favourite flag.
 */
typealias MsFavoriteBrandsContentResponseItem = MsBrandResponseItem.ExFavorite
