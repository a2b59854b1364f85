/*
 * Parsed message list reply; every level is Serializable so a single ListBean can be placed in an
 * Intent extra and read back by another screen.
 */
package com.pelvanor.airon.singleshear.model;

import java.io.Serializable;
import java.util.List;

/** Message list: {"Status":1,"Result":{"list":[{ID, Title, Content, CreateTime, Type (0 unread)}]}}. ListBean travels in an Intent. */
public class Entity_MsgList implements Serializable {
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

    public static class ResultBean implements Serializable {
        /**
         * Null when the reply has no list array.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * ID, Title, Content and CreateTime are all kept as strings; CreateTime is not parsed
             * into a date here.
             */
            private String ID;
            private String Title;
            private String Content;
            private String CreateTime;
            /**
             * Defaults to 0 when the reply omits Type, which reads the same as unread.
             */
            private int Type;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }
        }
    }
}
