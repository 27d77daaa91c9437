/*
 * Response adding a data wrapper around the list of top-level areas.
 */
package com.velvabex.alphalink.bean;

import java.util.List;

public class CityPickerBean extends BaseBean{
    public DataBean data;

    public static class DataBean {

        public List<AreasBean> areas;

    }
}
