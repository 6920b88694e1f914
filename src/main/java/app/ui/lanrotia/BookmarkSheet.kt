/*
 * Provides the freehand drawing panel, two tag labels, two text bottom sheets, and helpers that
 * start the work screens. Touch events add TouchPoints to one flat list in viewModel.strokes. At
 * each ACTION_DOWN, viewModel.undoStack records the index where the new stroke starts, and the
 * Canvas cuts the list at those indices into separate strokes. Both sheets edit
 * viewModel.displayText and report the outcome through sheetButtonClick. Each sheet hides itself
 * and reports NEGATIVE once the sheet is no longer visible. The launcher helpers put workId,
 * workIndex and singleId into Intents; openWorkForSingle first runs a blocking Room query on the
 * calling thread.
 */
package app.ui.lanrotia



import androidx.compose.ui.graphics.ColorFilter
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.view.MotionEvent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.actions.ConfirmDialogState
import app.lanrotia.dao.DatabaseProvider
import app.lanrotia.dao.workOfImage
import app.lanrotia.dao.workOfSingle
import app.download.ComposeUtils.ThinDivider
import app.download.ComposeUtils.clickable
import app.download.ComposeUtils.colorClickable
import app.download.ComposeUtils.painterResource
import app.ui.lanrotia.HorizontalSpace as space
import analyze.AnalyzeState.centroidState
import app.cache.clear.ActionDispatcher
import app.theme.BackgroundColor
import app.theme.PrimaryColor
import app.theme.TagTextStyle
import app.theme.selectionColor
import app.util3.MiscUtils
import app.lanrotia.dao.WorkRepository
import lanrotia.search.TouchPoint
import com.galterel.shufa.R
import com.galterel.shufa.data.LanrotiaDatabase
import com.galterel.shufa.data.LanrotiaImage
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.model.BaseDrawViewModel
import com.galterel.shufa.model.BaseViewModel
import com.galterel.shufa.ui.lanrotia.WorkActivity
import com.galterel.shufa.ui.lanrotia.WorkIntroActivity
import com.galterel.shufa.ui.lanrotia.model.SingleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A dark, white-bordered label that keeps its content width; spacing is the outer horizontal
 * margin and height is the fixed row height.
 */
