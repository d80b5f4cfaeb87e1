/*
 * Builds its whole interface in code: a title bar with a close button, a row of three tabs each
 * with an underline, a divider and a ListView that fills the rest. Choices live in chosen and
 * fetched lists live in lists, both indexed by level, and tabIndex says which level the list and
 * the highlighted tab show; the adapter reads all three. A tap in the list records the region,
 * clears the deeper levels, then either requests the next level or, at the last level, reports the
 * three choices. Responses arrive in onRequested tagged with their level and appear only if that
 * level is still current.
 */
package cn.galrolio.eluxe.client.ui.address;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.galrolio.eluxe.client.bean.RespEntity.common.RegionBean;
import cn.galrolio.eluxe.client.bean.RespEntity.common.RegionListResult;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择: province, city and district picked level by level, each level's list fetched from
 * /region/getRegionByUpperRegion with the code chosen one level up ("0" for the provinces). A tab
 * per level shows the choice and leads back to that level's list.
 */
public class AddressSelector extends LinearLayout implements CallBack, AdapterView.OnItemClickListener {

    /**
     * Province, city and district; the arrays below are sized by it and indexed by level 0 to 2.
     */
    private static final int LEVELS = 3;
    private static final String TOP_REGION = "0";

    private TextView[] tabs = new TextView[LEVELS];
    private View[] lines = new View[LEVELS];
    private RegionAdapter adapter = new RegionAdapter();
    /**
     * chosen[i] is the region picked at level i; it is null until picked, and null again after a
     * higher level changes.
     */
    private RegionBean[] chosen = new RegionBean[LEVELS];
    /**
     * lists[i] holds level i's fetched regions and is null while not loaded; a null list shows as
     * empty and makes its tab ignore taps.
     */
    private List<RegionBean>[] lists = new List[LEVELS];
    /**
     * Level shown in the list and highlighted among the tabs; starts at 0.
     */
    private int tabIndex;
    private int textSelectedColor = Color.parseColor("#333333");
    private int textUnSelectedColor = Color.parseColor("#999999");
    /**
     * Handle of the latest region request, kept so the next load can cancel it.
     */
    private HttpUtils httpUtils;
    private OnAddressSelectedListener onAddressSelectedListener;
    private OnDialogCloseListener onDialogCloseListener;

