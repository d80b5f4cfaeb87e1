/*
 * Binds the views of a BusinessSubmitAct layout to the activity's fields by resource id, and
 * routes clicks on seven of those views to the activity's single onViewClicked handler. inject
 * looks up each view through the ButterKnife finder, casts it to the field's type, stores it, and
 * attaches a click listener where the layout needs one. reset later clears the stored references.
 * Every lookup is required, so the layout must contain each listed id, with a view type that
 * matches the field's cast.
 */
package cn.galrolio.eluxe.client.ui.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.view.MyGridView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.customView.BottomScrollView;

/**
 * Holds only static helpers that work on a BusinessSubmitAct passed in by the caller, so it keeps
 * no state of its own.
 */
public class BusinessSubmitAct$$ViewInjector {
    /**
     * source is the object the finder searches for views, and target receives them. Lookups run in
     * a fixed order, and the first id missing from source stops the whole injection, leaving the
     * later fields unset.
     */
    public static void inject(ButterKnife.Finder finder, final BusinessSubmitAct target, Object source) {
        View view;
        // The description string is only used in the error that findRequiredView raises when the
        // id is not found, so the failure names the field that could not be bound.
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        // The cast fails at runtime if the layout declares a different widget type for this id, so
        // the layout and the field type must change together.
        target.titleView = (TitleView) view;
        view = finder.findRequiredView(source, R.id.tv_applyType, "field 'tvApplyType'");
        target.tvApplyType = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
        target.tvBrand = (TextView) view;
        // This id gets both a field and a click listener, which is why the description names the
        // field and the method.
        view = finder.findRequiredView(source, R.id.LL_brand, "field 'LLBrand' and method 'onViewClicked'");
        target.LLBrand = (LinearLayout) view;
        // The anonymous listener keeps a reference to target, which is declared final for that
        // reason. Each listener in this method forwards to the same onViewClicked, which tells the
        // sources apart by view id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        // p0 is the view that was clicked, so the handler can switch on its id.
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = (TextView) view;
        view = finder.findRequiredView(source, R.id.LL_category, "field 'LLCategory' and method 'onViewClicked'");
        target.LLCategory = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
        target.etPrice = (EditText) view;
        // The grid is bound as the custom MyGridView, so the layout must use that class and not a
        // plain GridView.
        view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tv_consignee'");
        target.tv_consignee = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_detail_address, "field 'tv_detail_address'");
        target.tv_detail_address = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvSelectAddressTips, "field 'tvSelectAddressTips'");
        target.tvSelectAddressTips = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
        target.etAccount = (EditText) view;
        view = finder.findRequiredView(source, R.id.LL_bank, "field 'LLBank' and method 'onViewClicked'");
        target.LLBank = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_bank, "field 'TVBank'");
        target.TVBank = (TextView) view;
        // The submit control is bound as a TextView, so any TextView subclass in the layout fits
        // this cast.
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
        target.btSubmit = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        // The layout must use the custom BottomScrollView for this cast to succeed.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (BottomScrollView) view;
        view = finder.findRequiredView(source, R.id.tv_target, "field 'tvTarget'");
        target.tvTarget = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_target_brand, "field 'tvTargetBrand' and method 'onViewClicked'");
        target.tvTargetBrand = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_target_category, "field 'tvTargetCategory' and method 'onViewClicked'");
        target.tvTargetCategory = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.LL_target, "field 'LLTarget'");
        target.LLTarget = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.LL_recevier, "field 'LLRecevier'");
        target.LLRecevier = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.LL_price, "field 'LLPrice'");
        target.LLPrice = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.et_day, "field 'etDay'");
        target.etDay = (EditText) view;
        view = finder.findRequiredView(source, R.id.LL_lease_day, "field 'LLLeaseDay'");
        target.LLLeaseDay = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.LL_pictrue, "field 'LLPictrue'");
        target.LLPictrue = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.LL_pledge_period, "field 'LLPledgePeriod'");
        target.LLPledgePeriod = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
        target.radioGroup = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.view_line_price, "field 'viewLinePrice'");
        // No cast is applied, so any View type under this id is accepted.
        target.viewLinePrice = view;
        // This view is looked up only to receive a click listener and is never stored, which is
        // why reset has no field to clear for it.
        view = finder.findRequiredView(source, R.id.LL_address, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
    }

    /**
     * reset only sets the bound fields to null. Listeners set by inject stay on their views and
     * keep a reference to target.
     */
    public static void reset(BusinessSubmitAct target) {
        target.titleView = null;
        target.tvApplyType = null;
        target.tvBrand = null;
        target.LLBrand = null;
        target.tvCategory = null;
        target.LLCategory = null;
        target.etPrice = null;
        target.gridView = null;
        target.tv_consignee = null;
        target.tv_phone = null;
        target.tv_detail_address = null;
        target.tvSelectAddressTips = null;
        target.etName = null;
        target.etAccount = null;
        target.LLBank = null;
        target.TVBank = null;
        target.btSubmit = null;
        target.scrollView = null;
        target.tvTarget = null;
        target.tvTargetBrand = null;
        target.tvTargetCategory = null;
        target.LLTarget = null;
        target.LLRecevier = null;
        target.LLPrice = null;
        target.etDay = null;
        target.LLLeaseDay = null;
        target.LLPictrue = null;
        target.LLPledgePeriod = null;
        target.radioGroup = null;
        // The fields are nulled in the same order that inject assigned them.
        target.viewLinePrice = null;
    }
}
