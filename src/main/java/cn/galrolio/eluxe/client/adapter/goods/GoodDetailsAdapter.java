/*
 * Renders a goods detail page as four fixed rows once details are set: a header with name, prices,
 * image banner, quality, protection lists and a spec list, then an HTML description in a WebView,
 * then a WebView of detail images, then a footer. Every holder is an inner class that reads the
 * shared details field when it binds, so what each row shows depends on the object last given to
 * setGoodsDetails. The view type equals the position for the first three rows, and
 * onCreateViewHolder and onBindViewHolder switch on those same numbers. Both WebViews expose a
 * small JavaScript bridge so that tapping an image opens a full-screen pager.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.tornerio.libs.ui.recycler.RecyclerUtils;
import cn.tornerio.libs.utils.web.ImgWebViewClient;
import cn.tornerio.libs.utils.web.WebViewSetting;
import cn.tornerio.sinter.base.ui.banner.ADInfo;
import cn.tornerio.sinter.base.ui.banner.BannerListener;
import cn.tornerio.sinter.base.ui.banner.ImageCycleView;
import cn.tornerio.sinter.base.ui.imagepager.ImagePagerActivity;
import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodDetailListBean;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsDetailsResult;
import cn.galrolio.eluxe.client.ui.activity.goods.CuringServiceAct;
import cn.galrolio.eluxe.client.ui.customView.SelectPicPopupWindow;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/*******************************
 * Description: 商品详情的适配器
 *******************************/
