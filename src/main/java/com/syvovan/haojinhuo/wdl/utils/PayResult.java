/*
 * Copies the resultStatus and result entries of a raw result map into the fields that the getters
 * return; any other key is ignored.
 */
package com.syvovan.haojinhuo.wdl.utils;

import java.util.Map;

/**
 * Alipay's answer to PayTask.payV2, read from its "resultStatus" and "result" entries.
 * resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map, or a map without one of the two keys, leaves the matching field null.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
