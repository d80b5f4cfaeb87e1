/*
 * Abstract store-page activity that loads a shop's goods list, shop info, goods classes and
 * brands, and hands each result to hook methods that subclasses override. Requests carry an
 * integer tag (1 goods, 2 shop info, 3 category, 4 classes, 5 brands), and onRequested uses it to
 * route each response. Some calls chain: a successful shop-info response starts the category
 * request, and every class response starts the brand request. The goods, class and brand requests
 * share one httpUtils handle, so starting any of them cancels whichever of them is still pending.
 */
package cn.galrolio.eluxe.client.ui.activity.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.goods.FiltrateBrandAdapter;
import cn.galrolio.eluxe.client.adapter.goods.FiltrateClassAdapter;
import cn.galrolio.eluxe.client.adapter.goods.GoodsGridListAdapter;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.GoodsBrandReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.ShopGoodsListReqDto;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.BrandListItem;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.BrandListResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.CategoryResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.ClasslyBean;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsListResult;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.http.shop.ShopHttpReUtils;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class OfflineStoreBaseAct extends BaseActivity implements CallBack {

    /**
     * Holds only the latest goods, class or brand request; shop-info and category requests are
     * never stored here and so are never cancelled.
     */
    private HttpUtils httpUtils;
    /**
     * Set before each goods request so the response is paired with the page that was asked for.
     */
    protected int pageNum = 1;
    /**
     * True only when the last page came back with exactly 10 items, the page size used in
     * getshopGood.
     */
    protected boolean hasNextPage;

    /**
     * For each sort field, zero means no sort, and the field is then left out of the goods
     * request.
     */
    public int saleTimeSort;
    public int priceSort;
    public int qualitySort;
    public GoodsGridListAdapter listAdapter;
    /**
     * Zero leaves the upper price bound out of the request, while lowPrice is always sent, even
     * when it is zero.
     */
    public int highPrice;
    public int lowPrice;
    public int id;
    public boolean isTimeSortUp = false;
    public boolean isPriceSortUp = false;
    public boolean isQualitySortUp = false;
    public List<ClasslyBean> mlistClass = new ArrayList<ClasslyBean>();
    public int classId;
    public String className;
    public List<BrandListItem> mlistBrand = new ArrayList<BrandListItem>();
    public int brandId;
    public String brandName;
    public FiltrateClassAdapter adapterClass;
    public FiltrateBrandAdapter adapterBrand;

    protected void onshopInfoDetail(GoodsListResult shopInfoResult) {
    }

    protected void onShopGoodsList(GoodsListResult goodsListResult, int pageNum) {
    }

    protected void stopRefreshing() {
    }

    protected void notMoreGoodsList() {
    }

    /**
     * Builds the goods query from the current filter and sort fields for a page of 10, after
     * cancelling any pending shared request.
     */
    protected void getshopGood(int returnPageNum) {
        if (httpUtils != null) {
            httpUtils.cancel();
        }
        this.pageNum = returnPageNum;
        ShopGoodsListReqDto shopGoodsListReqDto = new ShopGoodsListReqDto();
        shopGoodsListReqDto.setPageInfo(new PageInfo(returnPageNum, 10));
        shopGoodsListReqDto.setId(id);
        if (brandId != 0) {
            shopGoodsListReqDto.setBrandId(brandId);
        }
        if (classId != 0) {
            shopGoodsListReqDto.setClassId(classId);
        }
        if (saleTimeSort != 0) {
            shopGoodsListReqDto.setSaleTimeSort(saleTimeSort);
        }
        if (priceSort != 0) {
            shopGoodsListReqDto.setPriceSort(priceSort);
        }
        if (qualitySort != 0) {
            shopGoodsListReqDto.setQualitySort(qualitySort);
        }
        if (highPrice != 0) {
            shopGoodsListReqDto.setHighPrice(highPrice);
        }
        shopGoodsListReqDto.setLowPrice(lowPrice);
        httpUtils = ShopHttpReUtils.getshopGood(shopGoodsListReqDto, this, 1);
    }

    protected void getshopInfoquery() {
        ShopHttpReUtils.getshopInfoquery(id, this, 2);
    }

    /**
     * Asks for the page after the last one requested, e.g. pageNum 2 requests page 3. If that
     * request fails, onRequested steps pageNum back to 2, so the next call asks for page 3 again.
     */
    protected void getLoadMoreInfo() {
        getshopGood(pageNum + 1);
    }

    protected void getCategoryInfo() {
        GoodsReUtils.getCategoryInfo(this, 3);
    }

    public void getGoodsClass() {
        if (httpUtils != null) {
            httpUtils.cancel();
        }
        httpUtils = GoodsReUtils.getGoodsClass(this, 4);
    }

    public void dealClassData(List<ClasslyBean> listClass) {
    }

    public void getBrandListInfo() {
        if (httpUtils != null) {
            httpUtils.cancel();
        }
        GoodsBrandReqDto goodsBrandReqDto = new GoodsBrandReqDto();
        // Always fetches only the first page of 9 brands.
        goodsBrandReqDto.setPageInfo(new PageInfo(1, 9));
        httpUtils = GoodsReUtils.getBrandListInfo(goodsBrandReqDto, this, 5);
    }

    public void dealBrandData(List<BrandListItem> listBrand) {
    }

    protected ImageView[] ivList;
    protected TextView[] tvList;
    protected String address;
    protected String shopName;
    protected String imgPath;
    protected String phoneOne;

    @Override
    public void onRequested(ResultInfo resultInfo, Object tag) {
        // Runs for every response, whatever its tag or outcome.
        stopRefreshing();
        if (resultInfo.isSucceed() && (int) tag == 1) {
            GoodsListResult goodsListResult = (GoodsListResult) resultInfo;
            hasNextPage = goodsListResult.data.list != null
                    && goodsListResult.data.list.size() == 10;
            onShopGoodsList(goodsListResult, pageNum);
        } else if (resultInfo.getCode() == 2 && (int) tag == 1) {
            notMoreGoodsList();
        } else if (resultInfo.isSucceed() && (int) tag == 2) {
            GoodsListResult shopInfoResult = (GoodsListResult) resultInfo;
            onshopInfoDetail(shopInfoResult);
            getCategoryInfo();
        } else if ((int) tag == 4) {
            getBrandListInfo();
            CategoryResult categoryBean = (CategoryResult) resultInfo;
            if (resultInfo.isSucceed()) {
                dealClassData(categoryBean.data);
            }
        } else if (resultInfo.isSucceed() && (int) tag == 5) {
            dismissLoadingDialog();
            BrandListResult brandListBean = (BrandListResult) resultInfo;
            dealBrandData(brandListBean.data);
        } else if ((int) tag == 1) {
            pageNum--;
        } else {
            dismissLoadingDialog();
        }
    }

    /**
     * Shows a dialog with phoneOne. Cancel only closes it, while the call button closes it and
     * then passes the same number to callPhone.
     */
    public void ShowTelPhone() {
        final Dialog mDialog = new Dialog(this, R.style.Teldialog);
        mDialog.setContentView(R.layout.layout_tel_phone);
        mDialog.show();
        TextView mTextTelPhone = (TextView) mDialog.findViewById(R.id.text_tel_phone);
        mTextTelPhone.setText(phoneOne);
        TextView mTextTelCancel = (TextView) mDialog.findViewById(R.id.text_tel_cancel);
        mTextTelCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        TextView mTextCallPhone = (TextView) mDialog.findViewById(R.id.text_tel_call);
        mTextCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                callPhone(phoneOne);
            }
        });
    }
}
