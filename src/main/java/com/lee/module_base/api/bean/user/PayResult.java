package com.lee.module_base.api.bean.user;

import java.util.Map;

/**
 * The result map of an Alipay payment: resultStatus ("9000" when paid) and result (the signed
 * order answer). Missing keys stay null.
 */
public class PayResult {
    public String resultStatus;
    public String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }
}
