/*
 * Holds one user's profile as an int Status beside a ResultBean of identity, contact, location,
 * rating, price and balance fields. Both classes implement Serializable, so the whole object can
 * go through Java serialization. Most fields have a plain getter and setter; Deposit and Adress
 * have only getters, so callers cannot assign them through the accessors.
 */
package com.pelvanor.airon.singleshear.model;

import java.io.Serializable;

public class Entity_UserInfo implements Serializable {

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

    public static class ResultBean implements Serializable {

        /**
         * AuthLv, BusinessLevel and BusinessLv are three independent ints and BusinessLvStr is a
         * separate String; nothing here derives one from another, so they can disagree.
         */
        private int AuthLv;
        private int BusinessLevel;
        private int BusinessLv;
        private String BusinessLvStr;
        /**
         * The amounts in this class (BusinessMoney, NowInCome, ManPrice, Money, WoManPrice) are
         * floats, whereas the prices in Entity_OrderDetail are doubles; a float keeps about seven
         * significant digits, so 123456.78 is stored as 123456.78125.
         */
        private float BusinessMoney;
        private String CardNum;
        private String City;
        private String ContactPhone;
        /** The deposit paid, in yuan. */
        private int Deposit;
        private String Douyin;
        private String Image;
        /**
         * IsSound is exposed through isSound and setSound, so the bean property name is sound.
         */
        private boolean IsSound;
        private String InviteCode;
        private int Level;
        private String Lv;
        private float NowInCome;
        private float ManPrice;
        private float Money;
        private String NickName;
        private String Number;
        private int Orders;
        private String Phone;
        private String Province;
        private int Rate;
        private String Region;
        private float Score;
        private int Sex;
        private int Type;
        private int Vip;
        private String Weibo;
        private float WoManPrice;
        private String ZFBName;
        private String Adress;




        public int getAuthLv() {
            return AuthLv;
        }

        public void setAuthLv(int authLv) {
            AuthLv = authLv;
        }

        public int getBusinessLevel() {
            return BusinessLevel;
        }

        public void setBusinessLevel(int businessLevel) {
            BusinessLevel = businessLevel;
        }

        public int getBusinessLv() {
            return BusinessLv;
        }

        public void setBusinessLv(int businessLv) {
            BusinessLv = businessLv;
        }

        public String getBusinessLvStr() {
            return BusinessLvStr;
        }

        public void setBusinessLvStr(String businessLvStr) {
            BusinessLvStr = businessLvStr;
        }

        public float getBusinessMoney() {
            return BusinessMoney;
        }

        public void setBusinessMoney(float businessMoney) {
            BusinessMoney = businessMoney;
        }

        public String getCardNum() {
            return CardNum;
        }

        public void setCardNum(String cardNum) {
            CardNum = cardNum;
        }

        /**
         * Deposit has a getter but no setter, so it reads 0 unless the private field is assigned
         * by code inside this class or by reflection.
         */
        public int getDeposit() {
            return Deposit;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getContactPhone() {
            return ContactPhone;
        }

        public void setContactPhone(String contactPhone) {
            ContactPhone = contactPhone;
        }

        public String getDouyin() {
            return Douyin;
        }

        public void setDouyin(String douyin) {
            Douyin = douyin;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public String getInviteCode() {
            return InviteCode;
        }

        public void setInviteCode(String inviteCode) {
            InviteCode = inviteCode;
        }

        public int getLevel() {
            return Level;
        }

        public void setLevel(int level) {
            Level = level;
        }

        public String getLv() {
            return Lv;
        }

        public void setLv(String lv) {
            Lv = lv;
        }


        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String number) {
            Number = number;
        }

        public int getOrders() {
            return Orders;
        }

        public void setOrders(int orders) {
            Orders = orders;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String province) {
            Province = province;
        }

        public int getRate() {
            return Rate;
        }

        public void setRate(int rate) {
            Rate = rate;
        }

        public String getRegion() {
            return Region;
        }

        public void setRegion(String region) {
            Region = region;
        }

        public float getScore() {
            return Score;
        }

        public void setScore(float score) {
            Score = score;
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

        public int getVip() {
            return Vip;
        }

        public void setVip(int vip) {
            Vip = vip;
        }

        public String getWeibo() {
            return Weibo;
        }

        public void setWeibo(String weibo) {
            Weibo = weibo;
        }

        public String getZFBName() {
            return ZFBName;
        }

        /**
         * The parameter has the field's exact name, so this. is required here, unlike the other
         * setters in this class, whose parameter names differ from their fields in case.
         */
        public void setZFBName(String ZFBName) {
            this.ZFBName = ZFBName;
        }

        public float getMoney() {
            return Money;
        }

        public void setMoney(float money) {
            Money = money;
        }

        public float getNowInCome() {
            return NowInCome;
        }

        public void setNowInCome(float nowInCome) {
            NowInCome = nowInCome;
        }

        public float getManPrice() {
            return ManPrice;
        }

        public void setManPrice(float manPrice) {
            ManPrice = manPrice;
        }

        public float getWoManPrice() {
            return WoManPrice;
        }

        /**
         * The parameter is spelled womanPrice and the field WoManPrice; because Java names are
         * case-sensitive, these are different names and the assignment needs no this.
         */
        public void setWoManPrice(float womanPrice) {
            WoManPrice = womanPrice;
        }

        public boolean isSound() {
            return IsSound;
        }

        public void setSound(boolean sound) {
            IsSound = sound;
        }

        /**
         * Like Deposit, Adress has only a getter, so it stays null unless the field is set inside
         * this class or by reflection.
         */
        public String getAdress() {
            return Adress;
        }
    }
}
