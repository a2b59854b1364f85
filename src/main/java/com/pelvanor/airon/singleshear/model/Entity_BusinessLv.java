/*
 * Merchant level data plus the list of packages a screen offers for choice; each ListBean carries
 * its price, display name and Type code.
 */
package com.pelvanor.airon.singleshear.model;

import java.util.List;

/** Merchant level and deposit packages: {"Status":1,"Result":{BusinessLv, BusinessLevel, BusinessLvStr, "list":[{Price, Name, Type (1-5)}]}}; Select is set on the client. */
public class Entity_BusinessLv {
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
         * BusinessLv, BusinessLevel and BusinessLvStr are read as three independent fields;
         * nothing here ties their values together.
         */
        private int BusinessLv;
        private int BusinessLevel;
        private String BusinessLvStr;
        /**
         * Null when the reply has no list array.
         */
        private List<ListBean> list;

        public int getBusinessLv() {
            return BusinessLv;
        }

        public void setBusinessLv(int BusinessLv) {
            this.BusinessLv = BusinessLv;
        }

        public int getBusinessLevel() {
            return BusinessLevel;
        }

        public void setBusinessLevel(int BusinessLevel) {
            this.BusinessLevel = BusinessLevel;
        }

        public String getBusinessLvStr() {
            return BusinessLvStr;
        }

        public void setBusinessLvStr(String BusinessLvStr) {
            this.BusinessLvStr = BusinessLvStr;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private double Price;
            private String Name;
            /**
             * An int code rather than a name, so compare it numerically.
             */
            private int Type;
            /**
             * Starts false for every parsed package because the reply has no Select key; setSelect
             * marks the chosen one, and keeping just one package selected is up to the caller.
             */
            private boolean Select;

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public boolean isSelect() {
                return Select;
            }

            public void setSelect(boolean Select) {
                this.Select = Select;
            }
        }
    }
}
