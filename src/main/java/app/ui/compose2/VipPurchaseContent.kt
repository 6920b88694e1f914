/*
 * Shows one VIP package row, then a purchase button and a sync status, in a column sized to its
 * content with 10dp padding. The package object is built fresh on each recomposition with a fixed
 * name and a price of 4.9. Only the selection index survives recomposition through remember.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util3.AppUtils2
import com.galterel.shufa.data.VipPackage

@Composable
fun VipPurchaseContent() {
    // Called on every recomposition, before the column is laid out.
    AppUtils2.syncAppContext()
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val packageItem =
            VipPackage()
        packageItem.name = "一个月"
        packageItem.price = 4.9f
        // Starts at 0, the same index passed to VipPackageItem, so the single package begins
        // selected.
        val selectedIndex = remember { mutableIntStateOf(0) }
        VipScreens.VipPackageItem(0, packageItem, selectedIndex)
        val shape = MaterialTheme.shapes.medium

        Button(
            onClick = {},
            shape = shape,
            modifier = Modifier.defaultMinSize(minWidth = 50.dp, minHeight = 20.dp),
            contentPadding = PaddingValues(0.dp),
            content = { ConfirmPurchaseLabel() }
        )
        VipScreens.SyncStatus()

    }
}
