/*
 * Shows the settings page with each work's switches. Content wraps ScaffoldContent in AppTheme;
 * ScaffoldContent shows the view model's alert dialog and a Scaffold whose body LanrotiaSettings
 * builds from fontList, filtered by typeFilter. Destroying the page calls
 * WorkRepository.initSearchIds.
 */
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
import app.ui.compose2.LanrotiaWorkList
import app.ui.lanrotia.MultiPageContent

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

        // Reading value loads fontList on first use; it must be a LinkedHashMap, because its key
        // order is what lets a typeFilter index pick a group by position.
        val fontList = viewModel.fontList.value as LinkedHashMap<*, *>

        AlertComposables.showAlertDialog(viewModel.dialogState)

        Scaffold(
            topBar = {
                ToolbarContent(dispatcher = dispatcher)
            },
            content = {
                LanrotiaSettings(fontList, viewModel)(it)
            }
        )
    }

    val viewModel by ViewModelLazy(
        viewModelClass = LanrotiaViewModel::class,
        storeProducer = ::viewModelStore,
        factoryProducer = ::defaultViewModelProviderFactory,
        extrasProducer = ::defaultViewModelCreationExtras
    )

    /** The title bar: back, 单字范围设置 and the settings icon with the work-type menu (MultiPageContent case 2). */
    @Composable
    fun ToolbarContent(dispatcher: OnBackPressedDispatcher?) = MultiPageContent(dispatcher!!, this, 2)()

    /** The page body: the groups of fontList (the one picked in the work-type menu, or all) with their works' switches. */
    fun LanrotiaSettings(fontList: LinkedHashMap<*, *>, viewModel: LanrotiaViewModel): LanrotiaWorkList {
        val type = viewModel.typeFilter.intValue
        // Index 0 keeps every group; index 2 takes the second entry (elementAt(1)) as a one-entry
        // map, which lines up with workType, whose first item is 全部.
        val groups = if (type == 0) fontList else fontList.entries.elementAt(type - 1).let { linkedMapOf(it.key to it.value) }
        return LanrotiaWorkList(LinkedHashMap(groups), this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, configuration changes included.
        WorkRepository.initSearchIds()
    }
}
