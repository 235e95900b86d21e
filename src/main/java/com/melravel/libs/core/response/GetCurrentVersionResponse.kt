package com.melravel.libs.core.response
