package com.melravel.app.modules.benent.brand.response
