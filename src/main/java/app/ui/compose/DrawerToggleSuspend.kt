/*
 * Flips the drawer between open and closed, suspending until the open or close call returns.
 */
package app.ui.compose

import androidx.compose.material3.DrawerState

class DrawerToggleSuspend(
    private val drawerState: DrawerState
) {
    suspend fun toggleDrawer() {
        if (drawerState.isOpen) {
            drawerState.close()
        } else {
            drawerState.open()
        }
    }
}
