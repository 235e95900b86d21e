/*
 * Names the three paging kinds used on brand detail.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

enum class BrandDetailPagingType {
    NewArrival,
    ForYou,
    Coordinate
}
