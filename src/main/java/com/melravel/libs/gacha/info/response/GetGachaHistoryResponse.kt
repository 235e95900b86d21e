package com.melravel.libs.gacha.info.response
