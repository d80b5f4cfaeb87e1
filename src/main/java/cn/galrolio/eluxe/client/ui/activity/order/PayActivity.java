/*
 * Lets the user pick a payment method for an order and then runs that payment. The intent supplies
 * orderId, price and fromNewOrder. Tapping a method row sets payType and the checkboxes, and the
 * confirm button asks the PayPresenter for payment info; the public dealPaySucceed and
 * dealRemittanceOrder take the resulting data. Alipay reports back through onResult, while WeChat
 * and UnionPay report through onActivityResult. A successful payment, the back key and the title's
 * back button all end in closeActivity.
 */
package cn.galrolio.eluxe.client.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.sinter.base.ui.activity.UniopayActivity;
import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.tornerio.sinter.base.utils.AliPay;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.common.PayInfoResult;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderRemittancePayBean;
import cn.galrolio.eluxe.client.constants.PayConstant;
import cn.galrolio.eluxe.client.presenter.goods.PayPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.wxapi.WXPayEntryActivity;

public class PayActivity extends BaseActivity implements View.OnClickListener, AliPay.AliPayListener {

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.pay_price)
    PriceView payPrice;
    @InjectView(R.id.cbAlipay)
    CheckBox cbAlipay;
    @InjectView(R.id.cbWechat)
    CheckBox cbWechat;

    /**
     * Read once from the intent. closeActivity uses it to decide between opening the order detail
     * and returning RESULT_OK to the caller.
     */
    public boolean fromNewOrder;
    private PayPresenter presenter;
    public String orderId;
    public double price;

    // 0 = Alipay, 1 = WeChat, anything else = UnionPay
    public int payType = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getDoubleExtra("price", 0d);
        fromNewOrder = getIntent().getBooleanExtra("fromNewOrder", false);
        // Created here and cancelled in onDestroy, so the presenter lives as long as the screen.
        presenter = new PayPresenter(this);

        // This activity is the back button's listener; onClick ignores the view it receives and
        // simply closes.
        titleView.setLeftBackBtn(this);

        payPrice.setPrice(price);

    }

    /**
     * Picks the payment SDK from payType. For 1, WeChat pay is started with
     * PAY_REQUEST_WEIXIN_PAY, the code that onActivityResult matches. For 0, Alipay reports back
     * to this activity as its listener. Any other value needs a UnionPay transaction number; an
     * empty one shows a failure toast instead of launching the payment.
     */
    public void dealPaySucceed(PayInfoResult payInfoResult) {
        if (payType == 1) {
            Log.d("httpclient", "构建订单支付成功，调用微信支付");
            WXPayEntryActivity.weixinPay(this, PayConstant.PAY_REQUEST_WEIXIN_PAY, payInfoResult);
        } else if (payType == 0) {
            Log.d("httpclient", "构建订单支付成功，调用支付宝支付");
            AliPay aliPay = new AliPay();
            aliPay.setAliPayListener(PayActivity.this);
            // This path requires aliPayResDto to be present in the response whenever Alipay is the
            // selected method.
            aliPay.pay(this, payInfoResult.data.aliPayResDto.payOrderStr);
        } else {
            if(TextUtils.isEmpty(payInfoResult.data.tn)){
                showToast("支付失败");
            }else {
                UniopayActivity.pay(this, payInfoResult.data.tn, PayConstant.PAY_REQUEST_UNIOPAY);
            }
        }
    }

    @Override
    public void onClick(View view) {
        closeActivity();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PayConstant.PAY_REQUEST_WEIXIN_PAY:
                onPayResult(resultCode, data);
                break;
            case PayConstant.PAY_REQUEST_UNIOPAY:
                onPayResult(resultCode, data);
                break;
        }
    }

    /**
     * 支付宝支付回调
     *
     * @param resultStatus
     * @param result
     * @param memo
     */
    @Override
    public void onResult(final String resultStatus, String result, String memo) {
        // Posts to the UI thread before showing a toast or closing the screen. A null status
        // matches neither code and is treated as a failure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                    paySucceed();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    //支付取消
                    showToast("支付取消");
                } else showToast("支付失败");

            }
        });
    }

    /**
     * 支付返回结果
     */
    protected void onPayResult(int resultCode, Intent data) {
        // Every result other than RESULT_OK, including a cancel, is reported as a failure.
        if (resultCode == RESULT_OK) {//支付成功
            paySucceed();

        } else {
            payFail();
        }
    }

    private void paySucceed() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeActivity();
            }
        });
    }

    private void payFail() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("支付失败");
            }
        });
    }

    /**
     * Passes the payment details to OrderSuccessfulAct under the exact extra keys it reads, then
     * finishes so that back skips this screen.
     */
    public void dealRemittanceOrder(OrderRemittancePayBean info) {
        Intent intent = new Intent(PayActivity.this, OrderSuccessfulAct.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", price);
        intent.putExtra("OrderRemittancePayBean", info);
        startActivity(intent);
        finish();

    }

    @OnClick({R.id.alipayLayout, R.id.wechatLayout, R.id.btSurePay})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.alipayLayout) {
            cbWechat.setChecked(false);
            cbAlipay.setChecked(true);
            payType = 0;
        } else if (view.getId() == R.id.wechatLayout) {
            cbWechat.setChecked(true);
            cbAlipay.setChecked(false);
            payType = 1;

        } else if (view.getId() == R.id.btSurePay) {
            if (PayConstant.PAY_TYPE_NULL.equals(payType)) {
                showToast("请选择支付方式");
            } else presenter.createOrderPayInfo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 这是防止按返回键时造成重复按键有bug
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closeActivity();

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When fromNewOrder is set, opens the order detail for orderId; otherwise it returns RESULT_OK
     * to the opener. In both cases this screen then finishes.
     */
    private void closeActivity() {
        if (fromNewOrder) {
            //跳转到订单详情
            Intent intent = new Intent(this, OrderDetailAct.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        } else setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending presenter request before the activity is torn down.
        presenter.cancelRequest();
        super.onDestroy();
    }
}
