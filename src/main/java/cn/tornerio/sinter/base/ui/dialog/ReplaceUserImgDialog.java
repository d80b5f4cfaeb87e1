/*
 * Wraps a two-row ItemDialog. showReplaceUserImgDialog remembers the view that opened it and shows
 * the list through the activity's support FragmentManager; onChanged maps the chosen row back to
 * the camera or gallery callback, passing that view along. One instance can serve several views,
 * because each show replaces the remembered view.
 */
package cn.tornerio.sinter.base.ui.dialog;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.tornerio.libs.bean.ListItem;
import cn.tornerio.libs.ui.dialog.ItemDialog;

import java.util.ArrayList;

/**
 * 更换图片的选择框“拍照 / 从相册选择”，用底部的ItemDialog显示；选中后把触发的View交给监听
 */
public class ReplaceUserImgDialog implements ItemDialog.ItemChangedListener {

    private Activity mActivity;
    private View anchorView;
    private OnReplaceUserImgClickListener listener;

    public ReplaceUserImgDialog(Activity activity) {
        this.mActivity = activity;
    }

    public void setOnReplaceUserImgClickListener(OnReplaceUserImgClickListener listener) {
        this.listener = listener;
    }

    public void showReplaceUserImgDialog(View view) {
        // Kept in a field until onChanged runs, since the ItemDialog callback does not carry the
        // view.
        anchorView = view;
        ArrayList<ListItem> items = new ArrayList<>();
        items.add(new ListItem("拍照", null));
        items.add(new ListItem("从相册选择", null));
        // A new dialog for each call, with this instance as its listener.
        ItemDialog itemDialog = new ItemDialog();
        itemDialog.setShowCancel(true);
        itemDialog.setArgs(items);
        itemDialog.setChangedItemListener(this);
        // The cast requires the Activity given to the constructor to be a FragmentActivity.
        itemDialog.show(((FragmentActivity) mActivity).getSupportFragmentManager(), "ReplaceUserImgDialog");
    }

    @Override
    public void onChanged(ListItem item, int position, ItemDialog itemDialog) {
        if (listener == null) {
            return;
        }
        // Row 0 is the camera entry, and any other position, in practice row 1, goes to the
        // gallery callback.
        if (position == 0) {
            listener.OnCameraClick(anchorView);
        } else {
            listener.OnPhotosClick(anchorView);
        }
    }

    public interface OnReplaceUserImgClickListener {
        void OnCameraClick(View view);

        void OnPhotosClick(View view);
    }
}
