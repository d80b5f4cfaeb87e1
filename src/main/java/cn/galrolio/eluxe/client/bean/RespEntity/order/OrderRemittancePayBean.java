/*
 * Serializable set of remittance strings: bank, account name and number, union pay number,
 * remittance code, remark and receiver phone.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.order;

import java.io.Serializable;

public class OrderRemittancePayBean implements Serializable {
    public String bankName;
    public String accountName;
    public String accountNo;
    public String unionpayNo;
    public String remittanceCode;
    public String remark;
    public String receiverPhone;
}
