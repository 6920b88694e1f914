package app.lanrotia.dao

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.data.RemoteDataRepository
import com.galterel.shufa.data.VipPackage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The VIP packages on offer. The first call starts loading them; the state reads null until then. */
object VipStore {
    private val packages: MutableState<List<VipPackage>?> by lazy {
        mutableStateOf<List<VipPackage>?>(null).also { state ->
            CoroutineScope(Dispatchers.IO).launch { state.value = RemoteDataRepository.loadVipPackages() }
        }
    }

    fun getOrz(): MutableState<List<VipPackage>?> = packages
}
