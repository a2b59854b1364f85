/*
 * Holds one order's detail as a response-style wrapper: an int Status beside a ResultBean that
 * carries the order data, with nested ImageBean and VideoBean lists for attached media. The
 * classes only hold values; each accessor reads or writes one private field, with no validation,
 * parsing or derived values, so the meaning of the codes and strings comes from whoever fills the
 * object. Any field never set keeps its Java default (0, 0.0, false or null).
 */
package com.pelvanor.airon.singleshear.model;

import java.util.List;

public class Entity_OrderDetail {

    /**
     * The outer Status is independent of ResultBean's Status; the two share a name, but setting
     * one never changes the other.
     */
    private int Status;
    /**
     * Result stays null until setResult is called, so calling getResult().getPrice() on a fresh
     * object throws a NullPointerException.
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

    /**
     * ResultBean is a static nested class, so it can be created without an Entity_OrderDetail
     * instance and holds no reference to one.
     */
    public static class ResultBean {

        private int MySex;
        /**
         * IsPay is exposed through isPay and setPay, so under JavaBeans naming the boolean
         * property is called pay, not IsPay; code that looks properties up by accessor name must
         * use that name.
         */
        private boolean IsPay;
        private String BusinessID;
        private String UserID;
        private String Adress;
        /**
         * Price and BusinessPrice are separate doubles that nothing here relates or rounds; a
         * double cannot hold most decimal amounts exactly, for example 0.1 is stored as a close
         * binary approximation.
         */
        private double Price;
        private double BusinessPrice;
        private String Brif;
        private int Type;
        private int PickType;
        private int BusinessSex;
        private String BusinessName;
        /**
         * Score is a float while Avg is a double, so putting an Avg value into Score needs an
         * explicit narrowing cast.
         */
        private float Score;
        private String CommentContent;
        private double Avg;
        /**
         * Two coordinate pairs are kept, Longitude/Latitude and OrderLng/OrderLat; they are
         * separate fields, and no method here computes a distance or keeps them in step.
         */
        private double Longitude;
        private double Latitude;
        private double OrderLng;
        private double OrderLat;
        /**
         * The five time fields are plain Strings; no format is enforced or parsed here, so
         * comparing or ordering them is left to the caller.
         */
        private String CreateTime;
        private String PickTime;
        private String ArriveTime;
        private String CompleteTime;
        private String ApointTime;
        private int Orders;
        private int Level;
        private String NickName;
        private String Phone;
        /**
         * Hours is a String in this class, whereas Entity_OrderTime.ResultBean holds Hours as an
         * int, so moving a value between the two needs a conversion.
         */
        private String Hours;
        private String Lv;
        private int Status;
        private int Vip;
        private int Sex;
        private String BusinessPhone;
        /**
         * Image and Video are null until set; null and an empty list are different states, so code
         * that iterates them must check for null first.
         */
        private List<ImageBean> Image;
        private List<VideoBean> Video;

        public boolean isPay() {
            return IsPay;
        }

        public void setPay(boolean pay) {
            IsPay = pay;
        }

        public String getBusinessID() {
            return BusinessID;
        }

        public void setBusinessID(String businessID) {
            BusinessID = businessID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getAdress() {
            return Adress;
        }

        public void setAdress(String adress) {
            Adress = adress;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public double getBusinessPrice() {
            return BusinessPrice;
        }

        public void setBusinessPrice(double businessPrice) {
            BusinessPrice = businessPrice;
        }

        public String getBrif() {
            return Brif;
        }

        public void setBrif(String brif) {
            Brif = brif;
        }

        public int getBusinessSex() {
            return BusinessSex;
        }

        public void setBusinessSex(int businessSex) {
            BusinessSex = businessSex;
        }

        public String getBusinessName() {
            return BusinessName;
        }

        public void setBusinessName(String businessName) {
            BusinessName = businessName;
        }

        public float getScore() {
            return Score;
        }

        public void setScore(float score) {
            Score = score;
        }

        public String getCommentContent() {
            return CommentContent;
        }

        public void setCommentContent(String commentContent) {
            CommentContent = commentContent;
        }

        public double getAvg() {
            return Avg;
        }

        public void setAvg(double avg) {
            Avg = avg;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double longitude) {
            Longitude = longitude;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double latitude) {
            Latitude = latitude;
        }

        public double getOrderLng() {
            return OrderLng;
        }

        public void setOrderLng(double orderLng) {
            OrderLng = orderLng;
        }

        public double getOrderLat() {
            return OrderLat;
        }

        public void setOrderLat(double orderLat) {
            OrderLat = orderLat;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getPickTime() {
            return PickTime;
        }

        public void setPickTime(String pickTime) {
            PickTime = pickTime;
        }

        public String getCompleteTime() {
            return CompleteTime;
        }

        public void setCompleteTime(String completeTime) {
            CompleteTime = completeTime;
        }

        public String getApointTime() {
            return ApointTime;
        }

        public void setApointTime(String apointTime) {
            ApointTime = apointTime;
        }

        public String getArriveTime() {
            return ArriveTime;
        }

        public void setArriveTime(String arriveTime) {
            ArriveTime = arriveTime;
        }

        public int getOrders() {
            return Orders;
        }

        public void setOrders(int orders) {
            Orders = orders;
        }

        public int getLevel() {
            return Level;
        }

        public void setLevel(int level) {
            Level = level;
        }

        public String getHours() {
            return Hours;
        }

        public void setHours(String hours) {
            Hours = hours;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int sex) {
            Sex = sex;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public int getPickType() {
            return PickType;
        }

        public void setPickType(int pickType) {
            PickType = pickType;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getLv() {
            return Lv;
        }

        public void setLv(String lv) {
            Lv = lv;
        }

        public int getVip() {
            return Vip;
        }

        public void setVip(int vip) {
            Vip = vip;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getBusinessPhone() {
            return BusinessPhone;
        }

        public void setBusinessPhone(String businessPhone) {
            BusinessPhone = businessPhone;
        }

        public int getMySex() {
            return MySex;
        }

        public void setMySex(int mySex) {
            MySex = mySex;
        }

        /**
         * Returns the stored list reference itself, so changes made through the returned list show
         * up in this object.
         */
        public List<ImageBean> getImage() {
            return Image;
        }

        public void setImage(List<ImageBean> image) {
            Image = image;
        }

        public List<VideoBean> getVideo() {
            return Video;
        }

        public void setVideo(List<VideoBean> video) {
            Video = video;
        }

        /**
         * Each ImageBean wraps a single String in a field that is also named Image, so one picture
         * is read as getImage().get(i).getImage().
         */
        public static class ImageBean {

            private String Image;

            public String getImage() {
                return Image;
            }

            public void setImage(String image) {
                Image = image;
            }
        }

        /**
         * VideoBean likewise wraps one String, read as getVideo().get(i).getUrl().
         */
        public static class VideoBean {

            private String Url;

            public String getUrl() {
                return Url;
            }

            public void setUrl(String url) {
                Url = url;
            }
        }
    }
}