    public AddressSelector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        TextView title = newText("所在地区", 16);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, dp(48), 1));
        TextView close = newText("×", 22);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCloseListener != null) {
                    onDialogCloseListener.dialogclose();
                }
            }
        });
        header.addView(close, new LayoutParams(dp(48), dp(48)));
        addView(header);

        LinearLayout tabLayout = new LinearLayout(context);
        for (int i = 0; i < LEVELS; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tabs[i] = newText("请选择", 14);
            tabs[i].setGravity(Gravity.CENTER);
            tab.addView(tabs[i], new LayoutParams(LayoutParams.WRAP_CONTENT, dp(38)));
            lines[i] = new View(context);
            lines[i].setBackgroundColor(Color.parseColor("#E62E2E"));
            tab.addView(lines[i], new LayoutParams(LayoutParams.MATCH_PARENT, dp(2)));
            // Copied into a final local so each tab's listener keeps its own level rather than
            // reading the loop variable.
            final int level = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lists[level] != null) {
                        showLevel(level);
                    }
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(15);
            tabLayout.addView(tab, params);
        }
        addView(tabLayout);

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Height 0 with weight 1 lets the list take whatever height the header, tabs and divider
        // leave.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        updateTabs();
        // Starts with the provinces; their response fills lists[0] and is shown because tabIndex
        // is still 0.
        load(0, TOP_REGION);
    }

    private TextView newText(String text, int sp) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor("#333333"));
        return tv;
    }

    /**
     * Converts dp to pixels for this screen, truncating; at density 2.5, dp(15) gives 37.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void load(int level, String upperRegion) {
        // Calls cancel on the previous request before sending the next, so at most one request
        // handle is held.
        if (httpUtils != null) {
            httpUtils.cancel();
        }
        // The level goes along as the tag and comes back in onRequested to say which slot the
        // result fills.
        httpUtils = UserHttpReqUtils.getRegionList(upperRegion, this, level);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        // The tag is the level that load passed to getRegionList.
        int level = (Integer) tag;
        if (info.isSucceed()) {
            List<RegionBean> list = new ArrayList<>();
            List<RegionBean> data = ((RegionListResult) info).data;
            if (data != null) {
                for (RegionBean region : data) {
                    // a top-level region carries its own code as upperRegion; it is no child
                    if (level == 0 || !region.code.equals(chosen[level - 1].code)) {
                        list.add(region);
                    }
                }
            }
            // The list is stored even if the user has moved to another level, so tapping back to
            // that tab later shows it.
            lists[level] = list;
            // Shown only if the user is still on that level; for example, cities that arrive while
            // tabIndex is 1 appear at once.
            if (level == tabIndex) {
                showLevel(level);
            }
        } else {
            // On failure lists[level] stays null, so that level shows an empty list and its tab
            // ignores taps.
            APP.getInstance().showToast(info.getMsg());
        }
    }

    /**
     * Changing level only moves tabIndex; the adapter then reads that level's list, and the tabs
     * recolour and move their underline.
     */
    private void showLevel(int level) {
        tabIndex = level;
        adapter.notifyDataSetChanged();
        updateTabs();
    }

    private void updateTabs() {
        // A tab shows only when the level above it has a choice: after picking a province, tabs 0
        // and 1 show and tab 2 stays gone.
        for (int i = 0; i < LEVELS; i++) {
            ((View) tabs[i].getParent()).setVisibility(i == 0 || chosen[i - 1] != null ? VISIBLE : GONE);
            tabs[i].setText(chosen[i] == null ? "请选择" : chosen[i].regionName);
            tabs[i].setTextColor(i == tabIndex ? textSelectedColor : textUnSelectedColor);
            lines[i].setVisibility(i == tabIndex ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the current level's list, the same list the adapter drew.
        RegionBean region = lists[tabIndex].get(position);
        chosen[tabIndex] = region;
        // a new choice clears the levels below it
        for (int i = tabIndex + 1; i < LEVELS; i++) {
            chosen[i] = null;
            lists[i] = null;
        }
        // At the district level nothing more is fetched; the list is redrawn to mark the choice in
        // red and the three choices are reported, with null as the fourth argument.
        if (tabIndex == LEVELS - 1) {
            adapter.notifyDataSetChanged();
            updateTabs();
            if (onAddressSelectedListener != null) {
                onAddressSelectedListener.onAddressSelected(chosen[0], chosen[1], chosen[2], null);
            }
        } else {
            // Moves to the next level before its list arrives; lists[next] was just cleared, so
            // the list shows empty until onRequested fills it.
            int next = tabIndex + 1;
            showLevel(next);
            // The chosen region's code is the upper region of the next level's list.
            load(next, region.code);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        onAddressSelectedListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        onDialogCloseListener = listener;
    }

    /**
     * Resizes the three tab titles only; the header and the list rows keep their own sizes.
     */
    public void setTextSize(float sp) {
        for (TextView tab : tabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        for (View line : lines) {
            line.setBackgroundColor(getResources().getColor(colorRes));
        }
    }

    public void setTextSelectedColor(int colorRes) {
        // updateTabs reads both tab colours, so calling it here shows the new colour at once.
        textSelectedColor = getResources().getColor(colorRes);
        updateTabs();
    }

    public void setTextUnSelectedColor(int colorRes) {
        textUnSelectedColor = getResources().getColor(colorRes);
        updateTabs();
    }

    /**
     * 关闭按钮
     */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    class RegionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The adapter always follows tabIndex, so notifyDataSetChanged after tabIndex changes
            // swaps in the whole list of the new level.
            return lists[tabIndex] == null ? 0 : lists[tabIndex].size();
        }

        @Override
        public Object getItem(int position) {
            return lists[tabIndex].get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain TextViews made by newText, so a recycled row can be cast back, and
            // only its text and colour need changing.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = newText("", 14);
                tv.setPadding(dp(15), dp(12), dp(15), dp(12));
            }
            RegionBean region = lists[tabIndex].get(position);
            tv.setText(region.regionName);
            // the region chosen at this level is shown in red
            boolean isChosen = chosen[tabIndex] != null && chosen[tabIndex].code.equals(region.code);
            tv.setTextColor(Color.parseColor(isChosen ? "#E62E2E" : "#333333"));
            return tv;
        }
    }
}
