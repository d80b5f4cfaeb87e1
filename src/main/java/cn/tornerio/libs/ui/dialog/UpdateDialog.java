/*
 * Centred new-version prompt filled from a CheckVersionResult.Version: onCreate sets the layout,
 * sizes the window and binds the title, description and buttons. setVersion must be called before
 * the first show because initView reads the version fields, and a listener must be set before any
 * button is clicked. The update button passes dialogTag to the listener. When the version is
 * forced, the close button is removed and the dialog cannot be cancelled.
 */
package cn.tornerio.libs.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.tornerio.libs.R;
import cn.tornerio.libs.bean.CheckVersionResult;
import cn.tornerio.libs.update.OnButtonClickListener;
import cn.tornerio.libs.utils.ScreenUtils;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tvDescription;
    private TextView tvTitle;
    private OnButtonClickListener listener;
    private CheckVersionResult.Version version;
    /**
     * Defaults to 1 when setDialogTag is never called, and is passed unchanged to updateVersion.
     */
    private int dialogTag = 1;

    public UpdateDialog(@NonNull Context mContext) {
        super(mContext,R.style.defaultDialog);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_update_dialog);
        setWindowSize(mContext);
        initView();
    }

    private void initView(){
        View ibClose = findViewById(R.id.btnClose);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        View line  = findViewById(R.id.line);
        findViewById(R.id.btnUpdate).setOnClickListener(this);
        ibClose.setOnClickListener(this);
        tvDescription.setText(version.updateDescription);
        tvTitle.setText("哇，有新版本"+version.versionName+"可以下载啦！");

        // Only the value 1 forces the update: the close button and its divider view are hidden and
        // back or outside cancel is disabled. Any other value leaves the dialog cancellable.
        if(version.forcedToUpdate == 1) {
            ibClose.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            setCancelable(false);
        }else{
            setCancelable(true);
        }
    }

    private void setWindowSize(Context context){
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 70% of the screen width, e.g. 1080 px gives 756 px.
        lp.width = (int)(ScreenUtils.getScreenWidth(context) * 0.7f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss before calling the listener.
        if(v.getId() == R.id.btnClose){
            dismiss();
            listener.cancelUpdate();
        }else if(v.getId() == R.id.btnUpdate){
            dismiss();
            listener.updateVersion(dialogTag);
        }
    }

    public void setVersion(CheckVersionResult.Version v){
        version = v;
    }

    public void setDialogTag(int tag){
        dialogTag = tag;
    }

    public void setOnButtonClickListener(OnButtonClickListener lis){
        listener = lis;
    }

}
