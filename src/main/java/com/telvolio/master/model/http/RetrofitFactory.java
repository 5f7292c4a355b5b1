package com.telvolio.master.model.http;

import com.telvolio.master.global.MyUrlConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the RetrofitService. Every call passes its full URL (@Url, built from
 * MyUrlConfig.BASE_URL_n), so the base URL only has to be a valid one: MyUrlConfig.HOST. The
 * service is rebuilt when that setting has changed.
 */
public class RetrofitFactory {

    private static RetrofitService service;
    private static String serviceHost;

    public static synchronized RetrofitService getService() {
        if (service == null || !MyUrlConfig.HOST.equals(serviceHost)) {
            OkHttpClient client = new OkHttpClient();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MyUrlConfig.HOST)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            service = retrofit.create(RetrofitService.class);
            serviceHost = MyUrlConfig.HOST;
        }
        return service;
    }
}
