/*
 * Request holder for changing a saved address; it carries the same fields as the add request plus
 * AddressID naming the address to change, and has only setters.
 */
package com.pelvanor.airon.singleshear.model;

/** JSON body of /api/Address/Edit (Gson field names are the keys). setProvice (sic, as called) sets "Province". */
public class Entity_EditAddress {
    /**
     * Gson leaves out null fields by default, so an AddressID that was never set is absent from
     * the body.
     */
    private String AddressID;
    private String Name;
    private String Phone;
    private String Province;
    private String City;
    private String Region;
    private String Address;
    /**
     * An int flag, while the list reply gives IsDefault as a boolean.
     */
    private int IsDefault;
    private double Lat;
    private double Lng;

    public void setAddressID(String AddressID) {
        this.AddressID = AddressID;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setProvice(String Province) {
        this.Province = Province;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public void setRegion(String Region) {
        this.Region = Region;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setIsDefault(int IsDefault) {
        this.IsDefault = IsDefault;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    public void setLng(double Lng) {
        this.Lng = Lng;
    }
}
