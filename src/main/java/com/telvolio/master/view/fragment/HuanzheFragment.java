/*
 * Fragment showing a paged huanzhe list with a search box and two filter tabs. Every search path
 * (the IME search key, each text change, the search button, the delete button through the text
 * change it causes, and onResume) calls search(), which queues the trimmed text and asks for page
 * one. getHuanzheList takes the queued text as searchContent only on a first-page load; with text
 * it sends type and statue as 0, otherwise it derives them from curTab and stateTab. Results go to
 * CommonRecyclerViewHelper, and an entry still queued when a result arrives starts another
 * first-page load.
 */
package com.telvolio.master.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.helper.CommonRecyclerViewHelper;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.HuanzheDataEntity;
import com.telvolio.master.presenter.HuanzhePresenter;
import com.telvolio.master.presenter.UserPresenter;
import com.telvolio.master.view.activity.MainActivity2;
import com.telvolio.master.view.adapter.HuanzheRVAdapter;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class HuanzheFragment extends CacheViewFragment {

    private MainActivity2 activity;
    /**
     * curTab and stateTab choose type and statue through HuanzheDataEntity, but only for loads
     * that carry no search text.
     */
    public int curTab=0;
    public int stateTab=0;
    private CommonRecyclerViewHelper recyclerViewHelper;
    /**
     * Holds at most one pending search text, since every writer clears it first; an entry stays
     * here when onLoadDataBefore refuses the load.
     */
    public ArrayList<String> searchQueue = new ArrayList<>();
    private EditText et_search;
    private View rl_delete;
    private TextView tv_search_or_cancel;
    /**
     * Kept across pages so load-more requests reuse the text of the last first-page load; reset to
     * null at each first-page load.
     */
    public String searchContent;

    public HuanzheFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity2) getActivity();
        Bundle arguments = getArguments();
    }

    @Override
    protected void initView() {
        //输入框
        et_search = getView(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    //搜索功能
                    search();
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows the trimmed text, so a box holding only spaces hides the
                // delete button; every keystroke then starts a new search.
                if(TextUtils.isEmpty(et_search.getText().toString().trim())){
                    rl_delete.setVisibility(View.GONE);
                }else{
                    rl_delete.setVisibility(View.VISIBLE);
                }
                search();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rl_delete = getView(R.id.rl_delete);
        rl_delete.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Clearing the text fires onTextChanged, which hides this button and reloads the
                // list without search text.
                et_search.setText("");
            }
        });
        tv_search_or_cancel = getView(R.id.tv_search_or_cancel);
        tv_search_or_cancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                search();
            }
        });

        ArrayList<CommonEntity> myDatas = new ArrayList<>();
        HuanzheRVAdapter adapter = new HuanzheRVAdapter(activity, this, myDatas);
        recyclerViewHelper = new CommonRecyclerViewHelper(this
                , rootView
                , adapter
                , myDatas
                , new com.github.chuanchic.helper.CommonRecyclerViewHelper.MyScrollListener() {
            @Override
            public void onScrollToTop() {}

            @Override
            public void onScrollToBottom() {
                // Asks for the next page with the searchContent and tab filters left by the last
                // first-page load.
                getHuanzheList(false);
            }

            @Override
            public void onScrolled(int dx, int dy) {}
        }
                , new CommonRecyclerViewHelper.SpanSizeGet() {
            @Override
            public int getMySpanSize(int viewType) {
                // View types -64, -65 and -69 take SpanSize_72. All other types use the common span
                // size.
                if(viewType == -64
                        || viewType == -65
                        || viewType == -69) {
                    return CommonRecyclerViewHelper.SpanSize_72;
                } else{
                    return recyclerViewHelper.getCommonSpanSize(viewType);
                }
            }
        }
        );
        recyclerViewHelper.contentEmptyDec = "暂无数据";
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        TitleLayoutHelper.setWhiteStyle(this,"用户管理");
        TitleLayoutHelper.setTitleLayoutLeft(this,8,0);
        TitleLayoutHelper.hideTitleLayoutBottomLine(this);
        // The guide check waits for the status request, while the list search below starts at once
        // without waiting for it.
        UserPresenter.getRenzhengStatue(((MainActivity2) activity).lifecycleTransformer, new UserPresenter.RenzhengStatueCallback() {
            @Override
            public void onResult() {
                if(activity.guideDianpuTabHelper.willShowGuideView()){
                    activity.guideDianpuTabHelper.showGuideView();
                }
            }
        });
        // Reloads page one on every resume, using whatever text is in the box at that moment.
        search();
    }

    public void search(){
        // Clearing first keeps only the newest text, so fast typing leaves just the last value
        // queued.
        searchQueue.clear();
        searchQueue.add(et_search.getText().toString().trim());
        getHuanzheList(true);
    }

    /**
     * Leaves the queue empty, so the first-page load resets searchContent to null and applies the
     * tab filters instead of text.
     */
    public void filter(){
        searchQueue.clear();
        getHuanzheList(true);
    }

    public void getHuanzheList(boolean isLoadFirstPage){
        // When onLoadDataBefore returns true no request is sent; on a first-page call the text
        // then stays in searchQueue for the pending callback.
        if (recyclerViewHelper.onLoadDataBefore(isLoadFirstPage)) return;
        if(isLoadFirstPage){
            searchContent=null;
            // Consumes the queued text; with an empty queue searchContent stays null and the load
            // is not a search.
            if(searchQueue.size()>0){
                searchContent=searchQueue.get(0);
                searchQueue.clear();
            }
        }
        // A blank string counts as no search: search() on an empty box queues "", isSearch is
        // false and the tab filters are sent.
        boolean isSearch = !TextUtils.isEmpty(searchContent);
        int type=0;
        int statue=0;
        if(!isSearch){
            type= HuanzheDataEntity.getType(curTab);
            statue= HuanzheDataEntity.getStatue(stateTab);
        }
        int page=recyclerViewHelper.page;
        int pageCount= recyclerViewHelper.pageCount;
        boolean finalIsSearch = isSearch;
        HuanzhePresenter.getHuanzheNewList(
                ((MainActivity2) activity).lifecycleTransformer,
                page,
                pageCount,
                searchContent,
                type,
                statue
                , new HuanzhePresenter.HuanzheListNewCallback() {
            @Override
            public void onResult(List<CommonEntity> list,HuanzheDataEntity huanzheDataEntity) {
                if(finalIsSearch){

                }else{
                    // On an unsearched first page the returned HuanzheDataEntity goes to index 0;
                    // if it is then the only item, a row of view type -69 is appended so the list
                    // shows that row beside it.
                    if(isLoadFirstPage){
                        list.add(0,huanzheDataEntity);
                        if(list.size()==1){
                            CommonEntity entity = new CommonEntity();
                            entity.setViewType(-69);
                            list.add(entity);
                        }
                    }
                }
                recyclerViewHelper.onLoadDataAfter(list, 0);
                // Text queued while this request was in flight is handled now by loading page one
                // again with it.
                if(searchQueue.size()>0){
                    getHuanzheList(true);
                }
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_huanzhe;
    }

}
