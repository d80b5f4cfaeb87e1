/*
 * Shows one business order's details. onCreate reads the id and applyType extras, builds the
 * presenter and the views, then asks the presenter for data; pull-to-refresh repeats that request.
 * dealData fills the screen from a SaleOrderDetailBean.SaleOrderItem and copies its image paths
 * into imgPath and into the utls array handed to the grid adapter. setLayoutByApplyType then hides
 * or relabels parts of the screen by applyType. Tapping a grid cell opens a full-screen image
 * pager at that index.
 */
package cn.galrolio.eluxe.client.ui.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.libs.ui.view.MyGridView;
import cn.tornerio.sinter.base.ui.imagepager.ImagePagerActivity;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.business.SaleRecycleDetailAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.order.SaleOrderDetailBean;
import cn.galrolio.eluxe.client.presenter.business.BusinessDetailPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.utils.OrderUtil;
import cn.galrolio.eluxe.client.utils.UserUtils;

/**
 * 订单详情页
 */
public class BusinessDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener{

    @InjectView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @InjectView(R.id.tv_order_sate)
    TextView tvOrderSate;
    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.tv_brand)
    TextView tvBrand;
    @InjectView(R.id.tv_class)
    TextView tvClass;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.gridView)
    MyGridView gridView;
    @InjectView(R.id.tv_submitTime)
    TextView tvSubmitTime;
    @InjectView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_account)
    TextView tvAccount;
    @InjectView(R.id.tv_bank)
    TextView tvBank;
    private SaleRecycleDetailAdapter adapter;
    /**
     * Six slots, the same count as pics. The array is handed to the grid adapter once in initView,
     * and dealData refills it in place rather than reassigning it, then notifies the adapter.
     */
    private String [] utls = new String[6];
    private int [] pics = {
            R.mipmap.pic_1,R.mipmap.pic_2,R.mipmap.pic_3,
            R.mipmap.pic_4,R.mipmap.pic_5,R.mipmap.pic_6,
    };

    /**
     * Taken from the applyType extra, 0 when absent. It picks the title text and decides which
     * rows setLayoutByApplyType hides.
     */
    public int applyType;
    /**
     * Order id from the id extra; null if the extra is missing.
     */
    public String id;
    private BusinessDetailPresenter presenter;
    /**
     * Null until dealData runs, and onItemClick ignores taps while it is null.
     */
    public String [] imgPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_business_detail);
        ButterKnife.inject(this);
        // Order matters here. initIntent must run before initView because the title uses
        // applyType, and initView must run before getNetData because it creates the presenter.
        initIntent();
        initView();

        presenter.getNetData();
    }

    private void initIntent() {
        id = getIntent().getStringExtra("id");
        applyType = getIntent().getIntExtra("applyType",0);
    }

    private void initView() {
        presenter = new BusinessDetailPresenter(this);
        titleView.setTitle(OrderUtil.getApplyTypeStr(applyType) +"详情");
        titleView.setTitleLine(false);

        //swipeRefreshLayout
        UserUtils.setColorSchemeResources(swipeRefreshLayout);
        // Shows the spinner from the start, since onCreate fires the first request right after
        // initView.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);

        //gridView
        String [] stringArray = getResources().getStringArray(R.array.saleRecycle);
        adapter = new SaleRecycleDetailAdapter(this,utls,pics,stringArray);
        gridView.setOnItemClickListener(this);
        gridView.setAdapter(adapter);

    }

    @Override
    public void onRefresh() {

        presenter.getNetData();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps beyond the loaded image count are ignored. For example, with 2 paths, a tap on
        // position 4 does nothing, while position 1 opens the pager at index 1.
        if (imgPath != null && position < imgPath.length){
            previewBigImage(position);
        }
    }

    /**
     * Runs after dealData has set every text, so it overrides them. Type 4 shows lease days in the
     * price row and hides the grid, the main image and the receiver rows. Type 5 shows the pledge
     * cycle and hides the receiver rows. Types 3 and 6 hide the receiver rows and the price row.
     * Any other value keeps dealData's layout.
     */
    private void setLayoutByApplyType(SaleOrderDetailBean.SaleOrderItem data) {

        if (applyType == 4){
            gridView.setVisibility(View.GONE);
            tvPrice.setText("租赁的天数: "+" "+data.leaseDay+" "+"天");
            imageView.setVisibility(View.GONE);
            hidLayout();
        }
        if (applyType == 5){
            tvPrice.setText("质押的周期: "+" "+data.pledgeCycle+" "+"月");
            hidLayout();
        }
        if (applyType == 3 || applyType == 6){
            hidLayout();
            tvPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 处理返回值
     */
    public void dealData(SaleOrderDetailBean.SaleOrderItem data) {

        // A null item leaves the screen as it was.
        if (data != null){

            imgPath = data.imgPath;
            tvOrderNum.setText("订单号: "+data.id);
            tvOrderSate.setText(OrderUtil.getBusinessOrderState(data.applyStatus));
            // Type 4 skips loading the images, and setLayoutByApplyType hides both image views for
            // that type.
            if (applyType != 4){
                ImageLoader.load(this,data.imgPath[0],imageView);
                // Every slot is written, so a shorter list clears the slots beyond it.
                for (int i = 0; i < utls.length ; i++) {
                    // For example, 3 paths fill slots 0–2 and set slots 3–5 to null. Paths past
                    // the sixth never reach the grid but stay in imgPath for the pager.
                    utls[i] = i < data.imgPath.length ? data.imgPath[i] : null;
                }
                adapter.notifyDataSetChanged();
            }
            tvBrand.setText(data.brandName);
            tvClass.setText("商品品类: "+" "+data.className);
            // setLayoutByApplyType replaces this text for types 4 and 5 and hides it for types 3
            // and 6.
            tvPrice.setText("期望的价格: "+" "+data.price);

            tvSubmitTime.setText("提交时间: "+data.createTime);
            tvPhoneNumber.setText("联系方式: "+data.phone);
            tvAddress.setText("寄回地址: "+data.address);
            tvName.setText("收款户名: "+data.receiverName);
            tvAccount.setText("收款账号: "+data.receiverAccount);
            tvBank.setText("收款银行: "+data.receiverBank);

            setLayoutByApplyType(data);
        }

    }


    /**
     * Passes the whole imgPath array and the start index to ImagePagerActivity, with a
     * scene-transition animation from this activity.
     */
    public void previewBigImage(int position) {
        //scene过渡
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(this);
        Intent in = new Intent(this, ImagePagerActivity.class);
        in.putExtra("image_index",position);
        in.putExtra("image_urls",imgPath);
        startActivity(in,options.toBundle());
    }

    /**
     * Nothing in this class makes these rows visible again, so they stay hidden for the life of
     * the activity.
     */
    private void hidLayout(){
        tvName.setVisibility(View.GONE);
        tvAccount.setVisibility(View.GONE);
        tvBank.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // presenter is set here, because initView creates it during onCreate.
        presenter.cancelRequest();
        super.onDestroy();
    }

}
