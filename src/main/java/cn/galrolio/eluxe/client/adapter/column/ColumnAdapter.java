/*
 * Shows a row of column title items, each a TextView sized to a share of the screen width.
 * addItems replaces the items, recomputes the shared width in setNumber and refreshes the list.
 * Each bind then applies that width and styles the item by its contentType. A tap reports the
 * item's position, contentType and id to the listener given to setonclickItemLister, so that
 * listener must be set before the first tap.
 */
package cn.galrolio.eluxe.client.adapter.column;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tornerio.libs.utils.ScreenUtils;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.column.ColumnTitleItem;

import java.util.ArrayList;
import java.util.List;

public class ColumnAdapter extends RecyclerView.Adapter{
	private Context mContext;
	private List<ColumnTitleItem> mlist = new ArrayList<>();
	private onClickItemLister onclickItemLister;
	/**
	 * Pixel width shared by every item. setNumber sets it, and it stays 0 until a non-empty list
	 * is added.
	 */
	int width;

	public ColumnAdapter(Context context) {
		this.mContext = context;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_column, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		bind((ViewHolder) holder,position);
	}

	private void bind(ViewHolder holder,final int  position) {

		// The width is reapplied on every bind because a recycled view still carries the width
		// from an earlier list.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tvName.getLayoutParams();
		layoutParams.width = width;
		holder.tvName.setLayoutParams(layoutParams);


		final ColumnTitleItem columnItem = mlist.get(position);
		holder.tvName.setText(columnItem.className);
		// The listener captures position and the item's fields at bind time, so a tap reports the
		// values of the last bind.
		holder.tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onclickItemLister.onclickItem(position,columnItem.contentType,columnItem.id);
			}
		});
		TextPaint tp =  holder.tvName.getPaint() ;
		// contentType 1 marks the highlighted item, with the underline shown, colour text01 and
		// fake bold. Both branches set all three, so a recycled view drops the previous item's
		// style.
		if(columnItem.contentType == 1){
			holder.view_line.setVisibility(View.VISIBLE);
			holder.tvName.setTextColor(mContext.getResources().getColor(R.color.text01));
			tp.setFakeBoldText(true);
		}else{
			holder.view_line.setVisibility(View.INVISIBLE);
			holder.tvName.setTextColor(mContext.getResources().getColor(R.color.text05));
			tp.setFakeBoldText(false);

		}

	}
	@Override
	public int getItemCount() {
		return mlist.size();
	}

	public void addItems(List<ColumnTitleItem> list) {
		mlist.clear();
		this.mlist.addAll(list);

		setNumber();

		notifyDataSetChanged();
	}

	private void setNumber() {
		int screenWidth = ScreenUtils.getScreenWidth(mContext);

		// With more than 7 items each gets 2/13 of the screen, so about six and a half fit; for
		// example 1080*2/13 = 166 px. Otherwise the screen is split evenly, giving 1080/4 = 270 px
		// for 4 items. An empty list leaves width unchanged.
		if(mlist.size()>7){
			width = screenWidth*2/13;
		}else if(!mlist.isEmpty()){
			 width  = screenWidth/mlist.size();
		}

	}

	class ViewHolder extends RecyclerView.ViewHolder {
      TextView  tvName;
      View view_line;
		public ViewHolder(View itemView) {
			super(itemView);
			tvName = (TextView) itemView.findViewById(R.id.tvName);
			view_line = itemView.findViewById(R.id.view_line);
		}
	}

	public  interface  onClickItemLister{
		public void onclickItem(int position ,int contentType,int id);
	}
	public void  setonclickItemLister( onClickItemLister onclickItemLister){
		this.onclickItemLister = onclickItemLister;
	}
}
