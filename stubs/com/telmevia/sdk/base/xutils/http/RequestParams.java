/*
 * Stand-in for xUtils' request parameters: the address and the body parameters in their order.
 */
package com.telmevia.sdk.base.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private final String uri;
    private final Map<String, String> bodyParams = new LinkedHashMap<>();

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public void addBodyParameter(String name, Object value) {
        bodyParams.put(name, value == null ? "" : String.valueOf(value));
    }

    public String getUri() {
        return uri;
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }
}
