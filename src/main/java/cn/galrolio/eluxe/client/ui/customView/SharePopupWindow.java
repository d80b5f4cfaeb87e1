/*
 * A full-screen share sheet showing a grid of platforms, each cell pairing a name from the
 * tv_share string array with a fixed icon and a SHARE_MEDIA value. Tapping a cell dismisses the
 * sheet and hands that cell's platform to the ItemShareListener, while the close icon and the
 * backdrop only dismiss.
 */
package cn.galrolio.eluxe.client.ui.customView;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.user.ShareAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.common.ShareBean;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow extends PopupWindow {
    private Activity activity;

    public View menuview;

    private GridView gridView;

    private ShareAdapter adapter;
    private List<ShareBean> mlist = new ArrayList<>();
    public ItemShareListener itemShareListener;


    public SharePopupWindow(Activity context) {
        super(context);
        activity = context;
        menuview = activity.getLayoutInflater().inflate(R.layout.popupwindows_share, null);
        // Must run before the adapter is created so the grid starts with its full list.
        initData();
        gridView = (GridView) menuview.findViewById(R.id.gridView);
        adapter = new ShareAdapter(context, mlist);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dismiss();
                // The sheet is dismissed first, then the listener is called with no null check, so
                // setItemShareListener has to be called before the sheet is shown.
                itemShareListener.onShareItemClick(mlist.get(i).platform);
            }
        });

        menuview.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        this.setContentView(menuview);
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x50000000);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.bottomDialogAnim);
        menuview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        String[] shareArray = activity.getResources().getStringArray(R.array.tv_share);
        // Icons and platforms are parallel lists in the same order: index 0 pairs icon_weixin with
        // WEIXIN, and index 4 pairs icon_weibo with SINA.
        int[] shareIcon = {R.mipmap.icon_weixin, R.mipmap.icon_friend, R.mipmap.icon_qq, R.mipmap.icon_qqzone, R.mipmap.icon_weibo};
        List<SHARE_MEDIA> sharerPlatform = new ArrayList<>();
        sharerPlatform.add(SHARE_MEDIA.WEIXIN);
        sharerPlatform.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        sharerPlatform.add(SHARE_MEDIA.QQ);
        sharerPlatform.add(SHARE_MEDIA.QZONE);
        sharerPlatform.add(SHARE_MEDIA.SINA);
        // The loop is bounded by the string array, so it may hold at most five names; a sixth
        // would run past both the icon array and the platform list and throw.
        for (int i = 0; i < shareArray.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.name = shareArray[i];
            shareBean.icon = shareIcon[i];
            // The platform stored here is what the item click later passes to the listener.
            shareBean.platform = sharerPlatform.get(i);
            mlist.add(shareBean);
        }
    }

    /**
     * Replaces any earlier listener; only one receives clicks.
     */
    public void setItemShareListener(ItemShareListener itemShareListener) {
        this.itemShareListener = itemShareListener;
    }

    /**
     * Receives only the chosen platform; the name and icon stay inside the sheet.
     */
    public interface ItemShareListener {
        public void onShareItemClick(SHARE_MEDIA platform);

    }
}
