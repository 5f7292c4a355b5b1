/*
 * Static helpers with no shared state, used when listing and filtering entries. isContain matches
 * a search input against text directly, against its full Pinyin spelling, and against its Pinyin
 * initials. addEleTag marks list boundaries and a type label on HuanzheItemEntity items. The last
 * two methods style a three-step tip bar and a status badge from integer codes.
 */
package com.telvolio.master.helper.uihelper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.HuanzheItemEntity;
import com.telvolio.master.view.fragment.CacheViewFragment;

import java.util.List;

public class UIHuanzheHelper {
    /**
     * Three tests run in order, and the first hit returns true. First is a case-sensitive raw
     * substring test. Second, the uppercased input is checked against the whole Pinyin spelling
     * joined with no separator. Third, it is checked against the string of each syllable's first
     * letter. For text whose syllables come out as ZHANG and SAN, the input "zs" becomes "ZS" and
     * matches the initials "ZS". Both arguments must be non-null, and an empty input matches any
     * text at the first test.
     */
    public static boolean isContain(String tmp, String input) {
        if(tmp.contains(input)) return true;

        String newInput = input.toUpperCase();
        String pinyin = Pinyin.toPinyin(tmp, "");
        if(pinyin.contains(newInput)) return true;


        // ":" separates the syllables so they can be split. Empty pieces are skipped so that
        // substring(0,1) never fails.
        String tmp2 = Pinyin.toPinyin(tmp, ":");
        String pinyinArr[] = tmp2.split(":");
        String firstLetterPinyin = "";
        for(String item : pinyinArr){
            if(!TextUtils.isEmpty(item)){
                String letters = item.substring(0,1);
                firstLetterPinyin += letters;
            }
        }
        if(firstLetterPinyin.contains(newInput)){
            return true;
        }

        return false;
    }

    public static void addEleTag(List<HuanzheItemEntity> datas,boolean isSearchResult){
        // Every item is reset first, so flags from an earlier call do not linger. Every item gets
        // one of the two fixed type labels, chosen by isSearchResult.
        for(HuanzheItemEntity entity : datas){
            entity.setFirstEle(false);
            entity.setEndEle(false);
            if(isSearchResult){
                entity.setTypeName("搜索结果");
            }else{
                entity.setTypeName("通讯录");
            }
        }
        // A one-item list gets both the first and the end flag on the same item. An empty list
        // gets no flags.
        if(datas.size() > 0){
            datas.get(0).setFirstEle(true);
            datas.get(datas.size() - 1).setEndEle(true);
        }
    }