@Composable
fun drawAnalysisTag(spacing: Dp, height: Dp) {
    Row(
        Modifier.padding(horizontal = spacing)
            .wrapContentWidth()
            .background(Color(0xFF151515))
            .height(height)
            .border(1.dp, Color.White, MaterialTheme.shapes.small)
            .padding(start = 10.dp, end = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The first line comes from lookupValue with simplified and traditional forms, and the
        // second line is fixed, so the label always shows two lines at the 18sp line height.
        Text(
            "单字".lookupValue("單字") + "\n分析",
            color = BackgroundColor,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            style = TagTextStyle
        )
    }
}

/**
 * The drawing surface takes all the height the toolbar leaves; the toolbar has undo, clear,
 * stroke-width dots, colour swatches and help.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun drawPanel(viewModel: BaseDrawViewModel) {
    // remember keeps these state holders rather than their values, so every read of .value below
    // still sees later changes to the width, colour, points and stroke boundaries.
    val color = remember { SingleViewModel.drawColor }
    val drawWidth = remember { SingleViewModel.drawWidth }
    val strokes = remember { viewModel.strokes }
    val undoStack = remember { viewModel.undoStack }
    val context = LocalContext.current
    Column(
        Modifier.fillMaxSize().background(Color.White.copy(0.01F)),
        Arrangement.Top,
        Alignment.Start
    ) {
        Canvas(
            Modifier
                .weight(1F)
                .fillMaxWidth()
                .pointerInteropFilter { event ->
                    // a new stroke starts where the point list currently ends
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Here is an example with 12 points and undoStack [0, 5]: this makes
                            // undoStack [0, 5, 12], and the touch point added next is at index 12.
                            // That entry is what lets the Canvas end the previous stroke instead
                            // of joining it to the new one.
                            undoStack.value = undoStack.value + strokes.value.size
                            addTouchPoint(strokes, event)
                        }
                        MotionEvent.ACTION_MOVE -> addTouchPoint(strokes, event)
                    }
                    // Returning true consumes every event, including ACTION_DOWN, so the rest of
                    // the gesture keeps arriving here; other actions are consumed but add no
                    // point.
                    true
                }
        ) {
            var start = 0
            // The total size is appended as the last boundary. With undoStack [0, 5, 12] and 20
            // points, this draws [0,0), [0,5), [5,12) and [12,20), and drawStrokes returns at once
            // for the empty slice.
            for (end in undoStack.value + strokes.value.size) {
                drawStrokes(drawWidth, color, strokes.value.subList(start, end))
                start = end
            }
        }

        // The empty clickable handler consumes taps on the toolbar, so they do nothing rather than
        // reaching what lies behind it.
        Row(
            Modifier
                .fillMaxWidth()
                .height(45.dp)
                .shadow(5.dp)
                .clickable {}
                .background(MaterialTheme.colorScheme.selectionColor),
            Arrangement.Start, Alignment.CenterVertically
        ) {
            space(10.dp)
            // Each icon gets its own remembered tint, and colorClickable is given the same tint
            // object that supplies the icon's colour filter.
            val tint = rememberTint(MaterialTheme.colorScheme.surface, PrimaryColor)
            Image(
                painterResource(R.drawable.baseline_rotate_90_degrees_ccw_24), null,
                modifier = Modifier
                    .size(30.dp)
                    .colorClickable(tint) { viewModel.undo() }
                    .padding(4.dp),
                colorFilter = ColorFilter.tint(tint.getColor())
            )
            space(3.dp)
            val tint1 = rememberTint(MaterialTheme.colorScheme.surface, PrimaryColor)
            Image(
                painterResource(R.drawable.baseline_delete_forever_24),null,
                Modifier
                    .size(30.dp)
                    .colorClickable(tint1) { viewModel.clearStrokes() }
                    .padding(2.dp),
                colorFilter =
                    if (viewModel.strokes.value.isEmpty()) ColorFilter.tint(tint1.darkColor)
                    else ColorFilter.tint(tint1.getColor())
            )
            verticalDivider()
            Row(
                Modifier.weight(0.6F).fillMaxHeight(),
                Arrangement.SpaceEvenly,
                Alignment.CenterVertically
            ) {
                // Each dot is 10 + 6*i dp, so index 0 gives 10dp and index 2 gives 22dp. The
                // option equal to drawWidth gets a red ring from the red background and 2dp
                // padding, and it is fully opaque instead of 75%.
                for (i in SingleViewModel.widthOptions.indices) {
                    val isSelected = SingleViewModel.widthOptions[i] == drawWidth.intValue
                    val lightColor = Color.White.copy(alpha = if (isSelected) 1f else 0.75f)
                    Box(
                        Modifier
                            .size((10 + i * 6 ).dp)
                            .let {
                                if (isSelected) it.background(Color.Red, CircleShape)
                                    .padding(2.dp) else it
                            }
                            .background(lightColor, CircleShape)
                            .size(30.dp)
                            .clickable(remember(i) { { DrawSettingLambda(i, 0)() } })
                    )
                }
            }
            verticalDivider()
            Row(
                Modifier.weight(1F).fillMaxHeight(),
                Arrangement.SpaceEvenly,
                Alignment.CenterVertically
            ) {
                for (i in SingleViewModel.colorPalette.indices) {
                    val c = SingleViewModel.colorPalette[i]
                    Box(
                        Modifier.size(26.dp).padding(2.dp).clickable(remember(i) { { DrawSettingLambda(i, 1)() } }).background(color = c, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // The check mark uses alternateColors at the same index as the swatch, so
                        // alternateColors must have at least as many entries as colorPalette.
                        if (c == color.value){
                            Text(
                                "√",
                                color = SingleViewModel.alternateColors[i],
                                fontWeight = FontWeight.ExtraBold
                            )
                        }
                    }
                }
            }
            verticalDivider()
            val tint2 = rememberTint(MaterialTheme.colorScheme.surface, BackgroundColor)
            // Help receives the composition's Context, which is read once at the top of drawPanel.
            Image(
                painterResource(R.drawable.info_circle_svgrepo_com_24dp),null,
                modifier = Modifier
                    .size(30.dp)
                    .padding(3.dp)
                    .colorClickable(tint2) { viewModel.showHelp(context) },
                colorFilter = ColorFilter.tint(tint2.getColor())
            )
            space(10.dp)
        }
        ThinDivider()
    }

}

/**
 * A new list is built and assigned, not mutated in place, so the state gets a new reference and
 * the Canvas recomposes. Each event copies all earlier points. Only pointer 0 is recorded, with
 * its id and toolMajor.
 */
fun addTouchPoint(strokes: MutableState<ArrayList<TouchPoint>>, event: MotionEvent) {
    val newList = ArrayList<TouchPoint>().also {
        it.addAll(strokes.value)
        it.add(
            TouchPoint(
                event.getPointerId(0),
                event.x,
                event.y,
                event.toolMajor
            )
        )
    }
    strokes.value = newList
}

fun DrawScope.drawStrokes(
    drawWidth: MutableIntState,
    color: MutableState<Color>,
    strokes: List<TouchPoint>
) {
    if (strokes.isEmpty())
        return
    var lastStroke = strokes.first()
    val halfWidth = drawWidth.intValue / 2F
    drawCircle(color.value, halfWidth, lastStroke.toOffset())
    if (strokes.size > 1) {
        for (index in 1..<strokes.size) {
            val stroke = strokes[index]
            drawCircle(color.value, halfWidth, stroke.toOffset())
            drawLine(
                color.value, lastStroke.toOffset(), stroke.toOffset(),
                drawWidth.intValue.toFloat(), cap = StrokeCap.Round,
            )
            lastStroke = stroke
        }
    }
}

/**
 * A short divider, 16dp high with 8dp padding on all sides, placed between the toolbar groups.
 */
@Composable
fun verticalDivider() {
    VerticalDivider(
        modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .width(0.3f.dp).height(16.dp),
    )
}

/**
 * The visibility flag is cleared and focus is force-cleared before the hide animation starts. The
 * completion handler also runs if the coroutine is cancelled, so it checks isVisible and reports
 * NEGATIVE and hides the keyboard only when the sheet is really gone.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun hideSheet(
    sheetShow: MutableState<Boolean>,
    focusManager: FocusManager,
    scope: CoroutineScope,
    sheetState: SheetState,
    viewModel: BaseViewModel,
    controller: SoftwareKeyboardController?
) {
    sheetShow.value = false
    focusManager.clearFocus(true)
    scope.launch {
        sheetState.hide()
    }.invokeOnCompletion {
        if (!sheetState.isVisible) {
            viewModel.sheetButtonClick(DialogButtonType.NEGATIVE)
            controller?.hide()
        }
    }
}

/**
 * The text field writes straight into viewModel.displayText. Dismissing by swipe or scrim goes
 * through hideSheet, which reports NEGATIVE. Pressing Done reports POSITIVE first and then calls
 * hideSheet, so the view model gets POSITIVE and then NEGATIVE.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showBottomSheet(viewModel: BaseViewModel) {
    val bottomSheetState = rememberModalBottomSheetState()
    val sheetShow = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val focusRequster = remember(::FocusRequester)
    val controller = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp)
    ModalBottomSheet(
        onDismissRequest = { hideSheet(sheetShow, focusManager, scope, bottomSheetState, viewModel, controller) },
        sheetState = bottomSheetState,
        shape = shape,
        dragHandle = {
            Box(
                Modifier.width(40.dp).padding(5.dp).height(4.dp)
                    .background(MaterialTheme.colorScheme.surface, CircleShape)
            )
        },
    ) {
        Column(
            Modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp, top = 6.dp, bottom = 20.dp),
            Arrangement.Top, Alignment.CenterHorizontally
        ) {
            TextField(
                value = viewModel.displayText.value,
                onValueChange = { viewModel.displayText.value = it },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequster),
                maxLines = 4, shape = RoundedCornerShape(5.dp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions {
                    viewModel.sheetButtonClick(DialogButtonType.POSITIVE)
                    hideSheet(sheetShow, focusManager, scope, bottomSheetState, viewModel, controller)
                }
            )
        }
    }
}

/**
 * This works like showBottomSheet but shows the describeSingle header above the field. It closes
 * through openSheet, which neither clears focus nor hides the soft keyboard.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showSingleSheet(viewModel: BaseViewModel, single: LanrotiaSingle) {
    val bottomSheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // This remembers the view model's state object itself, so typing here changes
    // viewModel.displayText directly.
    val text = remember { viewModel.displayText }
    val shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp)
    ModalBottomSheet(
        onDismissRequest = { openSheet(scope, bottomSheetState, viewModel) },
        sheetState = bottomSheetState,
        shape = shape,
        dragHandle = {
            Box(
                Modifier.width(40.dp).padding(5.dp).height(4.dp)
                    .background(MaterialTheme.colorScheme.surface, CircleShape)
            )
        },
    ) {
        Column(
            Modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp, top = 6.dp, bottom = 20.dp),
            Arrangement.Top, Alignment.CenterHorizontally
        ) {
            Text(single.describeSingle())
            TextField(
                value = text.value,
                onValueChange = { text.value = it },
                modifier = Modifier.fillMaxWidth(),
                maxLines = 4, shape = RoundedCornerShape(5.dp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions {
                    viewModel.sheetButtonClick(DialogButtonType.POSITIVE)
                    openSheet(scope, bottomSheetState, viewModel)
                }
            )
        }
    }
}

/**
 * The sheet-hide animation runs in the caller's scope. NEGATIVE is reported only when the sheet is
 * invisible after the job completes or is cancelled.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun openSheet(scope: CoroutineScope,sheetState: SheetState,viewModel: BaseViewModel){
    scope.launch {
        sheetState.hide()
    }.invokeOnCompletion {
        if (!sheetState.isVisible) {
            viewModel.sheetButtonClick(DialogButtonType.NEGATIVE)
        }
    }
}

/**
 * The switch shows centroidState, and a toggle passes the new checked value to a fresh
 * ActionDispatcher built with the context, measuringState and toggleFunc. The switch position
 * changes only when centroidState itself changes.
 */
@Composable
fun gridToggleRow(
    spacing: Dp,
    height: Dp,
    measuringState: ConfirmDialogState,
    toggleFunc: () -> Unit = {}
) {
    val color = Color(0xFF151515)
    val context = LocalContext.current
    Row(
        Modifier.padding(horizontal = spacing)
            .wrapContentWidth()
            .background(color)
            .height(height)
            .border(1.dp, Color.White, MaterialTheme.shapes.small)
            .padding(start = 10.dp, end = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // remember keeps the shared state object, and the by delegate reads its current value on
        // each recomposition.
        val centroid by remember { centroidState }
        Text(
            "重心\n米字格",
            color = BackgroundColor,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            style = TagTextStyle
        )
        Switch(
            checked = centroid,
            onCheckedChange = {
                ActionDispatcher(context, measuringState, toggleFunc)(it)
            },
            modifier = Modifier.scale(0.75F),
        )
    }
}

/**
 * Only x and y are used; the pointer id and tool size in the point are ignored when drawing.
 */
fun TouchPoint.toOffset()= Offset(x, y)

/**
 * workIndex is the image's own index, and workId is the id of the work that workOfImage returns
 * for it.
 */
fun Context.openWorkFromImage(image: LanrotiaImage){
    val intent = Intent(this, WorkActivity::class.java)
    intent.putExtra("workIndex", image.index)
    intent.putExtra("workId", image.workOfImage().id)
    startActivity(intent)
}

/**
 * The Room query runs synchronously on the calling thread before the activity starts, so this
 * blocks until the image row is read.
 */
fun Context.openWorkForSingle(selectedSingle: LanrotiaSingle){
    val intent = Intent(this, WorkActivity::class.java)
    val imageId = selectedSingle.imageId
    val database: LanrotiaDatabase = WorkRepository.database
    val imageDao = database.lanrotiaDao()
    // look up the image that contains the single
    val query = RoomSQLiteQuery.acquire("select * from LanrotiaImage where id = ?", 1)
    query.bindLong(1, imageId.toLong())
    val db: RoomDatabase = imageDao.db
    // The Room helper checks that the call is not inside a suspending transaction before the query
    // runs.
    db.assertNotSuspendingTransaction()
    // No copy of the cursor is made and no cancellation signal is passed.
    val cursor: Cursor = DBUtil.query(db, query, false, null)
    val image: LanrotiaImage? = try {
        // Each lookup throws if the column is missing from LanrotiaImage. Columns that can be null
        // are checked with isNull before reading a string.
        val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
        val fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName")
        val pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path")
        val textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text")
        val indexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index")
        val workFolderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workFolder")
        val workIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workId")
        val singleCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "singleCount")
        val textChtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textCht")
        // Only the first row is read. If no image has this id, image stays null.
        if (cursor.moveToFirst()) {
            LanrotiaImage(
                cursor.getInt(idIndex),
                if (cursor.isNull(fileNameIndex)) "" else cursor.getString(fileNameIndex),
                if (cursor.isNull(pathIndex)) "" else cursor.getString(pathIndex),
                if (cursor.isNull(textIndex)) null else cursor.getString(textIndex),
                cursor.getInt(indexIndex),
                if (cursor.isNull(workFolderIndex)) "" else cursor.getString(workFolderIndex),
                cursor.getInt(workIdIndex),
                cursor.getInt(singleCountIndex),
                if (cursor.isNull(textChtIndex)) null else cursor.getString(textChtIndex)
            )
        } else {
            null
        }
    } finally {
        // The cursor is closed and the query is released back to Room's pool. This also happens
        // when a column lookup throws, and the exception then propagates out of this method.
        cursor.close()
        query.release()
    }
    // workIndex depends on the image row and is null when no row matched. workId comes from
    // workOfSingle, not from the row's workId column.
    intent.putExtra("workIndex", image?.index)
    intent.putExtra("workId", selectedSingle.workOfSingle().id)
    intent.putExtra("singleId", selectedSingle.id)
    startActivity(intent)
}

/**
 * Only the work id is passed; WorkIntroActivity receives no image index.
 */
fun Context.openWorkIntro(work: LanrotiaWork) {
    val intent = Intent(this, WorkIntroActivity::class.java)
    intent.putExtra("workId", work.id)
    startActivity(intent)
}

/**
 * remember has no keys, so later calls at the same call site with different colours keep returning
 * the first ThemeColors.
 */
@Composable
fun rememberTint(
    lightColor: Color,
    darkColor: Color
) = remember{ThemeColors(lightColor, darkColor)}

/**
 * Builds the correction header shown in the single sheet. It has the localized prefix, then id,
 * work folder, index and chars joined by '-', and a trailing newline. For id 42 and index 3, the
 * result is the prefix followed by 42-<folder>-3-<chars>.
 */
fun LanrotiaSingle.describeSingle(): String {
    return buildString {
        append("[勘误]".lookupValue("[勘誤]"))
        append(id)
        append('-')
        append(workOfSingle().folder)
        append('-')
        append(index)
        append('-')
        append(chars)
        append('\n')
    }
}

/** The text lookup of the two calls above, as an extension on the simplified text. */
private fun String.lookupValue(traditional: String) = MiscUtils.lookupValue(this, traditional)

/** Room's cursor helpers are top-level Kotlin functions; these hold them under the names the calls above use. */
private object CursorUtil { fun getColumnIndexOrThrow(c: Cursor, name: String) = androidx.room.util.getColumnIndexOrThrow(c, name) }
/**
 * All four arguments go unchanged to Room's query helper.
 */
private object DBUtil { fun query(db: RoomDatabase, q: androidx.sqlite.db.SupportSQLiteQuery, maybeCopy: Boolean, signal: android.os.CancellationSignal?) = androidx.room.util.query(db, q, maybeCopy, signal) }
