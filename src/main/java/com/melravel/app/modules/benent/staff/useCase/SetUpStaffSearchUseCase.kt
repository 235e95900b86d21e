/*
 * Asks StaffService to build a staff search condition from the given parameters. If that fails for
 * any reason other than an authorization error or coroutine cancellation, it returns a default
 * condition instead: one base brand entry, plus the requested height range and sort key.
 */
package com.melravel.app.modules.benent.staff.useCase

import com.melravel.app.modules.base.domain.entity.AuthorizationException
import com.melravel.app.modules.benent.staff.parameter.MsSetUpStaffSearchParams
import com.melravel.app.modules.benent.staff.service.StaffService
import com.melravel.app.modules.benent.staff.uiObject.MsExStaffSearchCondition
import com.melravel.app.modules.benent.staff.uiObject.MsStaffHeightKey
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory
import kotlin.coroutines.cancellation.CancellationException

@Factory
class SetUpStaffSearchUseCase(
    private val staffService: StaffService,
) : TcUseCase<MsSetUpStaffSearchParams, MsExStaffSearchCondition> () {

    /**
     * The result is whatever the service returns, or the locally built default when the service
     * throws.
     */
    override suspend fun block(param: MsSetUpStaffSearchParams): MsExStaffSearchCondition {
        return try {
            staffService.setUpSearchCondition(
                param.condition
            )
        } catch (e: AuthorizationException) {
            // Authorization failures reach the caller rather than being replaced by the default
            // condition.
            throw e
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; otherwise the Throwable catch
            // below would swallow it.
            throw e
        } catch (e: Throwable) {
            // Fall back to a default condition built from the requested parameters
            MsExStaffSearchCondition(
                brands = listOf(
                    MsStaffSearchCategory.Brand.Base()
                ),
                staffHeight = MsStaffSearchCategory.StaffHeight.Base(
                    MsStaffHeightKey.toEnum(
                        param.condition.fromStaffHeight,
                        param.condition.toStaffHeight,
                    )
                ),
                sort = MsStaffSearchCategory.Sort.Base(
                    param.condition.sortKey
                ),
            )
        }
    }
}
