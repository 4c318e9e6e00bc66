/*
 * Turns a network failure into a code and a message that callers can read without knowing Volley's
 * types.
 */
package com.telmeno.core.base.services.function.common;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;

/** A result code and message: the server's failure code, or -1 for a failed request. */
public class CommonResp {
    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static CommonResp dealByVolleyError(VolleyError error) {
        // A StarbabaServerError keeps its server code, and any other Volley error becomes -1. Both
        // keep the error's getMessage text, so a plain timeout gives code -1.
        int code = error instanceof StarbabaServerError ? ((StarbabaServerError) error).getErrorCode() : -1;
        return new CommonResp(code, error.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
