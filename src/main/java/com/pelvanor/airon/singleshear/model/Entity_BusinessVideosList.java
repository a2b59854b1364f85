/*
 * Parsed video album reply: a Status code plus a lowercase-keyed list where each ListBean pairs a
 * video Url with its VideoID string.
 */
package com.pelvanor.airon.singleshear.model;

import java.util.List;

/** Merchant video album: {"Status":1,"Result":{"list":[{Url, VideoID}]}}. */
public class Entity_BusinessVideosList {
    private int Status;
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
        /**
         * Null when the reply has no list array, empty when the array is empty.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Both values are kept as the strings the reply sends; field names must match the JSON
             * keys to be filled.
             */
            private String Url;
            private String VideoID;

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getVideoID() {
                return VideoID;
            }

            public void setVideoID(String VideoID) {
                this.VideoID = VideoID;
            }
        }
    }
}
