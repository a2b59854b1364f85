/*
 * Parsed customer-side order list in which each ListBean is one order with its id, type and state
 * codes, address text, description and price. Unlike the merchant list it does not implement
 * MultiItemEntity, so it gives an adapter no item type.
 */
package com.pelvanor.airon.singleshear.model;

import java.util.List;

/** /api/Consumer/OrderList: {"Status":1,"Result":{"list":[{OrderID, Type, Status, Adress, Brif, Price}]}}. */
public class Entity_ConsumerOrderList {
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
         * Null when the reply has no list array.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String OrderID;
            private int Type;
            /**
             * The order's own state code, separate from the reply-level Status field above.
             */
            private int Status;
            /**
             * Adress and Brif keep the reply's spelling because Gson matches fields to keys by
             * name.
             */
            private String Adress;
            private String Brif;
            /**
             * Parsed as a double; 0.0 when the reply omits Price.
             */
            private double Price;

            public String getOrderID() {
                return OrderID;
            }

            public void setOrderID(String OrderID) {
                this.OrderID = OrderID;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public String getAdress() {
                return Adress;
            }

            public void setAdress(String Adress) {
                this.Adress = Adress;
            }

            public String getBrif() {
                return Brif;
            }

            public void setBrif(String Brif) {
                this.Brif = Brif;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }
        }
    }
}
