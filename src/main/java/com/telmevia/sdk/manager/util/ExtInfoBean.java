/*
 * Holds package name, MD5 signature and mobile values, with getters that never return null.
 */
package com.telmevia.sdk.manager.util;

public class ExtInfoBean {

    private String packageName;
    private String md5Sign;
    private String mobile;

    public String getMd5Sign() {
        if (this.md5Sign == null)
            return "";
        return md5Sign;
    }

    public void setMd5Sign(String md5Sign) {
        this.md5Sign = md5Sign;
    }

    public String getPackageName() {
        if (this.packageName == null) {
            return "";
        }
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * An unset mobile reads as "-1", while the other two fields read as an empty string.
     */
    public String getMobile() {
        if (this.mobile == null) {
            return "-1";
        }
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
