package com.selrotix.tanwinpc.http;

import com.google.gson.Gson;
import com.selrotix.core.base.BaseApplication;
import com.selrotix.core.http.api.HttpResult;
import com.selrotix.core.http.cookie.CacheInterceptor;
import com.selrotix.core.utils.LogUtils;
import com.selrotix.core.utils.NetUtil;
import com.selrotix.tanwinpc.util.AppUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HttpManagerSecond {

    public static final String BASE_URL = "http://service.cms.example";
    private Service httpService;
    private OkHttpClient.Builder builder;
    private static volatile HttpManagerSecond INSTANCE; // 单例模式
    public static int CONNECTION_TIME = 60; // 超时时间

    public static boolean officially_service = true; // 是否是正式服务器
    private static final Boolean SHOW_LOG = true; // 是否添加公共参数拦截器

    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2; //缓存失效时间  2天
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;
    private static final String CACHE_CONTROL_AGE = "max-age=0";

    private String getCacheControl() {
        return NetUtil.isNetworkAvailable() ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }

    // 定义一个公共参数拦截器
    private static BasicParamsInterceptor basicInterceptor() {
        String token = AppUtil.getToken();

        BasicParamsInterceptor basicParamsInterceptor = new BasicParamsInterceptor.Builder()
                .addQueryParam("t", token)
                .build();
        return basicParamsInterceptor;
    }

    public HttpManagerSecond(String url) {
        builder = new OkHttpClient.Builder();
        if (SHOW_LOG) {
            builder.addInterceptor(basicInterceptor());
        }
        builder.connectTimeout(CONNECTION_TIME, TimeUnit.SECONDS);

        builder.addNetworkInterceptor(new CacheInterceptor());
        Cache cache  = new Cache(BaseApplication.app.getCacheDir(), 10 * 1024 * 1024);//设置缓存路径   10M

        builder.cache(cache).readTimeout(300, TimeUnit.SECONDS).writeTimeout(300, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create( new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .baseUrl(BASE_URL)
                .build();
        httpService = retrofit.create(Service.class);
    }


    public static HttpManagerSecond getInstance(){
        if (INSTANCE == null) {
            synchronized (HttpManagerSecond.class) {
                if (INSTANCE == null)
                    INSTANCE = new HttpManagerSecond(BASE_URL);
            }
        }

        return INSTANCE;
    }

    public static void setNull() {
        if (INSTANCE != null)
            INSTANCE = null;
    }

    public Observable initObservable(Observable observable) {
        return observable
                        .subscribeOn(Schedulers.io()) // 请求时，启用多线程
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());  // 请求完成后，在主线程显示
    }

    public RequestBody initRequestBody(String json) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return requestBody;
    }

    public MultipartBody.Part getRequestBody(File file) {
        if (file == null) return null;

        // 创建 MultipartBody.Part
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("picture", file.getName(), requestFile);
        return body;
    }

    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        @Override
        public T call(HttpResult<T> httpResult) {
            if (httpResult.getCode() != 0) {
                try {
                    throw new Error(httpResult.getMsg());
                } catch (Exception e) {
                    LogUtils.e("ApiException", httpResult.getMsg());
                }
            }
            System.out.print("jsonsss"+httpResult.getMsg());
            return httpResult.getData();
        }
    }
}
