/*
 * One logistics record with company, number, information text, an int state and a recordTime
 * string.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.order;

public class DispatchLogBean {
    public int id;
    public String logisticsCompany;
    public String logisticsInformation;
    public String logisticsNumber;
    public int logisticsState;
    public String recordTime;
}
