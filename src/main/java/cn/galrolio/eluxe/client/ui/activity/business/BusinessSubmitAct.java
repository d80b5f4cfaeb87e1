/*
 * Shows a form for one kind of item application, chosen by the applyType intent extra, and
 * collects the item, photo, address and payee data into a SaleRecycleBeanReq that the presenter
 * submits. onCreate inflates and binds the layout, and initView builds the presenter, the photo
 * grid adapter and the request object. setLayoutShow then hides or shows form sections for the
 * type. Brand, class, bank and address pickers are opened with startActivityForResult, and
 * onActivityResult writes what they return into labels and the request. Grid taps open the
 * presenter's photo dialog, and cropped images go to presenter.uploadImg. The submit click runs
 * judge, then setData, then presenter.submitData.
 */
package cn.galrolio.eluxe.client.ui.activity.business;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.ui.activity.CutIconActivity;
import cn.tornerio.libs.ui.view.MyGridView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.adapter.business.BusinessSubmitAdapter;
import cn.galrolio.eluxe.client.bean.ReqEntity.business.Imgs;
import cn.galrolio.eluxe.client.bean.ReqEntity.business.SaleRecycleBeanReq;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserAddressBean;
import cn.galrolio.eluxe.client.presenter.business.BusinessSubmitPresenter;
import cn.galrolio.eluxe.client.ui.activity.goods.SelectBrandAct;
import cn.galrolio.eluxe.client.ui.activity.goods.SelectClassActivity;
import cn.galrolio.eluxe.client.ui.activity.user.SelectAddressAct;
import cn.galrolio.eluxe.client.ui.customView.BottomScrollView;
import cn.galrolio.eluxe.client.utils.AndroidBug5497Workaround;
import cn.galrolio.eluxe.client.utils.BankCardUtil;
import cn.galrolio.eluxe.client.utils.OrderUtil;
import cn.galrolio.eluxe.client.utils.UserUtils;

/**
 *
 * 业务提交信息
 */
