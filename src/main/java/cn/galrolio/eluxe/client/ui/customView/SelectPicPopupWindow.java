/*
 * A full-screen popup that lists quality items fetched from the server. The constructor builds the
 * list view and adapter over an empty list, then starts the request with the popup itself as
 * callback; onRequested feeds a successful result into setData and shows a toast on failure. Any
 * dismissal, whether by the close icon, the backdrop or otherwise, cancels a request still in
 * flight.
 */
package cn.galrolio.eluxe.client.ui.customView;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.goods.QualityListAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.common.QualityListBean;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPicPopupWindow extends PopupWindow implements CallBack, View.OnClickListener, PopupWindow.OnDismissListener {

    public View menuview;
    private ListView listView;
    private QualityListAdapter adapter;
    private ImageView iv_close;
    private List<QualityListBean.QualityItem> mlist = new ArrayList<>();
    private HttpUtils httpUtils;

    public SelectPicPopupWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        menuview = inflater.inflate(R.layout.item_popupwindows, null);
        listView = (ListView) menuview.findViewById(R.id.listView);
        iv_close = (ImageView) menuview.findViewById(R.id.iv_close);

        // The adapter is built over mlist, which setData fills later.
        adapter = new QualityListAdapter(context, mlist);
        listView.setAdapter(adapter);
        iv_close.setOnClickListener(this);

        this.setContentView(menuview);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x50000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.bottomDialogAnim);
        // Every dismissal path runs onDismiss, which is where the pending request is cancelled.
        this.setOnDismissListener(this);
        menuview.setOnClickListener(this);

        // Started last, once the adapter exists, because the answer is handed to setData; the
        // returned handle is kept only so it can be cancelled.
        httpUtils = GoodsReUtils.getQualityList(this, null);

    }

    /**
     * Shared by the close icon and the root view, and both just dismiss.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onDismiss() {
        if (httpUtils != null) {
            httpUtils.cancel();
        }
    }

    /**
     * Appends rather than replaces, so two calls show both lists; 3 items and then 2 give 5 rows.
     */
    public void setData(List<QualityListBean.QualityItem> list) {
        mlist.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        if (info.isSucceed()) {
            // The cast relies on the response to this request being a QualityListBean.
            QualityListBean qualityList = (QualityListBean) info;
            if (qualityList.data != null) {
                setData(qualityList.data.list);
            }
        } else {
            // On failure the server's message is shown and the list stays as it was.
            APP.getInstance().showToast(info.getMsg());
        }
    }
}
