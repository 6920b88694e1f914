// Stand-in for the carrier one-tap sign-in SDK (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper).
// There is no carrier gateway here: checkEnvAvailable answers false and tells the listener, if
// one was given, that one-tap sign-in is unavailable, so the app falls back to SMS or password login.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public final class PhoneNumberAuthHelper {
    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public boolean checkEnvAvailable() {
        if (listener != null) {
            listener.onTokenFailed("one-tap sign-in is unavailable");
        }
        return false;
    }
}
