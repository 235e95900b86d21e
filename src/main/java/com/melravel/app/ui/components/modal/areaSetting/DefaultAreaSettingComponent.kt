package com.melravel.app.ui.components.modal.areaSetting

import com.arkivanov.decompose.ComponentContext
import com.melravel.libs.core.uiObject.TcDeepLink
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.Koin

/**
 * 지역/시도/자치구 설정 모달 컴포넌트
 *
 * 선택 상태는 부모가 관리하며, 화면 이벤트는 onEmit으로 전달합니다.
 */
class DefaultAreaSettingComponent(
  componentContext: ComponentContext,
  override val selectedArea: StateFlow<String>,
  override val selectedPrefecture: StateFlow<String>,
  override val selectedMunicipalityId: StateFlow<String>,
  override val selectedMunicipalityName: StateFlow<String>,
  private val onSelectArea: (String) -> Unit,
  private val onSelectPrefecture: (String) -> Unit,
  private val onSelectMunicipality: (String, String) -> Unit,
  private val onEmit: (AreaSettingComponentEvent) -> Unit,
) : AreaSettingComponent, ComponentContext by componentContext {


  /** 지역 선택 시 호출 — 부모가 관리하는 상태 업데이트 */
  override fun onAreaSelected(area: String) {
    onSelectArea(area)
  }

  /** 시/도 선택 시 호출 — 부모 상태 업데이트 */
  override fun onPrefectureSelected(prefecture: String) {
    onSelectPrefecture(prefecture)
  }

  /**
   * Id and name go to the parent together so they stay paired. This component keeps no selection
   * state of its own.
   */
  override fun onMunicipalitySelected(municipalityId: String, municipalityName: String) {
    onSelectMunicipality(municipalityId, municipalityName)
  }

  /** 현재 위치 클릭 */
  override fun onCurrentLocationClicked() {
    onEmit(AreaSettingComponentEvent.System.CurrentLocation)
  }

  /** 닫기 버튼 클릭 */
  override fun onCloseClicked() {
    onEmit(AreaSettingComponentEvent.System.Close)
  }

  /** 지역·시도·자치구가 모두 선택된 경우에만 날씨 표시 이벤트 발행 */
  override fun onDisplayClicked() {
    // Only area, prefecture and id are checked, so the name may be empty. If any of the three is
    // empty, the tap emits nothing.
    if (selectedArea.value.isNotEmpty()
      && selectedPrefecture.value.isNotEmpty()
      && selectedMunicipalityId.value.isNotEmpty()
    ) {
      // Values are read again here, so the event carries the selection as it is at the moment of
      // the tap.
      onEmit(
        AreaSettingComponentEvent.DisplayWeather(
          selectedArea.value,
          selectedPrefecture.value,
          selectedMunicipalityId.value,
          selectedMunicipalityName.value,
        )
      )
    }
  }

  /** 지역 BottomSheet 열기 */
  override fun onAreaSheetClicked() {
    onEmit(AreaSettingComponentEvent.OpenSheet.Area)
  }


  /** 시/도 BottomSheet 열기 (선택된 지역 전달) */
  override fun onPrefectureSheetClicked() {
    // Sends the area as it is at tap time, which is empty if none has been chosen yet.
    onEmit(AreaSettingComponentEvent.OpenSheet.Prefectures(selectedArea.value))
  }


  /** 자치구 BottomSheet 열기 (선택된 시/도 전달) */
  override fun onMunicipalitySheetClicked() {
    onEmit(AreaSettingComponentEvent.OpenSheet.Municipality(selectedPrefecture.value))
  }
}
