package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.State

/** 시트에서 전달된 상품의 찜 상태를 반영한다. */
internal suspend fun applyFavoriteFromSheetReducer(
    machine: BrandDetailStateMachine,
    sheet: BrandDetailAction.ApplyFavoriteFromSheet,
    state: State<BrandDetailState.Stable>,
) = machine.applyFavoriteFromSheet(state = state, productId = sheet.productId, isProductFavorite = sheet.isProductFavorite)
