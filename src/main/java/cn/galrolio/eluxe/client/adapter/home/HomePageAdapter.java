/*
 * Feeds the home screen's single RecyclerView. Position 0 is a header with a banner and shortcut
 * entries, position 1 is a horizontal category strip, and every later position is a goods card.
 * Banner images, categories and goods are held in three lists that the public setters fill, and
 * the holders read them when bound; none of the setters notify the RecyclerView. Header clicks go
 * to the presenter, while category and goods clicks start GoodSearchAct or GoodDetailsActivity
 * directly.
 */
package cn.galrolio.eluxe.client.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.ui.decoration.SpacesItemDecoration;
import cn.tornerio.libs.ui.recycler.RecyclerUtils;
import cn.tornerio.sinter.base.ui.banner.ADInfo;
import cn.tornerio.sinter.base.ui.banner.BannerListener;
import cn.tornerio.sinter.base.ui.banner.ImageCycleView;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.ClasslyBean;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsItemBean;
import cn.galrolio.eluxe.client.presenter.homePage.HomeFragPresenter;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodSearchAct;
import cn.galrolio.eluxe.client.ui.customView.MySwipeMenuLayout;
import cn.galrolio.eluxe.client.utils.UserUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 主页适配器
 */
public class HomePageAdapter extends RecyclerView.Adapter {

    /**
     * Receives every header click through HeadHolder.onViewClicked.
     */
    private HomeFragPresenter presenter;//presenter

    private Context mContext;

    private ArrayList<ADInfo> imgs = new ArrayList<>();
    private List<ClasslyBean> classList = new ArrayList<>();
    /**
     * Goods list; its index is the adapter position minus 2.
     */
    private List<GoodsItemBean> items = new ArrayList<>();

    //itemType
    public static final int VIEW_HEAD = 1;
    public static final int VIEW_CLASSIFY = 2;
    /**
     * Type returned for every position from 2 on.
     */
    public static final int VIEW_TAISHE_ITEM = 3;

    public HomePageAdapter(Context mContext, HomeFragPresenter presenter) {
        this.presenter = presenter;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Any type other than head or classify falls through to a goods card.
        if (viewType == VIEW_HEAD) {
            View view = inflater.inflate(R.layout.view_main_top, parent, false);
            holder = new HeadHolder(view);
        } else if (viewType == VIEW_CLASSIFY) {
            View view = inflater.inflate(R.layout.view_main_middle, parent, false);
            holder = new TypeHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_good, parent, false);
            holder = new GoodsItemHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);

