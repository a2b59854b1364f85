/*
 * Holds a Status code and a ResultBean with an order's timing, price, address and brief text, each
 * kept in a private field behind a getter and setter with no checks or conversion. Hours and
 * Minute are separate ints, and CreateTime and ApointTime stay unparsed Strings, so turning them
 * into a time is left to callers.
 */
package com.pelvanor.airon.singleshear.model;

public class Entity_OrderTime {

    private int Status;
    /**
     * Result is null until setResult is called, and Status reads 0 until set.
     */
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

    public static class ResultBean {

        private int Status;
        private String CreateTime;
        private String ApointTime;
        /**
         * Hours and Minute are stored apart with no range check, so a Minute of 90 is kept as
         * given rather than carried into Hours.
         */
        private int Hours;
        private int Minute;
        private double Price;
        private String Adress;
        private String Brif;
        private int Sex;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getApointTime() {
            return ApointTime;
        }

        public void setApointTime(String apointTime) {
            ApointTime = apointTime;
        }

        public String getBrif() {
            return Brif;
        }

        public void setBrif(String brif) {
            Brif = brif;
        }

        public int getHours() {
            return Hours;
        }

        public void setHours(int hours) {
            Hours = hours;
        }

        public int getMinute() {
            return Minute;
        }

        public void setMinute(int minute) {
            Minute = minute;
        }

        public String getAdress() {
            return Adress;
        }

        public void setAdress(String adress) {
            Adress = adress;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int sex) {
            Sex = sex;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }
    }
}
