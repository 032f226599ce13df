/*
 * Provides two sheet callbacks, each fixed by the public constructor used to build it. The
 * BottomSheetScaffoldState constructor selects case 0, which dispatches map navigation and expands
 * the scaffold's sheet. The SheetState constructor selects case 1, which hides the sheet and then
 * dispatches a sort action. The private constructor stores the sheet as Any, and invoke casts it
 * back to the type that matches caseIndex.
 */
package com.alretra.android.explore.screens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.alretra.kmp.presentation.ExploreViewModel
import com.alretra.kmp.presentation.model.ExploreAction
import com.alretra.kmp.presentation.model.PoiUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 지도 이동 및 시트 닫기 콜백 — 액션을 디스패치하고 코루틴에서 시트 상태를 바꾼다. */
@OptIn(ExperimentalMaterial3Api::class)
class ExploreSheetCallback private constructor(
    val caseIndex: Int,
    val viewModel: ExploreViewModel,
    val scope: CoroutineScope,
    val sheet: Any,
) : (Any?) -> Any? {
    constructor(viewModel: ExploreViewModel, scope: CoroutineScope, sheet: BottomSheetScaffoldState) : this(
        0,
        viewModel,
        scope,
        sheet,
    )

    constructor(scope: CoroutineScope, sheet: SheetState, viewModel: ExploreViewModel) : this(
        1,
        viewModel,
        scope,
        sheet,
    )

    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val scaffoldState = sheet as BottomSheetScaffoldState
            // Navigation is dispatched at once, before the expand animation is launched, so the
            // action never waits on the sheet.
            viewModel.onAction(ExploreAction.OnMapNavigation(p1 as PoiUiModel))
            scope.launch {
                scaffoldState.bottomSheetState.expand()
            }
            // Both branches return Unit no matter what the launched coroutine does.
            Unit
        }
        else -> {
            val sheetState = sheet as SheetState
            val intValue: Int = p1 as Int
            scope.launch {
                sheetState.hide()
            }.invokeOnCompletion { viewModel.onAction(ExploreAction.SortBy(intValue)) }
            Unit
        }
    }
}
