/*
 * Shows the payment details for an order whose receiving account arrives in an
 * OrderRemittancePayBean: the amount, account name, decrypted account number, bank name, UnionPay
 * number, remittance code and remark. onCreate inflates the layout, binds the views, reads the
 * three intent extras and then fills the views. The extras must be read before dealData runs,
 * because dealData uses sumPrice and data. Tapping the check-order text opens OrderDetailAct for
 * the same orderId and closes this screen.
 */
package cn.galrolio.eluxe.client.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderRemittancePayBean;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.utils.RsaCryptUtil;
import cn.galrolio.eluxe.client.utils.UserUtils;

public class OrderSuccessfulAct extends BaseActivity {
    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.tvSum)
    TextView tvSum;
    @InjectView(R.id.tvAccountName)
    TextView tvAccountName;
    @InjectView(R.id.tvAccount)
    TextView tvAccount;
    @InjectView(R.id.tvOpenBrankName)
    TextView tvOpenBrankName;
    @InjectView(R.id.tvUnionpayNo)
    TextView tvUnionpayNo;
    @InjectView(R.id.tvRemittanceCode)
    TextView tvRemittanceCode;
    @InjectView(R.id.tvRemark)
    TextView tvRemark;
    /**
     * Set only from the intent extra. dealData dereferences it without a check, so the caller must
     * pass a non-null bean.
     */
    private OrderRemittancePayBean data;
    public String orderId;
    public double sumPrice;
    @InjectView(R.id.tvCheckOrder)
    TextView tvCheckOrder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_successful);
        ButterKnife.inject(this);
        initgetIntent();
        initView();

    }

    private void initgetIntent() {
        orderId = getIntent().getStringExtra("orderId");
        // Falls back to 0 when the caller supplies no price extra.
        sumPrice = getIntent().getDoubleExtra("price", 0d);
        data = (OrderRemittancePayBean) getIntent().getSerializableExtra("OrderRemittancePayBean");
    }

    private void initView() {
        titleView.setTitleLine(false);
        dealData();

    }

    @OnClick(R.id.tvCheckOrder)
    public void onViewClicked() {
        Intent intent = new Intent(OrderSuccessfulAct.this, OrderDetailAct.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        // Finishing here removes this screen, so pressing back on the detail page does not return
        // to it.
        finish();
    }

    public void dealData() {
        tvSum.setText(UserUtils.formatPrice(sumPrice, false));
        tvAccountName.setText(data.accountName);

        try {
            // Decryption runs only when isNull rejects the value. If decryption throws, the stack
            // trace is printed and tvAccount keeps its layout text, while the bank, code and
            // remark fields below are still filled.
            if (!isNull(data.accountNo)) {
                // The account number arrives encrypted with the server's private key
                String s = RsaCryptUtil.decryptByPublicKey(data.accountNo,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCn99Fy5ttR4sZgMCwVN/c/EDFz\nV3K++41Xpf5C+Ubt9Xc9Nx2x+eeusrKX/iTo7bcf3nfls1mHyzMCxYm8uptF27NT\noF6qLhfl9mKfr2+QMEbMRSYRH9s/oZsKTSpU9lj5Vo+++fukbhqC86vP7vIpOiJv\n+053eulMeLXl/sC8NwIDAQAB");
                tvAccount.setText(s);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        tvOpenBrankName.setText(data.bankName);
        tvUnionpayNo.setText(data.unionpayNo);
        tvRemittanceCode.setText(data.remittanceCode);
        tvRemark.setText(data.remark);
    }
}
