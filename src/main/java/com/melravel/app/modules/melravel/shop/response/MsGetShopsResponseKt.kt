package com.melravel.app.modules.melravel.shop.response
