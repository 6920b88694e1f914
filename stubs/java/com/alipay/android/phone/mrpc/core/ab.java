// Stand-in for the Alipay security SDK's RPC settings (com.alipay.android.phone.mrpc.core.ab, the
// SDK's own short name): a(gateway) sets the gateway URL that h_2's services would call.
package com.alipay.android.phone.mrpc.core;

public class ab {
    private String gateway;

    public void a(String gateway) {
        this.gateway = gateway;
    }

    String getGateway() {
        return gateway;
    }
}
