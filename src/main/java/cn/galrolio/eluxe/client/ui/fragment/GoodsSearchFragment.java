/*
 * Search panel that keeps a keyword history through PreferencesUtils, shows it as tags, and
 * reports each search to an OnSearchClickListener. A search comes either from the keyboard's
 * search action or from tapping a tag; both notify the listener and move the keyword to the front
 * of the history, which is then saved and redrawn. When the view is created, the history is loaded
 * and the keyboard opens after a short delay through the fragment's own run method. Tapping the
 * outer layout hides the keyboard, and the clear icon wipes the history. setListener must be
 * called before the user can search.
 */
package cn.galrolio.eluxe.client.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.tornerio.libs.ui.flowlayout.FlowLayout;
import cn.tornerio.libs.ui.flowlayout.TagFlowLayout;
import cn.tornerio.libs.ui.view.ClearEditText;
import cn.tornerio.libs.utils.PreferencesUtils;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.goods.GoodsSearchAdapter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchFragment extends Fragment
        implements View.OnClickListener, TagFlowLayout.OnTagClickListener,
        TextView.OnEditorActionListener, Runnable {
    /**
     * Bound to the looper of the thread that constructs the fragment; delayed keyboard requests
     * are posted here with this fragment as the Runnable.
     */
    private Handler mHandler = new Handler(Looper.myLooper());
    /**
     * Set in onViewCreated; run uses it, so the delayed post must come after that assignment.
     */
    private InputMethodManager imm;
    private ClearEditText edtSearch;
    /**
     * Preference key under which the keyword list is stored, read and removed.
     */
    private String searchTag = "SEARCHTAG";
    /**
     * Newest keyword first; input caps it at 40 entries.
     */
    private List<String> tagList;
    protected TagFlowLayout flowLayout;
    private GoodsSearchAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_goods_search, null);
        flowLayout = (TagFlowLayout) view.findViewById(R.id.searchFlowTag);
        edtSearch = (ClearEditText) view.findViewById(R.id.edtSearch);
        view.findViewById(R.id.ivClearRecord).setOnClickListener(this);
        view.findViewById(R.id.outLayout).setOnClickListener(this);
        edtSearch.setOnEditorActionListener(this);
        init();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The history is loaded after imm is set, because loading also schedules run, which calls
        // imm.
        showHistoryKeyWord();
    }

    protected void init() {
        adapter = new GoodsSearchAdapter();
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagClickListener(this);
    }

    private void setSearchRequestFocus() {
        edtSearch.requestFocus();
    }

    private void showHistoryKeyWord() {
        tagList = PreferencesUtils.getDataList(searchTag, String.class, getActivity());
        // A null result is replaced by an empty list so that later input and clear calls have a
        // list to edit.
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        adapter.setItems(tagList);
        adapter.notifyDataChanged();
        showOrHiddenSoftInput(true);
    }

    @Override
    public void onClick(View v) {
        // Only the clear icon and the outer layout register this listener, so any click other than
        // the clear icon hides the keyboard.
        if (v.getId() == R.id.ivClearRecord) {
            clear();
        } else {
            showOrHiddenSoftInput(false);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyWord = edtSearch.getText().toString();
            // The listener receives the raw text, even when it is empty; input then skips saving
            // an empty field.
            listener.onSearchListener(keyWord);
            input(keyWord);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        String history = tagList.get(position);
        // The text is set before input is called because input saves only when the field is
        // non-empty.
        edtSearch.setText(history);
        input(history);
        listener.onSearchListener(history);
        return false;
    }

    @Override
    public void run() {
        imm.showSoftInput(edtSearch, 0);
    }

    /**
     * Moves keyword to the front of the history, e.g. [a, b, c] with c gives [c, a, b]; it does
     * nothing when the field is empty or the keyword is already first, and otherwise saves the
     * list and redraws the tags.
     */
    public void input(String keyword) {
        if (!TextUtils.isEmpty(edtSearch.getText())
                && (tagList.size() <= 0 || !tagList.get(0).equals(keyword))) {
            // 去除重复
            for (int i = 0; i < tagList.size(); i++) {
                if (tagList.get(i).equals(keyword)) {
                    tagList.remove(i);
                }
            }
            tagList.add(0, keyword);
            // A list of 40 grows to 41 with the insert, so removing index 40 drops the oldest
            // entry and keeps 40.
            if (tagList.size() > 40) {
                tagList.remove(40);
            }
            PreferencesUtils.setDataList(searchTag, tagList, getActivity());
            adapter.setItems(tagList);
            adapter.notifyDataChanged();
        }
    }

    public void clear() {
        // The list, the adapter and the stored key are emptied together, so the history stays
        // empty after a restart too.
        tagList.clear();
        adapter.clearAllItem();
        adapter.notifyDataChanged();
        PreferencesUtils.remove(searchTag, getActivity());
    }

    private OnSearchClickListener listener;

    public void showOrHiddenSoftInput(boolean isOpen) {
        if (isOpen) {
            setSearchRequestFocus();
            // Focus is taken first, and the keyboard is requested 300 ms later through run on
            // mHandler.
            mHandler.postDelayed(this, 300);
        } else {
            ((BaseActivity) getActivity()).hintKb(edtSearch);
        }
    }

    public void setListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    public interface OnSearchClickListener {
        void onSearchListener(String searchWord);
    }
}
