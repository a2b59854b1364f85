/*
 * One province parsed from JSON, with its list of cities, each city holding its area names.
 * getPickerViewText lets a picker list the province by its name.
 */
package com.pelvanor.airon.singleshear.utils;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/** One province of assets/province.json: {"name": ..., "city": [{"name": ..., "area": [...]}]}. */
public class JsonBean implements IPickerViewData {
    /**
     * Field names match the JSON keys, and a list is null when its key is absent.
     */
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        // The picker shows the same name that getName returns.
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
