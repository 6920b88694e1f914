// Stand-in for the Alipay billing SDK's pay page (com.alipay.sdk.app.PayResultActivity). It answers
// unpaid: the page closes at once with RESULT_CANCELED, and no payment is made.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

public class PayResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
