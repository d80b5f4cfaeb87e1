/*
 * Binds the brand picker's drawer, title, list, letter bubble, index side bar and brand panel into
 * SelectBrandAct fields, and reset clears them. Every lookup uses findRequiredView, so a missing
 * id or a wrong view type stops the binding.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.customView.SideBar;

public class SelectBrandAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.activity.goods.SelectBrandAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) view;
    // The view with id dialog is a TextView; the activity later hands it to the side bar as its
    // letter display.
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = (TextView) view;
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
    target.sidebar = (SideBar) view;
    // The id LL_brank fills the field LLBrank, a RelativeLayout.
    view = finder.findRequiredView(source, R.id.LL_brank, "field 'LLBrank'");
    target.LLBrank = (RelativeLayout) view;
  }

  /**
   * Clears all six fields; listeners the activity adds later are not touched here.
   */
  public static void reset(cn.galrolio.eluxe.client.ui.activity.goods.SelectBrandAct target) {
    target.drawerLayout = null;
    target.titleView = null;
    target.listView = null;
    target.dialog = null;
    target.sidebar = null;
    target.LLBrank = null;
  }
}
