/*
 * Static helpers that build and send business requests: image upload, order counts and the
 * business application form. Each builds a SinterHttpUtils with its URL, result class and tag,
 * adds the current user token and a noCache param, then posts. The upload posts only from the
 * compression callback, sending the compressed file paths. The form picks its URL and body fields
 * from the application's applyType.
 */
package cn.galrolio.eluxe.client.http.business;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.ReqEntity.business.Imgs;
import cn.galrolio.eluxe.client.bean.ReqEntity.business.SaleRecycleBeanReq;
import cn.galrolio.eluxe.client.bean.RespEntity.business.MultiUploadResult;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderCountBean;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderNumberBean;
import cn.galrolio.eluxe.client.http.SinterHttpUtils;
import cn.galrolio.eluxe.client.utils.OrderUtil;

import com.valsavan.libjpeg.FileCompress;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessHttpReUtils {
	/**
	 * 上传图片
	 */
	public static HttpUtils uploadMultiFiles(List<String> filePaths, CallBack callBack, int type) {
		// The type argument becomes the request tag, so callers can tell the results of several
		// uploads apart.
		final HttpUtils httpUtils = new SinterHttpUtils(BusinessHttpReqUrl.BUSINESS_IMG_UPLOAD, callBack,
				MultiUploadResult.class, type);
		httpUtils.addParam("token", SinterApplication.getUserToken());
		httpUtils.addParam("noCache", "noCache");
		new FileCompress(new FileCompress.FileCompressCallback() {
			@Override
			public void compressBack(List<String> filePaths) {
				// The compressed paths from the callback are attached, not the original filePaths
				// passed in.
				httpUtils.addFileParam(filePaths);
				httpUtils.post();
			}
		}, filePaths);
		return httpUtils;
	}

	/**
	 * 根据消费者Id查询代表各个模块订单的数量
	 */
	public static HttpUtils getApplyOrderCount(int customId, CallBack callBack, Object reqTag) {
		// The request is sent with only the token and noCache params.
		HttpUtils httpUtils = new SinterHttpUtils(BusinessHttpReqUrl.ORDERCOUNT_APPLY_INSERT_DETAIL, callBack,
				OrderCountBean.class, reqTag);
		httpUtils.addParam("token", SinterApplication.getUserToken());
		httpUtils.addParam("noCache", "noCache");
		httpUtils.post();
		return httpUtils;
	}

	/**
	 * 以消费者的身份填写业务申请表单
	 */
	public static void applyConsignmentInsert(SaleRecycleBeanReq saleRecycleBean, CallBack callBack, Object reqTag) {
		// OrderUtil maps applyType to one of the addApplyOrder URLs.
		String url = OrderUtil.getApplyTypeInsertURL(saleRecycleBean.applyType);
		HttpUtils httpUtils = new SinterHttpUtils(url, callBack, OrderNumberBean.class,
				reqTag);
		JSONObject json = new JSONObject();
		try {
			// businessTypeCode is always 2, and the fields through address are sent for every
			// applyType.
			json.put("businessTypeCode", 2);
			json.put("userId", saleRecycleBean.userId);
			json.put("applyType", saleRecycleBean.applyType);
			json.put("brandName", saleRecycleBean.brandName);
			json.put("className", saleRecycleBean.className);
			json.put("phone", saleRecycleBean.phone);
			json.put("address", saleRecycleBean.address);
			JSONArray jsonArray = new JSONArray();
			// The image array is built for every type but attached only by the branches below that
			// put imgs.
			for (Imgs img : saleRecycleBean.getImgs()) {
				JSONObject imgOne = new JSONObject();
				imgOne.put("imgPath", img.imgPath);
				jsonArray.put(imgOne);
			}
			// Types 1 and 2 add price, payee details and images; type 3 adds only images; type 4
			// adds lease days and no images; type 5 adds the pledge cycle, payee details and
			// images; type 6 adds price, target brand and class, and images. Any other type sends
			// only the common fields.
			if (saleRecycleBean.applyType == 1 || saleRecycleBean.applyType == 2) {
				json.put("price", saleRecycleBean.price);
				json.put("receiverName", saleRecycleBean.receiverName);
				json.put("receiverAccount", saleRecycleBean.receiverAccount);
				json.put("receiverBank", saleRecycleBean.receiverBank);
				json.put("imgs", jsonArray);
			} else if (saleRecycleBean.applyType == 3) {
				json.put("imgs", jsonArray);
			} else if (saleRecycleBean.applyType == 4) {
				json.put("leaseDay", saleRecycleBean.leaseDay);
			} else if (saleRecycleBean.applyType == 5) {
				json.put("pledgeCycle", saleRecycleBean.pledgeCycle);
				json.put("receiverName", saleRecycleBean.receiverName);
				json.put("receiverAccount", saleRecycleBean.receiverAccount);
				json.put("receiverBank", saleRecycleBean.receiverBank);
				json.put("imgs", jsonArray);
			} else if (saleRecycleBean.applyType == 6) {
				json.put("price", saleRecycleBean.price);
				json.put("tarBrandName", saleRecycleBean.tarBrandName);
				json.put("tarClassName", saleRecycleBean.tarClassName);
				json.put("imgs", jsonArray);
			}
			// These params are added only after the body is fully built inside the try; a
			// JSONException skips them, and the post below still runs.
			httpUtils.addParam("token", SinterApplication.getUserToken());
			httpUtils.addParam("json", json.toString());
			httpUtils.addParam("noCache", "noCache");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		httpUtils.post();
	}
}
