/*
 * Adds a string-to-string map of init parameters to the code and message inherited from
 * BaseResult.
 */
package com.telmevia.sdk.base.bean;

import java.util.Map;

/**
 * Answer of packageConfig/getConfigInfo: data holds the channel's init parameters.
 */
public class InitBean extends BaseResult {

    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