public class GoodDetailsAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private LayoutInflater inflater;

    /**
     * Null until setGoodsDetails is called; while it is null the adapter reports no rows.
     */
    private GoodsDetailsResult details;

    public GoodDetailsAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 3, the footer, has nothing to bind and falls through.
        if (getItemViewType(position) == 0) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.bind();
        } else if (getItemViewType(position) == 1) {
            ItemHolder1 holder1 = (ItemHolder1) holder;
            holder1.bind();
        } else if (getItemViewType(position) == 2) {
            ItemHolder holder2 = (ItemHolder) holder;
            holder2.bind();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0, 1 and 2 get their own holders; any other type becomes the footer.
        return viewType == 0 ?
                new HeaderHolder(inflater.inflate(R.layout.item_good_details_header, parent, false)) :
                viewType == 1?new ItemHolder1(inflater.inflate(R.layout.item_good_details1, parent, false)):
                        viewType == 2?new ItemHolder(inflater.inflate(R.layout.item_good_details2, parent, false)):
                        new FootHolder(inflater.inflate(R.layout.item_good_details_foot, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, 1 the description, 2 the image list, and every later position
        // is 3.
        return position == 0 ? 0 : position == 1? 1:position == 2? 2:3;
    }

    @Override
    public int getItemCount() {
        if (this.details == null) {
            return 0;
        }
        if (this.details.data != null) {
        }
        // Always four rows once details is set, even when details.data is null; the holders then
        // leave their views unfilled because each one checks data before use.
        return 4;
    }

    /**
     * Only stores the object and does not notify, so the caller has to refresh the adapter for the
     * rows to appear or change.
     */
    public void setGoodsDetails(GoodsDetailsResult details) {
        this.details = details;
    }

    /**
     * Builds the spec rows in a fixed order: brand, category, one row per propertyValue entry, and
     * quality always last. propertyValue has the form "name:value;name:value". For example,
     * "a:1;b:2" gives rows "a:" / "1" and "b:" / "2". An entry with no value, such as "a:" or
     * an empty one between two semicolons, gives no row. Text after a second colon is dropped, so
     * "a:b:c" gives the name "b".
     */
    private List<GoodDetailListBean> getListData(GoodsDetailsResult.GoodsDetailbean data) {
        List<GoodDetailListBean> mlist = new ArrayList<>();
        GoodDetailListBean bean = new GoodDetailListBean();
        bean.titleName = "品牌:";
        bean.name = data.brandName;
        mlist.add(bean);

        GoodDetailListBean bean2 = new GoodDetailListBean();
        bean2.titleName = "品类:";
        bean2.name = data.className;
        mlist.add(bean2);
        String propertyValue = data.propertyValue;
        // The quality row is added in both branches, so it is always last, after any property
        // rows.
        if (TextUtils.isEmpty(propertyValue)) {
            GoodDetailListBean bean3 = new GoodDetailListBean();
            bean3.titleName = "成色:";
            bean3.name = UserUtils.getGoodsQualityName(data.qualityName);
            mlist.add(bean3);
        } else {
            String[] splits = propertyValue.split(";");
            for (String split : splits) {
                String[] split1 = split.split(":");
                if (split1.length < 2) {
                    continue;
                }
                GoodDetailListBean bean1 = new GoodDetailListBean();
                bean1.titleName = split1[0] + ":";
                bean1.name = split1[1];
                mlist.add(bean1);
            }
            GoodDetailListBean bean3 = new GoodDetailListBean();
            bean3.titleName = "成色:";
            bean3.name = UserUtils.getGoodsQualityName(data.qualityName);
            mlist.add(bean3);
        }
        return mlist;
    }

    /**
     * Listeners and layout managers are set up once per holder in the constructor; bind only
     * refills content.
     */
    class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        protected TextView nameTV;
        protected PriceView priceView;
        protected TextView marketPriceTV;
        protected ImageCycleView adView;
        protected TextView oldGradeTV;
        protected ListView listView;
        private RecyclerView recyclerView;
        private RecyclerView recyclerView2;
        private LinearLayout safeguardLayout;
        private CheckBox cbSafeguard;

        private TextView tvCuringService;

        HeaderHolder(View view) {
            super(view);
            nameTV = (TextView) view.findViewById(R.id.good_details_name);
            priceView = (PriceView) view.findViewById(R.id.good_details_price);
            marketPriceTV = (TextView) view.findViewById(R.id.good_details_market_price);
            adView = (ImageCycleView) view.findViewById(R.id.good_details_ad);
            oldGradeTV = (TextView) view.findViewById(R.id.good_details_old_grade);
            tvCuringService = (TextView) view.findViewById(R.id.tvCuringService);

            listView = (ListView) view.findViewById(R.id.listView);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerView2);
            safeguardLayout = (LinearLayout) view.findViewById(R.id.safeguardLayout);
            cbSafeguard = (CheckBox) view.findViewById(R.id.cbSafeguard);

            // The first protection list scrolls horizontally and the second vertically; both get
            // the same data in bind.
            RecyclerUtils.linearLayoutHorizontal(activity, recyclerView);
            RecyclerUtils.linearLayoutVertical(activity, recyclerView2);

            cbSafeguard.setOnCheckedChangeListener(this);
            oldGradeTV.setOnClickListener(this);
            tvCuringService.setOnClickListener(this);
            marketPriceTV.getPaint().setAntiAlias(true);
            // setFlags replaces all paint flags with anti-aliasing plus strike-through, so the
            // suggested price is shown struck out.
            marketPriceTV.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        public void bind() {
            if (details != null && details.data != null) {
                nameTV.setText(details.data.productSales);
                priceView.setPrice(details.data.salesPrice);
                // The spaces on either side make the strike-through line run slightly past the
                // digits.
                marketPriceTV.setText(" ¥" + UserUtils.keepTwoDecimal(details.data.suggestPrice) + " ");
                setAdImages(details.data.circleImageList);
                UserUtils.setGoodsQualityName(oldGradeTV, details.data.qualityName);

                // New adapters are created on each bind. When protectionList is null, both lists
                // keep whatever adapter they had before.
                if(details.data != null && details.data.protectionList != null){
                    SafeguardAdapter adapter = new SafeguardAdapter(activity);
                    recyclerView.setAdapter(adapter);
                    adapter.addItems(details.data.protectionList);

                    Safeguard2Adapter adapter2 = new Safeguard2Adapter(activity);
                    recyclerView2.setAdapter(adapter2);
                    adapter2.addItems(details.data.protectionList);
                }

                // The spec rows are rebuilt from getListData on every bind, in the order brand,
                // category, properties, quality.
                GoodDetailListAdapter adapter = new GoodDetailListAdapter(activity);
                listView.setAdapter(adapter);
                adapter.AddItem(getListData(details.data));
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking the box shows safeguardLayout through UserUtils.hiddenOrShowView;
            // unchecking hides it at once with GONE.
            if(isChecked){
                UserUtils.hiddenOrShowView(activity, safeguardLayout, true);
            }else{
                safeguardLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // The quality label opens a popup anchored at the bottom centre; the curing-service
            // text opens CuringServiceAct.
            if(v.getId() == R.id.good_details_old_grade){
                SelectPicPopupWindow selectPicPopupWindow = new SelectPicPopupWindow(activity);
                selectPicPopupWindow.showAtLocation(oldGradeTV, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }else if(v.getId() == R.id.tvCuringService){
                Intent intent = new Intent(activity, CuringServiceAct.class);
                activity.startActivity(intent);
            }
        }

        /**
         * Builds two parallel lists from the same pictures: ADInfo entries holding the full URL
         * from jointUrl for display, and imageArray holding the raw imgPath values for the banner
         * listener. A null or empty list leaves the banner unchanged.
         */
        public void setAdImages(List<GoodsDetailsResult.Pic> images) {
            if (images != null) {
                ArrayList<ADInfo> adInfoList = new ArrayList<>();

                String[] imageArray = new String[images.size()];
                for (int i = 0; i < images.size(); i++) {
                    GoodsDetailsResult.Pic pic = images.get(i);
                    ADInfo adInfo = new ADInfo();
                    adInfo.setImg(ImageLoader.jointUrl(pic.imgPath));
                    adInfoList.add(adInfo);

                    imageArray[i] = pic.imgPath;
                }
                if (adInfoList.size() > 0) {
                    BannerListener bannerListener = new BannerListener(activity);
                    bannerListener.setImageFillet(false);
                    bannerListener.setImageArray(imageArray);
                    adView.setImageResources(adInfoList, bannerListener);
                }
            }
        }
    }

    /**
     * Shows the goods description HTML in a WebView that fills the row width.
     */
    class ItemHolder1 extends RecyclerView.ViewHolder {

        private WebView webView;
        private String htmlStr;

        ItemHolder1(View view) {
            super(view);

            webView = (WebView) view.findViewById(R.id.web_view);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(lp);

            WebViewSetting.defSetting(webView, new ImgWebViewClient(webView), false);
            // Text is drawn at 85 percent of its normal size.
            webView.getSettings().setTextZoom(85);

            JavascriptInterface jsi = new JavascriptInterface();
            // Page scripts reach this object as "imagelistner". Only methods marked with the
            // JavascriptInterface annotation can be called from the page, so previewBigImage
            // cannot.
            webView.addJavascriptInterface(jsi, "imagelistner");
        }

        public void bind() {
            // htmlStr is taken from the details at each bind, so a reused row shows the current
            // description.
            if (details != null && details.data != null && details.data.content != null) {
                // When content is null this is skipped, and htmlStr keeps the value from this
                // holder's previous bind, or null on its first bind.
                htmlStr = details.data.content;

                htmlStr = "<div style=\"width:100%\">"+htmlStr+"</div>";
            }
            // Loaded as UTF-8 text, not URL-encoded data, so a "#" or "%" in the HTML stays as it is.
            webView.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);
        }

        /**
         * The page first passes its image list to setImgs, then calls openImage with the source of
         * the tapped image.
         */
        class JavascriptInterface {
            private String[] imgsArr;

            @android.webkit.JavascriptInterface
            public void openImage(String img) {
                // Relies on setImgs having run first. Only an exact string match opens the pager;
                // with no match nothing happens. For example, after setImgs("a,b"), openImage("b")
                // opens the pager at index 1.
                for (int i = 0; i < imgsArr.length; i++) {
                    if (imgsArr[i].equals(img)) {
                        previewBigImage(webView, i);
                        break;
                    }
                }
            }

            @android.webkit.JavascriptInterface
            public void setImgs(String imgs) {
                // A null string or one of length 0 or 1 is ignored and the earlier array is kept.
                if (imgs != null && imgs.length() > 1) {
                    imgsArr = imgs.split(",");
                }
            }

            public void previewBigImage(View v, int i) {
                // The scene-transition options need an Activity, so the WebView's context is cast
                // to one.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) v.getContext());

                Intent intent = new Intent(v.getContext(), ImagePagerActivity.class);
                // The pager is given the tapped index together with the whole array, so it can
                // page through every image.
                intent.putExtra("image_index", i);
                intent.putExtra("image_urls", imgsArr);
                v.getContext().startActivity(intent, options.toBundle());

            }
        }
    }

    /**
     * Shows the detail pictures as a vertical stack of full-width images in a WebView.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        private WebView webView;

        ItemHolder(View view) {
            super(view);

            webView = (WebView) view.findViewById(R.id.web_view);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(lp);

            WebViewSetting.defSetting(webView, new ImgWebViewClient(webView), false);

            JavascriptInterface jsi = new JavascriptInterface();
            webView.addJavascriptInterface(jsi, "imagelistner");
        }

        public void bind() {
            // One img tag is added per picture, each with width 100%. For example, two pictures
            // give "<html><img .../><img .../></html>".
            String s = "";
            if (details != null && details.data != null) {
                //详情页图片集合
                List<GoodsDetailsResult.Pic> detailsImageList = details.data.detailsImageList;
                // When the list is null nothing is loaded and the WebView keeps its earlier
                // content.
                if(detailsImageList != null){
                    for (int i = 0; i < detailsImageList.size(); i++) {
                        String url = ImageLoader.jointUrl(detailsImageList.get(i).imgPath);
                        s = s + "<img width=\"100%\"; src=\"" + url + "\"/>";
                    }
                    s = "<html>" + s + "</html>";
                    webView.loadData(s, "text/html; charset=UTF-8", null);
                }


            }
        }

        /**
         * Works like the bridge in ItemHolder1, but for the detail images of this row.
         */
        class JavascriptInterface {
            private String[] imgsArr;

            @android.webkit.JavascriptInterface
            public void openImage(String img) {
                for (int i = 0; i < imgsArr.length; i++) {
                    if (imgsArr[i].equals(img)) {
                        previewBigImage(webView, i);
                        break;
                    }
                }
            }

            @android.webkit.JavascriptInterface
            public void setImgs(String imgs) {
                if (imgs != null && imgs.length() > 1) {
                    imgsArr = imgs.split(",");
                }
            }

            public void previewBigImage(View v, int i) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) v.getContext());

                Intent intent = new Intent(v.getContext(), ImagePagerActivity.class);
                intent.putExtra("image_index", i);
                intent.putExtra("image_urls", imgsArr);
                v.getContext().startActivity(intent, options.toBundle());

            }
        }
    }

    /**
     * Only inflates the footer layout; onBindViewHolder never binds it.
     */
    class FootHolder extends RecyclerView.ViewHolder {

        public FootHolder(View itemView) {
            super(itemView);
        }
    }


}
