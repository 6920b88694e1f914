// Stand-in for the Alipay security SDK's data report service
// (com.alipay.tscenter.biz.rpc.report.general.DataReportService). The app only builds it through
// the RPC factory com.alipay.android.phone.mrpc.core.h_2 and calls none of its members.
package com.alipay.tscenter.biz.rpc.report.general;

public interface DataReportService {
}
