/*
 * Lets the user pick a province, city and area, type a detailed address, geocode it onto a Tencent
 * map, fine-tune the point by moving the map, and return both to the caller. State lives in
 * addressSelectEntity and locationEntity. The location is set by a successful search or a valid
 * incoming location, updated when the camera stops, and cleared when the detail text is edited or
 * a different region is chosen. Saving needs both fields plus non-empty detail text, so after such
 * an edit the user must search again before saving. The map view's lifecycle calls are forwarded
 * from the activity's own.
 */
package com.telvolio.master.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.SoftKeyboardUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.MessageTip;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.AddressSelectEntity;
import com.telvolio.master.model.entity.LocationEntity;
import com.telvolio.master.presenter.PublicPresenter;
import com.telvolio.master.view.popup.SelectAddressPopup;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

public class AddressSelectActivity2 extends BaseActivity {

    /**
     * Region chosen from the popup or received in the starting intent; it stays null until one of
     * these happens.
     */
    private AddressSelectEntity addressSelectEntity;
    /**
     * Coordinates of the point on the map together with its address text; null means no usable
     * location, which blocks save.
     */
    private LocationEntity locationEntity;

    private SelectAddressPopup selectAddressPopup;

    private EditText et_address_detail;

    private MapView mapview;
    private TencentMap tencentMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select2);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        View ll_address_select = findViewById(R.id.ll_address_select);
        TextView tv_address_query = findViewById(R.id.tv_address_query);
        et_address_detail = findViewById(R.id.et_address_detail);
        mapview = findViewById(R.id.mapview);

        ll_address_select.setOnClickListener(this);
        tv_address_query.setOnClickListener(this);
        et_address_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the detail text, including setText from code, drops the location so
                // a stale point cannot be saved with new text.
                locationEntity = null;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //地图
        tencentMap = mapview.getMap();
        tencentMap.setOnMapCameraChangeListener(new TencentMap.OnMapCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if(cameraPosition == null){
                    return;
                }

                LatLng latLng = cameraPosition.getTarget();
                if(latLng == null){
                    return;
                }

                if(locationEntity != null){
                    locationEntity.setLat(latLng.getLatitude());
                    locationEntity.setLng(latLng.getLongitude());
                }
            }
        });

    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setYellowStyle(mContext, "地图");
        TitleLayoutHelper.setTitleLayoutRight(mContext, 0, "保存", Color.BLACK);

        Intent intent = getIntent();
        // These locals shadow the fields, which are assigned only once the incoming values pass
        // the checks below.
        AddressSelectEntity addressSelectEntity = (AddressSelectEntity) intent.getSerializableExtra("addressSelectEntity");
        LocationEntity locationEntity = (LocationEntity) intent.getSerializableExtra("locationEntity");

        String provinceName = null;
        String cityName = null;
        String areaName = null;
        double lat = 0;
        double lng = 0;
        if(addressSelectEntity != null){
            provinceName = addressSelectEntity.getProvinceName();
            cityName = addressSelectEntity.getCityName();

            // A region with an empty province or city is ignored, and any incoming location is
            // then ignored as well.
            if(!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)){
                areaName = addressSelectEntity.getAreaName();
                this.addressSelectEntity = addressSelectEntity;
                String txt = provinceName + "  " + cityName + "  " + areaName;
                TextView tv_address_select = (TextView)findViewById(R.id.tv_address_select);
                tv_address_select.setText(txt);

                if(locationEntity != null){
                    String address = locationEntity.getAddress();
                    // setText fires the text watcher, which nulls the field, so the field is
                    // assigned only after this line and the incoming location survives.
                    et_address_detail.setText(address);

                    lat = locationEntity.getLat();
                    lng = locationEntity.getLng();

                    // A pair with either coordinate equal to zero is treated as no location, so
                    // the map is not centred on it and save will ask for a search.
                    if(lat != 0 && lng != 0){
                        this.locationEntity = locationEntity;
                        tencentMap.setCenter(new LatLng(lat, lng));
                        tencentMap.setZoom(tencentMap.getMaxZoomLevel());
                    }

                }
            }
        }


        // Without an accepted incoming location, the map starts at a fixed default centre at its
        // default zoom.
        if(this.locationEntity == null){
            tencentMap.setCenter(new LatLng(31.238068, 121.501654));
        }


    }

    @Override
    protected void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_address_select:
                selectAddress();
                break;
            case R.id.tv_address_query:
                search();
                break;
            // Clicks on tv_right start save; initData gives the title layout a right-side save
            // label.
            case R.id.tv_right:
                save();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Each lifecycle callback passes its event on to the MapView, so the map resumes, pauses,
        // stops and is released together with the screen.
        mapview.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapview.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapview.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mapview.onDestroy();
        super.onDestroy();
    }

    /**
     * 选择地址
     */
    private void selectAddress() {
        SoftKeyboardUtil.hideKeyboard(mContext);

        if (selectAddressPopup == null) {
            // The cover layer is looked up only when the popup is first built, because later calls
            // reuse the same popup.
            View blackTranslucenceCoverLayer = findViewById(R.id.blackTranslucenceCoverLayer);
            selectAddressPopup = new SelectAddressPopup(mContext, blackTranslucenceCoverLayer);
        }

        View layout_parent = getView(R.id.layout_parent);
        selectAddressPopup.showPop(layout_parent, Gravity.BOTTOM, 0, 0, new SelectAddressPopup.OnItemClickCallback() {
            @Override
            public void onItemClick(AddressSelectEntity entity) {
                addressSelectEntity = entity;

                String provinceName = entity.getProvinceName();
                String cityName = entity.getCityName();
                String areaName = entity.getAreaName();

                String txt = provinceName + "  " + cityName + "  " + areaName;
                TextView tv_address_select = (TextView)findViewById(R.id.tv_address_select);
                String txt2 = tv_address_select.getText().toString().trim();
                // Only a region different from the one shown clears the location, judged by
                // trimmed text; picking the same A, B, C again gives "A  B  C" on both sides and
                // keeps the searched point.
                if(!txt.trim().equals(txt2)){
                    tv_address_select.setText(txt);

                    locationEntity = null;
                }
            }
        });
    }

    private void search(){
        // Search needs a region because its names form the city argument of the lookup.
        if(addressSelectEntity == null){
            MessageTip.show(mContext, null, "请选择省市区");
            return;
        }

        final String address = et_address_detail.getText().toString().trim();
        if(TextUtils.isEmpty(address)){
            MessageTip.show(mContext, null, "请输入详细地址");
            return;
        }

        showLoadingDialogAgain();
        String provinceName = addressSelectEntity.getProvinceName();
        String cityName = addressSelectEntity.getCityName();
        String areaName = addressSelectEntity.getAreaName();
        // The names are joined without separators for the lookup, unlike the display text; for
        // example, A, B, C becomes "ABC".
        String city = provinceName + cityName + areaName;
        PublicPresenter.getLocationByAddress(lifecycleTransformer, city, address, new PublicPresenter.LocationCallback() {
            @Override
            public void onResult(LocationEntity entity) {
                dismissLoadingDialog();

                // A null result leaves the current location untouched and only shows a tip.
                if(entity == null){
                    MessageTip.show(mContext, null, "搜索失败");
                    return;
                }

                // The typed text is stored on the returned entity, so the saved location carries
                // the address that was searched.
                entity.setAddress(address);
                locationEntity = entity;
                // Centres on the result at maximum zoom so the user can refine the point by
                // dragging, which the camera listener records.
                tencentMap.setCenter(new LatLng(entity.getLat(), entity.getLng()));
                tencentMap.setZoom(tencentMap.getMaxZoomLevel());
            }
        });
    }

    private void save() {
        if(addressSelectEntity == null){
            MessageTip.show(mContext, null, "请选择省市区");
            return;
        }

        final String address = et_address_detail.getText().toString().trim();
        if(TextUtils.isEmpty(address)){
            MessageTip.show(mContext, null, "请输入详细地址");
            return;
        }

        // Null here means no search has succeeded since the last text edit or region change, and
        // no valid location arrived with the intent.
        if(locationEntity == null){
            MessageTip.show(mContext, null, "请搜索详细地址");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("addressSelectEntity", addressSelectEntity);
        intent.putExtra("locationEntity", locationEntity);
        // Result code 202 with both entities lets the caller read back the region and the located
        // address.
        setResult(202, intent);
        finish();
    }
}
