/*
 * Column tab entry; the constructor sets only the name and content type, leaving id and parentId
 * at 0.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.column;

public class ColumnTitleItem {

    /**
     * className : 奢品
     * contentType : 6
     */

    public String className;
    public int id;
    public int parentId;
    public int contentType;

    public ColumnTitleItem(String className, int contentType) {
        this.className = className;
        this.contentType = contentType;
    }

    /**
     * Only className has a getter.
     */
    public String getClassName() {
        return className;
    }
}