    /**
     * 设置顶部状态栏控件
     * @param fragment
     * @param num
     */
    public static void showHuanzhecaijiTopTip(CacheViewFragment fragment, int num) {
        TextView tv_one_tip = (TextView) fragment.getView(R.id.tv_tip_one);
        TextView tv_two_tip = (TextView) fragment.getView(R.id.tv_tip_two);
        TextView tv_three_tip = (TextView) fragment.getView(R.id.tv_tip_three);

        TextView tv_one_text = (TextView) fragment.getView(R.id.tv_tip_one_text);
        TextView tv_two_text = (TextView) fragment.getView(R.id.tv_tip_two_text);
        TextView tv_three_text = (TextView) fragment.getView(R.id.tv_tip_three_text);
        // The step that equals num gets the filled f6c643 background and 333333 text. The other
        // two get the outlined background with 666666 tip text and 7f7f7f label text. Any num
        // other than 1, 2 or 3 leaves all six views as they were.
        if(num ==1){
            tv_one_tip.setBackgroundResource(R.drawable.solid_f6c643_corners_all50);
            tv_one_tip.setTextColor(fragment.getResources().getColor(R.color.gray_text_333333));
            tv_one_text.setTextColor(fragment.getResources().getColor(R.color.gray_text_333333));

            tv_two_tip.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv_two_tip.setTextColor(fragment.getResources().getColor(R.color.gray_text_666666));
            tv_two_text.setTextColor(fragment.getResources().getColor(R.color.gray_text_7f7f7f));

            tv_three_tip.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv_three_tip.setTextColor(fragment.getResources().getColor(R.color.gray_text_666666));
            tv_three_text.setTextColor(fragment.getResources().getColor(R.color.gray_text_7f7f7f));
        }else if(num == 2){
            tv_one_tip.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv_one_tip.setTextColor(fragment.getResources().getColor(R.color.gray_text_666666));
            tv_one_text.setTextColor(fragment.getResources().getColor(R.color.gray_text_7f7f7f));

            tv_two_tip.setBackgroundResource(R.drawable.solid_f6c643_corners_all50);
            tv_two_tip.setTextColor(fragment.getResources().getColor(R.color.gray_text_333333));
            tv_two_text.setTextColor(fragment.getResources().getColor(R.color.gray_text_333333));

            tv_three_tip.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv_three_tip.setTextColor(fragment.getResources().getColor(R.color.gray_text_666666));
            tv_three_text.setTextColor(fragment.getResources().getColor(R.color.gray_text_7f7f7f));
        }else if(num == 3){
            tv_one_tip.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv_one_tip.setTextColor(fragment.getResources().getColor(R.color.gray_text_666666));
            tv_one_text.setTextColor(fragment.getResources().getColor(R.color.gray_text_7f7f7f));

            tv_two_tip.setBackgroundResource(R.drawable.solid_white_stroke_f6c643_08_corners_all50);
            tv_two_tip.setTextColor(fragment.getResources().getColor(R.color.gray_text_666666));
            tv_two_text.setTextColor(fragment.getResources().getColor(R.color.gray_text_7f7f7f));

            tv_three_tip.setBackgroundResource(R.drawable.solid_f6c643_corners_all50);
            tv_three_tip.setTextColor(fragment.getResources().getColor(R.color.gray_text_333333));
            tv_three_text.setTextColor(fragment.getResources().getColor(R.color.gray_text_333333));
        }
    }

    public static void showServiceStatue(TextView tv_service_statue, int service_statue) {
        // Codes 1 to 8 each map to a fixed label and background, checked in the order 1, 6, 3, 5,
        // 4, 7, 2, 8. Each branch sets VISIBLE explicitly, because an earlier unknown code on the
        // same view leaves it GONE.
        if(service_statue == 1){
            tv_service_statue.setVisibility(View.VISIBLE);
            tv_service_statue.setText("未诊断");
            tv_service_statue.setBackgroundResource(R.drawable.solid_fd7a5b_corners_tl5br5);
        }else if(service_statue == 6){
            tv_service_statue.setVisibility(View.VISIBLE);
            tv_service_statue.setText("待购买");
            tv_service_statue.setBackgroundResource(R.drawable.solid_a153d7_corners_tl5br5);
        }else if(service_statue == 3){
            tv_service_statue.setVisibility(View.VISIBLE);
            tv_service_statue.setText("等报告");
            tv_service_statue.setBackgroundResource(R.drawable.solid_dfb522_corners_tl5br5);
        }else if(service_statue == 5){
            tv_service_statue.setVisibility(View.VISIBLE);
            tv_service_statue.setText("出报告");
            tv_service_statue.setBackgroundResource(R.drawable.solid_4ba0d5_corners_tl5br5);
        }else if(service_statue == 4){
            tv_service_statue.setVisibility(View.VISIBLE);
            tv_service_statue.setText("被驳回");
            tv_service_statue.setBackgroundResource(R.drawable.solid_dc2424_corners_tl5br5);
        }else if(service_statue == 7){
            tv_service_statue.setVisibility(View.VISIBLE);
            tv_service_statue.setText("已购方案");
            tv_service_statue.setBackgroundResource(R.drawable.solid_08d4b5_corners_tl5br5);
        }else if(service_statue == 2){
            tv_service_statue.setVisibility(View.VISIBLE);
            tv_service_statue.setText("诊断中");
            tv_service_statue.setBackgroundResource(R.drawable.solid_e5547d_corners_tl5br5);
        }else if(service_statue == 8){
            tv_service_statue.setVisibility(View.VISIBLE);
            tv_service_statue.setText("已完成");
            tv_service_statue.setBackgroundResource(R.drawable.solid_3dd853_corners_tl5br5);
        }else{
            tv_service_statue.setVisibility(View.GONE);
        }
    }
}
