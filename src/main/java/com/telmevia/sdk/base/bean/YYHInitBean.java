/*
 * Holds an init response as a code, a message and a nested YYHInitData. YYHInitData carries a
 * switch flag, a switch type, an SDK download URL, kfqq and a mobile config. getData creates an
 * empty YYHInitData on first read and keeps it, so callers can read its fields without a null
 * check.
 */
package com.telmevia.sdk.base.bean;

public class YYHInitBean {

    private String code;
    private String msg;
    private YYHInitData data;

    public String getCode() {
        return this.code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(final String msg) {
        this.msg = msg;
    }

    public YYHInitData getData() {
        // An empty YYHInitData has switchFlag false, a null type, URL and kfqq, and a mobile
        // config that reads as empty through its getter.
        if (this.data == null) {
            this.data = new YYHInitData();
        }
        return this.data;
    }

    public void setData(final YYHInitData data) {
        this.data = data;
    }

    public static class YYHInitData {
        /**
         * 接口开关
         */
        private boolean switchFlag;
        /**
         * 广告位类型
         */
        private String switchType;
        /**
         * sdk下载地址
         */
        private String sdkDownloadUrl;
        /**
         * 客服qq
         */
        private String kfqq;

        /**
         * 手机号码制作配置文件
         */
        private String mobileConfig;

        public String getSwitchType() {
            return this.switchType;
        }

        public void setSwitchType(final String type) {
            this.switchType = type;
        }

        public boolean isSwitchFlag() {
            return this.switchFlag;
        }

        public void setSwitchFlag(final boolean flag) {
            this.switchFlag = flag;
        }

        public String getSdkDownloadUrl() {
            return this.sdkDownloadUrl;
        }

        public void setSdkDownloadUrl(final String url) {
            this.sdkDownloadUrl = url;
        }

        public String getKfqq() {
            return this.kfqq;
        }

        public void setKfqq(final String kf) {
            this.kfqq = kf;
        }

        public String getMobileConfig() {
            // This is the only getter in YYHInitData that maps null to an empty string; the others
            // return null when unset.
            return this.mobileConfig == null ? "" : mobileConfig;
        }

        public void setMobileConfig(final String mobileConfig) {
            this.mobileConfig = mobileConfig;
        }
    }
}
