/*
 * Drives a filter bottom sheet with FlowRedux through the states Idle, Loading, Stable and Error.
 * Entering Loading fetches brand and staff options and builds height, body type and sort choices,
 * each marked against initialFilters. Success lands in Stable with initialFilters as the working
 * filters, and any exception lands in Error, where Retry returns to Loading. In Stable,
 * UpdateFilter actions rewrite fields of the filters copy, ClearFilters resets them, and
 * LoadMoreStaff appends staff to the options, which are otherwise built only on entering Loading.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinateSearchBrandsParams
import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinateSearchStaffsParams
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateBodyTypeKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateHeightKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSortKey
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinateSearchBrandsUseCase
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinateSearchStaffsUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 코디 필터바텀 시트 상태 머신
 *
 * @param scope coroutine scope
 * @property initialFilters 화면 진입 시 확정 필터 스냅샷 (Loading→Stable 전이에 사용)
 */
class CoordinateFilterSheetStateMachine(
	scope: CoroutineScope,
	private val initialFilters: CoordinateFilterSheetFilters = CoordinateFilterSheetFilters(),
) : TcStateMachine<CoordinateFilterSheetState, CoordinateFilterSheetAction, CoordinateFilterSheetEvent>(
		initialState = CoordinateFilterSheetState.Idle,
		scope = scope,
	), KoinComponent {

	// Region - UseCase DI

	private val getCoordinateSearchBrandsUseCase: GetCoordinateSearchBrandsUseCase by inject()
	private val getCoordinateSearchStaffsUseCase: GetCoordinateSearchStaffsUseCase by inject()

	// EndRegion

	// Region - FlowRedux 설정

	init {
		setup {
			// Idle does no work of its own; entering it switches to Loading at once, so the option
			// fetch begins without any action from the sheet.
			inState<CoordinateFilterSheetState.Idle> {
				onEnter { state ->
					state.override { CoordinateFilterSheetState.Loading }
				}
			}

			// Loading is entered both from Idle and from Error through Retry, so every retry
			// repeats the full fetch from initialFilters.
			inState<CoordinateFilterSheetState.Loading> {
				onEnter { state ->
					initialize(state)
				}
			}

			inState<CoordinateFilterSheetState.Error> {
				// Retry does no fetching itself; going back to Loading re-runs initialize through
				// that state's onEnter.
				on<CoordinateFilterSheetAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
					state.override { CoordinateFilterSheetState.Loading }
				}
			}

			// Every handler here uses CANCEL_PREVIOUS, so a new action of the same type cancels a
			// still-running handler for it; only LoadMoreStaff suspends on a request, so it is the
			// case this affects.
			inState<CoordinateFilterSheetState.Stable> {
				on<CoordinateFilterSheetAction.UpdateFilter.Keyword>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
					state.mutate {
						// Typing a keyword resets bodyTypeKey to default, since a body type pick
						// writes its label into keyword and the typed text replaces that pairing.
						copy(
							filters = this.filters.copy(
								keyword = action.keyword,
								bodyTypeKey = MsCoordinateBodyTypeKey.default
							)
						)
					}
				}

				on<CoordinateFilterSheetAction.UpdateFilter.Brands>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
					state.mutate {
						// The brand selection is replaced wholesale with the action's value rather
						// than toggled per brand.
						copy(filters = this.filters.copy(brandCodes = action.brandCodes))
					}
				}

				on<CoordinateFilterSheetAction.UpdateFilter.Height>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
					state.mutate {
						copy(filters = this.filters.copy(heightKey = action.heightKey))
					}
				}

				on<CoordinateFilterSheetAction.UpdateFilter.BodyType>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
					state.mutate {
						// A non-default body type writes its label into keyword, but picking
						// default keeps the current keyword. For example, choosing a type labelled
						// "X" sets keyword to "X", and then choosing default leaves "X" in place.
						val updateKeyword = if (action.bodyTypeKey != MsCoordinateBodyTypeKey.default) {
							action.bodyTypeKey.label
						} else {
							this.filters.keyword
						}
						copy(
							filters = this.filters.copy(
								keyword = updateKeyword,
								bodyTypeKey = action.bodyTypeKey
							)
						)
					}
				}

				on<CoordinateFilterSheetAction.UpdateFilter.Sort>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
					state.mutate {
						copy(filters = this.filters.copy(sortKey = action.sortKey))
					}
				}

				on<CoordinateFilterSheetAction.UpdateFilter.Staff>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
					state.mutate {
						copy(filters = this.filters.copy(staffCode = action.staffCode))
					}
				}

				on<CoordinateFilterSheetAction.ClearFilters>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
					state.mutate {
						// Only filters are cleared; filterOptions, including staff pages loaded so
						// far, stay as they are.
						copy(filters = this.filters.clear())
					}
				}

				on<CoordinateFilterSheetAction.ExecuteSearch>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
					state.noChange()
				}

				on<CoordinateFilterSheetAction.LoadMoreStaff>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
					loadMoreStaffs(state)
				}
			}
		}
	}

	// EndRegion

	// Region - 초기화 (Loading onEnter)

	/**
	 * 필터 소스 API 호출 후 Stable 전이 (실패 시 Error)
	 */
	private suspend fun initialize(state: State<CoordinateFilterSheetState.Loading>): ChangedState<CoordinateFilterSheetState> {
		// Any Exception thrown while building options, including a failed Result rethrown by
		// getOrThrow, becomes Error; the override from whichever branch ran is returned.
		val result = try {
			val filterOptions = buildFilterOptions()

			// The working filters start equal to initialFilters, matching the isSelected flags
			// just computed from the same values.
			state.override {
				CoordinateFilterSheetState.Stable(
					filters = initialFilters,
					filterOptions = filterOptions,
				)
			}
		} catch (e: Exception) {
			state.override { CoordinateFilterSheetState.Error }
		}

		return result
	}

	/**
	 * API 소스를 순차 호출 후 ExSelect 리스트 구성
	 */
	private suspend fun buildFilterOptions(): CoordinateFilterSheetFilterOptions {
		// A failure result from either use case is rethrown, so initialize reaches Error when
		// either call fails.
		val defaultBrands = getCoordinateSearchBrandsUseCase(
			param = MsGetCoordinateSearchBrandsParams(brandCodes = initialFilters.brandCodes.filterNotNull().toSet())
		).getOrThrow()

		// Brands are requested with initialFilters.brandCodes, with nulls dropped and duplicates
		// merged by toSet. The first staff page ignores the chosen staff, with staffCode null and
		// offset 0, and each returned staff is marked selected when its code equals
		// initialFilters.staffCode.
		val defaultStaffs = getCoordinateSearchStaffsUseCase(
			param = MsGetCoordinateSearchStaffsParams(
				staffCode = null,
				offset = 0
			)
		).getOrThrow().map { staff ->
			staff.copy(isSelected = (staff.staffCode == initialFilters.staffCode))
		}

		// Heights and body types get one ExSelect per enum entry in declaration order, flagged
		// when it equals the initial key.
		val heights = MsCoordinateHeightKey.entries.map { key ->
			MsCoordinateSearchCategory.CoordinateHeight.ExSelect(
				key = key,
				isSelected = (key == initialFilters.heightKey)
			)
		}

		val bodyTypes = MsCoordinateBodyTypeKey.entries.map { key ->
			MsCoordinateSearchCategory.BodyType.ExSelect(
				key = key,
				isSelected = (key == initialFilters.bodyTypeKey)
			)
		}

		// Entries whose isVisible is false are skipped, so a hidden initial sortKey leaves no sort
		// option marked selected.
		val sorts = MsCoordinateSortKey.entries.filter {
			it.isVisible
		}.map { key ->
			MsCoordinateSearchCategory.Sort.ExSelect(
				key = key,
				isSelected = (key == initialFilters.sortKey)
			)
		}

		// The size of the staffs list stored here becomes the offset of the first loadMoreStaffs
		// request.
		return CoordinateFilterSheetFilterOptions(
			brands = defaultBrands,
			heights = heights,
			bodyTypes = bodyTypes,
			sortKeys = sorts,
			staffs = defaultStaffs,
		)
	}

	/**
	 * 스태프 무한 스크롤 추가 로드
	 * 검색 버튼 없이 바텀 시트 내부에서 즉시 리스트만 추가
	 */
	private suspend fun loadMoreStaffs(
		state: State<CoordinateFilterSheetState.Stable>,
	): ChangedState<CoordinateFilterSheetState> {
		// The offset is the number of staff already held, so with 20 loaded the next request
		// starts at 20. Unlike the first page, this request passes the currently chosen staffCode.
		val currentStaffs = state.snapshot.filterOptions.staffs
		val loadMoreResult = getCoordinateSearchStaffsUseCase(
			param = MsGetCoordinateSearchStaffsParams(
				staffCode = state.snapshot.filters.staffCode,
				offset = currentStaffs.size,
			)
		)

		// On a failed page the state stays Stable unchanged, so the next LoadMoreStaff asks for
		// the same offset again.
		if (loadMoreResult.isFailure) {
			return state.noChange()
		}

		val nextStaffs = loadMoreResult.getOrThrow()

		// Returned staff whose staffCode is already held are dropped before appending. For
		// example, held A, B, C and returned C, D gives A, B, C, D.
		return state.mutate {
			copy(
				filterOptions = this.filterOptions.copy(
					staffs = currentStaffs + nextStaffs.filter { nextItem ->
						currentStaffs.none { it.staffCode == nextItem.staffCode }
					}
				)
			)
		}
	}

	// EndRegion
}
