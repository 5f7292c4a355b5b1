/*
 * Fetches four kinds of report and three kinds of plan detail from endpoints under
 * MyUrlConfig.BASE_URL_3, each through the same pipeline: read the stored uid, call a
 * RetrofitFactory service method, compose with threadSchedulers and the caller's lifecycle, and
 * parse the JSON in a MyObserver. A response is used only when its "ret" is 0, and the whole
 * "datas" object, not a nested "messages" field, is turned into the result. getTijianReport fills
 * a pre-built entity, so its callback always gets an object. Every other method converts "datas"
 * with JsonUtil and leaves the result null on a non-zero ret or any exception. The three plan
 * methods share one service call, getFanganDetail, differ only in endpoint path and result type,
 * and reuse the report callback interfaces.
 */
package com.telvolio.master.presenter;

import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.model.entity.DingzhiReportEntity;
import com.telvolio.master.model.entity.JieqiReportEntity;
import com.telvolio.master.model.entity.TiaoliReportEntity;
import com.telvolio.master.model.entity.TijianReportEntity;
import com.telvolio.master.model.http.MyObserver;
import com.telvolio.master.model.http.RetrofitFactory;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.util.JsonUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.json.JSONObject;

public class ReportPresenter extends BasePresenter
{
	public interface TijianReportCallback
	{
		void onResult(TijianReportEntity entity);
	}

	/**
	 * The entity exists before parsing, so on a non-zero ret or a parse error the callback gets an
	 * empty TijianReportEntity instead of null. paperId and paperHid are sent to the server
	 * unchanged.
	 */
	public static void getTijianReport(LifecycleTransformer lifecycle, String paperId, int paperHid, TijianReportCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_3 + "api/v30/medical/report";

		RetrofitFactory.getService().getTijianReport(url, uid, paperId, paperHid)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						TijianReportEntity entity = new TijianReportEntity();

						try
						{
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								JSONObject datas = object.getJSONObject("datas");
								JsonHelper.createTijianReportData(datas, entity);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						if (callback != null)
						{
							callback.onResult(entity);
						}
					}
				});
	}

	public interface TiaoliReportCallback
	{
		void onResult(TiaoliReportEntity entity);
	}

	/**
	 * Unlike getTijianReport, the result starts as null, so the callback must handle null whenever
	 * ret is not 0 or the conversion throws.
	 */
	public static void getTiaoliReport(LifecycleTransformer lifecycle, String paperId, int paperHid, TiaoliReportCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_3 + "api/v30/subhealthy/report";

		RetrofitFactory.getService().getTiaoliReport(url, uid, paperId, paperHid)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						TiaoliReportEntity entity = null;

						try
						{
							// If object is null, getInt throws and the catch leaves entity null,
							// which the callback receives like any other failure.
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								JSONObject datas = object.getJSONObject("datas");
								entity = JsonUtil.jsonToObj(datas, TiaoliReportEntity.class);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						if (callback != null)
						{
							callback.onResult(entity);
						}
					}
				});
	}

	public interface DingzhiReportCallback
	{
		void onResult(DingzhiReportEntity entity);
	}

	/**
	 * Follows the same flow as getTiaoliReport against the custom report endpoint; a null
	 * DingzhiReportEntity means the request or the conversion failed.
	 */
	public static void getDingzhiReport(LifecycleTransformer lifecycle, String paperId, int paperHid, DingzhiReportCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_3 + "api/v30/custom/report";

		RetrofitFactory.getService().getDingzhiReport(url, uid, paperId, paperHid)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						DingzhiReportEntity entity = null;

						try
						{
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								JSONObject datas = object.getJSONObject("datas");
								entity = JsonUtil.jsonToObj(datas, DingzhiReportEntity.class);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						if (callback != null)
						{
							callback.onResult(entity);
						}
					}
				});
	}

	public interface JieqiReportCallback
	{
		void onResult(JieqiReportEntity entity);
	}

	/**
	 * Follows the same flow as getTiaoliReport against the solarterm report endpoint, again
	 * passing null to the callback on any failure.
	 */
	public static void getJieqiReport(LifecycleTransformer lifecycle, String paperId, int paperHid, JieqiReportCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_3 + "api/v30/solarterm/report";

		RetrofitFactory.getService().getJieqiReport(url, uid, paperId, paperHid)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						JieqiReportEntity entity = null;

						try
						{
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								JSONObject datas = object.getJSONObject("datas");
								entity = JsonUtil.jsonToObj(datas, JieqiReportEntity.class);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						if (callback != null)
						{
							callback.onResult(entity);
						}
					}
				});
	}

	/**
	 * Loads one plan detail, selected by planId, index and docHid, from the subhealthy reportDesc
	 * endpoint. It reuses TiaoliReportCallback, so TiaoliReportEntity carries either a report or a
	 * plan detail, and null again means failure.
	 */
	public static void getTiaoliFangan(LifecycleTransformer lifecycle, String planId, int index, int docHid, TiaoliReportCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_3 + "api/v30/subhealthy/reportDesc";

		// getDingzhiFangan and getJieqiFangan call the same service method, and only the URL
		// decides which plan comes back, so changing its parameters affects all three.
		RetrofitFactory.getService().getFanganDetail(url, uid, planId, index, docHid)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						TiaoliReportEntity entity = null;

						try
						{
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								JSONObject datas = object.getJSONObject("datas");
								entity = JsonUtil.jsonToObj(datas, TiaoliReportEntity.class);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						if (callback != null)
						{
							callback.onResult(entity);
						}
					}
				});
	}

	/**
	 * Matches getTiaoliFangan but targets the custom reportDesc endpoint and converts "datas" into
	 * a DingzhiReportEntity, null on failure.
	 */
	public static void getDingzhiFangan(LifecycleTransformer lifecycle, String planId, int index, int docHid, DingzhiReportCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_3 + "api/v30/custom/reportDesc";

		RetrofitFactory.getService().getFanganDetail(url, uid, planId, index, docHid)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						DingzhiReportEntity entity = null;

						try
						{
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								JSONObject datas = object.getJSONObject("datas");
								entity = JsonUtil.jsonToObj(datas, DingzhiReportEntity.class);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						if (callback != null)
						{
							callback.onResult(entity);
						}
					}
				});
	}

	/**
	 * Matches getTiaoliFangan but targets the solarterm reportDesc endpoint and converts "datas"
	 * into a JieqiReportEntity, null on failure.
	 */
	public static void getJieqiFangan(LifecycleTransformer lifecycle, String planId, int index, int docHid, JieqiReportCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_3 + "api/v30/solarterm/reportDesc";

		RetrofitFactory.getService().getFanganDetail(url, uid, planId, index, docHid)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						JieqiReportEntity entity = null;

						try
						{
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								JSONObject datas = object.getJSONObject("datas");
								entity = JsonUtil.jsonToObj(datas, JieqiReportEntity.class);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						if (callback != null)
						{
							callback.onResult(entity);
						}
					}
				});
	}
}
