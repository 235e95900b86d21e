/*
 * Builds a Koin module holding one factory for GetInAppMessagesUseCase and lets a KoinApplication
 * load it: get_defaultModule builds the module, getDefaultModule returns the same result, and
 * defaultModule passes it to modules.
 */
@file:JvmName("KoinDefault_213711937Kt")

package org.koin.ksp.generated

import com.melravel.app.modules.app.account.domain.useCase.GetInAppMessagesUseCase
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.meta.annotations.ExternalDefinition

@ExternalDefinition("com.melravel.app.modules.app.account.domain.useCase")
public fun Module.defineComMelravelAppModulesAppAccountDomainUseCaseGetInAppMessagesUseCase() {
    val definitionFunction0: (Scope, ParametersHolder) -> GetInAppMessagesUseCase = { scope, _ ->
        GetInAppMessagesUseCase(scope.get(), scope.get())
    }
    // factory creates a new instance on every lookup, and bind also lets callers resolve it as
    // TcUseCaseNoParam; both constructor arguments are resolved by type from the scope.
    this.factory<GetInAppMessagesUseCase>(null, definitionFunction0)
    .bind(TcUseCaseNoParam::class)
}

public fun get_defaultModule(): Module = module {
    // defineComMelravelAppModulesAppAccountDomainUseCaseGetInAppMessagesUseCase
    this.defineComMelravelAppModulesAppAccountDomainUseCaseGetInAppMessagesUseCase()
}

public fun getDefaultModule(): Module = get_defaultModule()

public fun KoinApplication.defaultModule(): KoinApplication = this.modules(getDefaultModule())
