package com.melravel.libs.contents.response
