/*
 * Endpoint URL constants, each built by appending a path to the shared API base URL from
 * HttpConstant. Besides image upload and the order count, each of six business kinds (consignment,
 * recycling, appraisal, lease, pledge, substitution) has an add, a list and a detail endpoint. The
 * add URLs are chosen by applyType when a form is submitted.
 */
package cn.galrolio.eluxe.client.http.business;

import cn.tornerio.sinter.base.http.HttpConstant;

public class BusinessHttpReqUrl {

	/**
	 * Target of the multi-file upload in BusinessHttpReUtils.
	 */
	public static final String BUSINESS_IMG_UPLOAD = HttpConstant.MPYS_API_BASE_URL + "/file/uploadImgBusiness";

	/**
	 * Sits under the recycling path but returns order counts for all business modules.
	 */
	public static final String ORDERCOUNT_APPLY_INSERT_DETAIL = HttpConstant.MPYS_API_BASE_URL
			+ "/applyRecycling/getApplyOrderCount";

	public static final String SALE_APPLY_INSERT = HttpConstant.MPYS_API_BASE_URL
			+ "/applyConsignment/addApplyOrder";// 代销业务申请新增

	public static final String SALE_APPLY_INSERT_List = HttpConstant.MPYS_API_BASE_URL + "/applyConsignment/list";

	public static final String SALE_APPLY_INSERT_DETAIL = HttpConstant.MPYS_API_BASE_URL
			+ "/applyConsignment/getDetailById";

	public static final String RECYCLE_APPLY_INSERT = HttpConstant.MPYS_API_BASE_URL
			+ "/applyRecycling/addApplyOrder";// 回收业务申请新增

	public static final String RECYCLE_APPLY_INSERT_List = HttpConstant.MPYS_API_BASE_URL + "/applyRecycling/list";

	public static final String RECYCLE_APPLY_INSERT_DETAIL = HttpConstant.MPYS_API_BASE_URL
			+ "/applyRecycling/getDetailById";

	public static final String APPRAISAL_APPLY_INSERT = HttpConstant.MPYS_API_BASE_URL
			+ "/applyAppraisal/addApplyOrder";// 鉴定业务申请新增

	public static final String APPRAISAL_APPLY_INSERT_List = HttpConstant.MPYS_API_BASE_URL + "/applyAppraisal/list";

	public static final String APPRAISAL_APPLY_INSERT_DETAIL = HttpConstant.MPYS_API_BASE_URL
			+ "/applyAppraisal/getDetailById";

	public static final String LEASE_APPLY_INSERT = HttpConstant.MPYS_API_BASE_URL + "/applyLease/addApplyOrder";// 租赁业务申请新增

	public static final String LEASE_APPLY_INSERT_List = HttpConstant.MPYS_API_BASE_URL + "/applyLease/list";

	/**
	 * Lease details use /query, while the other five kinds use /getDetailById.
	 */
	public static final String LEASE_APPLY_INSERT_DETAIL = HttpConstant.MPYS_API_BASE_URL + "/applyLease/query";

	public static final String PLEDGE_APPLY_INSERT = HttpConstant.MPYS_API_BASE_URL
			+ "/applyPledge/addApplyOrder";// 抵押业务申请新增

	public static final String PLEDGE_APPLY_INSERT_List = HttpConstant.MPYS_API_BASE_URL + "/applyPledge/list";

	public static final String PLEDGE_APPLY_INSERT_DETAIL = HttpConstant.MPYS_API_BASE_URL
			+ "/applyPledge/getDetailById";

	public static final String SUBSTITUTION_APPLY_INSERT = HttpConstant.MPYS_API_BASE_URL
			+ "/applySubstitution/addApplyOrder";// 置换业务申请新增

	public static final String SUBSTITUTION_APPLY_INSERT_List = HttpConstant.MPYS_API_BASE_URL
			+ "/applySubstitution/list";

	public static final String SUBSTITUTION_APPLY_INSERT_DETAIL = HttpConstant.MPYS_API_BASE_URL
			+ "/applySubstitution/getDetailById";

}
