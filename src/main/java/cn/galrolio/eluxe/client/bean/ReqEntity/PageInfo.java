/*
 * Both paging values are fixed at construction, and the class has no setters or getters.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity;

/**
 * 分页请求参数：{"pageNum":n,"pageSize":m}
 */
public class PageInfo {
    private int pageNum;
    private int pageSize;

    public PageInfo(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
