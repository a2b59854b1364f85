/*
 * Parsed address-list reply whose classes are all Serializable, so a single DataBean can be put in
 * an Intent extra and rebuilt in the receiving screen. The outer Status and Result form the reply
 * wrapper, while each DataBean holds one saved address with its coordinates.
 */
package com.pelvanor.airon.singleshear.model;

import java.io.Serializable;
import java.util.List;

/** /api/Address/GetListByPage: {"Status":1,"Result":{"Data":[{ID, Province, City, Region, Address, Name, Phone, IsDefault, Lat, Lng}]}}. DataBean travels in an Intent. */
public class Entity_AddressList implements Serializable {
    private int Status;
    /**
     * Null when Result is absent from the reply.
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

    public static class ResultBean implements Serializable {
        /**
         * Null when the reply has no Data array, so callers must check it before iterating.
         */
        private List<DataBean> Data;

        public List<DataBean> getData() {
            return Data;
        }

        public void setData(List<DataBean> Data) {
            this.Data = Data;
        }

        public static class DataBean implements Serializable {
            private String ID;
            private String Province;
            private String City;
            private String Region;
            private String Address;
            private String Name;
            private String Phone;
            /**
             * A boolean here, whereas the add and edit requests send IsDefault as an int, so code
             * copying between them must convert it.
             */
            private boolean IsDefault;
            private double Lat;
            private double Lng;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getRegion() {
                return Region;
            }

            public void setRegion(String Region) {
                this.Region = Region;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
            }

            /**
             * Returns the parsed default flag; false when the reply omits it.
             */
            public boolean isIsDefault() {
                return IsDefault;
            }

            public void setIsDefault(boolean IsDefault) {
                this.IsDefault = IsDefault;
            }

            /**
             * Lat and Lng have getters but no setters, so their values come only from parsing and
             * stay 0.0 when the reply omits them.
             */
            public double getLat() {
                return Lat;
            }

            public double getLng() {
                return Lng;
            }
        }
    }
}
