/*
 * Feeds a RecyclerView with a list of offline stores, optionally followed by one feedback form row
 * whose input is kept in a single shared ShopFeedBackDto. Store rows show a sized image, name and
 * address, and open a detail screen with the row's data. The footer writes every checkbox and text
 * change into the dto and restores the form from it on each bind, so input survives the row being
 * recycled. The hosting activity supplies the address through setAddressBean and receives the
 * validated dto through shopFeedBack.
 */
package cn.galrolio.eluxe.client.adapter.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.libs.ui.view.ClearEditText;
import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.ReqEntity.shop.ShopFeedBackDto;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.StoreItemData;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserAddressBean;
import cn.galrolio.eluxe.client.interfaces.MyTextWatcher;
import cn.galrolio.eluxe.client.ui.activity.shop.OfflineStoreDetailAct;
import cn.galrolio.eluxe.client.ui.activity.shop.OfflineStoreListActivity;
import cn.galrolio.eluxe.client.ui.activity.user.SelectAddressAct;

import java.util.ArrayList;
import java.util.Collection;

public class OffLineStoreAdapter extends RecyclerView.Adapter {

    /**
     * One instance lives for the adapter's life and is shared by every footer bind. A checkId of 0
     * means no demand has been chosen yet.
     */
    private ShopFeedBackDto dto = new ShopFeedBackDto();
    private LayoutInflater inflater;
    private OfflineStoreListActivity activity;
    /**
     * Stays null until setAddressBean is called. Both footer display and submit validation check
     * it.
     */
    private UserAddressBean address;
    protected ArrayList<StoreItemData> items = new ArrayList<>();

    public OffLineStoreAdapter(OfflineStoreListActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * The argument must not be null, because its parts are concatenated at once. The shop address
     * is province, city, district and detail joined with no separator. Position items.size() is
     * where the footer sits, so only that row is rebound.
     */
    public void setAddressBean(UserAddressBean addressBean) {
        this.address = addressBean;
        dto.setUserName(SinterApplication.getUserInfo().phone);
        dto.setShopAddress(address.province + address.city + address.district + address.addressDetail);
        notifyItemChanged(items.size());
    }

    /**
     * Defaults to false, so no footer row exists until this is set.
     */
    private boolean needFooterPage;

    public void setNeedFooterPage(boolean needFooterPage) {
        this.needFooterPage = needFooterPage;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            Holder viewHolder = (Holder) holder;
            viewHolder.bind(position);
        } else if (getItemViewType(position) == 1) {
            FooterHolder viewHolder = (FooterHolder) holder;
            viewHolder.bindData();
        }

    }

    @Override
    public int getItemCount() {
        // With 3 stores and a footer, this gives 4 rows, and the footer takes position 3.
        return needFooterPage ? items.size() + 1 : items.size();
    }

    // 0 = store item, 1 = feedback footer after the last item
    @Override
    public int getItemViewType(int position) {
        return needFooterPage && position == items.size() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            // Store rows are inflated without a parent, while the footer is inflated against the
            // parent without being attached.
            View view = inflater.inflate(R.layout.item_offline_store_item, null);
            holder = new Holder(view);
        } else {
            View view = inflater.inflate(R.layout.view_lineshop_opinion, parent, false);
            holder = new FooterHolder(view);
        }
        return holder;
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Saved at bind time so that onClick opens the store this view currently shows, not the
         * one it was created for.
         */
        private int position;
        private ImageView imageView;
        private TextView tvName;
        private TextView tv_address;
        private LinearLayout LL_body;

        public Holder(View itemView) {
            super(itemView);
            LL_body = (LinearLayout) itemView.findViewById(R.id.LL_body);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            LL_body.setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;
            StoreItemData item = items.get(position);
            // The image spans the screen width minus two 15dp margins, at 0.66 of that width in
            // height. For example, if the screen is 1080 pixels and dip2px returns 45, the width
            // is 990 and the height is (int) 653.4 = 653.
            int width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dip2px(activity, 15.0F) * 2;
            int height = (int) (width * 0.66);
            ImageLoader.loadWithSize(activity, item.imgPath, R.mipmap.icon_shop_errorbg, imageView, width, height);
            tvName.setText(item.shopName);
            tv_address.setText(item.address);
        }

