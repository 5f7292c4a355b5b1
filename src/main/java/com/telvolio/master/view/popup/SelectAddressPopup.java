/*
 * Shows a three-tab picker for province, city and district, built from a nested address tree read
 * from the asset address.json when the popup is created. The constructor wires the tab views, then
 * the list adapter, then the tree, because refreshUI needs the adapter and the tabs. refreshUI
 * swaps the contents of the shared showAddressList for one level of the tree, scrolls to the
 * selected row, colours the current tab and writes the chosen names into the tabs. The three
 * public selection fields drive both row highlighting through isSelected and the result that
 * onSelect hands to the caller's callback before the popup is dismissed.
 */
package com.telvolio.master.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.AnimationUtil;
import com.github.chuanchic.utilslibrary.AssetUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.AddressEntity;
import com.telvolio.master.model.entity.AddressSelectEntity;
import com.telvolio.master.view.adapter.AddressListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectAddressPopup extends BasePopupWindow {
    private View blackTranslucenceCoverLayer;
    private TextView tv_address_1;
    private TextView tv_address_2;
    private TextView tv_address_3;
    private PullToRefreshListView pullToRefreshListView;

    private int grayColor;//灰色字
    private int yellowColor;//黄色字

    /**
     * Root of the tree: one entry per province, each holding its cities, each city holding its
     * districts; filled once by initAllAddress during construction.
     */
    public List<AddressEntity> allAddressList = new ArrayList<>();

    private ListView actualListView;

    /**
     * Backing list handed to the adapter; refreshUI refills it in place instead of replacing it,
     * so the adapter keeps reading the same reference.
     */
    private List<AddressEntity> showAddressList;
    private AddressListAdapter addressListAdapter;

    /**
     * Current selection for each level; this class only reads them, and null means that tab shows
     * 请选择 and no row on that level is highlighted.
     */
    public AddressEntity selectProvinceEntity;
    public AddressEntity selectCityEntity;
    public AddressEntity selectAreaEntity;

    /**
     * Tab index 0, 1 or 2 last passed to refreshTab; showPop reads it to reopen on the same level.
     */
    private int currentTab;//当前在第几个tab上

    public SelectAddressPopup(Context context, final View blackTranslucenceCoverLayer) {
        super(context);
        this.blackTranslucenceCoverLayer = blackTranslucenceCoverLayer;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popupAnimationStyle);

        // 设置点击popupwindow消失的监听
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationUtil.hideAlphaAnimation(blackTranslucenceCoverLayer, 200);

            }
        });

        // Order matters: initData uses actualListView set by initView, and the adapter must exist
        // before any refreshUI call.
        initView();
        initData();
        initAllAddress();
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_select_address, null);
    }

    private void initView() {
        tv_address_1 = (TextView) mView.findViewById(R.id.tv_address_1);
        tv_address_2 = (TextView) mView.findViewById(R.id.tv_address_2);
        tv_address_3 = (TextView) mView.findViewById(R.id.tv_address_3);
        pullToRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.pullToRefreshListView);
        // Pull-to-refresh is switched off, so the widget is used only for its inner ListView.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        actualListView = pullToRefreshListView.getRefreshableView();

        tv_address_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshUI(allAddressList, 0);
            }
        });

        tv_address_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city tab does nothing until a province is chosen, because the city list is
                // that province's child list.
                if (selectProvinceEntity != null) {
                    refreshUI(selectProvinceEntity.getList(), 1);
                }
            }
        });

        tv_address_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCityEntity != null) {
                    refreshUI(selectCityEntity.getList(), 2);
                }
            }
        });

    }

    private void initData() {
        grayColor = context.getResources().getColor(R.color.gray_text_333333);
        yellowColor = context.getResources().getColor(R.color.yellow_text_fec500);

        showAddressList = new ArrayList<>();
        addressListAdapter = new AddressListAdapter(context, showAddressList, this);
        actualListView.setAdapter(addressListAdapter);
    }


    /**
     * Builds the tree with addressType 0, 1 and 2 for province, city and district, the values
     * isSelected switches on. Each JSON item needs code and name, provinces need cityList and
     * cities need areaList; a missing key or bad JSON throws, is printed, and stops loading,
     * leaving allAddressList with only the entries added before the failure.
     */
    private void initAllAddress() {

        try {
            JSONArray jsonArray = new JSONArray(AssetUtil.loadAssetFileAsString(context, "address.json"));

            AddressEntity addressEntity;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                addressEntity = new AddressEntity();
                addressEntity.setCode(jsonObject.getString("code"));
                addressEntity.setName(jsonObject.getString("name"));
                // Child lists are created before they are filled, so getList() is non-null for
                // provinces and cities; district entities get no list.
                addressEntity.setList(new ArrayList<AddressEntity>());
                addressEntity.setAddressType(0);

                allAddressList.add(addressEntity);

                JSONArray cityArray = jsonObject.getJSONArray("cityList");
                AddressEntity cityAddressEntity;

                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityJsonObject = cityArray.getJSONObject(j);
                    cityAddressEntity = new AddressEntity();
                    cityAddressEntity.setCode(cityJsonObject.getString("code"));
                    cityAddressEntity.setName(cityJsonObject.getString("name"));
                    cityAddressEntity.setList(new ArrayList<AddressEntity>());
                    cityAddressEntity.setAddressType(1);

                    addressEntity.getList().add(cityAddressEntity);

                    JSONArray areaArray = cityJsonObject.getJSONArray("areaList");

                    AddressEntity areaAddressEntity;
                    for (int k = 0; k < areaArray.length(); k++) {

                        JSONObject areaJsonObject = areaArray.getJSONObject(k);
                        areaAddressEntity = new AddressEntity();
                        areaAddressEntity.setCode(areaJsonObject.getString("code"));
                        areaAddressEntity.setName(areaJsonObject.getString("name"));
                        cityAddressEntity.getList().add(areaAddressEntity);
                        areaAddressEntity.setAddressType(2);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * @param addressEntityList
     * @param whichTab          0：省份  1：城市  2：区县
     */
    public void refreshUI(List<AddressEntity> addressEntityList, int whichTab) {
        // Refilling the shared list and notifying the adapter updates the rows without building a
        // new adapter.
        showAddressList.clear();
        showAddressList.addAll(addressEntityList);
        addressListAdapter.notifyDataSetChanged();

        // Scrolls to the first selected row, or to the top when nothing on this level is selected;
        // for example, a selected city at index 4 gives position 4.
        int position = 0;
        for (int i = 0; i < addressEntityList.size(); i++) {
            if (isSelected(addressEntityList.get(i))) {
                position = i;
                break;
            }
        }

        actualListView.smoothScrollToPosition(position);

        refreshTab(whichTab);

        showAddress();
    }

    private void refreshTab(int whichTab) {
        this.currentTab = whichTab;
        // Only 0 and 1 are tested, so any other value highlights the third tab.
        if (whichTab == 0) {
            tv_address_1.setTextColor(yellowColor);
            tv_address_2.setTextColor(grayColor);
            tv_address_3.setTextColor(grayColor);
        } else if (whichTab == 1) {
            tv_address_1.setTextColor(grayColor);
            tv_address_2.setTextColor(yellowColor);
            tv_address_3.setTextColor(grayColor);
        } else {
            tv_address_1.setTextColor(grayColor);
            tv_address_2.setTextColor(grayColor);
            tv_address_3.setTextColor(yellowColor);
        }
    }

    private void showAddress() {
        if (selectProvinceEntity == null) {
            tv_address_1.setText("请选择");
        } else {
            tv_address_1.setText(selectProvinceEntity.getName());
        }

        if (selectCityEntity == null) {
            tv_address_2.setText("请选择");
        } else {
            tv_address_2.setText(selectCityEntity.getName());
        }

        if (selectAreaEntity == null) {
            tv_address_3.setText("请选择");
        } else {
            tv_address_3.setText(selectAreaEntity.getName());
        }
    }

    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //region 对外调用部分
    public void showPop(View parent, int gravity, int x, int y, final OnItemClickCallback onItemClickCallback) {
        // A call while the popup is already showing is ignored, including the callback it passes.
        if (!isShowing()) {
            this.onItemClickCallback = onItemClickCallback;

            showAtLocation(parent, gravity, x, y);
            // 设置背景半透明
            AnimationUtil.showAlphaAnimation(blackTranslucenceCoverLayer, 200);

            // Reopens on the deepest tab last viewed if its parent is still selected: currentTab 2
            // with a city chosen lists that city's districts, and currentTab 1 with a province
            // chosen lists its cities. In every other case it falls back to the province list.
            if (currentTab == 2 && selectCityEntity != null) {
                refreshUI(selectCityEntity.getList(), 2);
            } else if (currentTab == 1 && selectProvinceEntity != null) {
                refreshUI(selectProvinceEntity.getList(), 1);
            } else {
                refreshUI(allAddressList, 0);
            }
        }
    }

    private OnItemClickCallback onItemClickCallback;

    /**
     * Reads the code and name of all three levels, so province, city and district must each be
     * selected before this runs. The callback is cleared after one use, so a later selection
     * reaches no one until showPop sets a new one; the popup is dismissed either way.
     */
    public void onSelect() {
        if (onItemClickCallback != null) {
            AddressSelectEntity addressSelectEntity = new AddressSelectEntity();

            addressSelectEntity.setProvinceCode(selectProvinceEntity.getCode());
            addressSelectEntity.setProvinceName(selectProvinceEntity.getName());
            addressSelectEntity.setCityCode(selectCityEntity.getCode());
            addressSelectEntity.setCityName(selectCityEntity.getName());
            addressSelectEntity.setAreaCode(selectAreaEntity.getCode());
            addressSelectEntity.setAreaName(selectAreaEntity.getName());

            onItemClickCallback.onItemClick(addressSelectEntity);
            onItemClickCallback = null;
        }
        dismissPop();
    }

    public interface OnItemClickCallback {
        void onItemClick(AddressSelectEntity addressSelectEntity);
    }

    //endregion

    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //region 逻辑处理部分

    public boolean isSelected(AddressEntity addressEntity) {
        // Compares codes against the selection at the entity's own level, so a row is highlighted
        // only when its code equals that level's selected code; a type outside 0 to 2 returns
        // false.
        int addressType = addressEntity.getAddressType();
        String code = addressEntity.getCode();

        boolean result = false;
        if (addressType == 0) {
            if (selectProvinceEntity != null && selectProvinceEntity.getCode().equals(code)) {
                result = true;
            }
        } else if (addressType == 1) {
            if (selectCityEntity != null && selectCityEntity.getCode().equals(code)) {
                result = true;
            }
        } else if (addressType == 2) {

            if (selectAreaEntity != null && selectAreaEntity.getCode().equals(code)) {
                result = true;
            }
        }

        return result;
    }

    //endregion
}
