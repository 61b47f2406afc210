/*
 * Expands the scaffold's bottom sheet, suspending until done, so it must run inside a coroutine.
 */
package ru.dorrodor.office.ui.map

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun expandBottomSheet(
    bState: BottomSheetScaffoldState
) = bState.bottomSheetState.expand()
