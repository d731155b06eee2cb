/*
 * Declares ten empty marker interfaces and, inside ApiService, the Retrofit endpoints of the lizhi
 * backend, each returning an RxJava 1 Observable. Retrofit builds the implementation from the
 * annotations: @Query values go into the URL, @Field values into a form-encoded body, @Part values
 * into a multipart body, and @Body passes through the configured converter. A non-2xx reply
 * reaches onError as an HttpException, the type ApiSubscriber inspects for 404 and 500.
 */
package com.talnevia.lizhichuxing.http;

import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.bean.BaseDataBooleanBean;
import com.talnevia.lizhichuxing.bean.BaseDataStringBean;
import com.talnevia.lizhichuxing.bean.CarMessageNoticeBean;
import com.talnevia.lizhichuxing.bean.CareListResponseBean;
import com.talnevia.lizhichuxing.bean.FansListResponseBean;
import com.talnevia.lizhichuxing.bean.HamRandomResponseBean;
import com.talnevia.lizhichuxing.bean.HamSraechIsCareResponseBean;
import com.talnevia.lizhichuxing.bean.LoginBean;
import com.talnevia.lizhichuxing.bean.MainAppointmentResponseBean;
import com.talnevia.lizhichuxing.bean.MainCarHealthyResponseBean;
import com.talnevia.lizhichuxing.bean.MainSelectBean;
import com.talnevia.lizhichuxing.bean.MainUploadLocationResponseBean;
import com.talnevia.lizhichuxing.bean.MeCarManageResponseBean;
import com.talnevia.lizhichuxing.bean.MeMessageResponseBean;
import com.talnevia.lizhichuxing.bean.MeNewsHeadPhotoResponseBean;
import com.talnevia.lizhichuxing.bean.MeNewsInfoResponseBean;
import com.talnevia.lizhichuxing.bean.MeNewsLoadBean;
import com.talnevia.lizhichuxing.bean.MePointResponseBean;
import com.talnevia.lizhichuxing.bean.MeVoucherResponseBean;
import com.talnevia.lizhichuxing.bean.SeekCarResponseBean;
import com.talnevia.lizhichuxing.bean.SelectCarAudiResponseBean;
import com.talnevia.lizhichuxing.bean.SelectCarBrandResponseBean;
import com.talnevia.lizhichuxing.bean.UpdateTokenResponseBean;
import com.talnevia.lizhichuxing.bean.VersionUpdateResponseBean;
import com.talnevia.lizhichuxing.bean.VoucherStatusResponseBean;

