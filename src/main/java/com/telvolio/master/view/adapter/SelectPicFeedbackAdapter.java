/*
 * Feeds the shared picture-picking list and passes each request to add a picture to the hosting
 * FeedbackActivity's selectPic.
 */
package com.telvolio.master.view.adapter;

import android.content.Context;

import com.telvolio.master.model.entity.PicSelectEntity;
import com.telvolio.master.view.activity.FeedbackActivity;

import java.util.List;

/**
 * 意见反馈图片选择
 */

public class SelectPicFeedbackAdapter extends CommonSelectPicAdapter {
    public SelectPicFeedbackAdapter(Context context, List<PicSelectEntity> list) {
        super(context, list);
    }

    /**
     * The context must be a FeedbackActivity, or the cast throws.
     */
    @Override
    protected void onSelectPic() {
        ((FeedbackActivity) mContext).selectPic();
    }
}
