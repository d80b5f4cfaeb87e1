/*
 * Exercises the library's widgets inside a bare TornerioBaseActivity. The two refreshable
 * RecyclerViews wrap the test's own adapter, whose item count is the rows field. They report
 * refresh and load-more back to this class, which implements both listener interfaces and counts
 * the calls in refreshes and loads. drag sends synthetic touches, settle idles the main looper for
 * a second so layout and posted work complete, and lastRow scrolls to the end and reads the footer
 * or prompt row. The remaining tests build TitleView, PriceView and the check widgets from
 * attribute sets made in code, and check ConfirmDialog's button callbacks and dismissal.
 */
package cn.tornerio.libs.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.galrolio.eluxe.client.AppTest;
import cn.galrolio.eluxe.client.R;
import cn.tornerio.libs.ui.activity.TornerioBaseActivity;
import cn.tornerio.libs.ui.dialog.ConfirmDialog;
import cn.tornerio.libs.ui.refresh.*;
import cn.tornerio.libs.ui.view.DrawCheckBox;
import cn.tornerio.libs.ui.view.DrawRadioButton;
import cn.tornerio.sinter.base.ui.view.*;

/** 列表控件的下拉刷新、加载更多与各种尾行；标题栏、价格和勾选控件的 XML 属性；确认对话框 */
public class WidgetsTest extends AppTest implements XRecyclerView.OnRefreshLoadListener, RefreshRecyclerView.OnLoadMoreListener {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own activity and
     * counters starting at zero.
     */
    private final TornerioBaseActivity activity = Robolectric.buildActivity(TornerioBaseActivity.class).setup().get();
    /**
     * getItemCount reads this directly, so a change reaches a list only after that list's
     * notifyData.
     */
    private int rows;
    private int refreshes;
    private int loads;

    /** 像应用的适配器一样有自己的 ViewHolder 类 */
    static class Row extends RecyclerView.ViewHolder {
        Row(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each row is a full-width TextView (-1 is MATCH_PARENT), 100 px tall, whose text is the goods
     * prefix followed by its position.
     */
    private final RecyclerView.Adapter<Row> adapter = new RecyclerView.Adapter<Row>() {
        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
            return new Row(row);
        }

        @Override
        public void onBindViewHolder(Row holder, int position) {
            ((TextView) holder.itemView).setText("商品" + position);
        }

        @Override
        public void onViewAttachedToWindow(Row holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public int getItemCount() {
            return rows;
        }
    };

    /**
     * Both interfaces' load-more callbacks count into loads. Each test uses only one list, so the
     * count belongs to that list.
     */
    @Override
    public void onLoadMoreListener() {
        loads++;
    }

    @Override
    public void loadMoreListener() {
        loads++;
    }

    /**
     * Called by XRecyclerView when a pull-down refresh is released.
     */
    @Override
    public void onRefreshListener() {
        refreshes++;
    }

    /**
     * Idling one second of main-looper time runs the posted and delayed tasks due within it, such
     * as the end of a list's scroll or a header animation.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** 手指从 fromY 每次 5 像素地拖到 toY 后抬起 */
    private static void drag(View view, float fromY, float toY) {
        // All events share down time t and the moves are 10 ms apart. steps is the distance
        // divided by 5, so 400→200 gives 40 moves and 50→400 gives 70 moves. The last move lands
        // exactly on toY, and the up event follows 10 ms later. When fromY equals toY, only the
        // down and up events are sent.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        int steps = (int) Math.abs(toY - fromY) / 5;
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / steps, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 10 + 10, MotionEvent.ACTION_UP, 100, toY, 0));
        settle();
    }

    /** 在末尾向上拖 */
    private static void dragUpAtTheEnd(RecyclerView list) {
        // Scrolls to the last row first, so the 200 px upward drag pulls past the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        drag(list, 400, 200);
    }

