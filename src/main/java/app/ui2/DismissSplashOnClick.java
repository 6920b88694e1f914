/*
 * Click listener that closes the splash ad through SplashManager.dismissSplash, whichever view was
 * clicked.
 */
package app.ui2;

import android.view.View;

public final class DismissSplashOnClick implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SplashManager.dismissSplash();
    }
}
