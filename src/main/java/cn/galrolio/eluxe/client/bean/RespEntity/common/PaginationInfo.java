package cn.galrolio.eluxe.client.bean.RespEntity.common;

/**
 * 列表返回的分页信息（客户端未读取其中字段）
 */
public class PaginationInfo {
}
