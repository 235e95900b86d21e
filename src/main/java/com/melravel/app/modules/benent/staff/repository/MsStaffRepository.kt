/*
 * Declares the staff data contract: paged staff searches filtered by a search condition and image
 * size, one staff member's detail looked up by code, and favorite staff codes that can be read
 * once, checked singly, observed as a flow, or changed a set at a time.
 */
package com.melravel.app.modules.benent.staff.repository

import com.melravel.app.modules.base.domain.entity.MsPagedResult
import com.melravel.app.modules.benent.httpClient.domain.entity.BenentImageSize
import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.app.modules.benent.staff.uiObject.MsStaffDetail
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition
import com.melravel.libs.core.repository.base.TcRepository
import kotlinx.coroutines.flow.Flow

interface MsStaffRepository : TcRepository {

	suspend fun getStaffs(
		offset: Int,
		count: Int,
		condition: MsStaffSearchCondition,
		staffImageHeight: BenentImageSize
	): List<MsStaff.Base>

	/**
	 * Takes the same inputs as getStaffs, but returns the items wrapped in MsPagedResult rather
	 * than as a bare list.
	 */
	suspend fun getStaffsResult(
		offset: Int,
		count: Int,
		condition: MsStaffSearchCondition,
		staffImageHeight: BenentImageSize
	): MsPagedResult<MsStaff.Base>

	suspend fun getStaffDetail(
		staffCode: String,
		staffImageHeight: BenentImageSize
	): MsStaffDetail.Base

	/**
	 * Not suspending: it returns a Flow that callers collect to receive each emitted set of
	 * favorite codes.
	 */
	fun subscribeFavoriteStaffCodes(): Flow<Set<String>>

	suspend fun getFavoriteStaffCodes(): Set<String>

	suspend fun isFavorite(staffCode: String): Boolean

	suspend fun registerFavoriteStaffs(staffCodes: Set<String>)

	suspend fun unregisterFavoriteStaffs(staffCodes: Set<String>)

	suspend fun updateFavoriteStaffs(staffCodes: Set<String>)
}
