// Stand-in for the Alipay security SDK's RPC factory (com.alipay.android.phone.mrpc.core.h_2, the
// name the app uses). a(service, settings) makes a service whose calls reach no server: each one
// throws, as a failed call to the gateway would, and the caller's own failure path goes on.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import java.lang.reflect.Proxy;

public class h_2 {
    public h_2(Context context) {
    }

    public <T> T a(Class<T> service, ab settings) {
        Object proxy = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (self, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    return self == args[0];
                case "hashCode":
                    return System.identityHashCode(self);
                case "toString":
                    return service.getName() + " stand-in";
                default:
                    throw new UnsupportedOperationException("no RPC server at " + settings.getGateway());
            }
        });
        return service.cast(proxy);
    }
}
