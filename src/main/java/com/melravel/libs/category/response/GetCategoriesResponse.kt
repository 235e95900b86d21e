package com.melravel.libs.category.response
