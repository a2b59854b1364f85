/*
 * Parses a Status code and a Result object; ResultBean declares no fields, so nothing from Result
 * is kept beyond whether it was present.
 */
package com.pelvanor.airon.singleshear.model;

/** Address reply; only the nested type is referenced (Activity_Home). */
public class Entity_Address {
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
    }
}
