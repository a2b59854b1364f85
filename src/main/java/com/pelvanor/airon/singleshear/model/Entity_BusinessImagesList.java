/*
 * Parsed album reply in which each ListBean pairs an image address with its ImageID string; the
 * array sits under a lowercase list key, unlike the capitalised Status and Result.
 */
package com.pelvanor.airon.singleshear.model;

import java.util.List;

/** Merchant picture album: {"Status":1,"Result":{"list":[{Image, ImageID}]}}. */
public class Entity_BusinessImagesList {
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
         * Null when the reply has no list array; an empty array gives an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String Image;
            /**
             * Kept as a string alongside Image, one pair per picture.
             */
            private String ImageID;

            public String getImage() {
                return Image;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getImageID() {
                return ImageID;
            }

            public void setImageID(String ImageID) {
                this.ImageID = ImageID;
            }
        }
    }
}
