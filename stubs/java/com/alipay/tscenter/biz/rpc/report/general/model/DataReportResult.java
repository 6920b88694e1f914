// Stand-in for the Alipay security SDK's data report answer
// (com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult). The app only keeps a field
// of this type, which stays null as the stand-in has no server.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {
}
