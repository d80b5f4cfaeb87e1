/*
 * Connects the views of UserInfoActivity's layout to its fields and click handler. inject looks up
 * each view by id, requiring it to exist, and casts it into the matching field. Both clickable
 * views forward their clicks to onViewClicked. reset clears the fields again.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import cn.galrolio.eluxe.client.R;

public class UserInfoActivity$$ViewInjector{public UserInfoActivity$$ViewInjector(){}
public static void inject(final ButterKnife.Finder finder,final UserInfoActivity target,Object source){View view;
view=finder.findRequiredView(source,R.id.titleView,"field 'titleView'");target.titleView = (cn.tornerio.sinter.base.ui.view.TitleView) view;
view=finder.findRequiredView(source,R.id.iv_headPic,"field 'ivHeadPic'");target.ivHeadPic = (android.widget.ImageView) view;
// This one view fills a field and also gets a click listener, so onViewClicked receives it as the
// clicked view.
view=finder.findRequiredView(source,R.id.RL_bandding,"field 'RLBandding' and method 'onViewClicked'");target.RLBandding = (android.widget.LinearLayout) view;
view.setOnClickListener(new View.OnClickListener(){
@Override
public void onClick(View view){
target.onViewClicked(view);}
});
view=finder.findRequiredView(source,R.id.tv_binding,"field 'tvBinding'");target.tvBinding = (android.widget.TextView) view;
// headLayout only needs a click listener, so no field keeps it and reset has nothing to clear for
// it.
view=finder.findRequiredView(source,R.id.headLayout,"method 'onViewClicked'");
view.setOnClickListener(new View.OnClickListener(){
@Override
public void onClick(View view){
target.onViewClicked(view);}
});}
public static void reset(UserInfoActivity target){
target.titleView = null;
target.ivHeadPic = null;
target.RLBandding = null;
target.tvBinding = null;
}}
