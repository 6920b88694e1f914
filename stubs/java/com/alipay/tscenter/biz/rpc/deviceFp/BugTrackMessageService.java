// Stand-in for the Alipay security SDK's log upload service
// (com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService), reached only through the RPC
// factory com.alipay.android.phone.mrpc.core.h_2, which here has no server behind it.
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
    /** Uploads the encoded log; the server answers a JSON object with a boolean "success". */
    String logCollect(String encodedLog);
}
