/*
 * Parsed reply holding the parameters of a WeChat pay request; each ResultBean field keeps the
 * camelCase key the reply uses, and every value, the timestamp included, stays a string.
 */
package com.pelvanor.airon.singleshear.model;

import com.google.gson.annotations.SerializedName;

/** WeChat pay parameters (OrderPay with PayType 1, recharge, deposit): {"Status":1,"Result":{appId, partnerId, prepayId, package, nonceStr, timeStamp, sign}}. */
public class Entity_WeiXinPay {
    private int Status;
    /**
     * Null when Result is missing from the reply.
     */
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        /**
         * The word package is reserved in Java, so the field is named packageX and the annotation
         * maps the JSON key to it; without the annotation the field would stay null.
         */
        @SerializedName("package")
        private String packageX;
        private String nonceStr;
        /**
         * A string rather than a number, so it is passed on exactly as received.
         */
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
