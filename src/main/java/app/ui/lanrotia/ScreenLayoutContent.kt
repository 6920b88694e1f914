/*
 * A singleton composable that calls AppUtils2.syncAppContext each time it composes. It then stacks
 * a FakeStamp of size 18dp above an AuthenticStamp, in a full-screen column padded 50dp on every
 * side and aligned to the top start.
 */
package app.ui.lanrotia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util3.AppUtils2

object ScreenLayoutContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This is a plain call in the composable body, so it runs again on every recomposition
        // rather than once.
        AppUtils2.syncAppContext()
        Column(
            modifier = Modifier.fillMaxSize().padding(50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FakeStamp(size = 18.dp)
            AuthenticStamp()
        }
    }
}
