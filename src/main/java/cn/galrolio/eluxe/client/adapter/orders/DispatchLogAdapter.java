/*
 * Shows a parcel's tracking history in a RecyclerView: position 0 is a header with carrier name
 * and tracking number, and each later position is one log entry drawn as a timeline row. The host
 * supplies carrier data through setLogisticsInfo and entries through setItems. onBindViewHolder
 * shifts positions by one so that row n reads entry n-1, and an empty log still shows the header.
 */
package cn.galrolio.eluxe.client.adapter.orders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.order.DispatchLogBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DispatchLogAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater inflater;
    private String logisticsNumber;//物流单号
    private String logisticsCompanyName;
    /**
     * Entries in display order, newest-placed first after setItems reverses its input; the list is
     * only cleared and refilled, never replaced.
     */
    private List<DispatchLogBean> items = new ArrayList<>();

    public DispatchLogAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Only stores the values; the header reads them when it is bound, so set them before the
     * header row binds or is refreshed.
     */
    public void setLogisticsInfo(String logisticsNumber, String logisticsCompanyName) {
        this.logisticsNumber = logisticsNumber;
        this.logisticsCompanyName = logisticsCompanyName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            View headView = inflater.inflate(R.layout.view_dispatchlog_head, parent, false);
            viewHolder = new DispatchHead(headView);
        } else {
            View itemView = inflater.inflate(R.layout.view_dispatchlog_item, parent, false);
            viewHolder = new DispatchItem(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Subtracting one turns an adapter position into an index into items, because the header
        // occupies position 0; position 3 reads items.get(2).
        if (holder instanceof DispatchItem) {
            ((DispatchItem) holder).setData(position - 1);
        } else if (holder instanceof DispatchHead) {
            ((DispatchHead) holder).bindData();
        }
    }

    @Override
    public int getItemCount() {
        // Either branch equals size plus one: an empty list gives 1 (the header alone) and three
        // entries give 4.
        return items.size() == 0 ? 1 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * Maps tracking state codes 0 through 6 to display labels; any other code gets the
     * unknown-state label.
     */
    private String getLogisticsState(int logisticsState) {
        return logisticsState == 0 ? "在途中" :
                logisticsState == 1 ? "揽件中" :
                        logisticsState == 2 ? "疑难" :
                                logisticsState == 3 ? "已签收" :
                                        logisticsState == 4 ? "退签" :
                                                logisticsState == 5 ? "派件中" :
                                                        logisticsState == 6 ? "退回" : "未知状态";

    }

    class DispatchHead extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_company)
        TextView tvCompany;
        @InjectView(R.id.tv_logistics)
        TextView tvLogistics;

        public DispatchHead(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Reads the adapter's fields at bind time; by Java string concatenation a null value shows
         * as the text null after the prefix.
         */
        public void bindData() {
            tvCompany.setText("物流公司：" + logisticsCompanyName);
            tvLogistics.setText("物流单号：" + logisticsNumber);
        }
    }

    class DispatchItem extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.line1)
        View line1;
        @InjectView(R.id.iv_dispatch_node)
        ImageView ivDispatchNode;
        @InjectView(R.id.line2)
        View line2;
        @InjectView(R.id.tv_headLines)
        TextView tvHeadLines;
        @InjectView(R.id.tv_subtitle)
        TextView tvSubtitle;

        public DispatchItem(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void setData(int index) {
            if (items.size() == 0) {
                return;
            }
            DispatchLogBean dispatchLo = items.get(index);
            // Index 0 is the top timeline row. It hides the upper connector, uses the text01 color
            // and red node, and shows the state headline.
            if (index == 0) {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
                tvHeadLines.setTextColor(ContextCompat.getColor(mContext, R.color.text01));
                tvSubtitle.setTextColor(ContextCompat.getColor(mContext, R.color.text01));
                ivDispatchNode.setBackgroundResource(R.drawable.s_red_r12);
                tvHeadLines.setText(getLogisticsState(dispatchLo.logisticsState));
                tvHeadLines.setVisibility(View.VISIBLE);
            } else {
                // Later rows restore both connectors, the gray colors and node, and hide the
                // headline, because holders are recycled between the first and later positions.
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                tvHeadLines.setVisibility(View.GONE);
                tvHeadLines.setTextColor(ContextCompat.getColor(mContext, R.color.gray99));
                tvSubtitle.setTextColor(ContextCompat.getColor(mContext, R.color.gray99));
                ivDispatchNode.setBackgroundResource(R.drawable.s_gray_r7);
            }
            // recordTime needs a date, one space and a time, with the date holding at least three
            // dash-separated parts; tvDate gets the second and third parts, tvTime the part after
            // the space. A value lacking the space or dashes throws
            // ArrayIndexOutOfBoundsException.
            String[] datetime = dispatchLo.recordTime.split(" ");
            String[] date = datetime[0].split("-");
            tvDate.setText(date[1] + "-" + date[2]);
            tvTime.setText(datetime[1]);
            tvSubtitle.setText(dispatchLo.logisticsInformation);
        }

    }

    /**
     * Reverses the caller's own list in place before copying it, so its last element becomes index
     * 0, the highlighted row; nothing notifies the adapter here, so the caller refreshes it.
     */
    public void setItems(List<DispatchLogBean> logBeans) {
        Collections.reverse(logBeans);
        items.clear();
        items.addAll(logBeans);
    }
}
