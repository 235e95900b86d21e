package com.melravel.app.modules.melravel.stamp.response
