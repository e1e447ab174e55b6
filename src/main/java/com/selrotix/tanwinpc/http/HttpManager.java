/*
 * Builds one Retrofit service over OkHttp and wraps each endpoint as an Observable of its
 * unwrapped data. Every request passes through the basic-params interceptor, which adds the token
 * read once at construction, plus a network cache interceptor and a 10 MB disk cache. Each public
 * method packs its arguments, calls the service and maps the HttpResult envelope through
 * HttpResultFunc to its data. The call runs on the io scheduler and results arrive on the main
 * thread. getInstance hands out one shared instance; setNull drops it so the next call builds a
 * fresh client.
 */
package com.selrotix.tanwinpc.http;

import com.google.gson.Gson;
import com.selrotix.core.base.BaseApplication;
import com.selrotix.core.http.api.HttpResult;
import com.selrotix.core.http.cookie.CacheInterceptor;
import com.selrotix.core.utils.LogUtils;
import com.selrotix.core.utils.NetUtil;
import com.selrotix.tanwinpc.bean.ContractCheckBean;
import com.selrotix.tanwinpc.bean.FacePhotoVerifyBean;
import com.selrotix.tanwinpc.bean.ManualFaceSignBean;
import com.selrotix.tanwinpc.bean.NewExamineContractBean;
import com.selrotix.tanwinpc.bean.ResendContractVerificationBean;
import com.selrotix.tanwinpc.bean.ResultBean;
import com.selrotix.tanwinpc.bean.ShebeiBean;
import com.selrotix.tanwinpc.bean.SignContractBean;
import com.selrotix.tanwinpc.bean.StationChangeBean;
import com.selrotix.tanwinpc.bean.StationListBean;
import com.selrotix.tanwinpc.bean.StationNodeDetailBean;
import com.selrotix.tanwinpc.bean.StationNodeScoreBean;
import com.selrotix.tanwinpc.bean.StationTypeInfoBean;
import com.selrotix.tanwinpc.bean.SubmitContractDataBean;
import com.selrotix.tanwinpc.bean.TripartiteContractDataBean;
import com.selrotix.tanwinpc.bean.UpdateVersionBean;
import com.selrotix.tanwinpc.bean.UploadFileBean;
import com.selrotix.tanwinpc.react.NativeRouterManager;
import com.selrotix.tanwinpc.util.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HttpManager {

    /**
     * Every service path resolves against this url.
     */
    public static final String BASE_URL = "http://service.cms.example";
    private Service httpService;
    private OkHttpClient.Builder builder;
    /**
     * volatile, so the double-checked lock in getInstance never hands a half-built instance to
     * another thread.
     */
    private static volatile HttpManager INSTANCE; // 单例模式
    /**
     * In seconds; only the connect timeout uses it, while read and write get 300.
     */
    public static int CONNECTION_TIME = 60; // 超时时间

    public static boolean officially_service = true; // 是否是正式服务器
    private static final Boolean ADD_BASIC_PARAMS = true; // 是否添加公共参数拦截器

    /**
     * 60 * 60 * 24 * 2 = 172800 seconds, so the offline header reads only-if-cached,
     * max-stale=172800.
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2; //缓存失效时间  2天
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;
    private static final String CACHE_CONTROL_AGE = "max-age=0";

    /**
     * With a network, max-age=0 makes the cache revalidate with the server. Without one,
     * only-if-cached lets a cached reply up to two days stale answer instead of the network.
     */
    private String getCacheControl() {
        return NetUtil.isNetworkAvailable() ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }

    // 定义一个公共参数拦截器
    private static BasicParamsInterceptor basicInterceptor() {
        // Read once, when the constructor builds the interceptor; a later token change reaches
        // requests only after setNull and a new getInstance.
        String token = AppUtil.getToken();

        return new BasicParamsInterceptor.Builder()
                .addQueryParam("t", token)
                .build();
    }

    public HttpManager(String url) {
        builder = new OkHttpClient.Builder();
        // Added as an application interceptor, so it sees each request once, before the cache. Its
        // t param is therefore part of the url the cache keys on.
        if (ADD_BASIC_PARAMS) {
            builder.addInterceptor(basicInterceptor());
        }
        builder.connectTimeout(CONNECTION_TIME, TimeUnit.SECONDS);

        // A network interceptor runs only for requests that actually go to the network, not for
        // replies served from the cache.
        builder.addNetworkInterceptor(new CacheInterceptor());
        // 10 * 1024 * 1024 = 10485760 bytes in the app's cache directory; BaseApplication.app must
        // be set before the first getInstance.
        Cache cache  = new Cache(BaseApplication.app.getCacheDir(), 10 * 1024 * 1024);//设置缓存路径   10M

        builder.cache(cache).readTimeout(300, TimeUnit.SECONDS).writeTimeout(300, TimeUnit.SECONDS);
        // Gson turns replies into HttpResult envelopes, and RxJavaCallAdapterFactory makes the
        // service methods return Observables. The call runs only when one is subscribed.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create( new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .baseUrl(BASE_URL)
                .build();
        httpService = retrofit.create(Service.class);
    }


    /**
     * Double-checked locking: the unlocked check keeps the common path free of the lock, and the
     * second check inside it stops two threads that both saw null from building two clients.
     */
    public static HttpManager getInstance(){
        if (INSTANCE == null) {
            synchronized (HttpManager.class) {
                if (INSTANCE == null)
                    INSTANCE = new HttpManager(BASE_URL);
            }
        }

        return INSTANCE;
    }

    /**
     * Drops the shared instance so the next getInstance builds a new client, which re-reads the
     * token for the query param; anything still holding the old instance keeps using it.
     */
    public static void setNull() {
        if (INSTANCE != null)
            INSTANCE = null;
    }

    /**
     * subscribeOn moves the request onto the io pool, and unsubscribeOn keeps cancelling there
     * too, off the main thread. observeOn delivers onNext, onError and onCompleted on the main
     * thread.
     */
    public Observable initObservable(Observable observable) {
        return observable
                        .subscribeOn(Schedulers.io()) // 请求时，启用多线程
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());  // 请求完成后，在主线程显示
    }

    public RequestBody initRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Every part is named picture, so several files reach the server as repeated picture fields,
     * each keeping its own file name.
     */
    public MultipartBody.Part getRequestBody(File file) {
        if (file == null) return null;

        // 创建 MultipartBody.Part
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("picture", file.getName(), requestFile);
    }

    // 带 token 的请求头
    private Map<String, String> tokenHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", NativeRouterManager.TOKEN);
        return headers;
    }

    /**
     * 上传文件，每个文件一个 part
     */
    public Observable<List<UploadFileBean>> uploadFiles(String... paths) {
        // With no paths the list is empty and the request carries no parts; new File never returns
        // null, so getRequestBody never yields a null part here.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            parts.add(getRequestBody(new File(path)));
        }
        return initObservable(httpService.uploadFiles(parts).map(new HttpResultFunc<List<UploadFileBean>>()));
    }

    /**
     * 签署合同
     */
    public Observable<SignContractBean> SignContract(int projectId, String code, String signature) {
        // projectId stays an Integer in the map while code and signature are strings; the service
        // method decides how the map is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("code", code);
        map.put("signature", signature);
        return initObservable(httpService.SignContract(map).map(new HttpResultFunc<SignContractBean>()));
    }

    /**
     * 切换电站
     */
    public Observable<StationChangeBean> changeStation(int stationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationId);
        return initObservable(httpService.changeStation(map).map(new HttpResultFunc<StationChangeBean>()));
    }

    /**
     * 实名认证基本信息
     */
    public Observable<String> certify(String name, String idCard, String account, String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("idCard", idCard);
        map.put("account", account);
        map.put("phone", phone);
        return initObservable(httpService.certify(map).map(new HttpResultFunc<String>()));
    }

    /**
     * 合同列表
     */
    public Observable<List<NewExamineContractBean.ListBean>> newExamineContract(int projectId) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        return initObservable(httpService.newExamineContract(map).map(new HttpResultFunc<List<NewExamineContractBean.ListBean>>()));
    }

    /**
     * 生成合同
     */
    public Observable<SubmitContractDataBean> submitContractData(int projectId, String firstPayment, String restPayment,
                                                                 String year, int electricityOnNetType) {
        // firstPayment, restPayment and year go as strings exactly as passed, while projectId and
        // electricityOnNetType go as ints.
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("firstPayment", firstPayment);
        map.put("restPayment", restPayment);
        map.put("year", year);
        map.put("electricityOnNetType", electricityOnNetType);
        return initObservable(httpService.submitContractData(map).map(new HttpResultFunc<SubmitContractDataBean>()));
    }

    /**
     * 修改电站名称
     */
    public Observable<String> namechange(String stationId, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationId);
        map.put("name", name);
        return initObservable(httpService.namechange(map).map(new HttpResultFunc<String>()));
    }

    /**
     * 人脸比对
     */
    public Observable<FacePhotoVerifyBean> postCompareForId(String projectId, String url) {
        return initObservable(httpService.postCompareForIdFlow(projectId, url).map(new HttpResultFunc<FacePhotoVerifyBean>()));
    }

    /**
     * 获取合同验证码
     */
    public Observable<ResendContractVerificationBean> resendContractVerificationCode(int projectId) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        return initObservable(httpService.resendContractVerificationCode(map).map(new HttpResultFunc<ResendContractVerificationBean>()));
    }

    /**
     * 合同数据
     */
    public Observable<TripartiteContractDataBean> getTripartiteContractData(int projectId) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        return initObservable(httpService.getTripartiteContractData(map).map(new HttpResultFunc<TripartiteContractDataBean>()));
    }

    /**
     * 电站列表
     */
    public Observable<StationListBean> stationList() {
        Map<String, Object> map = new HashMap<>();
        // Sends an empty map, so the request carries no arguments of its own beyond what the
        // interceptor adds.
        return initObservable(httpService.stationList(map).map(new HttpResultFunc<StationListBean>()));
    }

    /**
     * 当前电站类型
     */
    public Observable<StationTypeInfoBean> stationType() {
        Map<String, String> map = new HashMap<>();
        return initObservable(httpService.stationType(map).map(new HttpResultFunc<StationTypeInfoBean>()));
    }

    /**
     * 设备信息
     */
    public Observable<ShebeiBean> stationDevice(String projectId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("type", type);
        return initObservable(httpService.stationDevice(map).map(new HttpResultFunc<ShebeiBean>()));
    }

    /**
     * 节点详情
     */
    public Observable<StationNodeDetailBean> stationNodeDetail(String stationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationId);
        return initObservable(httpService.stationNodeDetail(map).map(new HttpResultFunc<StationNodeDetailBean>()));
    }

    /**
     * 节点评分，node 为正在评分的节点
     */
    public Observable<StationNodeScoreBean> stationNodeScore(int stationId, int node, int score, String advice) {
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationId);
        map.put("node", node);
        map.put("score", score);
        map.put("advice", advice);
        return initObservable(httpService.stationNodeScore(map).map(new HttpResultFunc<StationNodeScoreBean>()));
    }

    /**
     * 服务评分：inspectionScore勘察得分,signScore面签得分,logisticsScore物流得分,installScore安装得分,advice建议
     */
    public Observable<ResultBean> stationNodeServiceScore(String stationId, String inspectionScore, String signScore,
                                                          String logisticsScore, String installScore, String advice) {
        Map<String, String> map = new HashMap<>();
        map.put("stationId", stationId);
        map.put("inspectionScore", inspectionScore);
        map.put("signScore", signScore);
        map.put("logisticsScore", logisticsScore);
        map.put("installScore", installScore);
        map.put("advice", advice);
        // Not mapped through HttpResultFunc, so a non-zero code does not fail the stream; the
        // caller gets the whole ResultBean and must check code and msg itself.
        return initObservable(httpService.stationNodeServiceScore(map));
    }

    /**
     * 合同状态
     */
    public Observable<ContractCheckBean> contractCheck(int projectId) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        return initObservable(httpService.contractCheck(map).map(new HttpResultFunc<ContractCheckBean>()));
    }

    /**
     * 校验实名认证验证码
     */
    public Observable<ResultBean> checkCode(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        // Here ResultBean is the data inside the envelope, unwrapped like the other calls.
        return initObservable(httpService.checkCode(map).map(new HttpResultFunc<ResultBean>()));
    }

    /**
     * 重发实名认证验证码
     */
    public Observable<ResultBean> sendCode() {
        Map<String, Object> map = new HashMap<>();
        return initObservable(httpService.sendCode(map).map(new HttpResultFunc<ResultBean>()));
    }

    /**
     * 版本更新信息
     */
    public Observable<UpdateVersionBean> getUpdateInfo(String platForm, String productType) {
        // Also sends the token as a header, read from NativeRouterManager.TOKEN at call time, on
        // top of the t query param fixed at construction.
        return initObservable(httpService.getUpdateInfo(tokenHeader(), platForm, productType).map(new HttpResultFunc<UpdateVersionBean>()));
    }

    /**
     * 发送频道号
     */
    public Observable<Object> postChannel(String channelKey, int type) {
        // type is sent as text through String.valueOf, so 2 goes as "2".
        return initObservable(httpService.postChannel(tokenHeader(), channelKey, String.valueOf(type)).map(new HttpResultFunc<Object>()));
    }

    /**
     * 人工面签信息
     */
    public Observable<ManualFaceSignBean> getManualFaceSignInfo(String projectId) {
        return initObservable(httpService.getManualFaceSignInfo(tokenHeader(), projectId).map(new HttpResultFunc<ManualFaceSignBean>()));
    }

    /**
     * 下载文件（调用方自己切换线程）
     */
    public Observable<ResponseBody> downloadFile(String fileUrl) {
        // Bypasses both initObservable and HttpResultFunc: no scheduler is set, and the body is
        // the raw response rather than an envelope.
        return httpService.downloadFile(fileUrl);
    }

    /**
     * Unwraps the HttpResult envelope to its data; as an inner class, each instance is tied to
     * this HttpManager.
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        @Override
        public T call(HttpResult<T> httpResult) {
            // On a non-zero code the Error thrown here leaves call() without returning data, so
            // the stream ends in onError with the server's msg instead of a value.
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
