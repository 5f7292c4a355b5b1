/*
 * Static helpers that send order, cart, address and payment requests through RetrofitFactory's
 * service and turn each JSON reply into entities for a caller's callback. Each call reads the uid
 * from UserSharedPreferences when it runs, builds a URL from one of the MyUrlConfig bases, and
 * composes threadSchedulers with the caller's lifecycle transformer before subscribing a
 * MyObserver. Replies from BASE_URL_2 and BASE_URL_3 are checked for "ret" equal to 0 and read
 * from "datas", while BASE_URL_5 and BASE_URL_6 replies are read from a top-level "data" with no
 * ret check. Each handler catches every parsing exception and still calls a non-null callback with
 * an empty list, a fresh entity, null or a default number, so callers detect failure only from
 * what they receive. The cart fetch and delete share onOrderCartCallback, and both order-creation
 * calls share onCreateOrderCallback.
 */
package com.telvolio.master.presenter;

import com.github.chuanchic.helper.CommonEntity;
import com.github.retrofitlibrary.ErrorMsgEntity;
import com.telvolio.master.global.MyUrlConfig;
import com.telvolio.master.helper.JsonHelper;
import com.telvolio.master.model.entity.AddressSelectEntity;
import com.telvolio.master.model.entity.CartFanganEntity;
import com.telvolio.master.model.entity.OrderConfirmProductEntity;
import com.telvolio.master.model.entity.OrderConfirmServiceEntity;
import com.telvolio.master.model.entity.OrderDetailDaizhifuEntity;
import com.telvolio.master.model.entity.OrderDetailDianpuProductEntity;
import com.telvolio.master.model.entity.OrderDetailDianpuServiceEntity;
import com.telvolio.master.model.entity.OrderDetailDianpuServiceEntity2;
import com.telvolio.master.model.entity.OrderDetailEntity;
import com.telvolio.master.model.entity.OrderDetailGenjinEntity;
import com.telvolio.master.model.entity.OrderHuanzheEntity;
import com.telvolio.master.model.entity.ProductEntity;
import com.telvolio.master.model.entity.ShouhuoInfoEntity;
import com.telvolio.master.model.entity.TaiyangmaEntity;
import com.telvolio.master.model.http.MyObserver;
import com.telvolio.master.model.http.RetrofitFactory;
import com.telvolio.master.model.sharedpreferences.UserSharedPreferences;
import com.telvolio.master.util.JsonUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state; threadSchedulers, used by every request here, comes from BasePresenter. The
 * errorMsgEntity handed to each onResult is never read, so failures surface only as empty results.
 */
public class OrderPresenter extends BasePresenter {

