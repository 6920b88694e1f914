// Stand-in for the JSON object bundled in the Alipay SDK (org.json.alipay.b): Android's
// org.json.JSONObject under the SDK's name, built from JSON text or from a map; d quotes a string.
package org.json.alipay;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class b extends JSONObject {
    public b(String json) throws JSONException {
        super(json);
    }

    public b(Map<?, ?> values) {
        super(values);
    }

    /** The text as a quoted JSON string. */
    public static String d(String text) {
        return JSONObject.quote(text);
    }
}
