/*
 * Carries the values for a registration as a flat object of eight private fields with plain
 * getter/setter pairs and no Status/Result wrapper.
 */
package com.pelvanor.airon.singleshear.model;

public class Entity_Register {

    private String Muid;
    private String Os;
    private String Phone;
    /**
     * Pwd is kept exactly as passed in; nothing here trims, checks or transforms it.
     */
    private String Pwd;
    private int Code;
    private int Lng;
    private int Lat;
    private String ID;

    public String getMuid() {
        return Muid;
    }

    /**
     * Each setter parameter has the field's exact name, so this. is needed; without it the
     * parameter would be assigned to itself and the field would not change.
     */
    public void setMuid(String Muid) {
        this.Muid = Muid;
    }

    public String getOs() {
        return Os;
    }

    public void setOs(String Os) {
        this.Os = Os;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String Pwd) {
        this.Pwd = Pwd;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public int getLng() {
        return Lng;
    }

    public void setLng(int Lng) {
        this.Lng = Lng;
    }

    public int getLat() {
        return Lat;
    }

    public void setLat(int Lat) {
        this.Lat = Lat;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
