package com.galterel.shufa.ui.dashboard

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelLazy
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import com.galterel.shufa.view.BaseComposeActivity
import app.dialog.AlertComposables
import app.ui.compose2.SettingsComposables
import app.lanrotia.dao.WorkRepository
import app.theme.AppTheme

class LanrotiaSettingsActivity : BaseComposeActivity() {
    @Composable
    override fun Content() {
        AppTheme(
            title = SettingsComposables.lanrotiaSettingsTitle,
            actions = SettingsComposables.lanrotiaSettingsActions,
        ) {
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

    /**
     * Saves after super.onDestroy, so whatever the settings screen changed is persisted whenever
     * the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        WorkRepository.initSearchIds()
    }
}
