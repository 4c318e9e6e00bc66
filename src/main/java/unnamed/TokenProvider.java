/*
 * Stores and supplies an auth token; getToken may report failure with Volley's AuthFailureError.
 */
package unnamed;

import com.android.volley.AuthFailureError;

public interface TokenProvider {
    void setToken(String token);
    String getToken() throws AuthFailureError;
}
