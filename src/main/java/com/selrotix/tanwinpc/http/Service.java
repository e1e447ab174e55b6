/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava 1 Observable that emits
 * the parsed response once subscribed. Most calls wrap their payload in HttpResult, while
 * shareCount and stationNodeServiceScore return ResultBean directly and downloadFile returns the
 * raw ResponseBody. Annotation paths resolve against the Retrofit base URL; full URLs override it,
 * and downloadFile takes its whole target from its argument. Parameters mostly travel as query
 * strings, even on POST; only SignContract sends a form-encoded body and uploadFiles a multipart
 * one. Retrofit rejects a call whose field or query map holds a null key or value.
 */
package com.selrotix.tanwinpc.http;

import com.selrotix.core.http.api.HttpResult;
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

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface Service {
    /**
     * 上传文件
     *
     * @param files
     * @return
     */
    @Multipart
    @POST("http://flowservice.example/upload/files")
    Observable<HttpResult<List<UploadFileBean>>> uploadFiles(@Part List<MultipartBody.Part> files);

    /**
     * The map is form-encoded into the request body here, unlike the other POST calls, so each
     * value is sent as its string form. The leading slash resolves the path from the base URL's
     * host root.
     */
    @FormUrlEncoded
    @POST("/station/contract/sign")
    Observable<HttpResult<SignContractBean>> SignContract(@FieldMap Map<String, Object> map);

    /**
     * 调换工位
     * @param map
     * @return
     */
    @POST("/station/change")
    Observable<HttpResult<StationChangeBean>>changeStation(@QueryMap Map<String, Object> map);

    /**
     * 姓名匹配
     * @param map
     * @return
     */
    @POST("realNameAuthen/basicInfo")
    Observable<HttpResult<String>>certify(@QueryMap Map<String, Object> map);

    /**
     * One of only three GET calls; the query map selects what to view, and the payload is a list
     * of the nested ListBean type, not the outer bean.
     */
    @GET("/station/contract/view")
    Observable<HttpResult<List<NewExamineContractBean.ListBean>>>newExamineContract(@QueryMap Map<String, Object> map);

    /**
     * Creates the contract from the map's entries, which ride in the URL rather than the body even
     * though this is a POST.
     */
    @POST("/station/contract/create")
    Observable<HttpResult<SubmitContractDataBean>>submitContractData(@QueryMap Map<String, Object> map);

    /**
     * 处理更换名字
     * @param map
     * @return
     */
    @POST("station/name/change")
    Observable<HttpResult<String>>namechange(@QueryMap Map<String, Object> map);

    /**
     * 冥想工位录入人脸
     * @param projectId
     * @return
     */
    @POST("http://flowservice.example/1020081")
    Observable<HttpResult<FacePhotoVerifyBean>>postCompareForIdFlow(@Query("projectId")String projectId,
                                @Query("idFrontUrl")String idFrontUrl);
    /**
     * 获取合同验证码
     * @param map
     * @return
     */
    @POST("/station/contract/signCode")
    Observable<HttpResult<ResendContractVerificationBean>>resendContractVerificationCode(@QueryMap Map<String, Object> map);

    /**
     * Returns TripartiteContractDataBean for the parameters in the map, sent as a query string.
     */
    @POST("/station/contract/before")
    Observable<HttpResult<TripartiteContractDataBean>>getTripartiteContractData(@QueryMap Map<String, Object> map);

    /**
     * 获取工位信息
     */
    @POST("/station/list")
    Observable<HttpResult<StationListBean>> stationList(@QueryMap Map<String, Object> map);

    /**
     * This map is typed String to String, unlike most station calls, so callers must convert
     * numbers first. With no leading slash, the path is appended to the base URL's own path.
     */
    @POST("station/type/info")
    Observable<HttpResult<StationTypeInfoBean>> stationType(@QueryMap Map<String, String> map);

    /**
     * 获取设备信息
     *
     * @return
     */
    @POST("station/device")
    Observable<HttpResult<ShebeiBean>> stationDevice(@QueryMap Map<String, Object> map);

    /**
     * Relative path like stationType, so it shares that resolution rule; the reply is
     * StationNodeDetailBean wrapped in HttpResult.
     */
    @POST("station/node/detail")
    Observable<HttpResult<StationNodeDetailBean>> stationNodeDetail(@QueryMap Map<String, Object> map);

    /**
     * 节点评分
     * @param model
     * @return
     */
    @POST("station/node/score")
    Observable<HttpResult<StationNodeScoreBean>> stationNodeScore(@QueryMap Map<String, Object> model);

    /**
     * 分享计数
     * @param model
     * @return
     */
    @POST("/share/share")
    Observable<ResultBean> shareCount(@QueryMap Map<String, Object> model);
    /**
     * 节点评分
     * @param model
     * @return
     */
    @POST("station/node/service/score")
    Observable<ResultBean> stationNodeServiceScore(@QueryMap Map<String, String> model);


    /**
     * Posts the map as query parameters and returns ContractCheckBean inside HttpResult.
     */
    @POST("/station/contract/check")
    Observable<HttpResult<ContractCheckBean>> contractCheck(@QueryMap Map<String, Object> map);

    /**
     * Both realNameAuthen code calls use relative paths and wrap ResultBean in HttpResult, unlike
     * shareCount, which returns a bare ResultBean.
     */
    @POST("realNameAuthen/checkCode")
    Observable<HttpResult<ResultBean>> checkCode(@QueryMap Map<String, Object> map);

    /**
     * Same query-map shape as checkCode, posted to the reSend path.
     */
    @POST("realNameAuthen/reSend")
    Observable<HttpResult<ResultBean>> sendCode(@QueryMap Map<String, Object> map);

    /**
     * 获取版本更新
     *
     * @param header
     * @param platForm
     * @param productType
     * @return
     */
    @GET("http://userauth.example/profession/sys/update/getUpdateInfo")
    Observable<HttpResult<UpdateVersionBean>> getUpdateInfo(@HeaderMap Map<String,String> header,
                                                            @Query("platForm") String platForm,
                                                            @Query("productType") String productType);

    /**
     * 下载文件
     *
     * @param fileUrl
     * @return
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 发渠道号
     * @param headers
     * @param channelKey
     * @param type
     * @return
     */
    @POST("http://userauth.example/profession/face/sign/sendChannel")
    Observable<HttpResult<Object>> postChannel(@HeaderMap Map<String, String> headers,
                                               @Query("channelKey") String channelKey,
                                               @Query("type") String type);
    /**
     * 人工面签 信息获取
     * @param headers
     * @param projectId
     * @return
     */
    @POST("http://userauth.example/profession/face/sign/faceSign/initiate")
    Observable<HttpResult<ManualFaceSignBean>> getManualFaceSignInfo(@HeaderMap Map<String, String> headers,
                                                                     @Query("projectId") String projectId);


}
