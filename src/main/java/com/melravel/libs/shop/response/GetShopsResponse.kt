package com.melravel.libs.shop.response