        // Goods positions are shifted past the two fixed rows, so position 2 binds items[0].
        if (itemType == VIEW_HEAD) {
            ((HeadHolder) holder).bindData();
        } else if (itemType == VIEW_CLASSIFY) {
            ((TypeHolder) holder).bindData();
        } else {
            ((GoodsItemHolder) holder).setDataInfo(position - 2);
        }
    }

    @Override
    public int getItemCount() {
        // The two fixed rows are always counted, so an empty goods list still shows the header and
        // categories; 3 goods give 5 rows.
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_HEAD;
        } else if (position == 1) {
            return VIEW_CLASSIFY;
        } else {
            return VIEW_TAISHE_ITEM;
        }
    }

    /******************************************** 优化 *****************************************************/
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Clearing the Glide request on a recycled goods card stops an earlier load from landing
        // in the image view after the card is reused for another item.
        super.onViewRecycled(holder);
        if (holder instanceof GoodsItemHolder) {
            ImageView imageView = ((GoodsItemHolder) holder).imageView;
            if (null != imageView)
                Glide.clear(imageView);
        }
    }


    /******************************************** 子类 *****************************************************/
    class HeadHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.homeBanner)
        public ImageCycleView bannerView;
        @InjectView(R.id.swipe_menu_layout)
        MySwipeMenuLayout swipeMenuLayout;
        @InjectView(R.id.LL_brand)
        LinearLayout LLBrand;
        @InjectView(R.id.LL_Column)
        LinearLayout LLColumn;
        @InjectView(R.id.LL_Evaluation)
        LinearLayout LLEvaluation;
        @InjectView(R.id.LL_Stores)
        LinearLayout LLStores;

        BannerListener bannerListener;

        public HeadHolder(View view) {
            super(view);
            // Fills the annotated fields and click bindings before the banner listener and swipe
            // settings below use them.
            ButterKnife.inject(this, view);
            bannerListener = new BannerListener(mContext);
            bannerListener.setImageFillet(false);

            // Swiping on the header's menu layout is disabled.
            swipeMenuLayout.setSwipeEnable(false);
        }

        public void bindData() {
            // An empty banner list leaves the banner showing whatever it already had.
            if (imgs.size() != 0) {
                bannerView.setImageResources(imgs, bannerListener);
            }
        }

        @OnClick({R.id.LL_brand, R.id.LL_Column, R.id.LL_Evaluation, R.id.LL_Stores,
                R.id.iv_week_new, R.id.iv_hot_sell, R.id.tv_more})
        public void onViewClicked(View view) {
            // All seven clickable header views share this handler, and the presenter tells them
            // apart by the view it receives.
            presenter.onViewClicked(view);
        }
    }

    class TypeHolder extends RecyclerView.ViewHolder implements MainClassfyAdapter.onClickItemLister {

        @InjectView(R.id.recyclerView1)
        RecyclerView recyclerView1;

        public MainClassfyAdapter adapterClass;


        public TypeHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);

            adapterClass = new MainClassfyAdapter(mContext);
            RecyclerUtils.linearLayoutHorizontal(mContext, recyclerView1);
            recyclerView1.setAdapter(adapterClass);
            // 5 dp is converted to pixels for the screen density and used as the horizontal gap
            // between category items.
            int space = DensityUtil.dip2px(5);
            recyclerView1.addItemDecoration(new SpacesItemDecoration(space, 0));

            adapterClass.setonclickItemLister(this);
        }

        public void bindData() {
            // Replaces the strip's items with classList and refreshes it; an empty list leaves the
            // current strip unchanged.
            if (classList.size() != 0) {
                adapterClass.clear();
                adapterClass.addItems(classList);
                adapterClass.notifyDataSetChanged();
            }
        }

        @Override
        public void onclickItem(int position) {
            // position indexes the inner adapter's own list, not classList.
            ClasslyBean classlyBean = adapterClass.getItems().get(position);
            Intent intent = new Intent(mContext, GoodSearchAct.class);
            intent.putExtra("classId", classlyBean.id);//分类id
            intent.putExtra("titleName", classlyBean.className);//标题栏
            intent.putExtra("showSearch", true);//标题栏搜索

            intent.putExtra("isClassOrBrand", 2);//1: 品牌  2:分类

            mContext.startActivity(intent);
        }

    }

    class GoodsItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout LL_body;
        TextView tvName;
        TextView tvPrice;
        TextView tvMarketPrice;
        TextView tvDepreciation;
        ImageView imageView;

        private int itemPosition;

        public GoodsItemHolder(View itemView) {
            super(itemView);
            LL_body = (LinearLayout) itemView.findViewById(R.id.LL_body);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvMarketPrice = (TextView) itemView.findViewById(R.id.tvMarketPrice);
            tvDepreciation = (TextView) itemView.findViewById(R.id.tvDepreciation);

            LL_body.setOnClickListener(this);

            tvMarketPrice.getPaint().setAntiAlias(true);
            // The market price is drawn struck through and anti-aliased.
            tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        }

        @Override
        public void onClick(View view) {
            // itemPosition is already offset by 2, so it indexes items directly.
            GoodsItemBean item = items.get(itemPosition);

            Intent intent = new Intent(mContext, GoodDetailsActivity.class);
            intent.putExtra("goodsId", item.id);
            mContext.startActivity(intent);
        }

        public void setDataInfo(int position) {
            itemPosition = position;
            GoodsItemBean item = items.get(position);
            ImageLoader.load(mContext, item.imgPath, R.mipmap.icon_good_bg, imageView);
            tvName.setText(item.productSales);
            tvPrice.setText("¥ " + UserUtils.keepTwoDecimal(item.salesPrice));
            // The spaces on both sides make the strike-through line extend past the price text.
            tvMarketPrice.setText(" ¥ " + UserUtils.keepTwoDecimal(item.suggestPrice) + " ");

            UserUtils.setGoodsQualityName(tvDepreciation, item.qualityName);
        }
    }


    /******************************************** Public *****************************************************/
    public int getBannerSize() {
        return imgs.size();
    }

    public int getGoodsSize() {
        return items.size();
    }

    /**
     * Replaces the banner list; the header shows it only after a rebind.
     */
    public void setBannerInfo(List<ADInfo> bannerList) {
        imgs.clear();
        imgs.addAll(bannerList);
    }

    /**
     * Replaces the category list; the strip picks it up when row 1 is next bound.
     */
    public void addClassList(List<ClasslyBean> classList) {
        this.classList.clear();
        this.classList.addAll(classList);
    }

    /**
     * Appends to the goods list without notifying the RecyclerView.
     */
    public void addItems(List<GoodsItemBean> items) {
        this.items.addAll(items);
    }

    /**
     * Empties only the goods; the banner and category lists are kept.
     */
    public void clear() {
        this.items.clear();
    }
}
