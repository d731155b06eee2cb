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
import com.talnevia.lizhichuxing.http.converter.ResponseConverterFactory;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import d.e_2;
import d.k;
import d.l;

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

    private final HttpApi.ApiService userApi;
    private final HttpApi.CarApi carApi;
    private final HttpApi.NewsApi newsApi;
    private final HttpApi.CommonApi commonApi;
    private final HttpApi.MessageApi messageApi;
    private final HttpApi.PointApi pointApi;
    private final HttpApi.CarHealthApi carHealthApi;
    private final HttpApi.AppointmentApi appointmentApi;
    private final HttpApi.VoucherApi voucherApi;
    private final HttpApi.CareApi careApi;
    private final HttpApi.SeekApi seekApi;

    private Retrofit retrofit;
    private static ApiClient instance;

    private static final e_2.c_2 SCHEDULER_TRANSFORMER = observable -> applySchedulers(observable);

    private static Object applySchedulers(Object observable) {
        return ((e_2)observable).b(d.g.a_2.a()).c(d.g.a_2.a()).a(d.a.b.a_2.a());
    }

    private <T> e_2.c_2<T, T> schedulerTransformer(){
        return SCHEDULER_TRANSFORMER;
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
                .baseUrl("http://api.example:8099/")
                .addConverterFactory(ResponseConverterFactory.createDefault())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build();

        userApi = retrofit.create(HttpApi.ApiService.class);
        carApi = retrofit.create(HttpApi.CarApi.class);
        newsApi = retrofit.create(HttpApi.NewsApi.class);
        commonApi = retrofit.create(HttpApi.CommonApi.class);
        messageApi = retrofit.create(HttpApi.MessageApi.class);
        pointApi = retrofit.create(HttpApi.PointApi.class);
        carHealthApi = retrofit.create(HttpApi.CarHealthApi.class);
        appointmentApi = retrofit.create(HttpApi.AppointmentApi.class);
        voucherApi = retrofit.create(HttpApi.VoucherApi.class);
        careApi = retrofit.create(HttpApi.CareApi.class);
        seekApi = retrofit.create(HttpApi.SeekApi.class);
    }
    public l requestWithString(k<BaseBean> subscriber, String str) {
        return userApi.sendMobileCode(str).a(schedulerTransformer()).b(subscriber);
    }

    public l requestWithTwoStrings(k<BaseBean> subscriber, String str0, String str1) {
        return userApi.checkMobileCode(str0, str1).a(schedulerTransformer()).b(subscriber);
    }

    public l requestWithIntString(k<BaseBean> subscriber, int id, String str1) {
        return userApi.updatePrivacyPassword(id, str1).a(schedulerTransformer()).b(subscriber);
    }

    public l requestLogin(k<retrofit2.Response<LoginBean>> subscriber, String str0, String str1, String str2) {
        return userApi.login(str0, str1, str2).a(schedulerTransformer()).b(subscriber);
    }

    public l requestStringByString(k<MainSelectBean> subscriber, int id, String str1) {
        return userApi.selectMainInfo(id, str1).a(schedulerTransformer()).b(subscriber);
    }

    public l requestAppointment(k<MainAppointmentResponseBean> subscriber, String str) {
        return userApi.getAppointment(str).a(schedulerTransformer()).b(subscriber);
    }

    public l requestByInt(k<HamRandomResponseBean> subscriber, int id0, int id1) {
        return userApi.listOnlineUsers(id0, id1).a(schedulerTransformer()).b(subscriber);
    }

    public l requestStringData(k<BaseDataStringBean> subscriber) {
        return userApi.getFansCount().a(schedulerTransformer()).b(subscriber);
    }

    public l requestByIntAlt(k<BaseBean> subscriber, int id) {
        return userApi.createFans(id).a(schedulerTransformer()).b(subscriber);
    }

    public l requestIntAlt(k<BaseBean> subscriber, int id) {
        return userApi.removeCare(id).a(schedulerTransformer()).b(subscriber);
    }

    public l requestIsCare(k<HamSraechIsCareResponseBean> subscriber, int id) {
        return userApi.isUserFan(id).a(schedulerTransformer()).b(subscriber);
    }

    public l requestStringDataAlt(k<BaseDataStringBean> subscriber) {
        return userApi.getCareCount().a(schedulerTransformer()).b(subscriber);
    }

    public l uploadLocation(k<MainUploadLocationResponseBean> subscriber, String str) {
        return userApi.setHamCode(str).a(schedulerTransformer()).b(subscriber);
    }

    public l requestBooleanData(k<BaseDataBooleanBean> subscriber) {
        return userApi.hasRepairRecord().a(schedulerTransformer()).b(subscriber);
    }

    public l requestStringDataByInt(k<BaseDataStringBean> subscriber, int id) {
        return userApi.addRepairRecord(id).a(schedulerTransformer()).b(subscriber);
    }

    public l updateToken(k<UpdateTokenResponseBean> subscriber) {
        return userApi.refreshToken().a(schedulerTransformer()).b(subscriber);
    }

    public l requestCarHealthy(k<MainCarHealthyResponseBean> subscriber) {
        return userApi.getHealthyInfo().a(schedulerTransformer()).b(subscriber);
    }

    public l requestCarBrands(k<SelectCarBrandResponseBean> subscriber) {
        return userApi.getBrandList().a(schedulerTransformer()).b(subscriber);
    }

    public l requestCarAudi(k<SelectCarAudiResponseBean> subscriber, int id) {
        return userApi.getVehicleList(id).a(schedulerTransformer()).b(subscriber);
    }

    public l requestCarManage(k<MeCarManageResponseBean> subscriber, int id) {
        return userApi.getCarManage(id).a(schedulerTransformer()).b(subscriber);
    }

    public l requestSixStrings(k<BaseBean> subscriber, int id0, int id1, String str0, String str1, String str2, String str3) {
        return userApi.addCarManage(id0, id1, str0, str1, str2, str3).a(schedulerTransformer()).b(subscriber);
    }

    public l requestTwoStringsInt(k<BaseBean> subscriber, int id, String str0, String str1) {
        return userApi.bindDevice(id, str0, str1).a(schedulerTransformer()).b(subscriber);
    }

    public l requestBaseAlt(k<BaseBean> subscriber) {
        return userApi.offDevice().a(schedulerTransformer()).b(subscriber);
    }

    public l requestNewsInfo(k<MeNewsInfoResponseBean> subscriber, int id) {
        return userApi.getUserDetail(id).a(schedulerTransformer()).b(subscriber);
    }

    public l requestMessages(k<MeMessageResponseBean> subscriber, int id) {
        return userApi.getMessages(id).a(schedulerTransformer()).b(subscriber);
    }

    public l requestPoints(k<MePointResponseBean> subscriber, int id0, int id1) {
        return userApi.getUserPoints(id0, id1).a(schedulerTransformer()).b(subscriber);
    }

    public l requestCarNotice(k<CarMessageNoticeBean> subscriber, int id) {
        return userApi.getCarWarnings(id).a(schedulerTransformer()).b(subscriber);
    }

    public l requestSevenStrings(k<BaseBean> subscriber, int id, String str0, String str1, String str2, String str3, String str4, String str5, String str6) {
        return userApi.updateVehicleWarn(id, str0, str1, str2, str3, str4, str5, str6).a(schedulerTransformer()).b(subscriber);
    }


    public l requestIntString(k<BaseBean> subscriber, int id, String str) {
        return userApi.resetPrivacyPassword(id, str).a(schedulerTransformer()).b(subscriber);
    }

    public l requestIntInt(k<BaseBean> subscriber, int id0, int id1) {
        return userApi.setWarnOnOff(id0, id1).a(schedulerTransformer()).b(subscriber);
    }

    public l requestDeleteMessage(k<BaseBean> subscriber, int id) {
        return userApi.deleteMessage(id).a(schedulerTransformer()).b(subscriber);
    }

    public l requestUpdateMessage(k<BaseBean> subscriber, int id) {
        return userApi.updateMessage(id).a(schedulerTransformer()).b(subscriber);
    }

    public l requestMarkAllRead(k<BaseBean> subscriber, int id) {
        return userApi.markAllRead(id).a(schedulerTransformer()).b(subscriber);
    }

    public l requestNewsLoad(k<BaseBean> subscriber, MeNewsLoadBean bean) {
        return userApi.updateUser(bean).a(schedulerTransformer()).b(subscriber);
    }

    public l requestStringByStringAlt(k<BaseDataStringBean> subscriber, String vinCode) {
        return userApi.getVin(vinCode).a(schedulerTransformer()).b(subscriber);
    }

    public l requestSeekCar(k<SeekCarResponseBean> subscriber) {
        return userApi.getLocation().a(schedulerTransformer()).b(subscriber);
    }

    public l requestFans(k<FansListResponseBean> subscriber) {
        return userApi.getFansList().a(schedulerTransformer()).b(subscriber);
    }

    public l requestCares(k<CareListResponseBean> subscriber) {
        return userApi.getCareList().a(schedulerTransformer()).b(subscriber);
    }

    public l uploadHeadPhoto(k<MeNewsHeadPhotoResponseBean> subscriber, int currentUserId, File file) {
        HashMap<String, RequestBody> partMap = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return userApi.uploadHeadPhoto(partMap, body).a(schedulerTransformer()).b(subscriber);
    }

    public l requestTwoStringsAlt(k<BaseBean> subscriber, String testType, String data) {
        return userApi.addLog(testType, data).a(schedulerTransformer()).b(subscriber);
    }

    public l requestStringDataByIntAlt(k<BaseBean> subscriber, int param) {
        return userApi.updateStatus(param).a(schedulerTransformer()).b(subscriber);
    }

    public e_2 getRawObservable() {
        return userApi
                .getVersionInfo()
                .a(schedulerTransformer());
    }

    public l requestVouchers(k<MeVoucherResponseBean> subscriber, String str) {
        return userApi.getProductList(str).a(schedulerTransformer()).b(subscriber);
    }

    public l requestVoucherStatus(k<VoucherStatusResponseBean> subscriber, int id0, int id1) {
        return userApi.getCouponList(id0, id1).a(schedulerTransformer()).b(subscriber);
    }

}
