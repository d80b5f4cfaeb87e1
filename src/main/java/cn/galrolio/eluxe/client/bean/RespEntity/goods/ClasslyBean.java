/*
 * Serializable category node whose children list holds the same type, so one list can hold a tree
 * of any depth.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.goods;

import java.io.Serializable;
import java.util.List;

public class ClasslyBean implements Serializable {
    public int id;
    public String name;
    public String className;
    public String classLogo;
    public String classEngName;
    public int parentId;
    public int threeLevel;
    /**
     * Sublevels of this node, null until something assigns them, so check it before iterating.
     */
    public List<ClasslyBean> children;
    /**
     * 首页分类 是否是选中的 UI
     */
    public boolean select;

    /**
     * Sets only id and className; name, parentId and the other fields keep their defaults of null
     * or zero.
     */
    public ClasslyBean(int id, String className) {
        this.id = id;
        this.className = className;
    }

    public ClasslyBean() {
    }
}
