/*
 * Holds one property id with its recognition text.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.goods;

public class GoodsProptertyBean {
    public int id;
    public String recognition;

    /**
     * The only constructor, so every instance is built with both values and there is no no-arg
     * constructor.
     */
    public GoodsProptertyBean(int id,String recognition)
    {
        this.id=id;
        this.recognition=recognition;
    }
}
