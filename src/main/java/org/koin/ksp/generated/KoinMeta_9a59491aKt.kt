/*
 * Declares empty public functions named after coupon data sources, the repository and the service;
 * none takes arguments, returns a value or changes state, so call order does not matter.
 */
@file:JvmName("KoinMeta_9a59491aKt")

package org.koin.ksp.generated

public fun _KSP_ComMelravelLibsCouponDataSourceMemoryCouponTooltipFlagTcCouponTooltipFlag() {}

public fun _KSP_ComMelravelLibsCouponDataSourceMemoryTcCouponMemoryDataSource() {}

public fun _KSP_ComMelravelLibsCouponDataSourceMemoryUnviewedCouponCounterTcUnviewedCouponCounter() {}

public fun _KSP_ComMelravelLibsCouponDataSourceRemoteTcCouponRemoteDataSource() {}

public fun _KSP_ComMelravelLibsCouponRepositoryTcCouponRepository() {}

public fun _KSP_ComMelravelLibsCouponServiceTcCouponService() {}
