/*
 * Holds a list of fund records behind a Status code and a ResultBean, which pairs a HaveNext flag
 * with a List of ListBean entries. All three classes implement Serializable, so a whole instance,
 * nested list included, can go through Java object serialization. The accessors only read and
 * write fields.
 */
package com.pelvanor.airon.singleshear.model;

import java.io.Serializable;
import java.util.List;

public class Entity_UserFundList  implements Serializable {

    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean result) {
        Result = result;
    }

    public static class ResultBean implements Serializable{

        private boolean HaveNext;
        /**
         * Serialization also needs the actual List implementation stored here to be serializable;
         * this field is the lowercase list, unlike the capitalized names around it, and it is null
         * until setList is called.
         */
        private List<ListBean> list;

        public boolean isHaveNext() {
            return HaveNext;
        }

        public void setHaveNext(boolean HaveNext) {
            this.HaveNext = HaveNext;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable{

            /**
             * Price is a String here, not a number, so arithmetic or sorting by amount needs
             * parsing first; as text, "12.50" sorts before "9.00".
             */
            private String Price;
            private String CreateTime;
            private int Type;
            private String Brif;
            private String OrderNo;

            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }

            public String getBrif() {
                return Brif;
            }

            public void setBrif(String Brif) {
                this.Brif = Brif;
            }

            public String getOrderNo() {
                return OrderNo;
            }

            public void setOrderNo(String OrderNo) {
                this.OrderNo = OrderNo;
            }

            public int getType() {
                return Type;
            }

            public void setType(int type) {
                Type = type;
            }
        }
    }
}
