package app.ui.home

import app.lanrotia.dao.UserSession
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.home.HomeViewModel

internal suspend fun HomeViewModel.copyEntries(entries: LinkedHashMap<String, List<LanrotiaSingle>>) {
    // the VIP flag is read for each entry, but every list is copied unfiltered
    groups.value = entries.mapValues { UserSession.isVipUser; it.value }
    loading.value = false
}