    /**
     * A textId of 0 means the last row is itself a TextView, as with the "no more data" footer.
     * Otherwise the text is read from the child with that id.
     */
    private static String lastRow(RecyclerView list, int textId) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        return ((TextView) (textId == 0 ? last : last.findViewById(textId))).getText().toString();
    }

    /**
     * The layout manager has to be set before the list is attached and laid out. The generic
     * return keeps the caller's list type.
     */
    private <T extends RecyclerView> T show(T list) {
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        settle();
        return list;
    }

    @Test
    public void xRecyclerViewRefreshesLoadsMoreAndShowsItsFooters() {
        XRecyclerView list = new XRecyclerView(activity);
        rows = 10;
        list.setAdapter(adapter);
        // With load more on, a drag past the end calls the listener once and turns the last row
        // into the loading footer.
        list.setLoadMoreEnable(true);
        list.setOnRefreshLoadListener(this);
        show(list);
        dragUpAtTheEnd(list);
        assertEquals(1, loads);
        assertEquals("正在加载更多...", lastRow(list, R.id.tvLoadException));
        // 最后一页到了
        rows += 3;
        // After the last page, the adapter counts the header, the 13 rows and the "no more data"
        // footer: 1 + 13 + 1 = 15.
        list.setLoadMoreEnable(false);
        list.notifyData();
        assertEquals(1 + 13 + 1, list.getAdapter().getItemCount());
        assertEquals("没有更多数据了", lastRow(list, 0));

        list.scrollToPosition(0);
        settle();
        // A 350 px drag down from the top must call refresh once and leave the header showing its
        // refreshing text.
        drag(list, 50, 400);
        assertEquals(1, refreshes);
        View header = list.getLayoutManager().findViewByPosition(0);
        assertEquals("正在刷新数据...", ((TextView) header.findViewById(R.id.tv_refresh_text)).getText().toString());

        rows = 0;
        // With no rows, setEmptyDataPropmt makes the prompt row, which lastRow reads as the last
        // row, show the empty-data text.
        list.notifyData();
        list.setEmptyDataPropmt();
        assertEquals("暂无数据", lastRow(list, R.id.tvPrompt));
        // 可加载更多的空列表，刷新失败时同样有提示行
        list.setLoadMoreEnable(true);
        list.notifyData();
        // setRefreshFail turns the same prompt row into the network-failure text.
        list.setRefreshFail();
        assertEquals("网络请求失败", lastRow(list, R.id.tvPrompt));
    }

    @Test
    public void refreshRecyclerViewRetriesAFailedLoadAndEndsWithNoMore() {
        RefreshRecyclerView list = new RefreshRecyclerView(activity);
        list.setAdapter(adapter);
        list.setLoadMoreEnable(true);
        list.setOnLoadMoreListener(this);
        show(list);
        // 空列表没有尾行
        assertEquals(0, list.getAdapter().getItemCount());
        rows = 10;
        list.notifyData();
        List<String> changes = new ArrayList<>();
        // The observer is registered after the first notifyData, so it records only the changes
        // caused by loading.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                changes.add("插入" + positionStart);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changes.add("更新" + positionStart);
            }
        });
        dragUpAtTheEnd(list);
        assertEquals(1, loads);
        // 加载尾行是新加的一行
        assertEquals("[插入10]", changes.toString());
        // setLoadState(false) turns the footer into a tap-to-retry row. The footer sits at
        // position 10, after the ten rows, and tapping it calls the listener again and brings back
        // the loading text.
        list.setLoadState(false);
        assertEquals("加载失败,点击加载.", lastRow(list, R.id.tvLoadException));
        list.getLayoutManager().findViewByPosition(10).findViewById(R.id.tvLoadException).performClick();
        assertEquals(2, loads);
        assertEquals("正在加载更多...", lastRow(list, R.id.tvLoadException));

        rows += 2;
        list.setLoadMoreEnable(false);
        list.notifyData();
        // Twelve rows plus the "no more data" footer; unlike XRecyclerView there is no header row.
        assertEquals(12 + 1, list.getAdapter().getItemCount());
        assertEquals("没有更多数据了", lastRow(list, 0));
    }

    @Test
    public void titleAndPriceViewsTakeTheirXmlAttributes() {
        // needLeftBtn false hides the back button. The two right images show iv_right_btn and
        // rightLayout2, while rightLayout3 stays hidden. The hex colours must come out as the
        // exact Color constants.
        AttributeSet titleAttrs = Robolectric.buildAttributeSet().addAttribute(R.attr.titleName, "商品详情")
                .addAttribute(R.attr.needLeftBtn, "false").addAttribute(R.attr.rightImage1, "@mipmap/icon_collect")
                .addAttribute(R.attr.rightImage2, "@mipmap/icon_friend").addAttribute(R.attr.titleTextColor, "#ff0000")
                .addAttribute(R.attr.titleBackgroundColor, "#00ff00").build();
        TitleView title = new TitleView(activity, titleAttrs);
        TextView name = title.findViewById(R.id.title_name);
        assertEquals("商品详情", name.getText().toString());
        assertEquals(Color.RED, name.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) title.getChildAt(0).getBackground()).getColor());
        assertEquals(View.GONE, title.findViewById(R.id.title_back).getVisibility());
        assertEquals(View.VISIBLE, title.findViewById(R.id.iv_right_btn).getVisibility());
        assertEquals(View.VISIBLE, title.findViewById(R.id.rightLayout2).getVisibility());
        assertEquals(View.GONE, title.findViewById(R.id.rightLayout3).getVisibility());
        // 默认有返回键，点它关闭界面
        new TitleView(activity).findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());

        AttributeSet priceAttrs = Robolectric.buildAttributeSet().addAttribute(R.attr.text_yuan, "24sp")
                .addAttribute(R.attr.text_color, "#0000ff").build();
        PriceView price = new PriceView(activity, priceAttrs);
        TextView yuan = price.findViewById(R.id.price_yuan);
        TextView cent = price.findViewById(R.id.price_cent);
        TextView symbol = price.findViewById(R.id.price_symbol);
        // getTextSize is in pixels, so dividing by scaledDensity gives sp. The cents are expected
        // at half the yuan size: 24 sp gives 12 sp.
        float sp = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(24f, yuan.getTextSize() / sp, 0.5f);
        assertEquals(12f, cent.getTextSize() / sp, 0.5f);
        assertEquals(Color.BLUE, yuan.getCurrentTextColor());
        assertEquals("¥0.00", symbol.getText() + "" + yuan.getText() + cent.getText());
        // The price is split across the symbol, yuan and cent views, and the cents always show two
        // digits. A negative price puts its minus sign before the symbol, so -12.5 gives
        // "-¥12.50".
        price.setPrice(3.05);
        assertEquals("¥3.05", symbol.getText() + "" + yuan.getText() + cent.getText());
        price.setPrice(-12.5);
        assertEquals("-¥12.50", symbol.getText() + "" + yuan.getText() + cent.getText());
        // 分的部分四舍五入到 100 时进一元：单价、加差价后的价、付款价
        price.setPrice(2.999);
        assertEquals("¥3.00", symbol.getText() + "" + yuan.getText() + cent.getText());
        // 2.5 plus 0.499 makes 2.999, which must round to ¥3.00 like the single-value case.
        price.setPrice(2.5, 0.499, 0, false);
        assertEquals("¥3.00", symbol.getText() + "" + yuan.getText() + cent.getText());
        price.setPrice(2.999, 0, 0, 0);
        assertEquals("¥3.00", symbol.getText() + "" + yuan.getText() + cent.getText());

        // 布局里的勾选框和单选按钮有各自的勾选标记
        AttributeSet none = Robolectric.buildAttributeSet().build();
        // Both widgets are built from an empty attribute set, so their check marks must come from
        // the widgets themselves.
        assertNotNull(new DrawCheckBox(activity, none).getButtonDrawable());
        assertNotNull(new DrawRadioButton(activity, none).getButtonDrawable());
    }

    @Test
    public void confirmDialogReportsEachButtonAndClosesWithoutAListener() {
        List<String> taps = new ArrayList<>();
        ConfirmDialog confirm = new ConfirmDialog(activity);
        confirm.setDialogConfirmListener(new ConfirmDialog.DialogConfirmListener() {
            @Override
            public void onOkBtnClick(ConfirmDialog confirmDialog) {
                taps.add("确定");
            }

            @Override
            public void onCancelBtnClick(ConfirmDialog confirmDialog) {
                taps.add("取消");
            }
        });
        // Tapping OK must call only onOkBtnClick and also dismiss the dialog.
        confirm.show("提示", "确定要提交吗?", "确定", "取消");
        confirm.findViewById(R.id.lib_confirm_ok).performClick();
        assertEquals("[确定]", taps.toString());
        assertFalse(confirm.isShowing());
        // 只作通知、不设监听的对话框，按钮关闭它
        ConfirmDialog notice = new ConfirmDialog(activity);
        // The title and cancel text are null here, and no listener is set.
        notice.show(null, "已提交", "知道了", null);
        notice.findViewById(R.id.lib_confirm_ok).performClick();
        assertFalse(notice.isShowing());
    }
}
