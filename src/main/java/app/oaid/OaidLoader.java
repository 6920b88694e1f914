/*
 * Looks up an identifier provider class by name once, when this class is first initialized,
 * creates an instance of it, and keeps its getOAID method for callers. The getUDID, getVAID and
 * getAAID lookups only confirm that those methods exist, and their results are dropped.
 */
package app.oaid;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

// OaidLoader - OAID identifier provider loaded through reflection
public abstract class OaidLoader {
    public static final Class idProviderClass;
    public static final Object idProviderInstance;
    public static final Method getOaidMethod;

    static {
        Class cls = null;
        Object obj = null;
        Method method = null;
        try {
            cls = Class.forName("com.android.id.impl.IdProviderImpl");
            obj = cls.newInstance();
            cls.getMethod("getUDID", Context.class);
            method = cls.getMethod("getOAID", Context.class);
            cls.getMethod("getVAID", Context.class);
            cls.getMethod("getAAID", Context.class);
        } catch (Exception e) {
            Log.e("IdentifierManager", "reflect exception!", e);
        }
        idProviderClass = cls;
        idProviderInstance = obj;
        getOaidMethod = method;
    }
}
