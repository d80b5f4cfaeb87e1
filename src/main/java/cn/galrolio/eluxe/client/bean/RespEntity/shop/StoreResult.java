/*
 * Response wrapper holding one page of StoreItemData entries together with the paging information
 * that describes that page.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.shop;

import cn.tornerio.libs.http.HttpResult;
import cn.galrolio.eluxe.client.bean.RespEntity.common.PaginationInfo;

import java.util.List;

public class StoreResult extends HttpResult {
	public StoreData data;

	public static class StoreData {
		public List<StoreItemData> list;
		public PaginationInfo paginationInfo;
	}
}
