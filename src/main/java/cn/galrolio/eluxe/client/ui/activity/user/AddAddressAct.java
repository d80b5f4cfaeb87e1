/*
 * Creates a new delivery address on top of the shared form in BaseAddAddressAct. The region comes
 * either from the picker dialog through onAddressSelected or from a location result through
 * returnLocationResult. Both fill the inherited province, city, district and street fields and the
 * area text. Once the base class has checked the form, save sends those fields with the contact
 * data in one request tagged 1. On success, onRequested closes the screen with RESULT_OK.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.tornerio.sinter.base.utils.BaiduLocationUtil;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.EditAddressReqDto;
import cn.galrolio.eluxe.client.bean.RespEntity.common.RegionBean;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.ui.address.AddressDialog;
import cn.galrolio.eluxe.client.ui.address.AddressSelector;
import cn.galrolio.eluxe.client.ui.address.OnAddressSelectedListener;

import java.util.Arrays;

public class AddAddressAct extends BaseAddAddressAct implements CallBack,
        OnAddressSelectedListener, AddressSelector.OnDialogCloseListener {


    private AddressDialog dialog;
    private HttpUtils httpUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setTitle("新建地址");
        // 设置AutoCompleteTextView 联想提示信息
        setAutoCompleteAdapter(Arrays.asList(new String[]{SinterApplication.getUserInfo().phone}));
    }

    @Override
    public void save(String name, String phone, String detailAddress) {
        if (httpUtils != null) {
            // Only one add request is kept in flight: any earlier one is cancelled before the new
            // one is sent.
            httpUtils.cancel();
        }
        showLoadingDialog();
        // The checkbox is sent as a flag, 1 for the default address and 0 otherwise.
        int isDefault = defaultToggle.isChecked() ? 1 : 0;
        EditAddressReqDto reqDto = new EditAddressReqDto();
        reqDto.setCustomerName(name);
        reqDto.setCustomerPhone(phone);
        reqDto.setProvince(province);
        reqDto.setCity(city);
        reqDto.setDistrict(district);
        reqDto.setStreet(street);
        reqDto.setAddressDetail(detailAddress);
        reqDto.setDefaultAddress(isDefault);
        // Tag 1 comes back as type in onRequested, which treats a reply as success only with this
        // tag.
        httpUtils = UserHttpReqUtils.addAddress(reqDto, this, 1);
    }

    @Override
    public void selectDetailAddress() {
        showAddressDialog();
    }

    private void showAddressDialog() {
        // The dialog is built and styled once and then reused, so the listeners, text size and
        // colours are set only the first time it opens.
        if (dialog != null)
            dialog.show();
        else {
            dialog = new AddressDialog(this);
            dialog.setOnAddressSelectedListener(this);
            dialog.setDialogDismisListener(this);
            dialog.setTextSize(14);
            dialog.setIndicatorBackgroundColor(R.color.color333333);
            dialog.setTextSelectedColor(R.color.color333333);
            dialog.setTextUnSelectedColor(R.color.color999999);
            dialog.show();
        }
    }

    @Override
    public void returnLocationResult(boolean state) {
        // Fields change only when the location succeeded and a location object exists; otherwise
        // the current selection stays.
        if (state && BaiduLocationUtil.location != null) {
            province = BaiduLocationUtil.location.getProvince();
            city = BaiduLocationUtil.location.getCity();
            district = BaiduLocationUtil.location.getDistrict();
            street = BaiduLocationUtil.location.getStreet();
            // Missing parts become empty text but keep their spaces. For example, province "P",
            // city null, district "D" and street null give "P  D ". The province, city, district
            // and street fields themselves keep their null values.
            locatedArea = (province == null ? "" : province) + " " + (city == null ? "" : city)
                    + " " + (district == null ? "" : district) + " "
                    + (street == null ? "" : street);
            tvAddress.setText(locatedArea);
            tvAddressDetail.setText(BaiduLocationUtil.location.getAddress().address);
        }
    }

    @Override
    public void onAddressSelected(RegionBean province, RegionBean city, RegionBean county,
                                  RegionBean street) {
        this.province = province.regionName;
        this.city = city.regionName;
        this.district = county.regionName;
        // A null street is stored as an empty string, so it adds nothing after the last space.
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
    public void onRequested(ResultInfo info, Object type) {
        // 关闭加载提示
        dismissLoadingDialog();
        if (info.isSucceed() && ((int) type == 1)) {// 成功
            showToast(info.getMsg());
            // RESULT_OK lets the calling screen know that a new address was saved.
            setResult(Activity.RESULT_OK);
            finish();
        } else {// 失败
            showToast(info.getMsg());
        }
    }

    /**
     * 关闭dialog
     */
    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an add request that is still in flight when the screen goes away.
        if (httpUtils != null) {
            httpUtils.cancel();
        }
    }
}
