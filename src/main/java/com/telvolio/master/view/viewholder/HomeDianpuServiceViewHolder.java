/*
 * Binds the home-screen shop and service row. Three tiles open the shop share screen, a bottom
 * service popup and the coupon list. The health-manager tile takes its icon, label and tip from
 * the app-wide certification status in MyApplication, and a badge shows the order count carried by
 * the entity. Every view state is set again on each updateUI call, so a recycled row keeps nothing
 * from an earlier bind.
 */
package com.telvolio.master.view.viewholder;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chuanchic.helper.BaseViewHolder;
import com.github.chuanchic.helper.CommonEntity;
import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;
import com.telvolio.master.helper.ActivityHelper;
import com.telvolio.master.model.entity.DianpuStatueEntity;
import com.telvolio.master.model.entity.HomeDianpuServiceEntity;
import com.telvolio.master.model.entity.RenzhengStatueEntity;
import com.telvolio.master.view.activity.BaseActivity;
import com.telvolio.master.view.activity.DianpuFuwuShareActivity;
import com.telvolio.master.view.activity.KangguanshiHomeActivity;
import com.telvolio.master.view.popup.ServicePopup3;
import com.telvolio.master.view.widget.OnSingleClickListener;

import java.util.List;

public class HomeDianpuServiceViewHolder extends BaseViewHolder {
	private View item_parent;
	private View ll_dianpu_share;
	private TextView tv_dianpu_share;
	private View ll_fuwu_share;
	private View ll_dianpu_youhuiquan;
	private View rl_kangguanshi;
	private ImageView iv_kangguanshi;
	private TextView tv_kangguanshi;
	private TextView tv_kangguanshi_order_count;
	private TextView tv_kangguanshi_zhaomu_tip;


	public HomeDianpuServiceViewHolder(View itemView) {
		super(itemView);
		item_parent = itemView.findViewById(R.id.item_parent);
		ll_dianpu_share = itemView.findViewById(R.id.ll_dianpu_share);
		tv_dianpu_share = (TextView) itemView.findViewById(R.id.tv_dianpu_share);
		ll_fuwu_share = itemView.findViewById(R.id.ll_fuwu_share);
		ll_dianpu_youhuiquan = itemView.findViewById(R.id.ll_dianpu_youhuiquan);
		rl_kangguanshi = itemView.findViewById(R.id.rl_kangguanshi);
		iv_kangguanshi = (ImageView) itemView.findViewById(R.id.iv_kangguanshi);
		tv_kangguanshi = (TextView) itemView.findViewById(R.id.tv_kangguanshi);
		tv_kangguanshi_zhaomu_tip = (TextView) itemView.findViewById(R.id.tv_kangguanshi_zhaomu_tip);
		tv_kangguanshi_order_count = (TextView) itemView.findViewById(R.id.tv_kangguanshi_order_count);
	}

	@Override
	public void updateUI(List<CommonEntity> list, int position) {
		// The item at position must be a HomeDianpuServiceEntity or this cast throws; the entity
		// is used only for the order count further down.
		HomeDianpuServiceEntity entity = (HomeDianpuServiceEntity) list.get(position);
		// The share label comes from a static workshop check made on each bind, not from the
		// entity.
		if (DianpuStatueEntity.isGongzuoshi()) {
			tv_dianpu_share.setText("工作室分享");
		} else {
			tv_dianpu_share.setText("店铺分享");
		}
		ll_dianpu_share.setOnClickListener(new OnSingleClickListener() {
			@Override
			protected void onSingleClick(View view) {
				DianpuFuwuShareActivity.open(mContext, "p", "partner.index.share");
			}
		});
		ll_fuwu_share.setOnClickListener(new OnSingleClickListener() {
			@Override
			protected void onSingleClick(View v) {
				// mContext must be a BaseActivity; the popup's anchor and cover layer are looked
				// up by id in that activity's layout, not in this row.
				BaseActivity activity = (BaseActivity) mContext;
				View layoutParent = activity.findViewById(R.id.layout_parent);
				View coverLayer = activity.findViewById(R.id.blackTranslucenceCoverLayer);
				new ServicePopup3(mContext, coverLayer).showPop(layoutParent, Gravity.BOTTOM, 0, 0, null);
			}
		});
		ll_dianpu_youhuiquan.setOnClickListener(new OnSingleClickListener() {
			@Override
			protected void onSingleClick(View view) {
				ActivityHelper.openYouhuiquanListActivity(mContext);
			}
		});

		// 康管师认证状态，未获取到时为-1
		RenzhengStatueEntity renzhengStatueEntity = MyApplication.renzhengStatueEntity;
		// Any status other than 3 or 4, including this -1, falls to the last branch below.
		int authStatue = -1;
		if (renzhengStatueEntity != null) {
			authStatue = renzhengStatueEntity.getAuthStatue();
		}
		// Each branch sets the tip's visibility explicitly so a recycled row never keeps the
		// previous state. Status 3 and the default share the same icon and label and differ only
		// in whether the tip shows.
		if (authStatue == 3) {
			iv_kangguanshi.setImageResource(R.drawable.icon_kangguanshi_zhengshi2);
			tv_kangguanshi.setText("高级康管师");
			tv_kangguanshi_zhaomu_tip.setVisibility(View.GONE);
		} else if (authStatue == 4) {
			iv_kangguanshi.setImageResource(R.drawable.icon_kangguanshi_jianxi2);
			tv_kangguanshi.setText("见习康管师");
			tv_kangguanshi_zhaomu_tip.setVisibility(View.VISIBLE);
			tv_kangguanshi_zhaomu_tip.setText("待升级");
		} else {
			iv_kangguanshi.setImageResource(R.drawable.icon_kangguanshi_zhengshi2);
			tv_kangguanshi.setText("高级康管师");
			tv_kangguanshi_zhaomu_tip.setVisibility(View.VISIBLE);
			tv_kangguanshi_zhaomu_tip.setText("招募中");
		}
		// The status is frozen at bind time; a later change to MyApplication.renzhengStatueEntity
		// only reaches this listener after the row is bound again.
		final int authStatueFinal = authStatue;
		rl_kangguanshi.setOnClickListener(new OnSingleClickListener() {
			@Override
			protected void onSingleClick(View view) {
				// The name passed on follows the label shown: status 4 gives the trainee name, and
				// every other status gives the senior name.
				String kgName = "高级康管师";
				if (authStatueFinal == 3) {
					kgName = "高级康管师";
				} else if (authStatueFinal == 4) {
					kgName = "见习康管师";
				} else {
					kgName = "高级康管师";
				}
				KangguanshiHomeActivity.open(mContext, kgName);

			}
		});

		// Worked values: 150 shows "···", 42 shows "42", and 0 or any negative count hides the
		// badge.
		int orderCount = entity.getOrderCount();
		if (orderCount > 99) {
			tv_kangguanshi_order_count.setVisibility(View.VISIBLE);
			tv_kangguanshi_order_count.setText("···");
		} else if (orderCount > 0) {
			tv_kangguanshi_order_count.setVisibility(View.VISIBLE);
			tv_kangguanshi_order_count.setText(String.valueOf(orderCount));
		} else {
			tv_kangguanshi_order_count.setVisibility(View.GONE);
		}
	}
}
