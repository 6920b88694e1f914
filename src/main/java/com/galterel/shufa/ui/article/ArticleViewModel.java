/*
 * Keeps the article list and the user's selection as LiveData, and starts a background load only
 * when the process-wide list is still empty.
 */
package com.galterel.shufa.ui.article;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.galterel.shufa.model.AppViewModel;
import com.galterel.shufa.util.Article;
import com.galterel.shufa.util.ArticleSection;

import app.ui.compose.FindbackScreens;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@StabilityInferred(parameters = 0)
public final class ArticleViewModel extends AppViewModel {
    /**
     * Static, so each new view model's itemsState starts from this same list object.
     */
    public static ArrayList<ArticleSection> loadedItems = new ArrayList<>();
    public final MutableLiveData<Set<Article>> selectedIds = new MutableLiveData<>(new HashSet<>());
    public final MutableLiveData<List<ArticleSection>> itemsState = new MutableLiveData<>(loadedItems);

    public ArticleViewModel() {
        if (ArticleViewModel.loadedItems.isEmpty()) {
            // The load runs on the IO dispatcher inside viewModelScope, which is cancelled when
            // this view model is cleared; once the static list has items, new instances launch
            // nothing.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FindbackScreens(this, null));
        }
    }
}
