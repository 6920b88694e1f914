package com.galterel.shufa.ui.dashboard

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelLazy
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import com.galterel.shufa.view.BaseComposeActivity
import app.dialog.AlertComposables
import app.lanrotia.dao.WorkRepository
import app.theme.AppTheme
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.dialog.titleBar
import app.lanrotia.dao.UserSession
import app.ui.compose2.CanJiziSaveEffect
import app.ui.compose2.CanSearchSaveEffect
import app.ui.lanrotia.toDisplayText
import app.util3.MiscUtils.lookupValue
import com.galterel.shufa.data.LanrotiaWork

class LanrotiaSettingsActivity : BaseComposeActivity() {
    @Composable
    override fun Content() {
        AppTheme {
            ScaffoldContent()
        }
    }

    @Composable
    fun ScaffoldContent() {
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

        // Reading value initialises fontList. The cast throws unless the value is a LinkedHashMap,
        // which keeps insertion order.
        val fontList = viewModel.fontList.value as LinkedHashMap<*, *>

        AlertComposables.showAlertDialog(viewModel.dialogState)

        Scaffold(
            topBar = {
                ToolbarContent(dispatcher = dispatcher)
            },
            content = {
                LanrotiaSettings(fontList, viewModel)
            }
        )
    }

    /**
     * Scoped to this activity's viewModelStore, so the same instance survives configuration
     * changes.
     */
    val viewModel by ViewModelLazy(
        viewModelClass = LanrotiaViewModel::class,
        storeProducer = ::viewModelStore,
        factoryProducer = ::defaultViewModelProviderFactory,
        extrasProducer = ::defaultViewModelCreationExtras
    )

    /** Title bar: back, the title and 重置, which turns every work's switches back on. */
    @Composable
    fun ToolbarContent(dispatcher: OnBackPressedDispatcher?) {
        titleBar(
            title = lookupValue("碑帖设置", "碑帖設置"),
            color = MaterialTheme.colorScheme.onSurface,
            onClick = { dispatcher?.onBackPressed() },
            trailingContent = {
                Text(
                    lookupValue("重置", "重置"),
                    Modifier.clickable { resetSettings() }.padding(horizontal = 10.dp),
                    color = MaterialTheme.colorScheme.primary
                )
            }
        )
    }

    /** Every work searchable and open to 集字 again, stored at once. */
    fun resetSettings() {
        workStates(viewModel).forEach { (work, states) ->
            states.forEach { it.value = true }
            CanSearchSaveEffect(work, states[0], null).invokeSuspend(Unit)
            CanJiziSaveEffect(work, states[1], null).invokeSuspend(Unit)
        }
    }

    /**
     * Saves after super.onDestroy, so whatever the settings screen changed is persisted whenever
     * the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        WorkRepository.initSearchIds()
    }
}

/** Per work: [0] the 搜索 (CanSearch) state, [1] the 集字 (CanJizi) state, from the view model. */
@Suppress("UNCHECKED_CAST")
fun workStates(viewModel: LanrotiaViewModel) =
    viewModel.derivedData.value as Map<LanrotiaWork, List<MutableState<Boolean>>>

/**
 * The works of each type with their 搜索 and 集字 switches, above a type filter (null shows all).
 * Changing a switch needs VIP; each change is stored at once under "<name><version>CanSearch" or
 * "<name><version>CanJizi".
 */
@Composable
fun LanrotiaSettings(fontList: LinkedHashMap<*, *>, viewModel: LanrotiaViewModel) {
    val context = LocalContext.current
    val states = workStates(viewModel)
    val filter = remember { mutableStateOf<Any?>(null) }
    Column(Modifier.fillMaxSize().padding(top = 56.dp)) {
        LazyRow(contentPadding = PaddingValues(horizontal = 10.dp)) {
            item { FilterChip(filter.value == null, { filter.value = null }, { Text(lookupValue("全部", "全部")) }) }
            items(fontList.keys.toList()) { key ->
                FilterChip(filter.value == key, { filter.value = key }, { Text(toDisplayText(key!!)) })
            }
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            fontList.filterKeys { filter.value == null || it == filter.value }.values.forEach { works ->
                items((works as List<*>).filterIsInstance<LanrotiaWork>()) { work ->
                    val workStates = states[work] ?: return@items
                    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(work.chineseFolder(), Modifier.weight(1f))
                        listOf(lookupValue("搜索", "搜索"), lookupValue("集字", "集字")).forEachIndexed { i, label ->
                            Text(label, Modifier.padding(start = 8.dp))
                            Switch(workStates[i].value, { checked ->
                                if (!UserSession.isVip) {
                                    viewModel.dialogState.showVipRequired(context, lookupValue("碑帖设置为VIP功能，是否开通VIP继续？", "碑帖設置為VIP功能，是否開通VIP繼續？"))
                                } else {
                                    workStates[i].value = checked
                                    if (i == 0) CanSearchSaveEffect(work, workStates[i], null).invokeSuspend(Unit)
                                    else CanJiziSaveEffect(work, workStates[i], null).invokeSuspend(Unit)
                                }
                            })
                        }
                    }
                }
            }
        }
    }
}
