/*
 * Koin module that collects the annotated definitions under com.melravel.libs.coupon, such as
 * @Single and @Factory classes.
 */
package com.melravel.libs.coupon.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.libs.coupon")
class TcCouponKoinConfig
