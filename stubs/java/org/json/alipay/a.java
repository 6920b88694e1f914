// Stand-in for the JSON array bundled in the Alipay SDK (org.json.alipay.a): Android's
// org.json.JSONArray under the SDK's name, built from JSON text or from a list.
package org.json.alipay;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

public class a extends JSONArray {
    public a(String json) throws JSONException {
        super(json);
    }

    public a(Collection<?> values) {
        super(values);
    }
}
