/*
 * Builds, on every getRetrofit call, a new Retrofit on the SDK host and wraps it in a
 * ServiceFactory; nothing is cached between calls.
 */
package com.starbaba.base.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.DeviceInfo;
import unnamed.ServiceFactory;

/** The base library's Retrofit on the SDK's server host. */
public class NetWorkManager {
    private static final NetWorkManager INSTANCE = new NetWorkManager();

    public static NetWorkManager getInstance() {
        return INSTANCE;
    }

    public ServiceFactory getRetrofit() {
        // Gson converts bodies, and the RxJava 2 adapter lets service methods return Observables
        // for ResponseTransformer to unwrap.
        return new ServiceFactory(new Retrofit.Builder().baseUrl(DeviceInfo.getHost() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build());
    }
}
