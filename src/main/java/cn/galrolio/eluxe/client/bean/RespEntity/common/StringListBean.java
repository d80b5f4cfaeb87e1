/*
 * General list item with name, id and code plus grouping, count, percent and selection fields;
 * each constructor fills a different subset, and the rest keep Java defaults (null, 0, 0.0,
 * false).
 */
package cn.galrolio.eluxe.client.bean.RespEntity.common;

import java.io.Serializable;

public class StringListBean implements Serializable{

    public String name;
    public Integer id;
    public String code;
    public int groupId;
    public int parentId;
    public int count;
    public double percent;

    public boolean isSelected;

    public StringListBean(String name, Integer id) {
        this.name = name;
        this.id = id;
    }
    public StringListBean(String name, Integer id,boolean isSelected) {
        this.name = name;
        this.id = id;
        this.isSelected = isSelected;
    }

    /**
     * Takes id first, unlike the name-first two- and three-argument forms; the super() call on
     * Object adds nothing.
     */
    public StringListBean(Integer id, String code, String name) {
        super();
        this.code = code;
        this.name = name;
        this.id = id;
    }
    public StringListBean(Integer id, String code, String name,int groupId) {
        super();
        this.code = code;
        this.name = name;
        this.id = id;
        this.groupId = groupId;
    }

    /**
     * For example, (5, "A", 3, 0.25) sets count 3 and percent 0.25 and leaves code null and
     * groupId 0.
     */
    public StringListBean(Integer id, String name,int count,double percent) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.percent = percent;
    }


}
