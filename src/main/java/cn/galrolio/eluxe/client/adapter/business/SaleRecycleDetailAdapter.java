/*
 * Reuses the photo grid unchanged for the detail screen, only handing its arrays to the parent
 * constructor.
 */
package cn.galrolio.eluxe.client.adapter.business;

import android.content.Context;

/**
 * 业务详情的照片(六格): 与提交页同一个照片格, 点击由详情页处理(查看大图)
 */
public class SaleRecycleDetailAdapter extends BusinessSubmitAdapter {

    public SaleRecycleDetailAdapter(Context context, String[] urls, int[] pics, String[] names) {
        super(context, urls, pics, names);
    }
}
