/*
 * HttpResult response whose data field lists PayTypeManageResDto entries. Each entry pairs an int
 * payMethod with a String payType and display text. The entry type is inner, so it needs an
 * enclosing result.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.order;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

public class PayTypeManageResult extends HttpResult {

    public List<PayTypeManageResDto> data;

    public class PayTypeManageResDto {
        public boolean isSelect;
        public int payMethod;
        public String payType;
        public String payMethodName;
        public String payMethodDesc;
        public String iconUrl;
    }
}
