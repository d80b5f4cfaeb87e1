/*
 * Binds the shopping-cart fragment's views. inject looks up each layout id in the given source,
 * casts the result to the field's declared widget type and stores it on the fragment. reset sets
 * every one of those fields back to null. The collect, delete and pay buttons each get a click
 * listener that forwards to the fragment's single onViewClicked, which tells them apart by view
 * id. inject has to run before the fragment touches any of these fields, and reset runs once the
 * view is gone.
 */
package cn.galrolio.eluxe.client.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.PriceView;
import cn.galrolio.eluxe.client.R;

public class ShoppingCarFragment$$ViewInjector {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks one of these ids stops injection
     * with an error quoting the given field description. A view of another class fails at the
     * cast.
     */
    public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.fragment.ShoppingCarFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cb_title, "field 'cbTitle'");
        target.cbTitle = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (XRecyclerView) view;
        view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll'");
        target.cbAll = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
        target.tvCollect = (TextView) view;
        // The anonymous listener captures target, which is why the parameter is declared final.
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.pv_total_price, "field 'pvTotalPrice'");
        target.pvTotalPrice = (PriceView) view;
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.LL_bottom, "field 'LLBottom'");
        target.LLBottom = (RelativeLayout) view;
    }

    /**
     * Only the nine view fields are cleared; listeners that inject set stay attached to the views
     * themselves.
     */
    public static void reset(cn.galrolio.eluxe.client.ui.fragment.ShoppingCarFragment target) {
        target.cbTitle = null;
        target.recyclerView = null;
        target.cbAll = null;
        target.tvCollect = null;
        target.tvDelete = null;
        target.tvTotalPrice = null;
        target.pvTotalPrice = null;
        target.tvPay = null;
        target.LLBottom = null;
    }
}
