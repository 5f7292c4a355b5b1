/*
 * Wraps each wallet-related server call in a static method that reads the stored user id, appends
 * an endpoint path to MyUrlConfig.BASE_URL_2, calls the matching RetrofitFactory service method,
 * composes it through threadSchedulers with the caller's lifecycle transformer, and subscribes a
 * MyObserver. Every observer's onResult follows the same pattern: it builds a default result
 * first, fills it only when the response's "ret" field equals 0, catches any exception and prints
 * its stack trace, and then passes the result to the callback if one was given. On a non-zero ret,
 * a missing field or a parse failure, callers get a default value instead of an error, so they
 * must tell these cases apart from the result itself. The only state shared between calls is the
 * user id read from UserSharedPreferences.
 */
package com.telvolio.master.presenter;

import com.github.chuanchic.helper.CommonEntity;
import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.model.entity.JiaoyiDetailEntity;
import com.telvolio.master.model.entity.JiaoyiItemEntity;
import com.telvolio.master.model.entity.QianbaoEntity;
import com.telvolio.master.model.entity.TixianHelpEntity;
import com.telvolio.master.model.entity.YinhangkaDetailEntity;
import com.telvolio.master.model.entity.YinhangkaItemEntity;
import com.telvolio.master.model.entity.YinhangkaSubmitEntity;
import com.telvolio.master.model.http.MyObserver;
import com.telvolio.master.model.http.RetrofitFactory;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.util.JsonUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QianbaoPresenter extends BasePresenter
{
	public interface MyQianbaoCallback
	{
		void onResult(QianbaoEntity entity);
	}

	/**
	 * Fetches the wallet summary. The callback gets a QianbaoEntity created before parsing, so it
	 * is never null; it keeps its default field values when ret is not 0 or when "datas" or
	 * "messages" cannot be read.
	 */
	public static void getMyQianbao(LifecycleTransformer lifecycle, MyQianbaoCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/wallet/wallet";

		RetrofitFactory.getService().getMyQianbao(url, uid)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						QianbaoEntity entity = new QianbaoEntity();

						try
						{
							// If object is null, getInt throws a NullPointerException, which the
							// catch below absorbs, so the callback still runs with the empty
							// entity.
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								JSONObject datas = object.getJSONObject("datas");
								JSONObject messages = datas.getJSONObject("messages");
								JsonHelper.createQianbaoEntity(messages, entity);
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

	public interface YinhangkaListCallback
	{
		void onResult(List<YinhangkaItemEntity> list);
	}

	/**
	 * Loads the bank card list from the "messages" array under "datas". On a non-zero ret or an
	 * unreadable response, the callback gets an empty, non-null list.
	 */
	public static void getYinhangkaList(LifecycleTransformer lifecycle, YinhangkaListCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/wallet/cardList";

		RetrofitFactory.getService().getYinhangkaList(url, uid)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						List<YinhangkaItemEntity> list = new ArrayList<>();

						try
						{
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								JSONObject datas = object.getJSONObject("datas");
								JSONArray array = datas.getJSONArray("messages");
								// Entries are added one at a time. If reading index 2 of a
								// five-element array throws, the loop exits and the callback gets
								// the two entries from indices 0 and 1 instead of an empty list.
								for (int i = 0; i < array.length(); i++)
								{
									YinhangkaItemEntity entity = JsonUtil.jsonToObj(array.getJSONObject(i), YinhangkaItemEntity.class);
									list.add(entity);
								}
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						if (callback != null)
						{
							callback.onResult(list);
						}
					}
				});
	}

	public interface YinhangkaDetailCallback
	{
		void onResult(YinhangkaDetailEntity entity);
	}

	/**
	 * Has the same shape as getMyQianbao but fills a YinhangkaDetailEntity through JsonHelper, so
	 * the callback never receives null.
	 */
	public static void getYinhangkaDetail(LifecycleTransformer lifecycle, YinhangkaDetailCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/wallet/cardDetail";

		RetrofitFactory.getService().getYinhangkaDetail(url, uid)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						YinhangkaDetailEntity entity = new YinhangkaDetailEntity();

						try
						{
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								JSONObject datas = object.getJSONObject("datas");
								JSONObject messages = datas.getJSONObject("messages");
								JsonHelper.createYinhangkaDtailEntity(messages, entity);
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

	public interface AddYinhangkaCallback
	{
		void onResult(boolean success);
	}

	/**
	 * The submit entity's fields are read while the request is built, so entity must be non-null.
	 * A null entity throws here, before anything is subscribed, and the callback is never called.
	 */
	public static void addYinhangka(LifecycleTransformer lifecycle, YinhangkaSubmitEntity entity, AddYinhangkaCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/wallet/addCardNo";

		RetrofitFactory.getService().addYinhangka(url, uid
						, entity.bank_id
						, entity.bank_number
						, entity.kaihuyinhang
						, entity.name
				)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						// Success means only that ret was 0. Any other code, or a response without
						// a readable integer "ret", reports false with no reason attached.
						boolean success = false;

						try
						{
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								success = true;
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						if (callback != null)
						{
							callback.onResult(success);
						}
					}
				});
	}

	public interface RemoveYinhangkaCallback
	{
		void onResult(boolean success);
	}

	/**
	 * Sends bankId unchanged with the uid and reports success exactly as addYinhangka does: true
	 * only for ret 0.
	 */
	public static void removeYinhangka(LifecycleTransformer lifecycle, String bankId, RemoveYinhangkaCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/wallet/delCardNo";

		RetrofitFactory.getService().removeYinhangka(url, uid, bankId)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						boolean success = false;

						try
						{
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								success = true;
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						if (callback != null)
						{
							callback.onResult(success);
						}
					}
				});
	}

	public interface SubmitTixianCallback
	{
		void onResult(boolean success, String orderno, String msg);
	}

	/**
	 * Requests a withdrawal of money with the given type. The callback gets the success flag, the
	 * order number read as a string from "datas"."messages", and the server's "errMsg".
	 */
	public static void submitTixian(LifecycleTransformer lifecycle, double money, int type, SubmitTixianCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/wallet/withdraw";

		RetrofitFactory.getService().submitTixian(url, uid, money, type)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						boolean success = false;
						String orderno = null;
						String errMsg = null;

						try
						{
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								// success is set before "datas" is read. A ret of 0 with an
								// unreadable "messages" therefore still reports true, with orderno
								// and errMsg both null, because the exception skips the errMsg
								// read.
								success = true;
								JSONObject datas = object.getJSONObject("datas");
								orderno = datas.getString("messages");
							}
							// errMsg is read for both outcomes, so a failed request can still pass
							// along the server's message. If "errMsg" is absent, getString throws
							// and errMsg stays null, while success and orderno keep whatever was
							// already set.
							errMsg = object.getString("errMsg");
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						if (callback != null)
						{
							callback.onResult(success, orderno, errMsg);
						}
					}
				});
	}

	public interface TixianHelpCallback
	{
		void onResult(List<TixianHelpEntity> list);
	}

	/**
	 * Works like getYinhangkaList for the withdrawal help entries: an empty list on failure, and a
	 * partial list if an element in the middle of the array fails to read.
	 */
	public static void getTixianHelp(LifecycleTransformer lifecycle, TixianHelpCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/wallet/help";

		RetrofitFactory.getService().getTixianHelp(url, uid)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						List<TixianHelpEntity> list = new ArrayList<>();

						try
						{
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								JSONObject datas = object.getJSONObject("datas");
								JSONArray array = datas.getJSONArray("messages");
								for (int i = 0; i < array.length(); i++)
								{
									JSONObject json = array.getJSONObject(i);
									TixianHelpEntity entity = JsonUtil.jsonToObj(json, TixianHelpEntity.class);
									list.add(entity);
								}
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						if (callback != null)
						{
							callback.onResult(list);
						}
					}
				});
	}

	public interface JiaoyiListCallback
	{
		void onResult(List<CommonEntity> list);
	}

	/**
	 * Fetches one page of transactions. servicetype, total and page are sent to the server
	 * unchanged, and servicetype is also passed to JsonHelper.createJiaoyiList, which fills the
	 * CommonEntity list.
	 */
	public static void getJiaoyiList(LifecycleTransformer lifecycle, int servicetype, int total, int page, JiaoyiListCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/wallet/account";

		RetrofitFactory.getService().getJiaoyiList(url, uid, servicetype, total, page)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						List<CommonEntity> list = new ArrayList<>();

						try
						{
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								JSONObject datas = object.getJSONObject("datas");
								JSONArray array = datas.getJSONArray("messages");
								JsonHelper.createJiaoyiList(array, list, servicetype);
								// Walk backwards so removing entries of service type 5 doesn't skip any
								for (int i = list.size() - 1; i >= 0; i--)
								{
									// The cast expects every list entry to be a JiaoyiItemEntity.
									// Any other CommonEntity throws a ClassCastException, which
									// ends the filtering, and the callback then gets a list that
									// may still hold type-5 entries.
									JiaoyiItemEntity entity = (JiaoyiItemEntity) list.get(i);
									// Entries of type 5 are dropped whatever servicetype was
									// requested; for example, types [1, 5, 2] become [1, 2].
									if (entity.getServiceType() == 5)
									{
										list.remove(entity);
									}
								}
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						if (callback != null)
						{
							callback.onResult(list);
						}
					}
				});
	}

	public interface JiaoyiDetailCallback
	{
		void onResult(JiaoyiDetailEntity entity);
	}

	/**
	 * Looks up one transaction by its order number. The JiaoyiDetailEntity handed to the callback
	 * is created up front, so it is never null, only left unfilled on failure.
	 */
	public static void getJiaoyiDetail(LifecycleTransformer lifecycle, String orderno, JiaoyiDetailCallback callback)
	{
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/wallet/accountDetail";

		RetrofitFactory.getService().getJiaoyiDetail(url, uid, orderno)
				.compose(threadSchedulers(lifecycle))
				.subscribe(new MyObserver()
				{
					@Override
					protected void onResult(JSONObject object, ErrorMsgEntity error)
					{
						JiaoyiDetailEntity entity = new JiaoyiDetailEntity();

						try
						{
							int ret = object.getInt("ret");
							if (ret == 0)
							{
								JSONObject datas = object.getJSONObject("datas");
								JSONObject messages = datas.getJSONObject("messages");
								JsonHelper.createJiaoyiDetailEntity(messages, entity);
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
