// Stand-in for the carrier one-tap sign-in SDK's result listener
// (com.mobile.auth.gatewayauth.TokenResultListener), the second argument of
// PhoneNumberAuthHelper.getInstance. The stand-in only ever reports failure.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenFailed(String reason);
}
