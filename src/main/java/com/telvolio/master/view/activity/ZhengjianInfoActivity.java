/*
 * Shows the current user's stored certificate photos, read from UserSharedPreferences, on a
 * read-only screen. The two ID-card images come first, each shown only when its URL starts with
 * "http". Below them are up to four image grids, and which ones appear depends on isDoctor:
 * doctors get the education, occupation, qualification and level groups, while others get
 * education plus the occupation group labelled through Type_Select_5. allIsEmpty starts true and
 * is cleared by any section that shows images; if it is still true at the end, the empty hint
 * appears. Finally the scroll view is sent back to the top.
 */
package com.telvolio.master.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.TitleLayoutHelper;
import com.telvolio.master.model.entity.UserEntity;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.view.adapter.ZhengjianInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZhengjianInfoActivity extends BaseActivity {

    private View rl_shenfen_tip;
    private TextView tv_shenfen_tip;
    private ImageView iv_shenfen_renxiang_show;
    private TextView tv_shenfen_renxiang;
    private ImageView iv_shenfen_guohui_show;
    private TextView tv_shenfen_guohui;
    private View layout_pic_select_1;
    private View layout_pic_select_2;
    private View layout_pic_select_3;
    private View layout_pic_select_4;
    private TextView tv_empty;

    /**
     * Shared between initData and showPicSelectUI, so the check at the end of initData has to run
     * after every section has been set up.
     */
    private boolean allIsEmpty = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhengjian_info);

        initView() ;
        initData();
    }

    @Override
    protected void initView() {

        rl_shenfen_tip = findViewById(R.id.rl_shenfen_tip);
        tv_shenfen_tip = (TextView) findViewById(R.id.tv_shenfen_tip);
        iv_shenfen_renxiang_show = (ImageView) findViewById(R.id.iv_shenfen_renxiang_show);
        tv_shenfen_renxiang = (TextView) findViewById(R.id.tv_shenfen_renxiang);
        iv_shenfen_guohui_show = (ImageView) findViewById(R.id.iv_shenfen_guohui_show);
        tv_shenfen_guohui = (TextView) findViewById(R.id.tv_shenfen_guohui);
        layout_pic_select_1 = findViewById(R.id.layout_pic_select_1);
        layout_pic_select_2 = findViewById(R.id.layout_pic_select_2);
        layout_pic_select_3 = findViewById(R.id.layout_pic_select_3);
        layout_pic_select_4 = findViewById(R.id.layout_pic_select_4);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    protected void initData() {
        TitleLayoutHelper.setWhiteStyle(mContext , "证件资料");

        UserEntity entity = UserSharedPreferences.getInstance().getUserEntity();

        // The suffix is always appended, so an absent image is detected by the missing "http"
        // prefix rather than by emptiness; a null getter result becomes "null?resize=100_50" and
        // is hidden.
        String sfUrl1 = entity.getImg_id_card_1_url() + "?resize=100_50";
        String sfUrl2 = entity.getImg_id_card_2_url() + "?resize=100_50";

        // The ID-card header shows when at least one side has an image, and each side is then
        // shown or hidden independently below.
        if (!sfUrl1.startsWith("http") && !sfUrl2.startsWith("http")){
            rl_shenfen_tip.setVisibility(View.GONE);
        }
        else{
            allIsEmpty = false;
            rl_shenfen_tip.setVisibility(View.VISIBLE);
            tv_shenfen_tip.setText("身份证照片");
        }

        if (!sfUrl1.startsWith("http")){
            iv_shenfen_renxiang_show.setVisibility(View.GONE);
            tv_shenfen_renxiang.setVisibility(View.GONE);
        }
        else{
            iv_shenfen_renxiang_show.setVisibility(View.VISIBLE);
            tv_shenfen_renxiang.setVisibility(View.VISIBLE);
            GlideUtil.loadNetImage(mContext ,iv_shenfen_renxiang_show , sfUrl1 ,  true , R.drawable.solid_00ffffff);
        }

        if (!sfUrl2.startsWith("http")){
            iv_shenfen_guohui_show.setVisibility(View.GONE);
            tv_shenfen_guohui.setVisibility(View.GONE);
        }
        else{
            iv_shenfen_guohui_show.setVisibility(View.VISIBLE);
            tv_shenfen_guohui.setVisibility(View.VISIBLE);
            GlideUtil.loadNetImage(mContext ,iv_shenfen_guohui_show , sfUrl2 ,  true , R.drawable.solid_00ffffff);
        }

        // Both branches use the same occupation images for grid 2; only the tip differs, set by
        // Type_Select_2 for doctors and Type_Select_5 for others.
        if (UserSharedPreferences.getInstance().isDoctor()){
            layout_pic_select_3.setVisibility(View.VISIBLE);
            layout_pic_select_4.setVisibility(View.VISIBLE);

            showPicSelectUI(layout_pic_select_1,Type_Select_1  , createEducationList(entity));
            showPicSelectUI(layout_pic_select_2,Type_Select_2  , createOccupationList(entity));
            showPicSelectUI(layout_pic_select_3,Type_Select_3  , createQualificationList(entity));
            showPicSelectUI(layout_pic_select_4,Type_Select_4  , createLevelList(entity));
        }
        else{
            layout_pic_select_3.setVisibility(View.GONE);
            layout_pic_select_4.setVisibility(View.GONE);
            showPicSelectUI(layout_pic_select_1,Type_Select_1  , createEducationList(entity));
            showPicSelectUI(layout_pic_select_2,Type_Select_5  , createOccupationList(entity));
        }
        // If any section showed images, the flag is false, the hint keeps its layout visibility,
        // and this method never sets it to GONE.
        if(allIsEmpty){
            tv_empty.setVisibility(View.VISIBLE);
        }
        // Posting to the main looper defers the scroll until after initData's current call chain
        // finishes, so it runs once the content set above is in place.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ScrollView scrollView = (ScrollView) getView(R.id.scrollView);
                scrollView.smoothScrollTo(0 , 0);
            }
        });
    }

    @Override
    protected void onBack() {
        finish();
    }

    /**
     * These constants pick a tip label in getTipText; 2 and 5 both label the same occupation
     * images, for doctors and for non-doctors respectively.
     */
    public static final int Type_Select_1  = 1;//拍医生学历证
    public static final int Type_Select_2  = 2;//拍医生执业证
    public static final int Type_Select_3  = 3;//拍医生资格证
    public static final int Type_Select_4  = 4;//拍医生职称
    public static final int Type_Select_5  = 5;//拍接单人员职业证书

    /**
     * An empty list hides the section; otherwise it clears allIsEmpty, sets the tip and binds a
     * new adapter, but it never sets the section VISIBLE itself and relies on its current
     * visibility.
     */
    private void showPicSelectUI(View view , int type , final List<String> urlList){

        if (urlList.size() == 0){
            view.setVisibility(View.GONE);
        }
        else{
            allIsEmpty = false;
            TextView tv_pic_select_tip = (TextView) view.findViewById(R.id.tv_pic_select_tip);
            GridView gridView = (GridView) view.findViewById(R.id.gridView);

            tv_pic_select_tip.setText(getTipText(type));

            ZhengjianInfoAdapter adapter = new ZhengjianInfoAdapter(mContext , urlList);
            gridView.setAdapter(adapter);
        }

    }

    /**
     * The four create*List methods share one rule: each of up to three URLs is kept only if it is
     * neither null, empty nor the literal text "null", in slot order 1 to 3, so with only slots 1
     * and 3 filled the result has two entries.
     */
    private List<String> createEducationList(UserEntity entity){
        List<String> list = new ArrayList();
        String url1 = entity.getImg_education_1_url();
        String url2 = entity.getImg_education_2_url();
        String url3 = entity.getImg_education_3_url();
        if(!TextUtils.isEmpty(url1)&&!"null".equals(url1))
            list.add(url1);
        if(!TextUtils.isEmpty(url2)&&!"null".equals(url2))
            list.add(url2);
        if(!TextUtils.isEmpty(url3)&&!"null".equals(url3))
            list.add(url3);
        return list;
    }
    private List<String> createOccupationList(UserEntity entity){
        List<String> list = new ArrayList();
        String url1 = entity.getImg_occupation_1_url();
        String url2 = entity.getImg_occupation_2_url();
        String url3 = entity.getImg_occupation_3_url();
        if(!TextUtils.isEmpty(url1)&&!"null".equals(url1))
            list.add(url1);
        if(!TextUtils.isEmpty(url2)&&!"null".equals(url2))
            list.add(url2);
        if(!TextUtils.isEmpty(url3)&&!"null".equals(url3))
            list.add(url3);
        return list;
    }
    private List<String> createLevelList(UserEntity entity){
        List<String> list = new ArrayList();
        String url1 = entity.getImg_level_1_url();
        String url2 = entity.getImg_level_2_url();
        String url3 = entity.getImg_level_3_url();
        if(!TextUtils.isEmpty(url1)&&!"null".equals(url1))
            list.add(url1);
        if(!TextUtils.isEmpty(url2)&&!"null".equals(url2))
            list.add(url2);
        if(!TextUtils.isEmpty(url3)&&!"null".equals(url3))
            list.add(url3);
        return list;
    }
    private List<String> createQualificationList(UserEntity entity){
        List<String> list = new ArrayList();
        String url1 = entity.getImg_medical_qualification_1_url();
        String url2 = entity.getImg_medical_qualification_2_url();
        String url3 = entity.getImg_medical_qualification_3_url();
        if(!TextUtils.isEmpty(url1)&&!"null".equals(url1))
            list.add(url1);
        if(!TextUtils.isEmpty(url2)&&!"null".equals(url2))
            list.add(url2);
        if(!TextUtils.isEmpty(url3)&&!"null".equals(url3))
            list.add(url3);
        return list;
    }

    /**
     * A type outside 1 to 5 falls through to an empty tip.
     */
    private String getTipText(int type){
        switch (type){
            case Type_Select_1:
                return "学历证件";
            case Type_Select_2:
                return "医生执业证";
            case Type_Select_3:
                return "医师资格证";
            case Type_Select_4:
                return "职称证书";
            case Type_Select_5:
                return "职业证书";
        }
        return "";
    }
}
