package com.melravel.app.modules.appleWeather.response
