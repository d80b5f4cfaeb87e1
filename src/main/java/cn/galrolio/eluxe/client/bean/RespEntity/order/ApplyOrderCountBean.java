/*
 * A name and count pair. The constructor sets only name, so count stays zero until it is assigned.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.order;

public class ApplyOrderCountBean {
    public String name;
    public int count;

    public ApplyOrderCountBean(String name) {
        this.name = name;
    }
}
