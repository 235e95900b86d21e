/*
 * Registers the coupon feature's object graph with a Koin container. Two in-memory state holders
 * are single instances; the data sources, repository, service and use cases are factories, built
 * fresh on each lookup. Dependencies flow downward: each use case takes the repository or the
 * service, the repository takes the memory and remote data sources, and the memory source takes
 * the two singletons. TcHttpClient and TcAuthService are requested but not declared here, so
 * another module providing them must be loaded into the same container before these definitions
 * are resolved.
 */
package org.koin.ksp.generated

import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The custom getter runs the module builder on every read, so each access yields a new Module
 * object rather than a cached one.
 */
public val com_melravel_libs_coupon_config_TcCouponKoinConfig : org.koin.core.module.Module get() = module {
	// With single, there is one counter per container, so the unviewed count persists while the
	// factory-built data sources that hold it are recreated on every injection.
	single { com.melravel.libs.coupon.dataSource.memory.unviewedCouponCounter.DefaultTcUnviewedCouponCounter() } bind com.melravel.libs.coupon.dataSource.memory.unviewedCouponCounter.TcUnviewedCouponCounter::class
	single { com.melravel.libs.coupon.dataSource.memory.couponTooltipFlag.DefaultTcCouponTooltipFlag() } bind com.melravel.libs.coupon.dataSource.memory.couponTooltipFlag.TcCouponTooltipFlag::class
	// As a factory, this gives a new data source on each lookup, but both arguments resolve to the
	// singletons above, so every instance reads and writes the same counter and tooltip flag.
	factory { com.melravel.libs.coupon.dataSource.memory.DefaultTcCouponMemoryDataSource(unviewedCouponCounter = get<com.melravel.libs.coupon.dataSource.memory.unviewedCouponCounter.TcUnviewedCouponCounter>(),
			couponTooltipFlag = get<com.melravel.libs.coupon.dataSource.memory.couponTooltipFlag.TcCouponTooltipFlag>()) } bind com.melravel.libs.coupon.dataSource.memory.TcCouponMemoryDataSource::class
	// bind adds the interface as a second lookup type, so a request for TcCouponRemoteDataSource
	// receives this implementation.
	factory { com.melravel.libs.coupon.dataSource.remote.DefaultTcCouponRemoteDataSource(httpClient = get<com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient>()) } bind com.melravel.libs.coupon.dataSource.remote.TcCouponRemoteDataSource::class
	factory { com.melravel.libs.coupon.repository.DefaultTcCouponRepository(memoryDataSource = get<com.melravel.libs.coupon.dataSource.memory.TcCouponMemoryDataSource>(),
			remoteDataSource = get<com.melravel.libs.coupon.dataSource.remote.TcCouponRemoteDataSource>()) } bind com.melravel.libs.coupon.repository.TcCouponRepository::class
	factory { com.melravel.libs.coupon.service.DefaultTcCouponService(authService = get<com.melravel.libs.auth.service.TcAuthService>(),
			couponRepository = get<com.melravel.libs.coupon.repository.TcCouponRepository>()) } bind com.melravel.libs.coupon.service.TcCouponService::class
	// Each use case can be resolved by its own class, and bind also lists it under a base use-case
	// type that several definitions in this module share.
	factory { com.melravel.libs.coupon.useCase.GetCouponsUseCase(authService = get<com.melravel.libs.auth.service.TcAuthService>(),
			couponRepository = get<com.melravel.libs.coupon.repository.TcCouponRepository>()) } bind com.melravel.libs.core.useCase.base.TcUseCase::class
	factory { com.melravel.libs.coupon.useCase.IssueCouponUseCase(authService = get<com.melravel.libs.auth.service.TcAuthService>(),
			couponRepository = get<com.melravel.libs.coupon.repository.TcCouponRepository>()) } bind com.melravel.libs.core.useCase.base.TcUseCaseNoParam::class
	// Unlike the other use cases, this one depends on TcCouponService rather than the repository,
	// so it reaches the repository and auth service only through that service.
	factory { com.melravel.libs.coupon.useCase.UpdateUnviewedCouponCountUseCase(couponService = get<com.melravel.libs.coupon.service.TcCouponService>()) } bind com.melravel.libs.core.useCase.base.TcUseCaseNoParam::class
	factory { com.melravel.libs.coupon.useCase.GetCouponDetailUseCase(authService = get<com.melravel.libs.auth.service.TcAuthService>(),
			couponRepository = get<com.melravel.libs.coupon.repository.TcCouponRepository>()) } bind com.melravel.libs.core.useCase.base.TcUseCase::class
	factory { com.melravel.libs.coupon.useCase.ObserveUnviewedCouponCountUseCase(couponRepository = get<com.melravel.libs.coupon.repository.TcCouponRepository>()) } bind com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow::class
	factory { com.melravel.libs.coupon.useCase.ObserveCouponTooltipFlagUseCase(couponRepository = get<com.melravel.libs.coupon.repository.TcCouponRepository>()) } bind com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow::class
	factory { com.melravel.libs.coupon.useCase.UseCouponUseCase(authService = get<com.melravel.libs.auth.service.TcAuthService>(),
			couponRepository = get<com.melravel.libs.coupon.repository.TcCouponRepository>()) } bind com.melravel.libs.core.useCase.base.TcUseCase::class
	factory { com.melravel.libs.coupon.useCase.SetCouponTooltipFlagUseCase(couponRepository = get<com.melravel.libs.coupon.repository.TcCouponRepository>()) } bind com.melravel.libs.core.useCase.base.TcUseCase::class
	factory { com.melravel.libs.coupon.useCase.ResetUnviewedCouponCountUseCase(authService = get<com.melravel.libs.auth.service.TcAuthService>(),
			couponRepository = get<com.melravel.libs.coupon.repository.TcCouponRepository>()) } bind com.melravel.libs.core.useCase.base.TcUseCaseNoParam::class
}

/**
 * Exposes the same module as an extension property on the config type, and each read goes through
 * the getter above, so it also builds a fresh Module.
 */
public val com.melravel.libs.coupon.config.TcCouponKoinConfig.module : org.koin.core.module.Module get() = com_melravel_libs_coupon_config_TcCouponKoinConfig
