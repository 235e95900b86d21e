package com.melravel.libs.coupon.response
