package com.melravel.libs.core.useCase.base

import com.melravel.libs.core.parameter.TcParameter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 파라미터 필수 Flow UseCase
 */
abstract class TcUseCaseFlow<in IN : TcParameter, out OUT>(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UseCaseFlow<IN, OUT>(dispatcher)