import rx.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface LizhiApi {

    /**
     * Has no members; this interface and the nine after it each supply only a distinct type.
     */
    public interface RequestTagD {}

    public interface RequestTagE {}

    public interface RequestTagF {}

    public interface RequestTagB {}

    public interface RequestTagH {}

    public interface RequestTagI {}

    public interface RequestTagA {}

    public interface RequestTagK {}

    public interface RequestTagG {}

    public interface RequestTagC {}


    /**
     * Calling a method sends nothing by itself: Retrofit's RxJava adapter starts the call when the
     * returned Observable is subscribed, and starts it again on each further subscription.
     */
    public interface ApiService {

        /**
         * Only login wraps its body in Response, so the caller also gets the HTTP status and
         * headers.
         */
        @GET("lizhi/user/login")
        Observable<Response<LoginBean>> login(@Query("mobile") String mobile, @Query("code") String code, @Query("deviceToken") String deviceToken);

        /**
         * Sends status in the query string, so status 1 gives lizhi/user/UpdateStatus?status=1,
         * relative to the base URL.
         */
        @GET("lizhi/user/UpdateStatus")
        Observable<BaseBean> updateStatus(@Query("status") int status);

        /**
         * Shares its BaseDataStringBean reply type with getFansCount, getVin and addRepairRecord.
         */
        @GET("lizhi/fans/careCount")
        Observable<BaseDataStringBean> getCareCount();

        @GET("lizhi/fans/careList")
        Observable<CareListResponseBean> getCareList();

        @GET("lizhi/fans/fansCount")
        Observable<BaseDataStringBean> getFansCount();

        @GET("lizhi/fans/fansList")
        Observable<FansListResponseBean> getFansList();

        @FormUrlEncoded
        @POST("lizhi/user/listUserOnline")
        Observable<HamRandomResponseBean> getOnlineUsers(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);


        /**
         * 上传头像
         **/
        @Multipart
        @POST("lizhi/file/upload")
        Observable<MeNewsHeadPhotoResponseBean> uploadHeadPhoto(@PartMap() Map<String, RequestBody> params, @Part MultipartBody.Part file);

        /**
         * 获取短信验证码
         **/
        @GET("lizhi/user/mobileCode")
        Observable<BaseBean> sendMobileCode(@Query("mobile") String phone);

        /**
         * 校验短信验证码
         **/
        @GET("lizhi/user/checkMobileCode")
        Observable<BaseBean> checkMobileCode(@Query("mobile") String phone, @Query("code") String code);


        /**
         * The Java parameter lizhiId is sent under the query name id.
         */
        @GET("lizhi/user/detail")
        Observable<MeNewsInfoResponseBean> getUserDetail(@Query("id") int lizhiId);

        @GET("lizhi/fans/getUserIsFans")
        Observable<HamSraechIsCareResponseBean> isUserFan(@Query("userId") int userId);

        /**
         * 是否有维修记录
         **/
        @POST("lizhi/repair/hasRepairRecord")
        Observable<BaseDataBooleanBean> hasRepairRecord();

        /**
         * Sends three form fields: userId goes out as id, and mileage is a String, so the caller
         * decides how it is formatted.
         */
        @FormUrlEncoded
        @POST("lizhi/user/bindDeiveNumber")
        Observable<BaseBean> bindDevice(@Field("id") int userId, @Field("deviceNumber") String deviceNumber, @Field("mileage") String mileage);

        @GET("lizhi/user/offDeviceNumber")
        Observable<BaseBean> offDevice();

        /**
         * The leading slash makes Retrofit resolve this path from the host root and drop any path
         * part of the base URL, unlike the other endpoints here. Both values go in the query
         * string even though this is a POST.
         */
        @POST("/lizhi/coupon/getCouponList")
        Observable<VoucherStatusResponseBean> getCouponList(@Query("productId") int productId, @Query("status") int status);

        /**
         * The Java parameter id goes out as userId and type goes out as type, both in the query
         * string.
         */
        @GET("lizhi/points/userPoints")
        Observable<MePointResponseBean> getUserPoints(@Query("userId") int id, @Query("type") int type);

        /**
         * Uses GET, with careeId sent under the name careId; removeCare below sends the same
         * parameter under the same name.
         */
        @GET("lizhi/fans/create")
        Observable<BaseBean> createFans(@Query("careId") int careeId);

        @GET("lizhi/fans/remove")
        Observable<BaseBean> removeCare(@Query("careId") int careeId);

        /**
         * A POST with no parameters and no body, sent the same way as hasRepairRecord,
         * getHealthyInfo and getBrandList.
         */
        @POST("lizhi/repair/getLocation")
        Observable<SeekCarResponseBean> getLocation();

        /**
         * 首页
         **/
        @GET("lizhi/first/select")
        Observable<MainSelectBean> selectMainInfo(@Query("userId") int userId, @Query("deviceNumber") String deviceNumber);

        /**
         * 设置hamcode
         **/
        @GET("lizhi/user/setHamcode")
        Observable<MainUploadLocationResponseBean> setHamCode(@Query("location") String location);

        /**
         * 修改隐私密码
         **/
        @FormUrlEncoded
        @POST("lizhi/warn/updPsw")
        Observable<BaseBean> updatePrivacyPassword(@Field("id") int userId, @Field("privacyPassword") String newPsw);

        /**
         * Uses the same path and field names as updatePrivacyPassword above, so both methods send
         * identical requests for the same arguments.
         */
        @FormUrlEncoded
        @POST("lizhi/warn/updPsw")
        Observable<BaseBean> resetPrivacyPassword(@Field("id") int userId, @Field("privacyPassword") String privacyPassword);

        /**
         * The on/off state travels as the int form field warnStatus.
         */
        @FormUrlEncoded
        @POST("lizhi/warn/warnOnOff")
        Observable<BaseBean> setWarnOnOff(@Field("userId") int userId, @Field("warnStatus") int status);

        /**
         * Looks the appointment up by mobile number in the query string, not by user id.
         */
        @GET("lizhi/first/appointment")
        Observable<MainAppointmentResponseBean> getAppointment(@Query("mobile") String mobile);

        @GET("lizhi/manage/select")
        Observable<MeCarManageResponseBean> getCarManage(@Query("userId") int userId);


        /**
         * 获取VIN
         **/
        @GET("lizhi/file/getVin")
        Observable<BaseDataStringBean> getVin(@Query("url") String upLoadReqUrl);

        /**
         * The reply is parsed into MainCarHealthyResponseBean, whose data holds one repair summary
         * and a detail list.
         */
        @POST("lizhi/repair/getHomepageInfo")
        Observable<MainCarHealthyResponseBean> getHealthyInfo();

        @POST("lizhi/Brand/brandList")
        Observable<SelectCarBrandResponseBean> getBrandList();


        /**
         * brandId is sent as a form field in the POST body.
         */
        @FormUrlEncoded
        @POST("lizhi/Brand/vehicleList")
        Observable<SelectCarAudiResponseBean> getVehicleList(@Field("brandId") int brandId);

        /**
         * A POST whose only parameter, mobile, goes in the query string; no body fields are
         * declared.
         */
        @POST("lizhi/coupon/prodList")
        Observable<MeVoucherResponseBean> getProductList(@Query("mobile") String mobile);

        /**
         * 获取最新的版本信息
         **/
        @GET("lizhi/appversion")
        Observable<VersionUpdateResponseBean> getVersionInfo();

        /**
         * Sends six form fields: id and userId are separate values, and plateNumber, frameNumber,
         * brandSystem and mileage all go as Strings.
         */
        @FormUrlEncoded
        @POST("lizhi/manage/insert")
        Observable<BaseBean> addCarManage(@Field("id") int id, @Field("userId") int userId, @Field("plateNumber") String plateNumber, @Field("frameNumber") String frameNumber, @Field("brandSystem") String brandSystem, @Field("mileage") String mileage);

        /**
         * 修改用户信息
         **/
        @POST("lizhi/user/update")
        Observable<BaseBean> updateUser(@Body MeNewsLoadBean meNewsLoadBean);

        /**
         * 刷新token
         **/
        @GET("lizhi/user/refreshtoken")
        Observable<UpdateTokenResponseBean> refreshToken();


        /**
         * 查询系统信息
         **/
        @GET("lizhi/sysMsg/selectList")
        Observable<MeMessageResponseBean> getMessages(@Query("userId") int userId);

        /**
         * 删除消息
         **/
        @FormUrlEncoded
        @POST("lizhi/sysMsg/delMsg")
        Observable<BaseBean> deleteMessage(@Field("id") int msgId);

        /**
         * 标记消息已读
         **/
        @FormUrlEncoded
        @POST("lizhi/sysMsg/updMsg")
        Observable<BaseBean> updateMessage(@Field("id") int msgId);

        /**
         * 全部标记消息已读
         **/
        @FormUrlEncoded
        @POST("lizhi/sysMsg/oneKeyRead")
        Observable<BaseBean> markAllRead(@Field("userId") int lizhiId);

        /**
         * 添加车务日志
         **/
        @FormUrlEncoded
        @POST("lizhi/log/addLog")
        Observable<BaseBean> addLog(@Field("point") String point, @Field("during") String during);

        /**
         *添加车辆保养记录
         **/
        @FormUrlEncoded
        @POST("lizhi/repair/addRepairRecord")
        Observable<BaseDataStringBean> addRepairRecord(@Field("month") int month);


        /**
         * 根据用户id查询智能报警信息
         **/
        @GET("lizhi/warn/select")
        Observable<CarMessageNoticeBean> getCarWarnings(@Query("userId") int lizhiId);

        /**
         * 修改车辆报警
         **/

        @FormUrlEncoded
        @POST("lizhi/warn/updVehicleWarn")
        Observable<BaseBean> updateVehicleWarn(@Field("userId") int userId, @Field("moveStatus") String moveStatus, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("tiredStatus") String tiredStatus, @Field("inspectStatus") String inspectStatus, @Field("inspectTimeStr") String inspectTimeStr, @Field("lowVoltageStatus") String lowVoltageStatus);
    }

}
