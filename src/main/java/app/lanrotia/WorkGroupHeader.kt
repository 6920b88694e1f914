package app.lanrotia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.lanrotia.FolderHeader

/**
 * The sticky header of one group of works in the lanrotia settings list: the works list's folder
 * header (the group's name and its count; a tap folds the group, folded = true, or unfolds it).
 */
@Composable
fun WorkGroupHeader(key: Any?, works: List<*>, folded: MutableState<Boolean>) = FolderHeader(key!!, works.size, folded)
