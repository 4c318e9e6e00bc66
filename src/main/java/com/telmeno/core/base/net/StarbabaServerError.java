/*
 * A Volley error whose code and message are set after construction. getMessage returns the stored
 * message instead of Volley's own, and it is null until setMessage runs.
 */
package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/** An answer of the maker's server that carries a failure code. */
public class StarbabaServerError extends VolleyError {
    private int errorCode;
    private String message;

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public void setMessage(String message) { this.message = message; }

    @Override
    public String getMessage() { return message; }
}
