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

    private final LizhiApi.ApiService userApi;

    private Retrofit retrofit;
    private static ApiClient instance;

    private static final Observable.Transformer SCHEDULER_TRANSFORMER = observable -> applySchedulers(observable);

    private static Object applySchedulers(Object observable) {
        return ((Observable)observable).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private <T> Observable.Transformer<T, T> schedulerTransformer(){
        return SCHEDULER_TRANSFORMER;
    }
    /**
     * The API server's address: the system property lizhi.api.url, else the server the app ships with.
     */
    public static String baseUrl() {
        return System.getProperty("lizhi.api.url", "https://api.example:8099/");
    }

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
        httpClient.proxy(Proxy.NO_PROXY)
                //添加公共参数
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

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
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build();

        userApi = retrofit.create(LizhiApi.ApiService.class);
    }
    public Subscription requestWithString(Subscriber<BaseBean> subscriber, String str) {
        return userApi.sendMobileCode(str).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestWithTwoStrings(Subscriber<BaseBean> subscriber, String str0, String str1) {
        return userApi.checkMobileCode(str0, str1).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestWithIntString(Subscriber<BaseBean> subscriber, int id, String str1) {
        return userApi.updatePrivacyPassword(id, str1).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestLogin(Subscriber<retrofit2.Response<LoginBean>> subscriber, String str0, String str1, String str2) {
        return userApi.login(str0, str1, str2).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestStringByString(Subscriber<MainSelectBean> subscriber, int id, String str1) {
        return userApi.selectMainInfo(id, str1).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestAppointment(Subscriber<MainAppointmentResponseBean> subscriber, String str) {
        return userApi.getAppointment(str).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestByInt(Subscriber<HamRandomResponseBean> subscriber, int id0, int id1) {
        return userApi.getOnlineUsers(id0, id1).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestStringData(Subscriber<BaseDataStringBean> subscriber) {
        return userApi.getFansCount().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestByIntAlt(Subscriber<BaseBean> subscriber, int id) {
        return userApi.createFans(id).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestIntAlt(Subscriber<BaseBean> subscriber, int id) {
        return userApi.removeCare(id).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestIsCare(Subscriber<HamSraechIsCareResponseBean> subscriber, int id) {
        return userApi.isUserFan(id).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestStringDataAlt(Subscriber<BaseDataStringBean> subscriber) {
        return userApi.getCareCount().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription uploadLocation(Subscriber<MainUploadLocationResponseBean> subscriber, String str) {
        return userApi.setHamCode(str).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestBooleanData(Subscriber<BaseDataBooleanBean> subscriber) {
        return userApi.hasRepairRecord().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestStringDataByInt(Subscriber<BaseDataStringBean> subscriber, int id) {
        return userApi.addRepairRecord(id).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription updateToken(Subscriber<UpdateTokenResponseBean> subscriber) {
        return userApi.refreshToken().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestCarHealthy(Subscriber<MainCarHealthyResponseBean> subscriber) {
        return userApi.getHealthyInfo().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestCarBrands(Subscriber<SelectCarBrandResponseBean> subscriber) {
        return userApi.getBrandList().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestCarAudi(Subscriber<SelectCarAudiResponseBean> subscriber, int id) {
        return userApi.getVehicleList(id).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestCarManage(Subscriber<MeCarManageResponseBean> subscriber, int id) {
        return userApi.getCarManage(id).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestSixStrings(Subscriber<BaseBean> subscriber, int id0, int id1, String str0, String str1, String str2, String str3) {
        return userApi.addCarManage(id0, id1, str0, str1, str2, str3).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestTwoStringsInt(Subscriber<BaseBean> subscriber, int id, String str0, String str1) {
        return userApi.bindDevice(id, str0, str1).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestBaseAlt(Subscriber<BaseBean> subscriber) {
        return userApi.offDevice().compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestNewsInfo(Subscriber<MeNewsInfoResponseBean> subscriber, int id) {
        return userApi.getUserDetail(id).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestMessages(Subscriber<MeMessageResponseBean> subscriber, int id) {
        return userApi.getMessages(id).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestPoints(Subscriber<MePointResponseBean> subscriber, int id0, int id1) {
        return userApi.getUserPoints(id0, id1).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestCarNotice(Subscriber<CarMessageNoticeBean> subscriber, int id) {
        return userApi.getCarWarnings(id).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestSevenStrings(Subscriber<BaseBean> subscriber, int id, String str0, String str1, String str2, String str3, String str4, String str5, String str6) {
        return userApi.updateVehicleWarn(id, str0, str1, str2, str3, str4, str5, str6).compose(schedulerTransformer()).subscribe(subscriber);
    }


    public Subscription requestIntString(Subscriber<BaseBean> subscriber, int id, String str) {
        return userApi.resetPrivacyPassword(id, str).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestIntInt(Subscriber<BaseBean> subscriber, int id0, int id1) {
        return userApi.setWarnOnOff(id0, id1).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestDeleteMessage(Subscriber<BaseBean> subscriber, int id) {
        return userApi.deleteMessage(id).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestUpdateMessage(Subscriber<BaseBean> subscriber, int id) {
        return userApi.updateMessage(id).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestMarkAllRead(Subscriber<BaseBean> subscriber, int id) {
        return userApi.markAllRead(id).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestNewsLoad(Subscriber<BaseBean> subscriber, MeNewsLoadBean bean) {
        return userApi.updateUser(bean).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestStringByStringAlt(Subscriber<BaseDataStringBean> subscriber, String vinCode) {
        return userApi.getVin(vinCode).compose(schedulerTransformer()).subscribe(subscriber);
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
        HashMap<String, RequestBody> partMap = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return userApi.uploadHeadPhoto(partMap, body).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestTwoStringsAlt(Subscriber<BaseBean> subscriber, String testType, String data) {
        return userApi.addLog(testType, data).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestStringDataByIntAlt(Subscriber<BaseBean> subscriber, int param) {
        return userApi.updateStatus(param).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Observable getRawObservable() {
        return userApi
                .getVersionInfo()
                .compose(schedulerTransformer());
    }

    public Subscription requestVouchers(Subscriber<MeVoucherResponseBean> subscriber, String str) {
        return userApi.getProductList(str).compose(schedulerTransformer()).subscribe(subscriber);
    }

    public Subscription requestVoucherStatus(Subscriber<VoucherStatusResponseBean> subscriber, int id0, int id1) {
        return userApi.getCouponList(id0, id1).compose(schedulerTransformer()).subscribe(subscriber);
    }

}
