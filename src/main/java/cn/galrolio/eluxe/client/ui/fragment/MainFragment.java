/*
 * Hosts a pager whose first page is a HomeFragment and whose other pages are GoodsFragments, one
 * per category fetched from the server. initView sends the category request with tag 2,
 * onRequested passes the reply to dealClassData, and that rebuilds classList, stateList and the
 * titles with a home entry first, then notifies the adapter, which creates page fragments lazily.
 * The static stateList and currentPage hold a normal or scrolled flag per page; HomeFragment
 * writes it while scrolling and setHomePageState copies it onto the activity's home button.
 * checkNetEnable toggles the offline layout and repeats the category request when only the home
 * entry exists.
 */
package cn.galrolio.eluxe.client.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.libs.ui.fragment.BaseFragment;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.CategoryResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.ClasslyBean;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodSearchAct;
import cn.galrolio.eluxe.client.ui.customView.MyMagicIndicator;
import cn.galrolio.eluxe.client.ui.customView.NoScrollViewPager;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类 首页
 *
 */
public class MainFragment extends BaseFragment implements CallBack, ViewPager.OnPageChangeListener {


    @InjectView(R.id.LL_search)
    LinearLayout LL_search;
    @InjectView(R.id.magicIndicator)
    MyMagicIndicator magicIndicator;
    @InjectView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectView(R.id.netLayout)
    RelativeLayout netLayout;
    /**
     * 根据传递来的分类list,生成对应个数的fragment
     * 总是维持 classlist.size() == 所有fragment总数
     */
    private List<ClasslyBean> classList = new ArrayList<>();
    /**
     * Holds the pending category request so it can be cancelled before a retry or when the view
     * goes.
     */
    private HttpUtils httpUtils;
    /**
     * Set in onActivityCreated; stays true afterwards.
     */
    private boolean hasInit;
    /**
     * 装着 带 GoodsFragment 和 HomeFragment 的集合
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private FragmentAdapter fragmentAdapter;
    /**
     * 维持分类Fragment 和 主页,两个状态(正常 0，不正常 1)
     */
    public static List<Integer> stateList = new ArrayList<>();
    /**
     * Static, so it survives across MainFragment instances. It goes back to 0 with each new pager
     * and is updated in onPageSelected.
     */
    private static int currentPage = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_main, null);
        ButterKnife.inject(this, view);
        initView();
        initAdatper();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hasInit = true;
        //App校验网络 发送广播
        getActivity().sendBroadcast(new Intent(AppConstant.APP_CHECK_NET));
    }

    private void initView() {
        viewPager.setScroll(true);
        viewPager.addOnPageChangeListener(this);
        // Tag 2 is what onRequested checks to accept the reply as categories.
        httpUtils = GoodsReUtils.getGoodsClassById(1, this, 2);
    }

    private void initAdatper() {
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        currentPage = 0;
        magicIndicator.setupWithViewPager(viewPager);
    }

    class FragmentAdapter extends FragmentPagerAdapter {
        FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Appends at most one fragment per call, so positions must be requested in ascending
         * order; for example, an empty list at position 0 gets a HomeFragment, and a list of size
         * 1 at position 1 gets the first GoodsFragment.
         */
        @Override
        public Fragment getItem(int position) {
            //判断 fragment集合里面有 任意一个fragment
            if (position == 0 && fragments.size() == 0)
                fragments.add(new HomeFragment());
            else if (fragments.size() - 1 < position)
                fragments.add(goodsFragmentInstance(position));
            // Positions already in the list return the stored fragment.
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return classList.size();
        }

        @Override
        public long getItemId(int position) {
            // Taken from the category at this position.
            return classList.get(position).hashCode();
        }

        /**
         * 调用 notifyDataChange 方法回调
         *
         */
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat each page as changed on every
            // notifyDataSetChanged.
            return POSITION_NONE;
        }
    }

    public void checkNetEnable(boolean isEnable) {
        // Returns early when detached, finishing or without a view, since netLayout and the
        // activity are used below.
        if (getActivity() == null || getActivity().isFinishing() || netLayout == null)
            return;
        boolean hidden = !isEnable;
        UserUtils.hiddenOrShowView(getActivity(), netLayout, hidden);
        //没网时，初始化页面加载一次，成功之后不再加载
        if (isEnable && classList.size() == 1) {
            if (httpUtils != null)
                httpUtils.cancel();
            httpUtils = GoodsReUtils.getGoodsClassById(1, this, 2);
        }
    }

    /**
     * 刷新 主页商品列表
     */
    public void refreshHomeGoodsList() {

        if (fragmentAdapter != null && !fragments.isEmpty()) {
            // Index 0 holds the HomeFragment, as getItem adds it first.
            BaseFragment fragment = fragments.get(0);
            if (fragment == null || fragment.isRemoving())
                return;
            ((HomeFragment) fragment).autoRefresh();
        }
    }

    /**
     * 返回列表顶部
     */
    public void backToListTop() {
        // The bounds check keeps currentPage from indexing past the fragments created so far.
        if (fragmentAdapter != null && getUserVisibleHint() && currentPage < fragments.size()) {
            BaseFragment fragment = fragments.get(currentPage);
            if (fragment == null || fragment.isRemoving())
                return;
            // Every page other than the home page is a GoodsFragment.
            if (fragment instanceof HomeFragment)
                ((HomeFragment) fragment).backToListTop();
            else
                ((GoodsFragment) fragment).backToListTop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // hasInit ensures the activity is attached before setHomePageState casts it; stateList
        // stays empty until the categories arrive.
        if (getUserVisibleHint() && hasInit && !stateList.isEmpty())
            setHomePageState();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    //获取位置
    @Override
    public void onPageSelected(int position) {
        // Stored before setHomePageState so it reads the new page's state.
        currentPage = position;
        setHomePageState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @OnClick(R.id.LL_search)
    public void onViewClicked(View view) {
        Intent intent = new Intent(getActivity(), GoodSearchAct.class);
        intent.putExtra("showSearch", true);
        startActivity(intent);
    }


    @Override
    public void onRequested(ResultInfo info, Object tag) {
        // The spinner hides whatever the outcome.
        progressBar.setVisibility(View.GONE);
        // Anything but a successful tag-2 reply falls back to a home-only pager and shows the
        // message.
        if (info.isSucceed() && (Integer) tag == 2) {
            CategoryResult result = (CategoryResult) info;
            dealClassData(result.data);
        } else {
            dealClassData(null);
            showToast(info.getMsg());
        }
    }

    /**
     * 处理分类数据.
     *
     * @param classList 分类数据
     */
    public void dealClassData(List<ClasslyBean> classList) {
        // For example, 3 categories give classList and stateList 4 entries each, 4 titles and an
        // offscreen limit of 3, so all 4 pages stay alive; null or empty gives only the home entry
        // and leaves the titles untouched.
        this.classList.clear();
        stateList.clear();
        // Cleared so getItem rebuilds fragments to match the new classList.
        fragments.clear();
        this.classList.add(new ClasslyBean(1000, "主页"));
        List<String> titles = new ArrayList<>();
        //添加主页信息
        titles.add("主页");
        stateList.add(0);
        if (classList != null && classList.size() != 0) {
            this.classList.addAll(classList);
            for (ClasslyBean classlyBean : classList) {
                stateList.add(0);
                titles.add(classlyBean.name);
            }
            magicIndicator.setTitles(titles);
            fragmentAdapter.notifyDataSetChanged();
            // With one page on screen, a limit equal to the category count keeps every page in
            // memory.
            viewPager.setOffscreenPageLimit(classList.size());
        } else {
            fragmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 取得当前状态
     *
     */
    public static boolean isStateNomal() {
        // Throws if stateList has no entry at currentPage, which is why setUserVisibleHint checks
        // that it is not empty.
        int state = stateList.get(currentPage);
        return state == 0;

    }

    /**
     * 设置当前状态
     *
     */
    public static void setFragmentState(int state) {
        // Writes the state of whichever page is current, so HomeFragment's scroll updates land on
        // the visible page.
        stateList.set(currentPage, state);
    }

    /**
     * 设置主页 背景
     */
    private void setHomePageState() {
        // The host activity must be a MainActivity for these casts.
        if (isStateNomal())
            ((MainActivity) getActivity()).changeHomeRadioBtnStyle(0);
        else
            ((MainActivity) getActivity()).changeHomeRadioBtnStyle(1);
    }

    private GoodsFragment goodsFragmentInstance(int position) {
        Bundle bundle = new Bundle();
        // The category id at the same pager position tells the GoodsFragment which class to show.
        bundle.putInt("classId", classList.get(position).id);
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the five view fields through the generated injector.
        ButterKnife.reset(this);
        // Cancelled with the views, as the reply fills them; a new view sends the request again.
        if (httpUtils != null)
            httpUtils.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
