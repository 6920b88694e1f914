/*
 * Wraps a BadgeContent in a Material BadgedBox shifted 2 dp down. The badge slot is filled by a
 * ComposeContentLambda built from 6, the state and the same text.
 */
package app.ui.home

import androidx.compose.foundation.layout.offset
import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.actions.SearchFilterState
import app.ui.compose.ComposeContentLambda

class BadgedLabel(
    private val state: State<*>,
    private val filters: SearchFilterState
) {
    @Composable
    operator fun invoke(size: Dp, index: Int, text: String, flags: Int) {

        val modifier = Modifier.offset(x = 0.dp, y = 2.dp)
        // size.value unwraps the Dp to a plain number, and BadgeContent turns it back into dp.
        BadgedBox(
            modifier = modifier, badge = { ComposeContentLambda(6,state, text).invoke(this, null, null) },
            content = { BadgeContent(size.value, text, filters)(this, 0) }
        )

    }
}
