/*
 * HttpResult response whose inner Data holds int counters, split into order-status counts and
 * service counts. Each counter stays zero when the response does not set it. Data is an inner
 * class, so an instance needs an enclosing OrderCountBean.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.order;

import cn.tornerio.libs.http.HttpResult;

public class OrderCountBean extends HttpResult {

    public Data data;

    public class Data {
        /**
         * 待付款
         */
        public int waitPayCount;
        /**
         * 待收货
         */
        public int waitReceiveCount;
        /**
         * 已完成
         */
        public int completedCount;

        /**
         * 质押服务数量
         */
        public int pledge;
        /**
         * 租赁服务数量
         */
        public int lease;
        /**
         * 以旧换新服务数量
         */
        public int substitution;

        /**
         * 回收服务数量
         */
        public int recycling;
        /**
         * 寄卖服务数量
         */
        public int consignment;
        /**
         * 售前鉴定服务数量
         */
        public int appraisal;


    }
}
