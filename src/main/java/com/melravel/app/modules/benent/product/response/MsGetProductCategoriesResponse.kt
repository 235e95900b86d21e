package com.melravel.app.modules.benent.product.response
