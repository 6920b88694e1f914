package com.galterel.shufa.ui.article;

import S1.CoroutineLauncher;
import S1.DispatcherHolder;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.galterel.shufa.model.AppViewModel;

import app.ui.compose.FindbackScreens;

import java.util.ArrayList;
import java.util.HashSet;

@StabilityInferred(parameters = 0)
public final class ArticleViewModel extends AppViewModel {
    /**
     * The list is static, so all instances share it and it outlives any one view model.
     */
    public static ArrayList loadedItems = new ArrayList();
    public final MutableLiveData selectedIds = new MutableLiveData(new HashSet());
    public final MutableLiveData itemsState = new MutableLiveData(loadedItems);

    public ArticleViewModel() {
        // The background job starts only while the shared list is empty. It runs in
        // viewModelScope, so it is cancelled when the view model is cleared.
        if (ArticleViewModel.loadedItems.isEmpty()) {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), DispatcherHolder.background, null, new FindbackScreens(this, null), 2);
        }
    }
}
