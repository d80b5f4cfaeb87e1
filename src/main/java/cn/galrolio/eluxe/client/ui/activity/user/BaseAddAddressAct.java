/*
 * Holds the address form shared by adding and editing. onCreate sets the layout and finds the
 * views. Clicks on the area field go to the abstract selectDetailAddress, and clicks on the save
 * button go to save(View). save(View) checks the form field by field and, only when every check
 * passes, calls the subclass's save with the name, the phone and the detail text. Subclasses fill
 * province, city, district, street and the area text before saving.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.tornerio.libs.ui.activity.TornerioBaseActivity;
import cn.tornerio.libs.ui.view.ClearAutoCompleteTextView;
import cn.tornerio.libs.utils.PhoneUtils;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/****
 * @desc :添加收货地址和修改收货地址的相同部分
 *
 */
public abstract class BaseAddAddressAct extends TornerioBaseActivity implements View.OnClickListener {
    protected TitleView tvTitle;
    protected EditText nameEdt, tvAddressDetail;
    protected EditText phoneEdt;// AutoCompleteTextView能够显示历史输入
    protected TextView tvAddress;
    protected CheckBox defaultToggle;
    protected Button submintBtn;
    protected String province, city, district, street;// 省，市，县，街道，请求保存地址时使用
    protected String locatedArea;
    protected LatLng latLng;
    /**
     * Holds the full number set through setPhone; save(View) uses it in place of any phone text
     * that contains '*'.
     */
    public String telPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_address);
        // Subclasses must call super.onCreate before using the view fields, since they are set
        // only here.
        tvTitle = (TitleView) findViewById(R.id.tvTitle);

        nameEdt = (EditText) findViewById(R.id.add_address_name);
        phoneEdt = (ClearAutoCompleteTextView) findViewById(R.id.add_address_phone);
        tvAddress = (TextView) findViewById(R.id.add_address_area);
        tvAddressDetail = (EditText) findViewById(R.id.add_address_detail);
        defaultToggle = (CheckBox) findViewById(R.id.defaultToggle);
        submintBtn = (Button) findViewById(R.id.add_address_save);

        tvAddress.setOnClickListener(this);
        submintBtn.setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_address_area) {//选择详细地址对象(地区)
            selectDetailAddress();

        } else if (v.getId() == R.id.add_address_save) {//保存(提交服务器)
            save(v);
        }
    }

    /**
     * 自动提示下拉框(手机号码)
     */
    public void setAutoCompleteAdapter(List<String> phones) {
        // Assumes phoneEdt holds an AutoCompleteTextView; the cast in the next statement fails
        // otherwise.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.view_phone_item, phones);
        ((AutoCompleteTextView) phoneEdt).setAdapter(adapter);
    }

    /**
     * 选中手机号码之后的操作
     */
    public void setPhone(String phone) {
        telPhone = phone;
    }

    /**
     * 保存(提交后台添加或修改)-v是view参数
     */
    public void save(View v) {
        String name = nameEdt.getText().toString();
        // Checks run in form order and stop at the first failure, so each tap shows at most one
        // toast.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收件人姓名");
            return;
        }

        String phone = phoneEdt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入收件人手机号码");
            return;
        }
        if (phone.contains("*")) {
            // A number containing '*' is swapped for the number stored through setPhone before its
            // format is checked.
            phone = telPhone;
        }

        if (!PhoneUtils.isPhoneNum(phone)) {
            showToast("手机号格式不正确");
            return;
        }

        // The area text is set when a region is chosen, so empty text here means no region has
        // been picked yet.
        if (TextUtils.isEmpty(tvAddress.getText())) {
            showToast("请选择所在地区");
            return;
        }

        if (TextUtils.isEmpty(tvAddressDetail.getText().toString())) {
            showToast("请填写详细地址");
            return;
        }

        save(name, phone, tvAddressDetail.getText().toString());
    }

    public abstract void save(String name, String phone, String detailAddress);

    public abstract void selectDetailAddress();
}
