package com.talnevia.lizhichuxing.utils.user;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnevia.lizhichuxing.bean.LoginBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.utils.JsonUtils;
import com.talnevia.lizhichuxing.utils.SpUtils;

/**
 * The logged-in user: the LoginBean that login stores as JSON under preferences "user", key
 * "user". Every getter reads it from there and every setter writes it back, so clearing "user"
 * logs the user out. Where callers use several names for one value, they all reach one field.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the login screen when no user is logged in, and says whether it did.
     */
    public static boolean interceptIfNotLoggedIn() {
        if (!TextUtils.isEmpty(getInstance().getToken())) {
            return false;
        }
        ARouter.getInstance().build("/activity/LoginActivity").navigation();
        return true;
    }

    private LoginBean load() {
        LoginBean bean = JsonUtils.fromJson(SpUtils.getString("user", "user", ""), LoginBean.class);
        if (bean == null) {
            bean = new LoginBean();
        }
        if (bean.getData() == null) {
            bean.setData(new LoginBean.DataBean());
        }
        return bean;
    }

    private LoginBean.DataBean user() {
        return load().getData();
    }

    private void save(LoginBean bean) {
        SpUtils.putString("user", "user", JsonUtils.toJson(bean));
    }

    public int getUserId() {
        return user().getId();
    }

    public String getToken() {
        return user().getToken();
    }

    public void setToken(String token) {
        LoginBean bean = load();
        bean.getData().setToken(token);
        save(bean);
    }

    public long getLoginReturnTime() {
        return user().getRefreshTokenTime();
    }

    public void setLoginReturnTime(long time) {
        LoginBean bean = load();
        bean.getData().setRefreshTokenTime(time);
        save(bean);
    }

    public String getPhone() {
        return user().getMobile();
    }

    public String getNickName() {
        return user().getName();
    }

    public String getNickname() {
        return getNickName();
    }

    public void setUserName(String name) {
        LoginBean bean = load();
        bean.getData().setName(name);
        save(bean);
    }

    public String getAvatarPath() {
        return user().getImgurl();
    }

    public String getAvatar() {
        return getAvatarPath();
    }

    public void setAvatarLocalPath(String path) {
        LoginBean bean = load();
        bean.getData().setImgurl(path);
        save(bean);
    }

    /**
     * Where the relative image paths (avatar, uploads) are served from: the API's base URL.
     */
    public String getImageBaseUrl() {
        return ApiClient.baseUrl();
    }

    public String getBaseUrl() {
        return getImageBaseUrl();
    }

    public String getHamCode() {
        return user().getHamCode();
    }

    public void saveHamCode(String hamCode) {
        LoginBean bean = load();
        bean.getData().setHamCode(hamCode);
        save(bean);
    }

    public String getDeviceNumber() {
        return user().getDeviceNumber();
    }

    public String getDeviceCode() {
        return getDeviceNumber();
    }

    public void setDeviceCode(String deviceNumber) {
        LoginBean bean = load();
        bean.getData().setDeviceNumber(deviceNumber);
        save(bean);
    }

    /**
     * The privacy password that guards seek-car and the alarm settings.
     */
    public String getPrivacyPassword() {
        return user().getPrivacyPassword();
    }

    public String getSeekCarPassword() {
        return getPrivacyPassword();
    }

    public void setPrivacyPassword(String password) {
        LoginBean bean = load();
        bean.getData().setPrivacyPassword(password);
        save(bean);
    }

    public void savePrivacyPassword(String password) {
        setPrivacyPassword(password);
    }

    public void setPayPassword(String password) {
        setPrivacyPassword(password);
    }
}
