/*
 * Holds the outcome of an HTTP request: status, body bytes, headers, a not-modified flag and
 * network time. Headers are kept both as a name-to-value map and as an ordered list. Each public
 * constructor supplies one form, and the other form is derived before all of them reach the
 * private constructor.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HttpResponse {
    public final int statusCode;
    public final byte[] data;
    @Nullable
    public final Map<String, String> headers;
    @Nullable
    public final List<HttpHeader> headerList;
    public final boolean notModified;
    /**
     * Zero when the constructor used does not take a time.
     */
    public final long networkTimeMs;

    @Deprecated
    public HttpResponse(int statusCode, byte[] data, @Nullable Map<String, String> headers, boolean notModified, long networkTimeMs) {
        this(statusCode, data, headers, toHeaderList(headers), notModified, networkTimeMs);
    }

    @Nullable
    private static List<HttpHeader> toHeaderList(@Nullable Map<String, String> headers) {
        // Null stays null and an empty map becomes the shared empty list, so absent headers and
        // empty headers remain distinguishable.
        if (headers == null) {
            return null;
        } else if (headers.isEmpty()) {
            return Collections.emptyList();
        } else {
            List<HttpHeader> headerList = new ArrayList<>(headers.size());
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerList.add(new HttpHeader(entry.getKey(), entry.getValue()));
            }
            return headerList;
        }
    }

    @Nullable
    private static Map<String, String> toHeaderMap(@Nullable List<HttpHeader> headerList) {
        if (headerList == null) {
            return null;
        } else if (headerList.isEmpty()) {
            return Collections.emptyMap();
        } else {
            // Keys compare case-insensitively. Names that differ only in case collapse to the last
            // value, and so do repeated names such as two Set-Cookie headers, while headerList
            // keeps every entry.
            Map<String, String> headersMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (HttpHeader header : headerList) {
                headersMap.put(header.getName(), header.getValue());
            }
            return headersMap;
        }
    }

    public HttpResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs,
                        @Nullable List<HttpHeader> headerList) {
        this(statusCode, data, toHeaderMap(headerList), headerList, notModified, networkTimeMs);
    }

    @Deprecated
    public HttpResponse(int statusCode, byte[] data, @Nullable Map<String, String> headers, boolean notModified) {
        this(statusCode, data, headers, notModified, 0);
    }

    public HttpResponse(byte[] data) {
        // Passing an empty list rather than null makes headers an empty map, not null.
        this(200, data, false, 0, Collections.<HttpHeader>emptyList());
    }

    @Deprecated
    public HttpResponse(byte[] data, @Nullable Map<String, String> headers) {
        this(200, data, headers, false, 0);
    }

    private HttpResponse(int statusCode, byte[] data, @Nullable Map<String, String> headers,
                         @Nullable List<HttpHeader> headerList, boolean notModified, long networkTimeMs) {
        // The map is stored as given, and the body array is not copied. The list is wrapped in an
        // unmodifiable view, and that view still reflects later changes to the caller's list.
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        if (headerList == null) {
            this.headerList = null;
        } else {
            this.headerList = Collections.unmodifiableList(headerList);
        }
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
    }
}