public class BusinessSubmitAct extends CutIconActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.tv_applyType)
    TextView tvApplyType;
    @InjectView(R.id.tv_brand)
    TextView tvBrand;//物品品牌
    @InjectView(R.id.LL_brand)
    LinearLayout LLBrand;
    @InjectView(R.id.tv_category)
    TextView tvCategory;//物品品类
    @InjectView(R.id.LL_category)
    LinearLayout LLCategory;
    @InjectView(R.id.et_price)
    EditText etPrice;//期望价格
    @InjectView(R.id.gridView)
    public MyGridView gridView;//物品照片
    @InjectView(R.id.tv_consignee)
    public TextView tv_consignee;
    @InjectView(R.id.tv_phone)
    public TextView tv_phone;
    @InjectView(R.id.tv_detail_address)
    public TextView tv_detail_address;
    @InjectView(R.id.tvSelectAddressTips)
    public TextView tvSelectAddressTips;

    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_account)
    EditText etAccount;
    @InjectView(R.id.LL_bank)
    LinearLayout LLBank;
    @InjectView(R.id.tv_bank)
    public TextView TVBank;
    @InjectView(R.id.bt_submit)
    TextView btSubmit;
    @InjectView(R.id.scrollView)
    BottomScrollView scrollView;
    @InjectView(R.id.tv_target)
    TextView tvTarget;
    @InjectView(R.id.tv_target_brand)
    TextView tvTargetBrand;
    @InjectView(R.id.tv_target_category)
    TextView tvTargetCategory;
    @InjectView(R.id.LL_target)
    LinearLayout LLTarget;
    @InjectView(R.id.LL_recevier)
    LinearLayout LLRecevier;
    @InjectView(R.id.LL_price)
    LinearLayout LLPrice;
    @InjectView(R.id.et_day)
    EditText etDay;//租赁天数
    @InjectView(R.id.LL_lease_day)
    LinearLayout LLLeaseDay;
    @InjectView(R.id.LL_pictrue)
    LinearLayout LLPictrue;
    @InjectView(R.id.LL_pledge_period)
    LinearLayout LLPledgePeriod;
    @InjectView(R.id.radioGroup)
    RadioGroup radioGroup;
    @InjectView(R.id.view_line_price)
    View viewLinePrice;

    /**
     * Built in initView from utls, presenter.pics and the saleRecycle string array.
     */
    public BusinessSubmitAdapter adapter;
    private Intent intent;
    /**
     * Read from the "applyType" extra, defaulting to 0. Values outside 1 to 6 leave every section
     * as the layout declares it.
     */
    public int applyType;
    private BusinessSubmitPresenter presenter;
    /**
     * Filled in stages: names come from onActivityResult, a region address from
     * dealDefaultAddress, and the remaining fields from setData just before submission.
     */
    public SaleRecycleBeanReq saleRecycleBeanReq;

    /**
     * Grid index of the cell last tapped, set just before the photo dialog opens.
     */
    public int picPosition;
    /**
     * One slot per photo cell. The same array is given to the adapter, so writes made through
     * either side are seen by both. judge requires slot 0 while the grid is visible, and setData
     * sends all six slots.
     */
    public String[] utls = new String[6];
    /**
     * Stays null until dealDefaultAddress runs. judge blocks submission while it is null, and
     * setData reads the phone from it.
     */
    private UserAddressBean address;

    /**
     * Request code for SelectAddressAct, matched against RESULT_OK in onActivityResult.
     */
    public static final int ADDRESS_REQUEST_CODE = 102;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.inject, because inject looks the ids up
        // in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_business_submit);
        AndroidBug5497Workaround.assistActivity(this);
        ButterKnife.inject(this);
        initView();
        // This must follow initView, which creates the presenter. Called earlier, it would hit a
        // null presenter.
        presenter.getDefaultAddress();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        // If the extra is missing, the type is 0 and no case in setLayoutShow matches.
        applyType = getIntent().getIntExtra("applyType", 0);
        titleView.setTitle(OrderUtil.getApplyTypeStr(applyType));
        titleView.setTitleLine(false);
        // For types 1 to 6, setLayoutShow replaces this heading right afterwards.
        tvApplyType.setText(OrderUtil.getApplyTypeStr(applyType) + "信息");//title标题

        // The presenter is created before the adapter because the adapter takes presenter.pics.
        presenter = new BusinessSubmitPresenter(this);
        String[] data = getResources().getStringArray(R.array.saleRecycle);
        adapter = new BusinessSubmitAdapter(this, utls, presenter.pics, data);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(this);

        // The request object must exist before dealDefaultAddress or onActivityResult write into
        // it.
        saleRecycleBeanReq = new SaleRecycleBeanReq();

        setLayoutShow();

        UserUtils.setBrandCartNumber(etAccount);//设置银行卡格式

        etPrice.setTextColor(getResources().getColor(R.color.text01));
        etDay.setTextColor(getResources().getColor(R.color.text01));
        etName.setTextColor(getResources().getColor(R.color.text01));
        etAccount.setTextColor(getResources().getColor(R.color.text01));
    }

    /**
     * 改变界面显示和标题文字(根据点过来的不同按钮显示不同)
     */
    private void setLayoutShow() {
        // Each case changes only the sections it names, and every other section keeps its layout
        // visibility. Type 4 (lease), for example, shows the lease days row, hides the price,
        // photo and payee sections, and hides the grid as well, so judge skips the front photo
        // check. Type 5 shows the pledge period and type 6 shows the exchange target.
        switch (applyType) {
            case 1:
                tvApplyType.setText("回收物物信息");
                break;
            case 2:
                tvApplyType.setText("寄卖物物信息");
                break;
            case 3:
                tvApplyType.setText("鉴定物信息");
                LLPrice.setVisibility(View.GONE);
                LLLeaseDay.setVisibility(View.GONE);
                LLRecevier.setVisibility(View.GONE);
                break;
            case 4:
                tvApplyType.setText("租赁物信息");
                LLPrice.setVisibility(View.GONE);
                LLLeaseDay.setVisibility(View.VISIBLE);
                LLPictrue.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                LLRecevier.setVisibility(View.GONE);
                break;
            case 5:
                tvApplyType.setText("质押物信息");
                LLPledgePeriod.setVisibility(View.VISIBLE);
                LLPrice.setVisibility(View.GONE);
                LLLeaseDay.setVisibility(View.GONE);
                break;
            case 6:
                tvApplyType.setText("待置换物信息");
                LLPrice.setVisibility(View.GONE);
                viewLinePrice.setVisibility(View.GONE);
                LLTarget.setVisibility(View.VISIBLE);
                LLRecevier.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 上传照片
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Hides the soft keyboard before the permission request and the dialog appear.
        hintKb();
        // The Runnable is passed to perform together with the camera and storage permissions. It
        // is what records the cell and opens the dialog.
        perform(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, new Runnable() {
            @Override
            public void run() {
                // picPosition changes only when this Runnable runs, so a tap that never reaches
                // the dialog leaves the previous index in place.
                picPosition = position;     //记录实际上传图片位于第几个
                presenter.showDialog();//拍照上传
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code chooses the field group: 0 is the item, 1 is the exchange target, 2 is
        // the bank. The result code chooses the picker: 1 means a brand in "brandName", 2 means a
        // class in "name". For example, tv_target_category starts SelectClassActivity with code 1,
        // and a result of 2 fills tvTargetCategory and tarClassName.
        if (requestCode == 0 && resultCode == 1) {//返回品牌
            String brandName = data.getStringExtra("brandName");
            tvBrand.setTextColor(getResources().getColor(R.color.text01));
            tvBrand.setText(brandName);
            saleRecycleBeanReq.brandName = brandName;
        } else if (requestCode == 0 && resultCode == 2) {
            String className = data.getStringExtra("name");
            tvCategory.setTextColor(getResources().getColor(R.color.text01));
            tvCategory.setText(className);
            saleRecycleBeanReq.className = className;
        } else if (requestCode == 1 && resultCode == 1) {   //置换目标信息
            String brandName = data.getStringExtra("brandName");
            tvTargetBrand.setTextColor(getResources().getColor(R.color.text01));
            tvTargetBrand.setText(brandName);
            saleRecycleBeanReq.tarBrandName = brandName;
        } else if (requestCode == 1 && resultCode == 2) {
            String className = data.getStringExtra("name");
            tvTargetCategory.setTextColor(getResources().getColor(R.color.text01));
            tvTargetCategory.setText(className);
            saleRecycleBeanReq.tarClassName = className;
        } else if (requestCode == 2 && resultCode == 1) {     //银行
            String brandName = data.getStringExtra("brandName");
            TVBank.setTextColor(getResources().getColor(R.color.text01));
            TVBank.setText(brandName);
        } else if (requestCode == ADDRESS_REQUEST_CODE && resultCode == RESULT_OK) {
            tvSelectAddressTips.setVisibility(View.GONE);
            // The chosen address arrives as a Serializable under "ADDRESS" and goes through the
            // same path as the default address.
            UserAddressBean item = (UserAddressBean) data.getSerializableExtra("ADDRESS");

            dealDefaultAddress(item);
        }
    }

    @Override
    protected void onIconCut(String realPath) {
        super.onIconCut(realPath);
        presenter.uploadImg(realPath);//上传照片
    }

    @OnClick({R.id.LL_brand, R.id.LL_category, R.id.tv_target_brand, R.id.tv_target_category, R.id.LL_address, R.id.LL_bank,
            R.id.bt_submit})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. The request codes used here are the ones that
        // onActivityResult checks.
        switch (view.getId()) {
            case R.id.LL_brand://回收物品牌
                intent = new Intent(this, SelectBrandAct.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.LL_category://回收物品类
                intent = new Intent(this, SelectClassActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_target_brand://置换品牌
                intent = new Intent(this, SelectBrandAct.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_target_category://置换分类
                intent = new Intent(this, SelectClassActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.LL_address:
                intent = new Intent(BusinessSubmitAct.this, SelectAddressAct.class);
                // SelectAddressAct returns the choice under ADDRESS_REQUEST_CODE.
                intent.putExtra("isFrom", 2);
                startActivityForResult(intent, ADDRESS_REQUEST_CODE);
                break;
            case R.id.LL_bank: {//选择银行类，回收提交时收款账户，点击进入对应列表
                // The bank picker uses request code 2, which onActivityResult pairs with result
                // code 1.
                Intent intent = new Intent(this, SelectBankActivity.class);
                startActivityForResult(intent, 2);
                break;
            }
            case R.id.bt_submit://提交相关信息，点击按钮
                // judge returns true when a check fails, so data is filled and sent only when
                // every check passes.
                if (!judge()) {
                    setData();
                    presenter.submitData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检测数据，有不合法项时返回true
     */
    private boolean judge() {
        // flag is always true. Checks run in order, and only the first failure shows a toast
        // before returning, so the order decides which message the user sees.
        boolean flag = true;
        // A field counts as unselected while its label still shows the prompt text, so a change to
        // that prompt in the layout must also be made here.
        if ("请选择品牌".equals(tvBrand.getText())) {
            showToast("商品品牌不能为空");
            return flag;
        }
        if ("请选择品类".equals(tvCategory.getText())) {
            showToast("商品品类不能为空");
            return flag;
        }
        // The price rules apply only while the price row is visible, which is not the case for
        // types 3 to 6.
        if (TextUtils.isEmpty(etPrice.getText().toString()) && LLPrice.getVisibility() == View.VISIBLE) {
            showToast("期望价格不能为空");
            return flag;
        }
        if (!TextUtils.isEmpty(etPrice.getText().toString()) && LLPrice.getVisibility() == View.VISIBLE) {
            // An accepted price is above 0 and at most 1000000. For example, "0" is rejected as
            // zero and "1000001" as too large.
            if (Double.valueOf(etPrice.getText().toString()) == 0) {
                showToast("期望价格不能为0");
                return flag;
            } else if (Double.valueOf(etPrice.getText().toString()) > 1000000) {
                showToast("期望价格不能超过一百万");
                return flag;
            }
        }
        // Lease days follow the same pattern, with an upper limit of 10000. They are checked only
        // while the lease row is visible, which is only type 4.
        if (TextUtils.isEmpty(etDay.getText().toString()) && LLLeaseDay.getVisibility() == View.VISIBLE) {
            showToast("天数不能为空");
            return flag;
        }
        if (!TextUtils.isEmpty(etDay.getText().toString()) && LLLeaseDay.getVisibility() == View.VISIBLE) {
            if (Double.valueOf(etDay.getText().toString()) == 0) {
                showToast("天数不能为0");
                return flag;
            } else if (Double.valueOf(etDay.getText().toString()) > 10000) {
                showToast("天数不能超过10000");
                return flag;
            }
        }
        // Slot 0 holds the front photo, and it is required whenever the grid is visible.
        if ((TextUtils.isEmpty(utls[0]) || "".equals(utls[0])) && gridView.getVisibility() == View.VISIBLE) {
            showToast("至少要上传正面图片");
            return flag;
        }
        // The exchange target checks apply only while LLTarget is visible, which is only type 6.
        if ("请选择品牌".equals(tvTargetBrand.getText()) && LLTarget.getVisibility() == View.VISIBLE) {
            showToast("商品品牌不能为空");
            return flag;
        }
        if ("请选择品类".equals(tvTargetCategory.getText()) && LLTarget.getVisibility() == View.VISIBLE) {
            showToast("商品品类不能为空");
            return flag;
        }
        if ("请输入你的姓名".equals(tv_consignee.getText().toString())) {
            showToast("收件人不能为空");
            return flag;
        }
        // Every type needs an address, whether it is the default one or one picked by the user.
        if (address == null) {
            showToast("请选择收货地址!");
            return flag;
        }
        if (TextUtils.isEmpty(etName.getText().toString()) && LLRecevier.getVisibility() == View.VISIBLE) {
            showToast("收款户名不能为空");
            return flag;
        }
        String account = etAccount.getText().toString();
        if (TextUtils.isEmpty(account) && LLRecevier.getVisibility() == View.VISIBLE) {
            showToast("收款账号不能为空");
            return flag;
        }
        // Spaces are removed before validation. For example, "6222 0200" is checked as "62220200".
        account = account.replaceAll(" ", "");
        if (!TextUtils.isEmpty(account) && !BankCardUtil.checkBankCard(account) && LLRecevier.getVisibility() == View.VISIBLE) {
            showToast("收款账号不合法");
            return flag;
        }

        // The bank label still showing its prompt means no bank was picked.
        if ("选择银行".equals(TVBank.getText().toString()) && LLRecevier.getVisibility() == View.VISIBLE) {
            showToast("收款银行不能为空");
            return flag;
        }
        return false;
    }

    /**
     * 填充请求数据
     */
    private void setData() {
        // Runs only after judge has passed, so visible numeric fields are already known to be
        // non-empty.
        saleRecycleBeanReq.userId = SinterApplication.getMemberId();    //会员id
        saleRecycleBeanReq.applyType = applyType;       //来自于点击进入的按钮，回收类为1

        if (LLPrice.getVisibility() == View.VISIBLE) {      //期望价格可见时
            // Price is set only while its row is visible. Otherwise the field keeps whatever value
            // it already had.
            saleRecycleBeanReq.price = Double.parseDouble(etPrice.getText().toString());
        }
        if (LLLeaseDay.getVisibility() == View.VISIBLE) {       //租赁天数选择
            saleRecycleBeanReq.leaseDay = Integer.valueOf(etDay.getText().toString());
        }
        if (LLPledgePeriod.getVisibility() == View.VISIBLE) {       //质押周期选择
            // The text of the checked radio button is turned into the pledge cycle by the
            // presenter.
            RadioButton rb = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
            saleRecycleBeanReq.pledgeCycle = presenter.getPledgePeriod(rb.getText().toString());
        }

        // The list is cleared first so that a repeated submit does not add images again. Six
        // entries are then added even when fewer photos exist, and unfilled slots carry whatever
        // utls holds.
        saleRecycleBeanReq.getImgs().clear();
        for (String s : utls) {
            Imgs imgs = new Imgs();
            imgs.imgPath = s;       //单个相关图片
            saleRecycleBeanReq.getImgs().add(imgs);
        }

        // The raw phone is taken from the address bean, not the formatted text shown in tv_phone.
        saleRecycleBeanReq.phone = address.customerPhone;//手机号
        // This replaces the region-only string stored by dealDefaultAddress with the full label
        // text, which includes addressDetail.
        saleRecycleBeanReq.address = tv_detail_address.getText().toString();//收货地址
        // When no payee name is entered, for example when the payee section is hidden, the address
        // contact name is used.
        if (TextUtils.isEmpty(etName.getText())) {
            saleRecycleBeanReq.receiverName = address.customerName;//姓名
        } else {
            saleRecycleBeanReq.receiverName = etName.getText().toString();
        }
        String account = etAccount.getText().toString();//收款账号
        // Spaces added for display are removed before the account is stored in the request.
        account = account.replaceAll(" ", "");
        saleRecycleBeanReq.receiverAccount = account;
        // The bank label is sent as shown.
        saleRecycleBeanReq.receiverBank = TVBank.getText().toString();//收款银行
    }

    /**
     * Stores the address, fills the three address labels and sets the request address. The method
     * is public and is also called from onActivityResult for a picked address.
     */
    public void dealDefaultAddress(UserAddressBean item) {
        address = item;
        tvSelectAddressTips.setVisibility(View.GONE);
        // The phone is formatted only for display. setData later reads the unformatted
        // customerPhone.
        String phone = UserUtils.phoneNumberFormat2(item.customerPhone);
        tv_consignee.setText(item.customerName);
        tv_phone.setText(phone);
        // The parts are joined with no separators, for example province + city + district +
        // street. addressDetail is added only on the label, not in the request value set here.
        String addressStr = item.province + item.city + item.district + item.street;
        tv_detail_address.setText(addressStr + item.addressDetail);
        saleRecycleBeanReq.address = addressStr;
        //改变文字颜色
        tv_consignee.setTextColor(getResources().getColor(R.color.text01));
        tv_phone.setTextColor(getResources().getColor(R.color.text01));
        tv_detail_address.setTextColor(getResources().getColor(R.color.text01));
    }

    @Override
    protected void onDestroy() {
        // Pending presenter requests are cancelled before the activity is torn down.
        presenter.cancelRequest();
        super.onDestroy();
    }
}
