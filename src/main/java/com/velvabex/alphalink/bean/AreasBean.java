/*
 * Holds a three-level area tree: each level has an id, a name, an is_hot flag and a parent_id, and
 * only the upper two levels carry child lists.
 */
package com.velvabex.alphalink.bean;

import java.util.List;

public class AreasBean {

    public int id;
    public String name;
    public int is_hot;
    public int parent_id;
    public List<ChildrenBeanX> children;

    public static class ChildrenBeanX {

        public int id;
        public String name;
        public int is_hot;
        public int parent_id;
        public List<ChildrenBean> children;

        public static class ChildrenBean {

            public int id;
            public String name;
            public int is_hot;
            public int parent_id;
        }

    }

}
