package com.melravel.libs.core.useCase.base

import com.melravel.libs.core.parameter.TcParameter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 파라미터 필수 UseCase (TcParameter 상속 강제)
 */
abstract class TcUseCase<in IN : TcParameter, out OUT>(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UseCase<IN, OUT>(dispatcher)
