/*
 * Binds one banner entry from a shared list into an image row: the picture is loaded from the
 * network and a tap either opens a list screen or a web page, depending on the entry's type and
 * link.
 */
package com.telvolio.master.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.github.glidelibrary.GlideUtil;
import com.telvolio.master.R;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.BannerEntity2;

import java.util.List;

public class HomeBannerViewHolder3 extends BaseViewHolder {
	private View item_parent;
	private ImageView iv_img;


	public HomeBannerViewHolder3(View itemView) {
		super(itemView);
		item_parent = itemView.findViewById(R.id.item_parent);
		iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
	}

	@Override
	public void updateUI(List<CommonEntity> list, int position) {
		// The item at position must be a BannerEntity2; any other CommonEntity there makes this
		// cast throw ClassCastException.
		final BannerEntity2 entity = (BannerEntity2) list.get(position);
		final String title = entity.getTitle();
		String img = entity.getImg();
		final String link = entity.getLink();
		final int id = entity.getId();
		final int type = entity.getType();

		GlideUtil.loadNetImage(mContext, iv_img, img, false, R.drawable.solid_00ffffff);
		// The listener uses the values captured above at bind time, and rebinding a recycled
		// holder replaces it with one holding the new entry's values.
		item_parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// banner类型1打开基础知识列表，其他类型有链接时打开网页
				if (type == 1) {
					ActivityHelper.openJichuzhishiListActivity2(mContext, id, title);
				} else if (!TextUtils.isEmpty(link)) {
					ActivityHelper.openWebActivity(mContext, title, link);
				}
			}
		});
	}
}