	/**
	 * Sends tab, type, page and pageSize to the server, but uses orderTab and page only locally to
	 * tag the parsed items.
	 */
	public static void getOrderListForHuanzhe(LifecycleTransformer lifecycleTransformer, int tab, int type, final int orderTab, final int page, int pageSize, final PublicPresenter.CommonListCallback callback) {
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v20/diagnose/order/getServiceAndGoodsOrder";
		RetrofitFactory.getService()
				.getOrderListForHuanzhe(url, uid, tab, type, page, pageSize)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						List<CommonEntity> list = new ArrayList<>();
						try {
							int code = jsonObject.getInt("ret");
							// Any non-zero ret skips parsing, and the callback receives an empty
							// list.
							if (code == 0) {
								JSONObject data = jsonObject.getJSONObject("datas");
								JSONArray array = data.getJSONArray("order_list");
								List<OrderHuanzheEntity> orderList = JsonUtil.jsonToObjs(array, OrderHuanzheEntity.class);
								//添加第1元素
								boolean firstEle = page == 1;
								// Every order gets the same view type and the caller's orderTab.
								// Only index 0 of page 1 is flagged firstEle, so one item across
								// all loaded pages carries it: page 1 with 3 orders flags only the
								// first, and page 2 flags none.
								for (int i = 0; i < orderList.size(); i++) {
									OrderHuanzheEntity dataEntity = orderList.get(i);
									dataEntity.setViewType(-71);
									dataEntity.setOrderTab(orderTab);
									if (firstEle && i == 0) {
										dataEntity.setFirstEle(true);
									}
								}
								list.addAll(orderList);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

						if (callback != null) {
							callback.onResult(list);
						}
					}
				});
	}

	/**
	 * The caller's viewType is not sent to the server. It is handed to
	 * JsonHelper.createOrderListDianpuProduct together with the whole "datas" object, which fills
	 * the list.
	 */
	public static void getOrderListForYisheng(LifecycleTransformer lifecycleTransformer, final int viewType, String flag, int tab, int page, int pageSize, final PublicPresenter.CommonListCallback callback) {
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/order/getOrderList";
		RetrofitFactory.getService()
				.getOrderListForYisheng(url, uid, flag, tab, page, pageSize)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						ArrayList<CommonEntity> list = new ArrayList<>();
						try {
							int code = jsonObject.getInt("ret");
							if (code == 0) {
								JSONObject data = jsonObject.getJSONObject("datas");
								JsonHelper.createOrderListDianpuProduct(viewType, data, list);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (callback != null) {
							callback.onResult(list);
						}
					}
				});

	}

	/**
	 *
	 * 订单列表
	 * */
	public static void getOrderListDianpuProduct(LifecycleTransformer lifecycleTransformer, int page, int pageSize, final PublicPresenter.CommonListCallback callback) {
		// Uses the BASE_URL_5 host, whose reply is read without a ret check.
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_5 + "api/order/getPartnerGoodsOrderList";
		RetrofitFactory.getService()
				.getOrderListDianpuProduct(url, uid, page, pageSize)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						ArrayList<CommonEntity> list = new ArrayList<>();
						try {
							// The order array sits at top level under "data". If it is missing,
							// getJSONArray throws and the callback gets an empty list.
							JsonHelper.createOrderListDianpuProduct(jsonObject.getJSONArray("data"), list);
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (callback != null) {
							callback.onResult(list);
						}

					}
				});

	}

	/**
	 *
	 * 订单列表
	 * */
	public static void getOrderListDianpuService(LifecycleTransformer lifecycleTransformer, int page, int pageSize, final PublicPresenter.CommonListCallback callback) {
		// Shares the diagnose order API on BASE_URL_2 with the other service lists.
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/order/getPartnerServiceOrderList";
		RetrofitFactory.getService()
				.getOrderListDianpuService(url, uid, page, pageSize)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						ArrayList<CommonEntity> list = new ArrayList<>();
						try {
							// Unlike its neighbours, this handler does not check ret. A reply
							// without "datas" or "orders" throws here and yields an empty list.
							JSONObject data = jsonObject.getJSONObject("datas");
							JsonHelper.createOrderListDianpuService(data.getJSONArray("orders"), list);
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (callback != null) {
							callback.onResult(list);
						}

					}
				});

	}
	/**
	 *
	 * 订单详情
	 * */
	public static void getOrderDetail(LifecycleTransformer lifecycleTransformer, String orderId, String testSn, String flag, int flag2, final OrderDetailCallback callback) {
		// Sends orderId, testSn and both flags unchanged. A string flag and an int flag2 are
		// distinct request parameters.
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/medical/show";
		RetrofitFactory.getService()
				.getOrderDetail(url, uid, orderId, testSn, flag, flag2)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						// Created before parsing so the callback always gets a non-null entity.
						// When ret is non-zero or parsing fails, the entity keeps whatever
						// defaults its constructor gives.
						OrderDetailEntity entity = new OrderDetailEntity();
						try {
							int code = jsonObject.getInt("ret");
							if (code == 0) {
								JSONObject data = jsonObject.getJSONObject("datas");
								// The record is nested two levels deep, at datas.data, and
								// JsonHelper.createOrderDetail copies it into the prepared entity.
								data = data.getJSONObject("data");
								JsonHelper.createOrderDetail(data, entity);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (callback != null) {
							callback.onResult(entity);
						}
					}
				});

	}
	/**
	 * Receives the detail entity, which is empty rather than null when the request fails.
	 */
	public interface OrderDetailCallback {
		void onResult(OrderDetailEntity entity);
	}
	/**
	 *
	 * 服务订单详情
	 * */
	public static void getOrderDetailDianpuService(LifecycleTransformer lifecycleTransformer, String orderNo, final OrderDetailDianpuServiceCallback callback) {
		// Requests a single service order by its order number and reads datas.order.
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/order/getPartnerServiceOrderDetail";
		RetrofitFactory.getService()
				.getOrderDetailDianpuService(url, uid, orderNo)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						OrderDetailDianpuServiceEntity entity = new OrderDetailDianpuServiceEntity();
						try {
							int code = jsonObject.getInt("ret");
							if (code == 0) {
								JSONObject data = jsonObject.getJSONObject("datas");
								JsonHelper.createOrderDetailDianpuService(data.getJSONObject("order"), entity);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (callback != null) {
							callback.onResult(entity);
						}
					}
				});

	}
	/**
	 * Gets a non-null entity even when ret is non-zero or parsing fails.
	 */
	public interface OrderDetailDianpuServiceCallback {
		void onResult(OrderDetailDianpuServiceEntity entity);
	}

	/**
	 *
	 * 服务详情
	 * */
	public static void getOrderDetailDianpuService2(LifecycleTransformer lifecycleTransformer, final String orderNo, final OrderDetailDianpuServiceCallback2 callback) {
		// Uses the v20 order-detail endpoint, which getOrderDetailDianpuProduct also calls with
		// the same service method.
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v20/diagnose/order/getOrderDetailByOrderId";
		RetrofitFactory.getService() 
				.getOrderDetailDianpuService2(url, uid, orderNo)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						OrderDetailDianpuServiceEntity2 entity = new OrderDetailDianpuServiceEntity2();
						try {
							int code = jsonObject.getInt("ret");
							if (code == 0) {
								JSONObject data = jsonObject.getJSONObject("datas");
								data = data.getJSONObject("order_detail");
								// Replaces the prepared entity with the one JsonUtil builds from
								// datas.order_detail. If anything before this throws, the callback
								// still gets the empty instance created above.
								entity = JsonUtil.jsonToObj(data, OrderDetailDianpuServiceEntity2.class);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}


						if (callback != null) {
							callback.onResult(entity);
						}

					}
				});

	}
	public interface OrderDetailDianpuServiceCallback2 {
		void onResult(OrderDetailDianpuServiceEntity2 entity);
	}


	/**
	 *
	 *
	 * 药品订单详情
	 * */
	public static void getOrderDetailDianpuProduct(LifecycleTransformer lifecycleTransformer, final String orderNo, final OrderDetailDianpuProductCallback callback) {
		// Same URL and same Retrofit method as getOrderDetailDianpuService2; only the target class
		// for the order_detail object differs.
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v20/diagnose/order/getOrderDetailByOrderId";
		RetrofitFactory.getService() 
				.getOrderDetailDianpuService2(url, uid, orderNo)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						OrderDetailDianpuProductEntity entity = new OrderDetailDianpuProductEntity();
						try {
							int code = jsonObject.getInt("ret");
							if (code == 0) {
								JSONObject data = jsonObject.getJSONObject("datas");
								data = data.getJSONObject("order_detail");
								// Maps order_detail to the product entity. On failure the empty
								// instance from above is delivered instead.
								entity = JsonUtil.jsonToObj(data, OrderDetailDianpuProductEntity.class);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}


						if (callback != null) {
							callback.onResult(entity);
						}

					}
				});

	}
	/**
	 * Gets the product detail, or an empty entity when the request fails.
	 */
	public interface OrderDetailDianpuProductCallback {
		void onResult(OrderDetailDianpuProductEntity entity);
	}



	/**
	 *
	 * 代购买列表
	 * */
	public static void getOrderListDaigoumai(LifecycleTransformer lifecycleTransformer, int page, int pageSize, final PublicPresenter.CommonListCallback callback) {
		// Paged list read from datas.item once ret is 0.
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/order/goodsOrder/fanganList";
		RetrofitFactory.getService()
				.getOrderListDaigoumai(url, uid, page, pageSize)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						ArrayList<CommonEntity> list = new ArrayList<>();
						try {
							int code = jsonObject.getInt("ret");
							if (code == 0) {
								JSONObject data = jsonObject.getJSONObject("datas");
								JSONArray array = data.getJSONArray("item");
								// JsonHelper.createOrderListDaigoumai appends into the list that
								// is later passed to the callback.
								JsonHelper.createOrderListDaigoumai(array, list);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (callback != null) {
							callback.onResult(list);
						}
					}
				});


	}

	/**
	 * 产品订单列表
	 * */
	public static void getOrderListProduct(final LifecycleTransformer lifecycleTransformer, final String orderType, String status, final int page, final int pageSize, final PublicPresenter.CommonListCallback callback) {
		// Only status, page and pageSize go to the server. orderType is used solely by
		// JsonHelper.createOrderListProduct when it builds the list items.
		final String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_5 + "api/order";
		RetrofitFactory.getService()
				.getOrderListProduct(url, uid, status, page, pageSize)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						ArrayList<CommonEntity> list = new ArrayList<>();
						try {
							// The BASE_URL_5 reply is read from the top-level "data" array without
							// a ret check.
							JsonHelper.createOrderListProduct(jsonObject.getJSONArray("data"), list, orderType);

						} catch (Exception e) {
							e.printStackTrace();
						}

						if (callback != null) {
							callback.onResult(list);
						}

					}
				});


	}

	/**
	 * 跟进
	 * */
	public static void getOrderListGenjin(LifecycleTransformer lifecycleTransformer, int page, int pageSize, final PublicPresenter.CommonListCallback callback) {
		// Follow-up list. Items come from datas.service_genjin_list when ret is 0.
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/order/getServiceGenjinList";
		RetrofitFactory.getService()
				.getOrderListGenjin(url, uid, page, pageSize)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						ArrayList<CommonEntity> list = new ArrayList<>();
						try {
							int code = jsonObject.getInt("ret");
							if (code == 0) {
								JSONObject data = jsonObject.getJSONObject("datas");
								JsonHelper.createOrderListGenjin(data.getJSONArray("service_genjin_list"), list);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

						if (callback != null) {
							callback.onResult(list);
						}

					}
				});


	}

	/**
	 * 跟进详情
	 * */
	public static void getOrderDetailGenjin(LifecycleTransformer lifecycleTransformer, String cart_ids, final OrderDetailGenjinCallback callback) {
		// The cart_ids string is sent as given; getCartIds below returns such a string for a
		// test_sn.
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/order/getServiceGenjinInfo";
		RetrofitFactory.getService()
				.getOrderDetailGenjin(url, uid, cart_ids)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						OrderDetailGenjinEntity entity = new OrderDetailGenjinEntity();
						try {
							int code = jsonObject.getInt("ret");
							if (code == 0) {
								JSONObject data = jsonObject.getJSONObject("datas");
								// The record lives under datas.genjin_info. On any failure the
								// callback still receives the empty entity created above.
								JsonHelper.createOrderDetailGenjin(data.getJSONObject("genjin_info"), entity);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (callback != null) {
							callback.onResult(entity);
						}
					}
				});


	}
	/**
	 * Gets the follow-up detail, or an empty entity on failure.
	 */
	public interface OrderDetailGenjinCallback {
		void onResult(OrderDetailGenjinEntity entity);
	}

	public static void getOrderCart(LifecycleTransformer lifecycleTransformer, String type, String fangan_ids, String iscart_del, final OrderCartCallback callback) {
		String uid = UserSharedPreferences.getInstance().getUid();
		// The path is picked by type: "1", "2" and "3" each select their own getGoodsCart path.
		// Any other value leaves url as the bare BASE_URL_3.
		String url = MyUrlConfig.BASE_URL_3;
		if ("1".equals(type)) {
			url += "api/v30/subhealthy/getGoodsCart";
		} else if ("2".equals(type)) {
			url += "api/v30/custom/getGoodsCart";
		} else if ("3".equals(type)) {
			url += "api/v30/solarterm/getGoodsCart";
		}
		RetrofitFactory.getService()
				.getOrderCart(url, uid, fangan_ids, iscart_del)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						// Parsing is shared with deleteOrderCart through onOrderCartCallback.
						onOrderCartCallback(jsonObject, callback);
					}
				});


	}


	/**
	 * Uses the same type-to-path mapping as getOrderCart but with the delGoodsCart paths. Its
	 * reply is parsed as a full cart, so the callback receives the cart contents the server
	 * returns after deletion.
	 */
	public static void deleteOrderCart(LifecycleTransformer lifecycleTransformer, String type, String fangan_ids, String iscart_del, final OrderCartCallback callback) {
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_3;
		if ("1".equals(type)) {
			url += "api/v30/subhealthy/delGoodsCart";
		} else if ("2".equals(type)) {
			url += "api/v30/custom/delGoodsCart";
		} else if ("3".equals(type)) {
			url += "api/v30/solarterm/delGoodsCart";
		}
		RetrofitFactory.getService()
				.deleteOrderCart(url, uid, fangan_ids, iscart_del)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						onOrderCartCallback(jsonObject, callback);
					}
				});


	}


	/**
	 * Fills the plan list, product list and subtotal, and sets success only if ret is 0 and both
	 * cart_data and subtotal are read. A missing product section does not clear success.
	 */
	private static void onOrderCartCallback(JSONObject jsonObject, OrderCartCallback callback) {
		boolean success = false;
		// Lists start empty and total starts as "", so a failed call still hands the callback
		// non-null values.
		ArrayList<CartFanganEntity> fanganList = new ArrayList<>();
		List<ProductEntity> productList = new ArrayList<>();
		String total = "";

		try {
			int code = jsonObject.getInt("ret");
			if (code == 0) {
				JSONObject data = jsonObject.getJSONObject("datas");

				// If cart_data is missing, the outer catch skips the subtotal and success stays
				// false.
				JsonHelper.createCartFangans(data.getJSONArray("cart_data"), fanganList);
				// The product section has its own try so that a missing yanggoods_cart_data still
				// lets the subtotal be read. Only the first element's "item" array is used. If an
				// item fails midway, the products added before it stay in productList.
				try {
					JSONArray array = data.getJSONArray("yanggoods_cart_data").getJSONObject(0).getJSONArray("item");
					for (int i = 0; i < array.length(); i++) {
						ProductEntity entity = JsonHelper.createProductEntity3(array.getJSONObject(i));
						productList.add(entity);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				// A missing subtotal throws after the lists are filled. For example, two plans and
				// three products with no subtotal reach the callback with total "" and success
				// false.
				total = data.getString("subtotal");
				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (callback != null) {
			callback.onResult(fanganList, productList, total, success);
		}
	}

	/**
	 * success is true only when ret was 0 and the subtotal was read. Even then productList may be
	 * empty.
	 */
	public interface OrderCartCallback {
		void onResult(List<CartFanganEntity> fanganList, List<ProductEntity> productList, String total, boolean success);
	}

	/**
	 *
	 * 添加收货地址
	 * */
	public static void addShouhuoAddress(LifecycleTransformer lifecycleTransformer, ShouhuoInfoEntity shouhuoInfoEntity, final AddAddressCallback callback) {
		// The area code comes from the address selection held inside shouhuoInfoEntity. Phone,
		// detail and name are sent alongside it.
		AddressSelectEntity selectEntity = shouhuoInfoEntity.getAddressSelectEntity();
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_6 + "api/shipp_address/national_code";
		RetrofitFactory.getService()
				.addShouhuoAddress(url, uid, shouhuoInfoEntity.getPhone(), shouhuoInfoEntity.getAddressDetail(), shouhuoInfoEntity.getName(), selectEntity.getAreaCode())
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						// Stays null unless the reply has data.shipp_address_id, so a null
						// argument to the callback means the address id was not obtained.
						String addressId = null;
						try {
							addressId = jsonObject.getJSONObject("data").getString("shipp_address_id");
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (callback != null) {
							callback.onResult(addressId);
						}
					}
				});

	}

	/**
	 * Receives the new address id, or null when the reply lacks it.
	 */
	public interface AddAddressCallback {
		void onResult(String addressId);
	}

	/**
	 *
	 * 待支付详情
	 * */
	public static void getOrderDetailDaizhifu(LifecycleTransformer lifecycleTransformer, String order_no, int clientType, final OrderDetailDaizhifuCallback callback) {
		String uid = UserSharedPreferences.getInstance().getUid();
		// The order number is appended as the final path segment instead of being sent as a
		// parameter.
		String url = MyUrlConfig.BASE_URL_6 + "api/order/" + order_no;
		RetrofitFactory.getService()
				.getOrderDetailDaizhifu(url, uid, clientType)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						OrderDetailDaizhifuEntity entity = new OrderDetailDaizhifuEntity();
						try {
							// The reply has no ret check. Only the top-level "data" object is
							// passed to JsonHelper.createOrderDaizhifu.
							JsonHelper.createOrderDaizhifu(jsonObject.getJSONObject("data"), entity);
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (callback != null) {
							callback.onResult(entity);
						}
					}
				});
	}

	/**
	 * Gets the pending-payment detail, or an empty entity when "data" cannot be read.
	 */
	public interface OrderDetailDaizhifuCallback {
		void onResult(OrderDetailDaizhifuEntity entity);
	}

	/**
	 *
	 * 太阳码
	 * */
	public static void getTaiyangma(LifecycleTransformer lifecycleTransformer, String patientId, final TaiyangmaCallback callback) {
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/share/invitePatient/getDetail";
		// The two literal integer arguments are the same on every call. Only patientId varies.
		RetrofitFactory.getService()
				.getTaiyangma(url, uid, patientId, 4, 200)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						TaiyangmaEntity entity = new TaiyangmaEntity();
						try {
							int code = jsonObject.getInt("ret");
							if (code == 0) {
								JSONObject data = jsonObject.getJSONObject("datas");
								// Only share_img_url is copied. If it is missing, the entity keeps
								// its defaults and the callback still fires.
								String url = data.getString("share_img_url");
								entity.setTaiyangmaUrl(url);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (callback != null) {
							callback.onResult(entity);
						}
					}
				});


	}

	/**
	 * Receives an entity whose url field is set only on success.
	 */
	public interface TaiyangmaCallback {
		void onResult(TaiyangmaEntity entity);
	}


	/**
	 * 订单复核
	 * */
	public static void getOrderConfirm(LifecycleTransformer lifecycleTransformer, String testSn, String diagnoseTestId, final OrderConfirmCallback callback) {
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/partner/partner/OrderToBeConfirmed";
		RetrofitFactory.getService()
				.getOrderConfirm(url, uid, testSn, diagnoseTestId)//订单复核
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						// Starts as null, unlike the other detail handlers, so the callback gets
						// null whenever ret is non-zero or mapping fails.
						OrderConfirmServiceEntity entity = null;
						try {
							int code = jsonObject.getInt("ret");
							if (code == 0) {
								JSONObject data = jsonObject.getJSONObject("datas");
								entity = JsonUtil.jsonToObj(data, OrderConfirmServiceEntity.class);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (callback != null) {
							callback.onResult(entity);
						}
					}
				});


	}

	/**
	 * The entity argument may be null; see getOrderConfirm.
	 */
	public interface OrderConfirmCallback {
		void onResult(OrderConfirmServiceEntity entity);
	}

	/**
	 *
	 * 复核
	 * */
	public static void getOrderConfirm2(LifecycleTransformer lifecycleTransformer, String type, int orderType, final OrderConfirmCallback2 callback) {
		// Confirmation page for the BASE_URL_6 order API. The reply is read from top-level "data".
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_6 + "api/order/submit_order_page";

		// The printed labels pair orderType with client_type and type with cart, the order in
		// which they are passed to getOrderConfirm2.
		System.out.println("KangGuanShiLogTag  url=" + url);
		System.out.println("KangGuanShiLogTag  client_type=" + orderType);
		System.out.println("KangGuanShiLogTag  cart=" + type);

		RetrofitFactory.getService()
				.getOrderConfirm2(url, uid, orderType, type)//订单复核
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						OrderConfirmProductEntity entity = new OrderConfirmProductEntity();
						try {
							// Any failure leaves the callback with the empty entity constructed
							// above.
							JsonHelper.createOrderConfirm(jsonObject.getJSONObject("data"), entity);
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (callback != null) {
							callback.onResult(entity);
						}
					}
				});


	}

	/**
	 * Gets the confirmation entity, which is non-null but possibly empty.
	 */
	public interface OrderConfirmCallback2 {
		void onResult(OrderConfirmProductEntity entity);
	}

	/**
	 *
	 * 创建订单
	 * */
	public static void createOrder(LifecycleTransformer lifecycleTransformer, String cart, String channel, int payId, final OrderCreateCallback callback) {
		// Creates an order from cart contents. The printed labels show channel is logged as
		// order_no, and the fixed values are sent for order_goods, coupon_id, shipping_address_id,
		// gateway and redirect.
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_6 + "api/order";

		System.out.println("KangGuanShiLogTag  url=" + url);
		
		System.out.println("KangGuanShiLogTag  order_goods=" + 0);
		System.out.println("KangGuanShiLogTag  cart=" + cart);
		System.out.println("KangGuanShiLogTag  order_no=" + channel);
		System.out.println("KangGuanShiLogTag  coupon_id=" + 0);
		System.out.println("KangGuanShiLogTag  shipping_address_id=" + 0);
		System.out.println("KangGuanShiLogTag  pay_id=" + payId);
		System.out.println("KangGuanShiLogTag  gateway=" + "wap");
		System.out.println("KangGuanShiLogTag  redirect=" + "url");

		// Argument order must match the Retrofit method's parameter order, with the literals in
		// the same positions as the labels printed above.
		RetrofitFactory.getService()
				.createOrder(url, uid, "0", cart, channel, "0", "0", payId, "wap", "url")
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						onCreateOrderCallback(jsonObject, callback);
					}
				});
	}

	public static void createOrder2(LifecycleTransformer lifecycleTransformer, String orderId, int payId, final OrderCreateCallback callback) {
		// Creates a payment for an existing order id. It uses the same endpoint and the same fixed
		// coupon, address, gateway and redirect values as createOrder, but no cart.
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_6 + "api/order";

		System.out.println("KangGuanShiLogTag  url=" + url);
		System.out.println("KangGuanShiLogTag  order_id=" + orderId);
		System.out.println("KangGuanShiLogTag  coupon_id=" + 0);
		System.out.println("KangGuanShiLogTag  shipping_address_id=" + 0);
		System.out.println("KangGuanShiLogTag  pay_id=" + payId);
		System.out.println("KangGuanShiLogTag  gateway=" + "wap");
		System.out.println("KangGuanShiLogTag  redirect=" + "url");

		RetrofitFactory.getService()
				.createOrder2(url, uid, orderId, "0", "0", payId, "wap", "url")
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {
						// Shares reply handling with createOrder, so both report only the numeric
						// order id.
						onCreateOrderCallback(jsonObject, callback);
					}
				});
	}

	/**
	 * Logs the raw reply, then reads data.id as an int without checking ret.
	 */
	private static void onCreateOrderCallback(JSONObject jsonObject, OrderCreateCallback callback) {
		// The null check only guards the log line. A null reply then throws inside the try below
		// and leaves orderId at 0.
		if (jsonObject == null) {
			System.out.println("KangGuanShiLogTag  接口返回=" + jsonObject);
		} else {
			System.out.println("KangGuanShiLogTag  接口返回=" + jsonObject.toString());
		}
		// 0 is the failure value: callers get 0 when "data" or "id" is missing or not an int.
		int orderId = 0;
		try {
			JSONObject data = jsonObject.getJSONObject("data");
			orderId = data.getInt("id");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (callback != null) {
			callback.onResult(orderId);
		}
	}

	/**
	 * Receives the created order id, or 0 when it could not be read.
	 */
	public interface OrderCreateCallback {
		void onResult(int orderId);
	}

	/**
	 *
	 * 获取订单状态
	 * */
	public static void refreshOrder(LifecycleTransformer lifecycleTransformer, String order_id, final RefreshOrderCallback callback) {
		// Reads datas.data.id and datas.data.test_sn for the given order_id once ret is 0.
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/medical/getDoctorOrder";
		RetrofitFactory.getService()
				.refreshOrder(url, uid, order_id)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {

						// Both stay null on failure. If test_sn alone is missing, id has already
						// been set, and the callback gets an id with a null testSn.
						String testSn = null;
						String id = null;
						try {
							int code = jsonObject.getInt("ret");
							if (code == 0) {
								JSONObject data = jsonObject.getJSONObject("datas");
								data = data.getJSONObject("data");
								id = data.getString("id");
								testSn = data.getString("test_sn");
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

						if (callback != null) {
							callback.onResult(id, testSn);
						}
					}
				});


	}

	/**
	 * The first argument carries the server's id field and the second its test_sn.
	 */
	public interface RefreshOrderCallback {
		void onResult(String order_id, String test_sn);
	}
	/**
	 *
	 * 获取订单状态
	 * */
	public static void refreshOrder2(LifecycleTransformer lifecycleTransformer, String doctor_order_id, String cart_id, final RefreshOrderCallback2 callback) {
		// Polls the follow-up order status for a doctor order and cart id pair.
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_2 + "api/v10/diagnose/order/getGenjinOrderStatus";
		RetrofitFactory.getService()
				.refreshOrder2(url, uid, doctor_order_id, cart_id)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {

						String doctor_order_id = null;
						// -1 marks "not read", so callers can tell a failed request from a real
						// pay_status. Reads run in order: if identity is missing, the callback
						// gets the real payStatus, identity 0 and a null doctor_order_id.
						int payStatus = -1;
						int identity = 0;
						try {
							int code = jsonObject.getInt("ret");
							if (code == 0) {
								JSONObject data = jsonObject.getJSONObject("datas");
								data = data.getJSONObject("order_info");

								payStatus = data.getInt("pay_status");
								identity = data.getInt("identity");
								doctor_order_id = data.getString("doctor_order_id");
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

						if (callback != null) {
							// The callback gets the server's doctor_order_id, which shadows the
							// argument of the same name, and not the value that was sent.
							callback.onResult(payStatus, identity, doctor_order_id);
						}
					}
				});


	}
	/**
	 * payStatus is -1 unless the server's value was read.
	 */
	public interface RefreshOrderCallback2 {
		void onResult(int payStatus, int identity, String doctor_order_id);
	}

	/**
	 *
	 * 根据test_sn获取cart_id
	 * */
	public static void getCartIds(LifecycleTransformer lifecycleTransformer, String test_sn, final CartIdsCallback callback) {
		// Looks up the follow-up cart ids for a test_sn on BASE_URL_3. The result can be passed to
		// getOrderDetailGenjin.
		String uid = UserSharedPreferences.getInstance().getUid();
		String url = MyUrlConfig.BASE_URL_3 + "api/doctor/doctor/getGenjinCartIdByTestSn";
		RetrofitFactory.getService()
				.getCartIds(url, uid, test_sn)
				.compose(threadSchedulers(lifecycleTransformer))
				.subscribe(new MyObserver() {
					@Override
					protected void onResult(JSONObject jsonObject, ErrorMsgEntity errorMsgEntity) {

						String cartIds = null;
						try {
							int code = jsonObject.getInt("ret");
							if (code == 0) {
								JSONObject data = jsonObject.getJSONObject("datas");
								// The ids come back as one string exactly as the server sends it.
								cartIds = data.getString("cart_ids");
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

						if (callback != null) {
							callback.onResult(cartIds);
						}
					}
				});


	}
	/**
	 * Receives the cart ids string, or null when ret is non-zero or the field is missing.
	 */
	public interface CartIdsCallback {
		void onResult(String cartIds);
	}
}
