/*
 * Serializable page payload with an image, an isLink int, interval and next-request timing values
 * and an optional Action.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.homePage;

import java.io.Serializable;

public class InsertPageBean implements Serializable {

    public int isLink;
    public String image;
    public double intervalTime;

    public long nextRequestTime;

    public Action action;

    /**
     * Action must also be Serializable because InsertPageBean holds it. Its untyped data object
     * must itself be serializable at runtime, or serialization throws NotSerializableException.
     */
    public static class Action implements Serializable {
        public int type;
        public Object data;
        public String uri;
    }
}
