/*
 * Shows a percentage progress bar inside a given container view. The two public overloads reduce
 * their input to a 0–100 percentage. The private overload sets the label and sizes the inner bar
 * once the outer bar has been measured. The 6 dp and 8 dp pixel sizes are computed once, in the
 * constructor.
 */
package com.telvolio.master.helper.uihelper;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chuanchic.utilslibrary.PixelsUtil;
import com.telvolio.master.R;
import com.telvolio.master.model.entity.KaoheAnswerEntity;
import com.telvolio.master.model.entity.KaoheQuestionEntity;
import com.telvolio.master.model.entity.KaoheTypeEntity;
import com.telvolio.master.view.activity.BaseActivity;

import java.util.List;

public class UIProgressHelper {


    public  BaseActivity activity;

    public UIProgressHelper(BaseActivity activity){
        this.activity = activity;
        // Converts the two dp sizes to pixels for this activity's display density.
        dp_6 = PixelsUtil.dip2px(activity, 6);
        dp_8 = PixelsUtil.dip2px(activity, 8);
    }

    /**
     * 显示进度条
     * @param layout_progress 最外层view，用于获取其中资源。
     */
    public void showProgress(View layout_progress, KaoheTypeEntity data) {
        showProgress(layout_progress, data.getProgress());
    }

    /**
     * 显示进度条
     * @param layout_progress 最外层view，用于获取其中资源。
     */
    public void showProgress(View layout_progress, List<KaoheQuestionEntity> data) {
        // A null or empty question list shows 0% instead of dividing by zero.
        if(data==null||data.size()==0){
            showProgress(layout_progress, 0);
            return;
        }
        int answeredLength=0;
        for(KaoheQuestionEntity questionEntity:data){
            List<KaoheAnswerEntity> answerEntityList = questionEntity.getQuestions();
            // A question counts as answered if any of its answers has `select == 1`. The `break`
            // stops a question with several selected answers from being counted more than once.
            for(KaoheAnswerEntity answerEntity:answerEntityList){
                if(answerEntity.getSelect()==1){
                    answeredLength++;
                    break;
                }
            }
        }
        // Integer division rounds down. For example, 2 answered out of 3 gives 200 / 3 = 66%.
        showProgress(layout_progress, (answeredLength*100/data.size()));
    }
    private int dp_6;
    private int dp_8;
    /**
     * 显示进度条
     * @param layout_progress   最外层view，用于获取其中资源。
     * @param progress          百分比。
     */
    private void showProgress(View layout_progress, final int progress){
        final View rl_progress_bg = layout_progress.findViewById(R.id.rl_progress_bg);
        final View sub_progress_bg = layout_progress.findViewById(R.id.sub_progress_bg);
        TextView tv_progress_txt = (TextView) layout_progress.findViewById(R.id.tv_progress_txt);
        tv_progress_txt.setText(progress + "%");
        // The outer bar's width is known only after layout, so sizing waits for a global layout
        // pass. The listener removes itself so it runs only once.
        rl_progress_bg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rl_progress_bg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //按百分比计算进度条宽度
                int width = rl_progress_bg.getMeasuredWidth() - dp_6;
                int viewWidth = (progress * width) / 100;
                // New `RelativeLayout` params replace any rules or margins the inner bar had in
                // XML. The height is fixed at 8 dp.
                RelativeLayout.LayoutParams paramSub = new RelativeLayout.LayoutParams(viewWidth, dp_8);
                sub_progress_bg.setLayoutParams(paramSub);
            }
        });
    }
}
