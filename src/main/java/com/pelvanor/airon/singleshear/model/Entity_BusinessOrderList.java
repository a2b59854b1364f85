/*
 * Parsed merchant-side order list in which each ListBean is one order and also a multi-type row
 * for the list adapter library, which calls getItemType to choose the row layout. The outer Status
 * is the reply code and is distinct from each order's own Status.
 */
package com.pelvanor.airon.singleshear.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** /api/Business/BusinessBarberOrderList: {"Status":1,"Result":{"list":[{OrderID, Type (0 haircut, 1 mutual aid), Status (0-4), PickType, AppointTime, Adress, Distance, Price, IsPay, Phone, CompleteTime, MySex, Brif, Hours}]}}. */
public class Entity_BusinessOrderList {
    /**
     * Reply code of the whole call, not the order state held in ListBean.Status.
     */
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

        public static class ListBean implements MultiItemEntity {
            private String OrderID;
            /**
             * Type serves twice: as order data and, through getItemType, as the adapter view type,
             * so every Type value the server sends must have a layout registered with the adapter.
             */
            private int Type;
            /**
             * Per-order state, separate from the reply-level Status above.
             */
            private int Status;
            private int PickType;
            private String AppointTime;
            /**
             * Adress and Brif keep the reply's own spelling because the field names are the JSON
             * keys; renaming them would stop them from being filled.
             */
            private String Adress;
            /**
             * Distance, AppointTime, CompleteTime and Hours are kept as the reply's strings with
             * no parsing.
             */
            private String Distance;
            private double Price;
            /**
             * Defaults to false when the reply omits IsPay.
             */
            private boolean IsPay;
            private String Phone;
            private String CompleteTime;
            private int MySex;
            private String Brif;
            private String Hours;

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

            public int getPickType() {
                return PickType;
            }

            public void setPickType(int PickType) {
                this.PickType = PickType;
            }

            public String getAppointTime() {
                return AppointTime;
            }

            public void setAppointTime(String AppointTime) {
                this.AppointTime = AppointTime;
            }

            public String getAdress() {
                return Adress;
            }

            public void setAdress(String Adress) {
                this.Adress = Adress;
            }

            public String getDistance() {
                return Distance;
            }

            public void setDistance(String Distance) {
                this.Distance = Distance;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public boolean isIsPay() {
                return IsPay;
            }

            public void setIsPay(boolean IsPay) {
                this.IsPay = IsPay;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
            }

            public String getCompleteTime() {
                return CompleteTime;
            }

            public void setCompleteTime(String CompleteTime) {
                this.CompleteTime = CompleteTime;
            }

            public int getMySex() {
                return MySex;
            }

            public void setMySex(int MySex) {
                this.MySex = MySex;
            }

            public String getBrif() {
                return Brif;
            }

            public void setBrif(String Brif) {
                this.Brif = Brif;
            }

            public String getHours() {
                return Hours;
            }

            public void setHours(String Hours) {
                this.Hours = Hours;
            }

            /** The row layout: Type 0 haircut, 1 mutual aid. */
            @Override
            public int getItemType() {
                return Type;
            }
        }
    }
}
