/*
 * Lists the available payment methods as selectable rows. addItems appends pay type entries, and
 * each ViewHolder draws a check mark, an icon and a name from its entry. A tap on a row clears
 * every entry's isSelect flag and sets only its own, so that row becomes the only one selected.
 * hasSelect then turns the selected entry's payMethod into one of the PayConstant pay type
 * strings.
 */
package cn.galrolio.eluxe.client.adapter.orders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.constants.PayConstant;
import cn.galrolio.eluxe.client.bean.RespEntity.order.PayTypeManageResult;

import java.util.ArrayList;
import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter {

    /**
     * The entries are handed out by getItems, so callers see the isSelect flags that clicks
     * change.
     */
    private List<PayTypeManageResult.PayTypeManageResDto> items = new ArrayList<>();
    private Context mContext;

    public PayTypeAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_pay_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends to whatever is already there; a null list is ignored.
     */
    public void addItems(List<PayTypeManageResult.PayTypeManageResDto> payTypeItems) {
        if(payTypeItems!=null){
            items.addAll(payTypeItems);
        }
    }

    public List<PayTypeManageResult.PayTypeManageResDto> getItems() {
        return items;
    }

    /**
     * Returns the constant for the first selected entry. For example, entries with payMethod 1
     * unselected and payMethod 12 selected give PAY_TYPE_REMITTANCE. If nothing is selected, or
     * the selected method is not 0, 1 or 12, it returns PAY_TYPE_NULL.
     */
    public String hasSelect() {
        for(PayTypeManageResult.PayTypeManageResDto payTypeManageResDto: items){
            if(payTypeManageResDto.isSelect){
                return getRecyclingLogo(payTypeManageResDto.payMethod);
            }
        }
        return PayConstant.PAY_TYPE_NULL;
    }

    private String getRecyclingLogo(int payMethod){
        switch(payMethod){
            case 0:
                return PayConstant.PAY_TYPE_ALIPAY_PAY;
            case 1:
                return PayConstant.PAY_TYPE_WEIXIN;
            case 12:
                return PayConstant.PAY_TYPE_REMITTANCE;
            default:
                return PayConstant.PAY_TYPE_NULL;
        }
    }
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private  LinearLayout LLBody;
        private  ImageView ivSelect;
        private  ImageView ivPayIcon;
        private  TextView tvPayName;
        private  View viewLine;
        /**
         * Set in bind so that onClick knows which entry this row currently shows.
         */
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            LLBody = (LinearLayout) itemView.findViewById(R.id.LLBody);
            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
            ivPayIcon = (ImageView) itemView.findViewById(R.id.ivPayIcon);
            tvPayName = (TextView) itemView.findViewById(R.id.tvPayName);
            viewLine = itemView.findViewById(R.id.viewLine);
            // The whole row body takes the click, not just the check mark.
            LLBody.setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;
            PayTypeManageResult.PayTypeManageResDto item = items.get(position);
            if(item.isSelect){
                ivSelect.setImageResource(R.mipmap.select_true);
            }else{
                ivSelect.setImageResource(R.mipmap.select_false);
            }

            // Only pay methods 0, 1 and 12 have an icon; any other shows none.
            if(item.payMethod ==  0){
                ivPayIcon.setImageResource(R.drawable.iconfont_zhifubaozhifu_3x);
            }else if(item.payMethod ==  1){
                ivPayIcon.setImageResource(R.drawable.iconfont_weixizhifu_3x);
            }else if(item.payMethod ==  12){
                ivPayIcon.setImageResource(R.drawable.icon_remittance_pay);
            }else{
                ivPayIcon.setImageDrawable(null);
            }
            tvPayName.setText(item.payMethodName);
            // The divider is hidden under the last row only; with 3 entries, position 2 hides it.
            viewLine.setVisibility(position==items.size()-1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // All flags are cleared first so that exactly one entry is selected after a tap. Every
            // row is then redrawn so the old check mark disappears.
            for(PayTypeManageResult.PayTypeManageResDto payTypeManageResDto:items){
                payTypeManageResDto.isSelect = false;
            }
            items.get(position).isSelect = true;
            notifyDataSetChanged();
        }
    }

    public void clear() {
        // Empties the list, after which getItemCount returns 0.
        items.clear();
    }
}
