/*
 * Static lookups that turn numeric order and business codes into display labels, and business
 * labels back into codes. getPayType and getOrderState label shop orders, and
 * getBusinessOrderState labels business orders. getApplyType and getApplyTypeStr convert between a
 * business-type label and its numeric code, and the three URL methods pick the insert, list or
 * detail endpoint for that same code. Unknown codes fall to a default label, an empty string or 0.
 */
package cn.galrolio.eluxe.client.utils;

import cn.galrolio.eluxe.client.http.business.BusinessHttpReqUrl;

public class OrderUtil {
    /**
     * Codes 0, 1, 2 and 8 have labels; any other value, 3 to 7 included, returns the fallback
     * label.
     */
    public static String getPayType(int paystate) {
        String state = "";
        switch (paystate) {
            case 0:
                state = "支付宝支付";
                break;
            case 1:
                state = "微信支付";
                break;
            case 2:
                state = "线下转账";
                break;

            case 8:
                state = "汇款支付";
                break;
            default:
                state = "无";
                break;
        }
        return state;
    }


    /**
     * Status codes are sparse (0, 20, 30, 230, 270, 280, 290, 300), so for example both 10 and 240
     * return the unknown-status label.
     */
    public static String getOrderState(int orderStatus) {

        String orderRontent = "";
        switch (orderStatus) {
            case 0:
                orderRontent = "待付款";
                break;
            case 20:
                orderRontent = "待发货";
                break;
            case 30:
                orderRontent = "待收货";
                break;
            case 230:
                orderRontent = "已完成";
                break;
            case 280:
                orderRontent = "已取消";
                break;
            case 290:
                orderRontent = "已退货";
                break;
            case 270:
                orderRontent = "提交退货";
                break;
            case 300:
                orderRontent = "关闭";
                break;

            default:
                orderRontent = "未知状态";
                break;
        }
        return orderRontent;
    }

    /**
     * 获取业务类型
     */
    public static int getApplyType(String mode) {
        int applyType;
        // A switch on a String calls hashCode on mode, so a null mode throws NullPointerException.
        // An unmatched label returns 0.
        switch (mode) {
            case "寄卖":
                applyType = 2;
                break;
            case "回收":
                applyType = 1;
                break;
            case "置换":
                applyType = 6;
                break;
            case "鉴定":
                applyType = 3;
                break;
            case "质押":
                applyType = 5;
                break;
            case "租赁":
                applyType = 4;
                break;
            default:
                applyType = 0;
        }
        return applyType;
    }

    /**
     * 获取业务类型描述
     */
    public static String getApplyTypeStr(int mode) {
        String applyType;
        // This is the reverse of getApplyType for codes 1 to 6. Code 0 or any other code returns
        // an empty string, and getApplyType of that string gives 0 again.
        switch (mode) {
            case 2:
                applyType = "寄卖";
                break;
            case 1:
                applyType = "回收";
                break;
            case 6:
                applyType = "置换";
                break;
            case 3:
                applyType = "鉴定";
                break;
            case 5:
                applyType = "质押";
                break;
            case 4:
                applyType = "租赁";
                break;
            default:
                applyType = "";
        }
        return applyType;
    }

    // 获取业务类型 URL ADD
    public static String getApplyTypeInsertURL(int mode) {
        String applyType;
        // Uses the same codes as getApplyType, but only 1, 2, 3, 5 and 6 have an insert URL. Code
        // 4 and any unknown code return an empty string.
        switch (mode) {
            case 2:
                applyType = BusinessHttpReqUrl.SALE_APPLY_INSERT;
                break;
            case 1:
                applyType = BusinessHttpReqUrl.RECYCLE_APPLY_INSERT;
                break;
            case 6:
                applyType = BusinessHttpReqUrl.SUBSTITUTION_APPLY_INSERT;
                break;
            case 3:
                applyType = BusinessHttpReqUrl.APPRAISAL_APPLY_INSERT;
                break;
            case 5:
                applyType = BusinessHttpReqUrl.PLEDGE_APPLY_INSERT;
                break;
            default:
                applyType = "";
        }
        return applyType;
    }

    // 获取业务类型 URL LIST
    public static String getApplyTypeListURL(int mode) {
        String applyType;
        // Same code set as the insert lookup, each mapped to its list endpoint.
        switch (mode) {
            case 2:
                applyType = BusinessHttpReqUrl.SALE_APPLY_INSERT_List;
                break;
            case 1:
                applyType = BusinessHttpReqUrl.RECYCLE_APPLY_INSERT_List;
                break;
            case 6:
                applyType = BusinessHttpReqUrl.SUBSTITUTION_APPLY_INSERT_List;
                break;
            case 3:
                applyType = BusinessHttpReqUrl.APPRAISAL_APPLY_INSERT_List;
                break;
            case 5:
                applyType = BusinessHttpReqUrl.PLEDGE_APPLY_INSERT_List;
                break;
            default:
                applyType = "";
        }
        return applyType;
    }

    // 获取业务类型 URL DETAIL
    public static String getApplyTypeDetailURL(int mode) {
        String applyType;
        // Same code set again, mapped to the detail endpoint; a code with no case yields an empty
        // URL string.
        switch (mode) {
            case 2:
                applyType = BusinessHttpReqUrl.SALE_APPLY_INSERT_DETAIL;
                break;
            case 1:
                applyType = BusinessHttpReqUrl.RECYCLE_APPLY_INSERT_DETAIL;
                break;
            case 6:
                applyType = BusinessHttpReqUrl.SUBSTITUTION_APPLY_INSERT_DETAIL;
                break;
            case 3:
                applyType = BusinessHttpReqUrl.APPRAISAL_APPLY_INSERT_DETAIL;
                break;
            case 5:
                applyType = BusinessHttpReqUrl.PLEDGE_APPLY_INSERT_DETAIL;
                break;
            default:
                applyType = "";
        }
        return applyType;
    }

    /**
     * Business statuses step by 10 from 0 to 130.
     */
    public static String getBusinessOrderState(int orderStatus) {

        String orderRontent = "";
        switch (orderStatus) {
            case 0:
                orderRontent = "待审核";
                break;
            case 10:
                orderRontent = "待确认收货";
                break;
            case 20:
                orderRontent = "待鉴定";
                break;
            case 30:
                orderRontent = "待处理";
                break;
            case 40:
                orderRontent = "待寄回";
                break;
            case 50:
                orderRontent = "待发货";
                break;
            case 60:
                orderRontent = "已发货";
                break;
            case 70:
                orderRontent = "待付款";
                break;
            case 80:
                orderRontent = "代收款";
                break;
            case 90:
                orderRontent = "待退还";
                break;
            case 100:
                orderRontent = "超时未退";
                break;
            case 110:
                orderRontent = "过期未还款";
                break;
            case 120:
                orderRontent = "已退还";
                break;
            case 130:
                orderRontent = "已完成";
                break;
            // Any value in that range that is not a multiple of 10, or any value outside it,
            // negatives included, is shown as closed rather than unknown.
            default:
                orderRontent = "已关闭";
                break;
        }
        return orderRontent;
    }
}
