/*
 * Builds one shared Retrofit client for the app's HTTP API and exposes each endpoint as a method
 * that runs the request off the main thread. The private constructor configures OkHttp with an
 * interceptor that adds an Authorization header on every request, 20-second timeouts, Gson
 * conversion and an RxJava call adapter, then creates the LizhiApi.ApiService proxy. Each endpoint
 * method calls the matching service method, applies the shared scheduler transformer and
 * subscribes the caller's Subscriber, returning the Subscription so the caller can cancel it.
 * getVersionInfo instead returns the composed Observable without subscribing. Callers reach the
 * client through getInstance.
 */
package com.talnevia.lizhichuxing.http;

import android.text.TextUtils;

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
import com.talnevia.lizhichuxing.bean.VoucherStatusResponseBean;
import com.talnevia.lizhichuxing.http.converter.GsonConverterFactory;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiClient {

    /**
     * Retrofit-generated proxy for the service interface; assigned once in the constructor and
     * used by every request method below.
     */
    private final LizhiApi.ApiService userApi;

    /**
     * The Retrofit instance that produced userApi. It is bound to the URL baseUrl() returned
     * during construction, so changing the lizhi.api.url property afterwards does not redirect
     * this client.
     */
    private Retrofit retrofit;
    private static ApiClient instance;

    /**
     * One transformer instance serves every request: the request is subscribed and unsubscribed on
     * the io scheduler, and results are delivered on the Android main thread. It is a raw type so
     * the same object can be used for any element type.
     */
    private static final Observable.Transformer SCHEDULER_TRANSFORMER = observable -> applySchedulers(observable);

    /**
     * Takes and returns Object so the lambda above fits the raw Transformer signature; the
     * argument is cast back to Observable, so anything else would throw ClassCastException.
     */
    private static Object applySchedulers(Object observable) {
        return ((Observable)observable).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Hands out the raw shared transformer under a typed signature so compose keeps the caller's
     * element type T; the operators only move work between threads and leave the emitted values
     * unchanged.
     */
    private <T> Observable.Transformer<T, T> schedulerTransformer(){
        return SCHEDULER_TRANSFORMER;
    }
    /**
     * The API server's address: the system property lizhi.api.url, else the server the app ships with.
     */
    public static String baseUrl() {
        return System.getProperty("lizhi.api.url", "https://api.example:8099/");
    }

    /**
     * Lazily creates the client on the first call and returns that same object on later calls, so
     * all requests share one OkHttp connection pool and one service proxy.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                instance = new ApiClient();
            }
        }
        return instance;
    }

    private ApiClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Proxy.NO_PROXY makes OkHttp connect directly and ignore any system proxy setting.
        httpClient.proxy(Proxy.NO_PROXY)
                //添加公共参数
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        // The token is read from UserManager on each request, so a new login takes
                        // effect on the next call without rebuilding the client. When the token is
                        // null or empty the header is still added, with an empty value, rather
                        // than left out.
                        Request request = chain.request()
                                .newBuilder().addHeader("Authorization", TextUtils.isEmpty(UserManager.getInstance().getToken()) ? "" : UserManager.getInstance().getToken())
                                .build();
                        return chain.proceed(request);
                    }
                })

                //time out
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        // baseUrl() is read here once; Retrofit resolves every relative endpoint path in
        // LizhiApi.ApiService against it.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build();

        // Retrofit builds the proxy from the interface annotations; every endpoint call below goes
        // through this object.
        userApi = retrofit.create(LizhiApi.ApiService.class);
    }
    /**
     * Each endpoint method below follows one pattern: build the service Observable, apply the
     * thread switching, subscribe the caller's subscriber. The request starts at subscribe, and
     * the caller's onStart runs first on the calling thread.
     */
    public Subscription sendMobileCode(Subscriber<BaseBean> subscriber, String phone) {
        return userApi.sendMobileCode(phone).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription checkMobileCode(Subscriber<BaseBean> subscriber, String phone, String code) {
        return userApi.checkMobileCode(phone, code).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription updatePrivacyPassword(Subscriber<BaseBean> subscriber, int userId, String newPsw) {
        return userApi.updatePrivacyPassword(userId, newPsw).compose(schedulerTransformer()).subscribe(subscriber);
    }

    /**
     * The subscriber receives the whole retrofit2.Response rather than just the parsed body, so it
     * can read the HTTP status and headers as well as the LoginBean.
     */
    public Subscription requestLogin(Subscriber<retrofit2.Response<LoginBean>> subscriber, String mobile, String code, String deviceToken) {
        return userApi.login(mobile, code, deviceToken).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription selectMainInfo(Subscriber<MainSelectBean> subscriber, int userId, String deviceNumber) {
        return userApi.selectMainInfo(userId, deviceNumber).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestAppointment(Subscriber<MainAppointmentResponseBean> subscriber, String mobile) {
        return userApi.getAppointment(mobile).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getOnlineUsers(Subscriber<HamRandomResponseBean> subscriber, int pageNumber, int pageSize) {
        return userApi.getOnlineUsers(pageNumber, pageSize).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getFansCount(Subscriber<BaseDataStringBean> subscriber) {
        return userApi.getFansCount().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription createFans(Subscriber<BaseBean> subscriber, int careeId) {
        return userApi.createFans(careeId).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription removeCare(Subscriber<BaseBean> subscriber, int careeId) {
        return userApi.removeCare(careeId).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestIsCare(Subscriber<HamSraechIsCareResponseBean> subscriber, int userId) {
        return userApi.isUserFan(userId).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getCareCount(Subscriber<BaseDataStringBean> subscriber) {
        return userApi.getCareCount().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription uploadLocation(Subscriber<MainUploadLocationResponseBean> subscriber, String location) {
        // Sends the location string through the service's setHamCode endpoint.
        return userApi.setHamCode(location).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription hasRepairRecord(Subscriber<BaseDataBooleanBean> subscriber) {
        return userApi.hasRepairRecord().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription addRepairRecord(Subscriber<BaseDataStringBean> subscriber, int month) {
        return userApi.addRepairRecord(month).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription updateToken(Subscriber<UpdateTokenResponseBean> subscriber) {
        // Calls the service's refreshToken endpoint; the new token is not stored here, so it only
        // reaches later requests if the subscriber saves it where UserManager reads it.
        return userApi.refreshToken().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestCarHealthy(Subscriber<MainCarHealthyResponseBean> subscriber) {
        return userApi.getHealthyInfo().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestCarBrands(Subscriber<SelectCarBrandResponseBean> subscriber) {
        return userApi.getBrandList().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestCarAudi(Subscriber<SelectCarAudiResponseBean> subscriber, int brandId) {
        return userApi.getVehicleList(brandId).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestCarManage(Subscriber<MeCarManageResponseBean> subscriber, int userId) {
        return userApi.getCarManage(userId).compose(schedulerTransformer()).subscribe(subscriber);
    }

    /**
     * All six values are passed through unchanged; mileage travels as a String, not a number.
     */
    public Subscription addCarManage(Subscriber<BaseBean> subscriber, int id, int userId, String plateNumber, String frameNumber, String brandSystem, String mileage) {
        return userApi.addCarManage(id, userId, plateNumber, frameNumber, brandSystem, mileage).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription bindDevice(Subscriber<BaseBean> subscriber, int userId, String deviceNumber, String mileage) {
        return userApi.bindDevice(userId, deviceNumber, mileage).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription offDevice(Subscriber<BaseBean> subscriber) {
        return userApi.offDevice().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestNewsInfo(Subscriber<MeNewsInfoResponseBean> subscriber, int lizhiId) {
        return userApi.getUserDetail(lizhiId).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestMessages(Subscriber<MeMessageResponseBean> subscriber, int userId) {
        return userApi.getMessages(userId).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestPoints(Subscriber<MePointResponseBean> subscriber, int userId, int type) {
        return userApi.getUserPoints(userId, type).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestCarNotice(Subscriber<CarMessageNoticeBean> subscriber, int lizhiId) {
        return userApi.getCarWarnings(lizhiId).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription updateVehicleWarn(Subscriber<BaseBean> subscriber, int userId, String moveStatus, String startTime, String endTime, String tiredStatus, String inspectStatus, String inspectTimeStr, String lowVoltageStatus) {
        // The eight warning settings are passed through as given, each as a String except userId.
        return userApi.updateVehicleWarn(userId, moveStatus, startTime, endTime, tiredStatus, inspectStatus, inspectTimeStr, lowVoltageStatus).compose(schedulerTransformer()).subscribe(subscriber);
    }


    public Subscription resetPrivacyPassword(Subscriber<BaseBean> subscriber, int userId, String privacyPassword) {
        return userApi.resetPrivacyPassword(userId, privacyPassword).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription setWarnOnOff(Subscriber<BaseBean> subscriber, int userId, int status) {
        return userApi.setWarnOnOff(userId, status).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestDeleteMessage(Subscriber<BaseBean> subscriber, int msgId) {
        return userApi.deleteMessage(msgId).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestUpdateMessage(Subscriber<BaseBean> subscriber, int msgId) {
        return userApi.updateMessage(msgId).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestMarkAllRead(Subscriber<BaseBean> subscriber, int lizhiId) {
        return userApi.markAllRead(lizhiId).compose(schedulerTransformer()).subscribe(subscriber);
    }

    /**
     * The whole MeNewsLoadBean is passed to updateUser; how it is encoded depends on that service
     * method's annotations.
     */
    public Subscription requestNewsLoad(Subscriber<BaseBean> subscriber, MeNewsLoadBean bean) {
        return userApi.updateUser(bean).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription getVin(Subscriber<BaseDataStringBean> subscriber, String imageUrl) {
        return userApi.getVin(imageUrl).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestSeekCar(Subscriber<SeekCarResponseBean> subscriber) {
        return userApi.getLocation().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestFans(Subscriber<FansListResponseBean> subscriber) {
        return userApi.getFansList().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestCares(Subscriber<CareListResponseBean> subscriber) {
        return userApi.getCareList().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription uploadHeadPhoto(Subscriber<MeNewsHeadPhotoResponseBean> subscriber, int currentUserId, File file) {
        // The part map is passed empty, so the file part is the only multipart content sent.
        HashMap<String, RequestBody> partMap = new HashMap<>();
        // The body refers to the file rather than its bytes; OkHttp reads the file when the
        // request is written, so the file must still exist at that point.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is sent under the form field name "file", with the file's own name as the
        // filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return userApi.uploadHeadPhoto(partMap, body).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription addLog(Subscriber<BaseBean> subscriber, String point, String during) {
        return userApi.addLog(point, during).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription updateStatus(Subscriber<BaseBean> subscriber, int status) {
        return userApi.updateStatus(status).compose(schedulerTransformer()).subscribe(subscriber);
    }

    /**
     * Returns the Observable with thread switching already applied but not subscribed; nothing is
     * sent until the caller subscribes, and the caller owns the Subscription.
     */
    public Observable getVersionInfo() {
        return userApi
                .getVersionInfo()
                .compose(schedulerTransformer());
    }

    public Subscription requestVouchers(Subscriber<MeVoucherResponseBean> subscriber, String mobile) {
        return userApi.getProductList(mobile).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestVoucherStatus(Subscriber<VoucherStatusResponseBean> subscriber, int productId, int status) {
        // productId and status go to the getCouponList endpoint as given.
        return userApi.getCouponList(productId, status).compose(schedulerTransformer()).subscribe(subscriber);
    }

}
