/*
 * Connects a GoodSearchAct to its inflated layout. inject looks up each view by resource id in the
 * given source, casts it to the field's declared type and stores it. It then attaches click
 * listeners to six views, and all of them forward to the activity's single onViewClicked handler,
 * which tells them apart by view id. reset nulls every stored view field but leaves the click
 * listeners attached. inject needs the layout to exist already, which is why the activity calls
 * ButterKnife.inject right after setContentView.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

// Injector for GoodSearchAct
public class GoodSearchAct$$ViewInjector {
    /**
     * The finder decides how views are looked up, and source is what it searches; the activity
     * passes itself. A view whose type does not match its field, for example a tv_time that is not
     * a TextView, fails here with a ClassCastException rather than later during use.
     */
    public static void inject(ButterKnife.Finder finder, final GoodSearchAct target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the layout.
        // The quoted text names the field in that failure, so a layout change that drops one of
        // these views shows up as soon as the screen opens.
        view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
        target.drawerLayout = (DrawerLayout) view;
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = (TitleView) view;
        view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
        target.tvSearch = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_time, "field 'ivTime'");
        target.ivTime = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_price, "field 'ivPrice'");
        target.ivPrice = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'");
        target.tvColor = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_color, "field 'ivColor'");
        target.ivColor = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_filtrate, "field 'tvFiltrate'");
        target.tvFiltrate = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_filtrate, "field 'ivFiltrate'");
        target.ivFiltrate = (ImageView) view;
        view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
        target.recycleView = (XRecyclerView) view;
        view = finder.findRequiredView(source, R.id.LL_search, "field 'LLSearch'");
        target.LLSearch = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.searchFrame, "field 'searchFrame'");
        target.searchFrame = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.gv_class, "field 'gvClass'");
        target.gvClass = (GridView) view;
        view = finder.findRequiredView(source, R.id.gv_brands, "field 'gvBrands'");
        target.gvBrands = (GridView) view;
        view = finder.findRequiredView(source, R.id.et_lowest, "field 'etLowest'");
        target.etLowest = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_hightest, "field 'etHightest'");
        target.etHightest = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_select_brand, "field 'tvSelectBrand'");
        target.tvSelectBrand = (TextView) view;
        // The six click-only ids get no field, only a listener. Each has its own anonymous
        // listener, but every one routes to onViewClicked. Handling a new id there also needs
        // wiring here.
        view = finder.findRequiredView(source, R.id.timeLayout, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.priceLayout, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.colorLayout, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.filtrateLayout, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
    }

    /**
     * The cleared fields mirror those bound in inject. Code that dereferences them after reset
     * hits a NullPointerException.
     */
    public static void reset(GoodSearchAct target) {
        target.drawerLayout = null;
        target.titleView = null;
        target.tvSearch = null;
        target.tvTime = null;
        target.ivTime = null;
        target.tvPrice = null;
        target.ivPrice = null;
        target.tvColor = null;
        target.ivColor = null;
        target.tvFiltrate = null;
        target.ivFiltrate = null;
        target.recycleView = null;
        target.LLSearch = null;
        target.searchFrame = null;
        target.gvClass = null;
        target.gvBrands = null;
        target.etLowest = null;
        target.etHightest = null;
        target.tvSelectBrand = null;
    }
}
