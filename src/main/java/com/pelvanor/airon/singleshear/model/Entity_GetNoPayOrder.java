/*
 * Parsed reply whose Result is a plain string instead of an object, so callers test it for null or
 * empty before using it as an order id.
 */
package com.pelvanor.airon.singleshear.model;

/** /api/Consumer/GetNotPayOrder: Result is the id of the unpaid order, empty or null when there is none. */
public class Entity_GetNoPayOrder {
    private int Status;
    private String Result;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }
}
