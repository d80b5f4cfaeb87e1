/*
 * Edit screen for an existing address that reuses the form views and region fields of
 * BaseAddAddressAct. onCreate reads the address from the extras that
 * SelectAddressAct.toUpdateAddress fills and copies them into the form. save sends an
 * EditAddressReqDto carrying the same id through UserHttpReqUtils.addAddress with tag 1. A region
 * picked in AddressDialog replaces province, city, district and street and the area text on
 * screen. A successful reply finishes the screen with RESULT_OK, so the caller reloads its list,
 * while a failure only shows the server message.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.EditAddressReqDto;
import cn.galrolio.eluxe.client.bean.RespEntity.common.RegionBean;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.ui.address.AddressDialog;
import cn.galrolio.eluxe.client.ui.address.AddressSelector;
import cn.galrolio.eluxe.client.ui.address.OnAddressSelectedListener;
import cn.galrolio.eluxe.client.utils.UserUtils;

public class UpdateAddressAct extends BaseAddAddressAct implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener,
        CallBack {

    /**
     * 0 when the extra is missing; the value is sent unchanged as the id of the edited address.
     */
    private Integer addressId;
    private String name;
    private String phone;
    private String detailedAddress;
    private boolean isDefault;
    private AddressDialog dialog; //选择地址dialog

    public static final String EXTRA_ADDRESS_ID = "EXTRA_ADDRESS_ID";
    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final String EXTRA_PHONE = "EXTRA_PHONE";
    public static final String EXTRA_PROVINCE = "EXTRA_PROVINCE";
    public static final String EXTRA_CITY = "EXTRA_CITY";
    public static final String EXTRA_DISTRICT = "EXTRA_DISTRICT";
    public static final String EXTRA_STREET = "EXTRA_STREET";
    public static final String EXTRA_DETAILED_ADDRESS = "EXTRA_DETAILED_ADDRESS";
    public static final String EXTRA_LATLON = "EXTRA_LATLON";
    public static final String EXTRA_DEFAULT = "EXTRA_DEFAULT";

    private HttpUtils httpUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView below writes to views inherited from BaseAddAddressAct, so it runs after the
        // base setup.
        super.onCreate(savedInstanceState);
        initGetIntentData();
        initView();
    }

    private void initGetIntentData() {
        addressId = getIntent().getIntExtra(EXTRA_ADDRESS_ID, 0);
        name = getIntent().getStringExtra(EXTRA_NAME);
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        province = getIntent().getStringExtra(EXTRA_PROVINCE);
        city = getIntent().getStringExtra(EXTRA_CITY);
        district = getIntent().getStringExtra(EXTRA_DISTRICT);
        street = getIntent().getStringExtra(EXTRA_STREET);
        detailedAddress = getIntent().getStringExtra(EXTRA_DETAILED_ADDRESS);
        // Null when the caller had a zero latitude or longitude and therefore sent no
        // EXTRA_LATLON.
        latLng = getIntent().getParcelableExtra(EXTRA_LATLON);
        isDefault = getIntent().getBooleanExtra(EXTRA_DEFAULT, false);
        // Parts are joined with single spaces, for example "P", "C", "D", "S" gives "P C D S";
        // onAddressSelected rebuilds the text the same way.
        locatedArea = province + " " + city + " " + district + " " + street;
    }

    private void initView() {
        // The raw number is stored through setPhone, while the field shows the version formatted
        // by phoneNumberFormat2.
        setPhone(phone);
        String phoneStr = UserUtils.phoneNumberFormat2(phone);
        tvTitle.setTitle("编辑地址");
        tvTitle.setTitleLine(false);
        nameEdt.setText(name);
        // Puts the cursor after the prefilled name.
        nameEdt.setSelection(nameEdt.getText().length());
        phoneEdt.setText(phoneStr);
        tvAddress.setText(locatedArea);
        tvAddressDetail.setText(detailedAddress);
        defaultToggle.setChecked(isDefault);
    }

    @Override
    public void save(String name, String phone, String detailAddress) {
        // Cancels an earlier save still in flight, so only the latest reply closes or keeps the
        // screen.
        if (httpUtils != null) {
            httpUtils.cancel();
        }
        showLoadingDialog();
        // The toggle is sent as 1 for checked and 0 for unchecked.
        int isDefault = defaultToggle.isChecked() ? 1 : 0;
        EditAddressReqDto dto = new EditAddressReqDto();
        dto.setId(addressId);
        dto.setCustomerName(name);
        dto.setCustomerPhone(phone);
        dto.setProvince(province);
        dto.setCity(city);
        dto.setDistrict(district);
        dto.setStreet(street);
        dto.setAddressDetail(detailAddress);
        dto.setDefaultAddress(isDefault);
        // Tag 1 marks this as the save request; onRequested closes the screen only for a
        // successful reply carrying this tag.
        httpUtils = UserHttpReqUtils.addAddress(dto, this, 1);
    }

    @Override
    public void selectDetailAddress() {
        showAddressDialog();
    }

    /**
     * 显示选择地址dialog
     */
    private void showAddressDialog() {
        // The dialog is built once and reused, so its listeners, text size and colors are set only
        // on first use.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new AddressDialog(this);
            dialog.setOnAddressSelectedListener(this);
            dialog.setDialogDismisListener(this);
            dialog.setTextSize(14.f);
            dialog.setIndicatorBackgroundColor(R.color.color333333);
            dialog.setTextSelectedColor(R.color.color333333);
            dialog.setTextUnSelectedColor(R.color.color999999);
            dialog.show();
        }
    }

    @Override
    public void onAddressSelected(RegionBean province, RegionBean city, RegionBean county, RegionBean street) {
        // province, city and county are read here without a check, so they must be non-null; only
        // street may be null, and it then becomes an empty string.
        this.province = province.regionName;
        this.city = city.regionName;
        this.district = county.regionName;
        this.street = street == null ? "" : street.regionName;
        locatedArea = (province == null ? "" : province.regionName) + " "
                + (city == null ? "" : city.regionName) + " "
                + (county == null ? "" : county.regionName) + " "
                + this.street;
        if (dialog != null) {
            dialog.dismiss();
        }
        tvAddress.setText(locatedArea);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        dismissLoadingDialog();
        // Any failure, or a success with another tag, only shows the message and keeps the form
        // open.
        if (info.isSucceed() && ((Integer) tag).intValue() == 1) {
            //修改成功
            showToast(info.getMsg());
            Intent intent = new Intent();
            // RESULT_OK with an empty intent is what SelectAddressAct waits for under
            // REQUEST_CODE_UPDATE_ADDRESS before it reloads.
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showToast(info.getMsg());
        }
    }

    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending save, so its reply does not reach this finished activity.
        if (httpUtils != null) {
            httpUtils.cancel();
        }
    }
}
