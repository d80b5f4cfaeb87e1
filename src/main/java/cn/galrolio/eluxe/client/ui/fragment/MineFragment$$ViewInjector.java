/*
 * Binds the views of a MineFragment to its fields and click handler. inject looks up each required
 * view in source, stores nine of them in the fragment's fields, and attaches a listener to twelve
 * clickable views that all forward to the single onViewClicked method. reset only nulls the nine
 * fields again. MineFragment calls inject from onCreateView, before any field is read, and reset
 * from onDestroyView.
 */
package cn.galrolio.eluxe.client.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galrolio.eluxe.client.R;

public class MineFragment$$ViewInjector {
  /**
   * Each lookup reuses the local view variable and then casts or wires it before moving on. A
   * missing id makes findRequiredView fail right away. A view whose class does not match the field
   * makes the cast throw ClassCastException. In either case the binding stops at that step, and
   * later fields stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final MineFragment target, Object source) {
    View view;
    // The description string names the field and method bound to this id. It is only used to build
    // the error message when the view is absent from source.
    view = finder.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = (ImageView) view;
    // Every listener passes the clicked View through unchanged, so onViewClicked has to tell the
    // twelve sources apart by v.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvWaitPayAmount, "field 'tvWaitPayAmount'");
    target.tvWaitPayAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvWaitRecevierAmount, "field 'tvWaitRecevierAmount'");
    target.tvWaitRecevierAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCompleteAmount, "field 'tvCompleteAmount'");
    target.tvCompleteAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvPersonalizeSet, "field 'tvPersonalizeSet'");
    target.tvPersonalizeSet = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvJiMai, "field 'tvJiMai'");
    target.tvJiMai = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAppraise, "field 'tvAppraise'");
    target.tvAppraise = (TextView) view;
    // From here on the views are only clickable and are not kept in fields. reset therefore has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.LLAllOrder, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.LLWaitPay, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.LLWaitReceive, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.LLComplete, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.LLCollect, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.LLAddress, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.LLShare, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jiMaiLayout, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.appraiseLayout, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personalizeLayout, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the nine fields set in inject, so the fragment stops holding views after its
   * view hierarchy is destroyed. Click listeners are not touched here.
   */
  public static void reset(MineFragment target) {
    target.ivSet = null;
    target.ivUser = null;
    target.tvUserName = null;
    target.tvWaitPayAmount = null;
    target.tvWaitRecevierAmount = null;
    target.tvCompleteAmount = null;
    target.tvPersonalizeSet = null;
    target.tvJiMai = null;
    target.tvAppraise = null;
  }
}