        @Override
        public void onClick(View v) {
            StoreItemData item = items.get(position);
            // The detail screen receives the store's fields as separate extras rather than as one
            // object.
            Intent intent = new Intent(activity, OfflineStoreDetailAct.class);
            intent.putExtra("id", item.id);
            intent.putExtra("imgPath", item.imgPath);
            intent.putExtra("shopName", item.shopName);
            intent.putExtra("address", item.address);
            intent.putExtra("phoneOne", item.phoneOne);
            activity.startActivity(intent);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            CompoundButton.OnCheckedChangeListener {

        @InjectView(R.id.cbSelected1)
        CheckBox cbSelected1;
        @InjectView(R.id.demandLayout1)
        RelativeLayout demandLayout1;
        @InjectView(R.id.cbSelected2)
        CheckBox cbSelected2;
        @InjectView(R.id.demandLayout2)
        RelativeLayout demandLayout2;
        @InjectView(R.id.tvAddress)
        TextView tvAddress;
        @InjectView(R.id.tvDetailAddress)
        TextView tvDetailAddress;
        @InjectView(R.id.edtYourName)
        ClearEditText edtYourName;
        @InjectView(R.id.edtContactType)
        ClearEditText edtContactType;
        @InjectView(R.id.edtFeedBack)
        ClearEditText edtFeedBack;
        @InjectView(R.id.experienceBtn)
        Button experienceBtn;


        public FooterHolder(View itemView) {
            super(itemView);
            // The injected fields are null until this call, so it has to come before any listener
            // is attached below.
            ButterKnife.inject(this, itemView);
            demandLayout1.setOnClickListener(this);
            demandLayout2.setOnClickListener(this);
            tvAddress.setOnClickListener(this);
            experienceBtn.setOnClickListener(this);
            itemView.setOnClickListener(this);
            cbSelected2.setOnCheckedChangeListener(this);
            cbSelected1.setOnCheckedChangeListener(this);
            // Each watcher copies the whole current text into the dto on every edit. That lets
            // bindData rebuild the form after recycling and lets submit read the latest values.
            edtYourName.addTextChangedListener(new MyTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    dto.setNickName(edtYourName.getText().toString());
                }
            });

            edtContactType.addTextChangedListener(new MyTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    dto.setContact(edtContactType.getText().toString());
                }
            });

            edtFeedBack.addTextChangedListener(new MyTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    dto.setMessage(edtFeedBack.getText().toString());
                }
            });

        }

        public void bindData() {
            // A checkId of 1 checks the first box, and any other non-zero value checks the second.
            // Calling setChecked here fires onCheckedChanged, which writes the same checkId back.
            if (dto.checkId == 0) {
                cbSelected1.setChecked(false);
                cbSelected2.setChecked(false);
            } else if (dto.checkId == 1) {
                cbSelected1.setChecked(true);
                cbSelected2.setChecked(false);
            } else {
                cbSelected1.setChecked(false);
                cbSelected2.setChecked(true);
            }
            if (address != null) {
                tvAddress.setText(address.province + address.city + address.district);
                tvDetailAddress.setText(address.addressDetail);
            }

            // Calling setText fires the watchers above, which store the same text back into the
            // dto.
            edtYourName.setText(dto.getNickName());
            edtContactType.setText(dto.getContact());
            edtFeedBack.setText(dto.getMessage());


        }

        @Override
        public void onClick(View v) {
            // Tapping a demand row checks its box and unchecks the other. The checked box's
            // listener then updates the dto.
            if (v.getId() == R.id.demandLayout1) {
                cbSelected1.setChecked(true);
                cbSelected2.setChecked(false);

            } else if (v.getId() == R.id.demandLayout2) {
                cbSelected1.setChecked(false);
                cbSelected2.setChecked(true);

            } else if (v.getId() == R.id.tvAddress) {
                // If the user is logged in, the address picker opens with request code 102. A user
                // who is not logged in is sent to log in instead.
                if (!SinterApplication.isUserLogined()) {
                    activity.toLogin();
                } else {
                    Intent intent = new Intent(v.getContext(), SelectAddressAct.class);
                    intent.putExtra("title", "开店位置");
                    intent.putExtra("isFrom", 2);
                    activity.startActivityForResult(intent, 102);
                }

            } else if (v.getId() == R.id.experienceBtn) {
                // The checks run in order: demand, address, name, then contact. Only the first
                // missing item is reported. The message text is optional.
                if (dto.checkId == 0) {
                    activity.showToast("请选择您的需求");
                    return;
                } else if (address == null) {
                    activity.showToast("请选择开店位置");
                    return;
                } else if (TextUtils.isEmpty(dto.getNickName())) {
                    activity.showToast("请留下您的姓名");
                    return;
                } else if (TextUtils.isEmpty(dto.getContact())) {
                    activity.showToast("请留下您的联系方式");
                    return;
                }
                activity.shopFeedBack(dto);

            } else {
                // Any other click, including one on the footer's background, goes to the
                // activity's hintKb.
                activity.hintKb();
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a change to checked updates the dto. Unchecking is ignored, so checkId keeps
            // the last demand that was checked.
            if (buttonView == cbSelected1 && isChecked) {
                dto.checkId = 1;
                dto.setDemand("希望周边有态奢实体店");
            } else if (buttonView == cbSelected2 && isChecked) {
                dto.checkId = 2;
                dto.setDemand("我想开店，希望得到帮助");
            }
        }
    }

    /**
     * A null collection is ignored. This method only appends, and no change notification is sent
     * here.
     */
    public void addItems(Collection<StoreItemData> c) {
        if (c != null) {
            items.addAll(c);
        }
    }

    /**
     * This returns the live instance that the footer keeps editing, not a snapshot.
     */
    public ShopFeedBackDto getDto() {
        return dto;
    }

    /**
     * Only the store list is emptied. The dto and address remain, so the footer keeps its input.
     */
    public void clear() {
        items.clear();
    }
}
