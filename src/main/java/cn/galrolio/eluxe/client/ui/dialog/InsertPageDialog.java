/*
 * Shows a centered promotional dialog whose rounded image comes from the InsertPageBean. The
 * constructor stores the context and bean, and onCreate sets the layout, sizes the window and
 * wires the views. The close button always just dismisses. When the bean marks the image as a
 * link, tapping it dismisses the dialog and may open WebViewActivity. The address is the action's
 * uri, plus a query string built from the action's JSON data.
 */
package cn.galrolio.eluxe.client.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.homePage.InsertPageBean;
import cn.tornerio.sinter.base.ui.activity.WebViewActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途: 首页弹窗
 */
public class InsertPageDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private InsertPageBean data;

    public InsertPageDialog(@NonNull Context context, InsertPageBean data) {
        // The dialog look comes from the defaultDialog style, not from code here.
        super(context, R.style.defaultDialog);

        this.mContext = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first, because initView looks its views up by id.
        setContentView(R.layout.view_insert_page);

        setWindowSize(mContext);
        initView();
    }

    private void initView() {
        View ibClose = findViewById(R.id.btnClose);
        // data must be non-null here. The image only gets a click listener when isLink is exactly
        // 1, so any other value leaves the image inert.
        ImageView ivInsertPage = (ImageView) findViewById(R.id.ivInsertPage);

        //关闭按钮点击监听
        ibClose.setOnClickListener(this);

        //加载图片
        ImageLoader.loadRound(mContext, data.image, ivInsertPage);
        //判断图片是否可以点击
        if (data.isLink == 1)
            //图片点击事件
            ivInsertPage.setOnClickListener(this);
    }

    /**
     * 设置dialog窗口大小
     */
    private void setWindowSize(Context context) {
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The width is 70% of the screen, truncated by the cast: a 1080px screen gives 756px.
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.7f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Both branches dismiss. Only the image branch goes on to navigate, and a JSONException
        // from parsing the action data is caught, so the dialog still closes but no page opens.
        if (v.getId() == R.id.btnClose)
            dismiss();
        else if (v.getId() == R.id.ivInsertPage) {
            dismiss();

            try {
                insertPageJump();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 弹窗跳转
     *
     * @throws JSONException 解析异常
     */
    private void insertPageJump() throws JSONException {
        // Navigation needs all three: an action, type 1 and a non-empty uri. Otherwise the image
        // tap only closes the dialog.
        if (data.action != null
                && data.action.type == 1
                && !TextUtils.isEmpty(data.action.uri)) {
            StringBuilder builder = new StringBuilder();

            // Every key of the JSON object becomes a URL-encoded "key=value&" pair after a "?". For
            // example, {"a":"1","b":"2"} gives uri + "?a=1&b=2&", keeping the trailing "&".
            if (data.action.data != null && !"".equals(data.action.data)) {
                builder.append("?");

                // The field's toString text is parsed as a JSON object. Text that is not an object
                // throws JSONException, which is caught in onClick.
                JSONObject object = new JSONObject(data.action.data.toString());
                Iterator<String> keys = object.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    builder.append(Uri.encode(key));
                    builder.append("=");
                    builder.append(Uri.encode(object.getString(key)));
                    builder.append("&");
                }
            }

            Intent intent = new Intent(mContext, WebViewActivity.class);
            // With no data the builder stays empty and the uri is passed unchanged under the "URL"
            // extra.
            intent.putExtra("URL", data.action.uri + builder.toString());

            // The activity is started from the context given to the constructor.
            mContext.startActivity(intent);
        }
    }
}
