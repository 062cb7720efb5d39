/*
 * Sends the app's user-account requests through the RxUserService Retrofit interface: login,
 * registration, verification codes, passwords, IM sign-in, configuration, honors, schedules,
 * labels, remote calls, sign-ins and recorded units. Most methods build a JSON body, pass it
 * through HttpHelper.getMapString, attach a mapping function and hand the stream to toSubscribe.
 * The login entry points first produce an Observable<EMLoginRes> from a server login or a token
 * check plus IM sign-in. doctorLogin or patientLogin then run a fixed sequence of fetches that
 * store their results in the DataHelper singleton. They fill the local friend store if it is empty
 * and emit true on the Android main thread.
 */
package com.brabelor.library.rxjava.http;

import android.text.TextUtils;
import android.util.Log;

import com.ag.common.encode.AGEncryptUtil;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.http.RetrofitHelper;
import com.ag.http.RetryWhenNetworkException;
import com.ag.http.exception.ApiException;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.UnClinicsPerson;
import com.brabelor.library.model.common.CommonListRequestParam;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.LabelType;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.im_friend.IMInfo;
import com.brabelor.library.model.usercenter.EMLoginRes;
import com.brabelor.library.model.usercenter.GrassrootsClinicDetailInfo;
import com.brabelor.library.model.usercenter.GrassrootsClinicInfo;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.model.usercenter.PassInvitationRes;
import com.brabelor.library.model.usercenter.ScheduleInfo;
import com.brabelor.library.model.usercenter.SendMobileResponse;
import com.brabelor.library.model.usercenter.SetUnAuthInfoReq;
import com.brabelor.library.model.usercenter.SetelecTronicsignReq;
import com.brabelor.library.model.usercenter.SignInRes;
import com.brabelor.library.model.usercenter.SignInSearchReq;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.model.usercenter.UserLabel;
import com.brabelor.library.model.usercenter.call.CallReq;
import com.brabelor.library.model.usercenter.call.CallRes;
import com.brabelor.library.model.usercenter.call.CancelCallReq;
import com.brabelor.library.model.usercenter.call.DeleteMobileReq;
import com.brabelor.library.model.usercenter.call.MobileInfoReq;
import com.brabelor.library.model.usercenter.call.MobileInfoRes;
import com.brabelor.library.model.usercenter.call.SetMobileReq;
import com.brabelor.library.model.usercenter.wxlogin.WXLoginRequest;
import com.brabelor.library.model.usercenter.wxlogin.WeiXinUser;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxUserService;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.InitHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Request facade for the user service, built on RxBaseHttp with RxUserService as the service type.
 * Stateless apart from the inherited mService, so each method can be called independently, and its
 * result reaches only the subscriber passed in.
 */
public class RxUserHttp extends RxBaseHttp<RxUserService> {

    @Override
    protected void setService() {
        // Assigns the inherited mService; every request method in this class calls through it, so
        // it must be set before any of them run.
        mService = RetrofitHelper.getInstance().createHttpService(RxUserService.class);
    }

    /**
     * Builds a flat JSON object from alternating name and value arguments, with every value stored
     * as a JSON string. Example: ("UserNumber", "12") gives {"UserNumber":"12"}. An odd trailing
     * name has no value and is dropped. A repeated name keeps only the later value, because Gson's
     * JsonObject replaces an existing member.
     */
    private static String toJsonString(String... namesAndValues) {
        JsonObject json = new JsonObject();
        // Stepping by two and testing i + 1 keeps the value index in range, so ("a", "1", "b")
        // yields only {"a":"1"} instead of throwing.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            // A null value goes through String.valueOf(Object) and is sent as the four-letter text
            // null, not as JSON null or an empty string.
            json.addProperty(namesAndValues[i], String.valueOf(namesAndValues[i + 1]));
        }
        return json.toString();
    }

    /**
     * 医生登录
     *
     * @param observable
     * @param observer
     */
    public void doctorLogin(Observable<EMLoginRes> observable, Subscriber<Boolean> observer) {
        // Runs the doctor login sequence strictly in order: user base info, doctor info, system
        // setting, system config, user config, then the friend list. Each flatMap waits for the
        // previous map, so later requests run only after earlier results are stored in DataHelper.
        // An ApiException thrown in any map ends the chain and reaches the observer's onError.
        observable
                .flatMap(emLoginRes -> getUserBaseInfo(null))
                .map(userBaseInfoCommonJson -> {
                    // A code above zero counts as success. Otherwise the server message becomes an
                    // ApiException, so a login without user info fails as a whole.
                    if (userBaseInfoCommonJson.getCode() > 0) {
                        DataHelper.getInstance()
                                .setUserBaseInfo(userBaseInfoCommonJson.getData());
                    } else {
                        throw new ApiException(userBaseInfoCommonJson.getMessage());
                    }
                    return userBaseInfoCommonJson.getData();
                })
                .flatMap(userBaseInfo ->
                        ServiceFactory.getInstance()
                                .getRxDoctorHttp()
                                .getDoctorInfo(null))
                .map(doctorInfoCommonJson -> {
                    // Doctor info is mandatory in the same way as user info; a non-positive code
                    // stops the login here.
                    if (doctorInfoCommonJson.getCode() > 0) {
                        DataHelper.getInstance()
                                .setDoctorInfo(doctorInfoCommonJson.getData());
                    } else {
                        throw new ApiException(doctorInfoCommonJson.getMessage());
                    }
                    return doctorInfoCommonJson.getData();
                })
                .flatMap(doctorInfo -> ServiceFactory.getInstance()
                        .getRxCommonHttp()
                        .getSystemSetting())
                .map(systemSettingInfoCommonJson -> {
                    // System setting is optional: a failed code or null data is not stored but
                    // does not abort, and the possibly null data is passed on unused.
                    if (systemSettingInfoCommonJson.getCode() > 0
                            && systemSettingInfoCommonJson.getData() != null) {
                        DataHelper.getInstance()
                                .setSystemSettingInfo(systemSettingInfoCommonJson.getData());
                    }
                    return systemSettingInfoCommonJson.getData();
                })
                .flatMap(systemSettingInfo ->
                        ServiceFactory.getInstance()
                                .getRxUserHttp()
                                .getSystemConfig())
                .map(listCommonJson -> {
                    // System config and, two steps later, user config are both written through
                    // setUserConfigInfos. The user config call comes second, so what DataHelper
                    // holds afterwards depends on how that setter treats a second call.
                    if (listCommonJson.getCode() > 0
                            && listCommonJson.getData() != null) {
                        DataHelper.getInstance()
                                .setUserConfigInfos(listCommonJson.getData());
                    }
                    return listCommonJson.getData();
                })
                .flatMap(systemConfigs ->
                        ServiceFactory.getInstance()
                                .getRxUserHttp()
                                .getUserConfig())
                .map(userConfigs -> {
                    if (userConfigs.getCode() > 0
                            && userConfigs.getData() != null) {
                        DataHelper.getInstance()
                                .setUserConfigInfos(userConfigs.getData());
                    }
                    return userConfigs.getData();
                })
                .flatMap(doctorInfo -> {
                    // When the local database already has friends, a single null item is emitted
                    // instead of calling the friend-list endpoint. The network request is skipped,
                    // but the chain still reaches the final map.
                    if (RealmHelper.getInstance().getFriendCount() > 0)
                        return Observable.create(subscriber -> {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        });
                    else
                        return ServiceFactory.getInstance()
                                .getRxIMFriendHttp()
                                .getFriendList(null, FriendType.Empty);
                })
                .map(friendsJson -> {
                    // The null check covers the skip branch above; an empty or failed friend list
                    // leaves local storage untouched.
                    if (friendsJson != null
                            && friendsJson.getCode() > 0
                            && friendsJson.getData() != null
                            && friendsJson.getData().size() > 0) {
                        NewFriendHelper
                                .getInstance()
                                .saveFriendsToLocal(friendsJson.getData());
                    }
                    // Always emits true once the mandatory steps passed, even when the friend list
                    // was skipped or failed.
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     * @param observer {@link Subscriber}
     */
    public void login(String username, String password, Subscriber<Boolean> observer) {
        // The password goes through AGEncryptUtil.encryptBASE64 before it is put into the body;
        // the username is sent as given.
        String request = toJsonString("username", username,
                "password", AGEncryptUtil.encryptBASE64(password));

        // Server login, then IM login with the returned credentials, then the full doctorLogin
        // sequence, all fed to the same observer.
        doctorLogin(mService
                .login(HttpHelper.getMapString(request))
                .subscribeOn(Schedulers.newThread())
                .map(loginResultCommonJson -> {
                    // A null response or a non-positive code is an error. The server message is
                    // used when present, otherwise the str_login_error resource text.
                    if (loginResultCommonJson != null
                            && loginResultCommonJson.getCode() > 0)
                        return loginResultCommonJson.getData();
                    else {
                        if (loginResultCommonJson != null
                                && !TextUtils.isEmpty(loginResultCommonJson.getMessage()))
                            throw new ApiException(loginResultCommonJson.getMessage());
                        else
                            throw new ApiException(InitHelper.getInstance()
                                    .getApplication()
                                    .getString(R.string.str_login_error));
                    }
                })
                .flatMap(this::EMLogin)
                .map(emLoginRes -> {
                    // EMLogin reports IM failure as a value, not an error, so it is converted here
                    // into an ApiException whose message joins str_im_login_error and the IM error
                    // text with a hyphen. That stops doctorLogin before any profile request.
                    if (!emLoginRes.isLoginSuccess()) {
                        String message = String.format("%s-%s", InitHelper.getInstance()
                                .getApplication()
                                .getString(R.string.str_im_login_error), emLoginRes.getErrorMsg());
                        throw new ApiException(message);
                    }
                    return emLoginRes;
                }), observer);
    }

    /**
     * 患者登录
     *
     * @param observable
     * @param observer
     */
    public void patientLogin(Observable<EMLoginRes> observable, Subscriber<Boolean> observer) {
        // Patient version of the login sequence: the same steps as doctorLogin without the doctor
        // info request, so a missing doctor profile cannot fail a patient login. User base info
        // remains mandatory, and everything else is stored only when present.
        observable
                .flatMap(emLoginRes -> getUserBaseInfo(null))
                .map(userBaseInfoCommonJson -> {
                    if (userBaseInfoCommonJson.getCode() > 0) {
                        DataHelper.getInstance()
                                .setUserBaseInfo(userBaseInfoCommonJson.getData());
                    } else {
                        throw new ApiException(userBaseInfoCommonJson.getMessage());
                    }
                    return userBaseInfoCommonJson.getData();
                })
                .flatMap(userBaseInfo -> ServiceFactory.getInstance()
                        .getRxCommonHttp()
                        .getSystemSetting())
                .map(systemSettingInfoCommonJson -> {
                    // A failed system setting response is skipped rather than treated as a login
                    // failure.
                    if (systemSettingInfoCommonJson.getCode() > 0
                            && systemSettingInfoCommonJson.getData() != null) {
                        DataHelper.getInstance()
                                .setSystemSettingInfo(systemSettingInfoCommonJson.getData());
                    }
                    return systemSettingInfoCommonJson.getData();
                })
                .flatMap(systemSettingInfo -> {
                    return ServiceFactory.getInstance()
                            .getRxUserHttp()
                            .getSystemConfig();
                })
                .map(systemConfig -> {
                    // System config is stored only on a positive code with data; otherwise the
                    // chain continues with null.
                    if (systemConfig.getCode() > 0
                            && systemConfig.getData() != null) {
                        DataHelper.getInstance()
                                .setUserConfigInfos(systemConfig.getData());
                    }
                    return systemConfig.getData();
                })
                .flatMap(userConfigs ->
                        ServiceFactory.getInstance()
                                .getRxUserHttp()
                                .getUserConfig())
                .map(userConfigs -> {
                    // The user config result goes through the same setter right after the system
                    // config, so this write comes last.
                    if (userConfigs.getCode() > 0
                            && userConfigs.getData() != null) {
                        DataHelper.getInstance()
                                .setUserConfigInfos(userConfigs.getData());
                    }
                    return userConfigs.getData();
                })
                .flatMap(doctorInfo -> {
                    // The non-empty local friend table short-circuits the friend download with a
                    // single null item, which the next map accepts.
                    if (RealmHelper.getInstance().getFriendCount() > 0)
                        return Observable.create(subscriber -> {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        });
                    else
                        return ServiceFactory.getInstance()
                                .getRxIMFriendHttp()
                                .getFriendList(null, FriendType.Empty);
                })
                .subscribeOn(Schedulers.io())
                .map(friendsJson -> {
                    // Saves friends only for a successful, non-empty list; in every case the chain
                    // ends by emitting true.
                    if (friendsJson != null
                            && friendsJson.getCode() > 0
                            && friendsJson.getData() != null
                            && friendsJson.getData().size() > 0) {
                        NewFriendHelper
                                .getInstance()
                                .saveFriendsToLocal(friendsJson.getData());
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     * @param observer {@link Subscriber}
     */
    public void loginByPatient(String username, String password, Subscriber<Boolean> observer) {
        // Same body as login: username as given, password through encryptBASE64.
        String request = toJsonString("username", username,
                "password", AGEncryptUtil.encryptBASE64(password));

        // Server login, IM login, then patientLogin; the two login methods differ only in which
        // sequence follows the IM step.
        patientLogin(mService
                .login(HttpHelper.getMapString(request))
                .subscribeOn(Schedulers.newThread())
                .map(loginResultCommonJson -> {
                    // A missing response or non-positive code ends the login with the server
                    // message or the str_login_error text.
                    if (loginResultCommonJson != null
                            && loginResultCommonJson.getCode() > 0)
                        return loginResultCommonJson.getData();
                    else {
                        if (loginResultCommonJson != null
                                && !TextUtils.isEmpty(loginResultCommonJson.getMessage()))
                            throw new ApiException(loginResultCommonJson.getMessage());
                        else
                            throw new ApiException(InitHelper.getInstance()
                                    .getApplication()
                                    .getString(R.string.str_login_error));
                    }
                })
                .flatMap(this::EMLogin)
                .map(emLoginRes -> {
                    // Turns an unsuccessful IM result into an ApiException so patientLogin's
                    // profile requests never start.
                    if (!emLoginRes.isLoginSuccess())
                        throw new ApiException(InitHelper.getInstance()
                                .getApplication()
                                .getString(R.string.str_im_login_error) + "-" + emLoginRes.getErrorMsg());
                    return emLoginRes;
                }), observer);
    }

    /**
     * IM登录
     *
     * @param loginResult
     */
    public Observable<EMLoginRes> EMLogin(LoginResult loginResult) {
        // The IM password arrives encoded in the login result and is decoded with decryptBASE64
        // before use. It is stored decoded in IMInfo on success.
        String password = AGEncryptUtil.decryptBASE64(loginResult.getIMPassword());

        // IMInfo pairs the IM account from the login result with the decoded password and is
        // reused both for the IM login and for storage afterwards.
        IMInfo imInfo = new IMInfo(loginResult.getIMAccess(), password);
        // Wraps the callback-based IM client in an Observable that always emits exactly one
        // EMLoginRes and then completes; failures are never sent through onError.
        return Observable.create(new Observable.OnSubscribe<EMLoginRes>() {
            @Override
            public void call(Subscriber<? super EMLoginRes> subscriber) {
                // Any existing IM session is logged out first, and the new login starts only in
                // the logout success callback, so a failed logout means no login attempt.
                EMClient.getInstance().logout(true, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        EMChatUtil.EMLogin(imInfo, new EMChatUtil.IEMLoginResult() {
                            @Override
                            public void onSuccess() {
                                // The server token and IM info are saved only after the IM login
                                // succeeds, so a half-finished login leaves the stored token
                                // unchanged.
                                DataHelper.getInstance().setToken(loginResult.getToken());
                                DataHelper.getInstance().setIMInfo(imInfo);
                                subscriber.onNext(new EMLoginRes(true));
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // IM login failure is logged and emitted as a failed EMLoginRes
                                // carrying the error text; callers must check isLoginSuccess.
                                Log.d("EM-Error", errorMsg);
                                subscriber.onNext(new EMLoginRes(false, errorMsg));
                                subscriber.onCompleted();
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.i("", s);
                        // A failed logout is reported the same way, with the IM message prefixed
                        // by fixed text so the caller's error shows which step failed.
                        subscriber.onNext(new EMLoginRes(false, "退出IM失败-" + s));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onProgress(int i, String s) {}
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 重新登陆IM
     */
    public Observable<EMLoginRes> EMAutoLogin() {
        // Resumes the IM session stored by the IM helper without new credentials. Like EMLogin, it
        // emits one EMLoginRes value for both success and failure and then completes.
        return Observable.create(new Observable.OnSubscribe<EMLoginRes>() {
            @Override
            public void call(Subscriber<? super EMLoginRes> subscriber) {
                // Success emits a successful EMLoginRes; nothing is written to DataHelper here
                // because the token and IM info are expected to be saved from an earlier login.
                EMChatUtil.EMAutoLogin(new EMChatUtil.IEMLoginResult() {
                    @Override
                    public void onSuccess() {
                        subscriber.onNext(new EMLoginRes(true));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The error text travels inside the result object, so the autoLogin
                        // callers convert it into an ApiException themselves.
                        Log.d("EM-Error", errorMsg);
                        subscriber.onNext(new EMLoginRes(false, errorMsg));
                        subscriber.onCompleted();
                    }
                });
            }
        }).retryWhen(new RetryWhenNetworkException(3, 3000)).subscribeOn(Schedulers.io());
    }

    /**
     * 退出登录
     */
    public Observable<Boolean> EMLogout() {
        // Emits true when the IM client logout succeeds and false when it fails, then completes;
        // it never signals onError.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i, String s) {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onProgress(int i, String s) {}
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 获取用户信息
     *
     * @param userNumber 用户编号 如果不传也可以获取当前登陆者信息
     */
    public Observable<CommonJson<UserBaseInfo>> getUserBaseInfo(String userNumber) {
        // The user number is passed through StringUtils.SafeString before it goes into the body.
        // Per the method's own note, an omitted number fetches the current user.
        String request = toJsonString("UserNumber", StringUtils.SafeString(userNumber));

        // Returns the raw CommonJson, so the caller must check getCode itself, as doctorLogin and
        // patientLogin do.
        return mService.getUserBaseInfo(HttpHelper.getMapString(request))
                .retryWhen(new RetryWhenNetworkException(3, 3000))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Callback variant of the user info request: the response goes through HttpResultFunc, and the
     * observer receives the mapped result through toSubscribe.
     */
    public void getUserBaseInfo(String userNumber, Subscriber<UserBaseInfo> observer) {
        String request = toJsonString("UserNumber", StringUtils.SafeString(userNumber));

        toSubscribe(mService.getUserBaseInfo(HttpHelper.getMapString(request))
                .map(new HttpResultFunc<>()), observer);
    }

    /**
     * 设置用户信息
     *
     * @param userBaseInfo 新的用户信息
     * @param observer     {@link ProgressSubscriber}
     */
    public void setUserBaseInfo(UserBaseInfo userBaseInfo, ProgressSubscriber<CommonJson> observer) {
        // The whole UserBaseInfo object is serialized with Gson, so every field Gson writes is
        // sent, not only changed ones.
        String request = new Gson().toJson(userBaseInfo);

        // HttpResultFunc2 receives the progress observer as well, so the mapping step has access
        // to it.
        toSubscribe(mService.setUserInfo(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 设置用户信息
     *
     * @param userBaseInfo 新的用户信息
     */
    public void setInfoForList(SetUnAuthInfoReq userBaseInfo, ProgressSubscriber<CommonJson> observer) {
        // Same pattern as setUserBaseInfo, but it serializes a SetUnAuthInfoReq and calls the
        // setInfoForList endpoint.
        String request = new Gson().toJson(userBaseInfo);

        toSubscribe(mService.setInfoForList(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 设置用户信息
     *
     * @param userBaseInfo 新的用户信息
     */
    public Observable<CommonJson> setUserBaseInfo(UserBaseInfo userBaseInfo) {
        // Returns the request without mapping, retry or schedulers; the caller subscribes, checks
        // the code and picks the threads.
        String request = new Gson().toJson(userBaseInfo);

        return mService.setUserInfo(HttpHelper.getMapString(request));
    }

    /**
     * 校验Token
     */
    public Observable<Boolean> checkToken() {
        // The request body is empty, so the server checks the token the request carries through
        // whatever HttpHelper.getMapString adds.
        return mService.checkToken(HttpHelper.getMapString(""))
                .retryWhen(new RetryWhenNetworkException(3, 3000))
                .map(json -> {
                    // A non-positive code becomes an ApiException with the login-error text. A
                    // valid token emits false, and the autoLogin callers ignore that value and
                    // only use it to trigger the next step.
                    if (json.getCode() <= 0)
                        throw new ApiException(InitHelper.getInstance()
                                .getApplication()
                                .getString(R.string.str_login_error));
                    else
                        return false;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 自动登录
     * token有效性
     * 重新登陆IM
     * 获取医生信息
     */
    public void autoLoginByDoctor(Subscriber<Boolean> subscriber) {
        // Auto login for doctors: token check, then IM auto-login, then the doctorLogin sequence.
        // An invalid token stops the chain before IM is touched.
        doctorLogin(checkToken()
                .flatMap(check -> EMAutoLogin())
                .map(emLoginRes -> {
                    // A failed IM auto-login is turned into an error here, because EMAutoLogin
                    // reports failure as a value.
                    if (!emLoginRes.isLoginSuccess()) {
                        throw new ApiException(InitHelper.getInstance()
                                .getApplication()
                                .getString(R.string.str_im_login_error) + "-" + emLoginRes.getErrorMsg());
                    }
                    return emLoginRes;
                }), subscriber);
    }

    /**
     * 自动登录
     * token有效性
     * 重新登陆IM
     * 获取用户信息
     */
    public void autoLoginByPatient(Subscriber<Boolean> subscriber) {
        // Patient counterpart of autoLoginByDoctor; the only difference is that patientLogin runs
        // after the IM step.
        patientLogin(checkToken()
                .flatMap(check -> EMAutoLogin())
                .map(emLoginRes -> {
                    // The same IM failure conversion as the doctor path, with the same combined
                    // message.
                    if (!emLoginRes.isLoginSuccess()) {
                        throw new ApiException(InitHelper.getInstance()
                                .getApplication()
                                .getString(R.string.str_im_login_error) + "-" + emLoginRes.getErrorMsg());
                    }
                    return emLoginRes;
                }), subscriber);
    }

    /**
     * 注册
     *
     * @param mobileNumber 手机号
     * @param mobileCode   验证码
     * @param password     密码
     * @param observer     {@link Subscriber}
     */
    public void register(String mobileNumber, String mobileCode, String password,
                         Subscriber<LoginResult> observer) {
        // The lowercase field names mobilenumber, mobilecode and password are sent exactly as
        // written; the password is encoded, the code and number are not.
        String request = toJsonString("mobilenumber", mobileNumber,
                "mobilecode", mobileCode,
                "password", AGEncryptUtil.encryptBASE64(password));

        toSubscribe(mService.register(HttpHelper.getMapString(request))
                .map(new HttpResultFunc<>()), observer);
    }

    /**
     * 发送验证码
     *
     * @param mobileNumber 手机号
     * @param useType      {@link MobileUseType}
     * @param observer     {@link Subscriber}
     */
    public void sendMobileCode(String mobileNumber, MobileUseType useType,
                               Subscriber<SendMobileResponse> observer) {
        // The use type goes in as the string form of its numeric getTypeValue. For example, a
        // value of 2 is sent as "2".
        String request = toJsonString("mobilenumber", mobileNumber,
                "usetype", String.valueOf(useType.getTypeValue()));

        toSubscribe(mService.sendMobileCode(HttpHelper.getMapString(request))
                .map(new HttpResultFunc<>()), observer);
    }

    /**
     * 退出
     *
     * @param observer {@link Subscriber}
     */
    public void logout(Subscriber<Boolean> observer) {
        // The server logout runs first and its result goes through HttpResultFunc2. The IM logout
        // follows, and the observer receives EMLogout's Boolean, so the server response itself is
        // not delivered.
        toSubscribe(mService.logout(HttpHelper.getMapString(""))
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFunc2())
                .flatMap(json ->  EMLogout()), observer);
    }

    /**
     * 验证验证码
     *
     * @param mobileNumber 手机号
     * @param useType      {@link MobileUseType}
     * @param mobileCode   验证码
     * @param observer     {@link ProgressSubscriber}
     */
    public void verifyMobileCode(String mobileNumber, MobileUseType useType, String mobileCode,
                                 ProgressSubscriber<CommonJson> observer) {
        // The body carries the same use type as sendMobileCode, so the server can match this code
        // to that earlier request.
        String request = toJsonString("mobilenumber", mobileNumber,
                "usetype", String.valueOf(useType.getTypeValue()),
                "mobilecode", mobileCode);

        toSubscribe(mService.verifyMobileCode(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 忘记密码
     *
     * @param mobileNumber 手机号
     * @param mobileCode   验证码
     * @param password     密码
     * @param observer     {@link ProgressSubscriber}
     */
    public void forgetPassword(String mobileNumber, String mobileCode, String password,
                               ProgressSubscriber<CommonJson> observer) {
        // Password reset identifies the user by mobile number and code; the new password is
        // encoded like the login password.
        String request = toJsonString("mobilenumber", mobileNumber,
                "mobilecode", mobileCode,
                "password", AGEncryptUtil.encryptBASE64(password));

        toSubscribe(mService.forgetPassword(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 设置密码
     *
     * @param mobileCode 验证码
     * @param password   密码
     * @param observer   {@link ProgressSubscriber}
     */
    public void setPassword(String mobileCode, String password,
                            ProgressSubscriber<CommonJson> observer) {
        // No mobile number is sent here, only the code and the encoded password.
        String request = toJsonString("mobilecode", mobileCode,
                "password", AGEncryptUtil.encryptBASE64(password));

        toSubscribe(mService.setPassword(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 设置手机号
     *
     * @param mobileCode    验证码
     * @param mobileNumber  新手机号
     * @param newMobileCode 新验证码
     */
    public void setMobileNumber(String mobileCode, String mobileNumber, String newMobileCode,
                                ProgressSubscriber<CommonJson> observer) {
        // The body carries the current code together with the new number and its own code, which
        // come from two separate sendMobileCode calls.
        String request = toJsonString("mobilecode", mobileCode,
                "newmobilenumber", mobileNumber,
                "newmobilecode", newMobileCode);

        toSubscribe(mService.setMobileNumber(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 添加荣誉
     *
     * @param pictures 图片路径集合
     * @param observer {@link ProgressSubscriber}
     */
    public void addHonor(List<String> pictures,
                         ProgressSubscriber<CommonJson<List<String>>> observer) {
        // Uploads each non-empty local picture path, keeps only non-empty returned URLs, collects
        // them into one list and then sends a single addHonor request. flatMap merges the uploads,
        // so the URL list is not guaranteed to keep the input order. An empty input still sends a
        // request with an empty Images array.
        toSubscribe(Observable.from(pictures)
                .filter(picturePath -> !TextUtils.isEmpty(picturePath))
                .flatMap(picturePath -> {
                    File pictureFile = new File(picturePath);
                    return ServiceFactory.getInstance()
                            .getRxCommonHttp()
                            .uploadImage(pictureFile);
                })
                .subscribeOn(Schedulers.newThread())
                .filter(pictureUrl -> !TextUtils.isEmpty(pictureUrl))
                .toList()
                .flatMap(pictureUrls -> {
                    // Wraps the Gson array in an object. For example, URLs u1 and u2 give
                    // {"Images":["u1","u2"]}.
                    String request = String.format("{\"Images\":%s}"
                            , new Gson().toJson(pictureUrls));
                    // Overrides HttpResultFunc2.call so the response passed on carries the
                    // uploaded URL list as its data, whatever the server returned in that field.
                    return mService.addHonor(HttpHelper.getMapString(request))
                            .map(new HttpResultFunc2(observer) {
                                @Override
                                public CommonJson<List<String>> call(CommonJson datas) {
                                    CommonJson<List<String>> resp = super.call(datas);
                                    resp.setData(pictureUrls);
                                    return resp;
                                }
                            });
                }), (ProgressSubscriber) observer);
    }

    /**
     * 删除荣誉
     *
     * @param pictures 图片集合
     * @param observer {@link ProgressSubscriber}
     */
    public void deleteHonor(List<String> pictures,
                            ProgressSubscriber<CommonJson> observer) {
        // The given image strings are sent unchanged in an Images array, using the same shape as
        // addHonor.
        String request = String.format("{\"Images\":%s}"
                , new Gson().toJson(pictures));

        toSubscribe(mService.deleteHonor(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 获取荣誉列表
     *
     * @param listParam {@link CommonListRequestParam}
     * @param observer  {@link Subscriber}
     */
    public void getHonors(CommonListRequestParam listParam, Subscriber<CommonPager<String>> observer) {
        // The list parameter object is serialized whole with Gson, paging fields included.
        String request = new Gson().toJson(listParam);

        toSubscribe(mService.getHonors(HttpHelper.getMapString(request))
                .map(new HttpResultFunc<>()), observer);
    }

    /**
     * 设置排班
     *
     * @param scheduleInfo 排班信息
     * @param observer     {@link ProgressSubscriber}
     */
    public void setSchedule(ScheduleInfo scheduleInfo, ProgressSubscriber<CommonJson> observer) {
        // The schedule object is serialized with Gson exactly as the caller filled it.
        String request = new Gson().toJson(scheduleInfo);

        toSubscribe(mService.setSchedule(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 删除排班
     *
     * @param ids      排班ID集合
     * @param observer {@link ProgressSubscriber}
     */
    public void deleteSchedule(List<Long> ids, ProgressSubscriber<CommonJson> observer) {
        // IDs go out as a JSON number array; for example [5, 9] gives {"IDs":[5,9]}.
        String request = String.format("{\"IDs\":%s}"
                , new Gson().toJson(ids));

        toSubscribe(mService.deleteSchedule(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 获取排班信息
     *
     * @param beginDate 开始时间
     * @param endDate   结束时间
     * @param observer  {@link Subscriber}
     */
    public void getSchedule(String beginDate, String endDate, Subscriber<List<ScheduleInfo>> observer) {
        // The begin and end dates are passed as strings without parsing, so the caller must
        // already use the format the server expects. A null date is sent as the text null.
        String request = toJsonString("BeginTime", beginDate,
                "EndTime", endDate);

        toSubscribe(mService.getSchedules(HttpHelper.getMapString(request))
                .map(new HttpResultFunc<>()), observer);
    }

    /**
     * 修改用户配置
     *
     * @param userConfigInfos 配置集合
     * @param observer        {@link ProgressSubscriber}
     */
    public void setUserConfig(List<UserConfigInfo> userConfigInfos, ProgressSubscriber<CommonJson> observer) {
        // The configs are wrapped as {"Configs":[...]}. The locale does not affect the %s
        // substitution.
        String request = String.format(Locale.CHINA, "{\"Configs\":%s}"
                , new Gson().toJson(userConfigInfos));

        toSubscribe(mService.setUserConfig(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 修改用户配置
     *
     * @param modularType    模块类型
     * @param modularKeyType 模块KEY类型
     * @param value          模块值
     * @param observer       {@link ProgressSubscriber}
     */
    public void setUserConfig(ModularType modularType, ModularKeyType modularKeyType,
                              boolean value, ProgressSubscriber<CommonJson> observer) {
        // Convenience form that sends a one-item config list. The module and key come from the
        // enums' getType, and the boolean is sent as the string "true" or "false".
        List<UserConfigInfo> userConfigInfos = new ArrayList<>();

        UserConfigInfo userConfigInfo = new UserConfigInfo();
        userConfigInfo.setModularName(modularType.getType());
        userConfigInfo.setName(modularKeyType.getType());
        userConfigInfo.setValue(String.valueOf(value));
        userConfigInfos.add(userConfigInfo);

        setUserConfig(userConfigInfos, observer);
    }

    /**
     * 获取用户配置
     *
     * @param userNumber 用户编号
     * @param observer   {@link Subscriber}
     */
    public void getUserConfig(long userNumber, Subscriber<List<UserConfigInfo>> observer) {
        // Unlike the other user requests, UserNumber is sent here as a JSON number, not a string:
        // 1001 gives {"UserNumber":1001}.
        String request = String.format(Locale.CHINA, "{\"UserNumber\":%d}"
                , userNumber);
        toSubscribe(mService.getUserConfig(HttpHelper.getMapString(request))
                .map(new HttpResultFunc<>()), observer);
    }

    /**
     * 获取当前用户配置
     */
    public Observable<CommonJson<List<UserConfigInfo>>> getUserConfig() {
        // An empty body asks for the current user's configuration. The raw CommonJson is returned
        // for the caller to check, as the login sequences do.
        String request = "";
        return mService.getUserConfig(HttpHelper.getMapString(request))
                .retryWhen(new RetryWhenNetworkException(3, 3000))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取系统配置信息
     */
    public Observable<CommonJson<List<UserConfigInfo>>> getSystemConfig() {
        String request = "";
        // Same retry and io setup as getUserConfig, but it calls the system config endpoint.
        return mService.getSystemConfig(HttpHelper.getMapString(request))
                .retryWhen(new RetryWhenNetworkException(3, 3000))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 搜索医生
     *
     * @param pager    {@link DataPager}
     * @param areaCode 区域代码
     * @param keyWord  关键字
     * @param observer {@link Subscriber}
     */
    public void searchDoctor(DataPager pager, String areaCode,
                             String keyWord, Subscriber<CommonPager<DoctorInfo>> observer) {
        // Pager is embedded as a nested JSON object via toJsonTree instead of as a string.
        JsonObject json = new JsonObject();
        json.add("Pager", new Gson().toJsonTree(pager));
        // A null area code goes through SafeString, but a null keyword goes through String.valueOf
        // and is sent as the text null.
        json.addProperty("Areas", StringUtils.SafeString(areaCode));
        json.addProperty("KeyWord", String.valueOf(keyWord));
        String request = json.toString();

        toSubscribe(mService.searchDoctor(HttpHelper.getMapString(request))
                .map(new HttpResultFunc<>()), observer);
    }

    /**
     * 设置未注册的基层诊所员工
     *
     * @param mobile   手机号
     * @param state    状态
     * @param observer {@link ProgressSubscriber}
     */
    public void unClinicsPersonSet(String mobile,
                                   boolean state, ProgressSubscriber<CommonJson> observer) {
        // The mobile argument is sent under the UserNumber field, and State goes out as a JSON
        // boolean, not a string.
        JsonObject json = new JsonObject();
        json.addProperty("UserNumber", StringUtils.SafeString(mobile));
        json.addProperty("State", state);
        String request = json.toString();

        toSubscribe(mService.unClinicsPersonSet(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 获取未注册的基层诊所员工
     *
     * @param userNumber 用户编号
     * @param observer   {@link ProgressSubscriber}
     */
    public void unClinicsPersonGet(String userNumber, ProgressSubscriber<UnClinicsPerson> observer) {
        // The user number goes through SafeString into a string field; the mapped UnClinicsPerson
        // reaches the observer.
        String request = toJsonString("UserNumber", StringUtils.SafeString(userNumber));

        toSubscribe(mService.unClinicsPersonGet(HttpHelper.getMapString(request))
                .map(new HttpResultFunc<>()), observer);
    }

    /**
     * 微信登录
     *
     * @param weiXinLoginRequest 请求参数
     * @param observer           {@link Subscriber}
     */
    public void weiXinLogin(WXLoginRequest weiXinLoginRequest, Subscriber<LoginResult> observer) {
        // The WeChat request object is serialized whole with Gson. The mapped LoginResult goes to
        // the observer without running either login sequence.
        String request = new Gson().toJson(weiXinLoginRequest);

        toSubscribe(mService.weiXinLogin(HttpHelper.getMapString(request))
                .map(new HttpResultFunc<>()), observer);
    }

    /**
     * 微信绑定
     *
     * @param weiXinLoginRequest 请求参数
     * @param observer           {@link ProgressSubscriber}
     */
    public void weiXinBind(WXLoginRequest weiXinLoginRequest, ProgressSubscriber<CommonJson> observer) {
        // Binding uses the same request object as weiXinLogin but calls the bind endpoint and maps
        // with HttpResultFunc2.
        String request = new Gson().toJson(weiXinLoginRequest);

        toSubscribe(mService.weiXinBind(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 微信解绑
     *
     * @param observer {@link ProgressSubscriber}
     */
    public void weiXinUnBind(ProgressSubscriber<CommonJson> observer) {
        // Unbinding sends an empty body, so the account is identified only by what the request
        // itself carries.
        String request = "";

        toSubscribe(mService.weiXinUnBind(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 微信登录、绑定
     *
     * @param mobileNumber 手机号
     * @param mobileCode   验证码
     * @param observer     {@link Subscriber}
     */
    public void weiXinLoginBind(String mobileNumber,
                                String mobileCode, Subscriber<LoginResult> observer) {
        // Sends only the mobile number and code. The result is a LoginResult that, as with
        // weiXinLogin, is not fed into a login sequence here.
        String request = toJsonString("mobilenumber", mobileNumber,
                "mobilecode", mobileCode);

        toSubscribe(mService.weiXinLoginBind(HttpHelper.getMapString(request))
                .map(new HttpResultFunc<>()), observer);
    }

    /**
     * 获取个人标签
     *
     * @param labelType 标签类型
     * @param observer  {@link Subscriber}
     */
    public void getUserLabelList(LabelType labelType, Subscriber<List<UserLabel>> observer) {
        // The label type string from getType is placed inside quotes, which gives, for example,
        // {"LabelType":"x"} for type x.
        String request = String.format("{\"LabelType\":\"%s\"}"
                , labelType.getType());

        toSubscribe(mService.getUserLabelList(HttpHelper.getMapString(request))
                .map(new HttpResultFunc<>()), observer);
    }

    /**
     * 添加个人标签
     *
     * @param userLabel {@link UserLabel}
     * @param observer  {@link ProgressSubscriber}
     */
    public void addUserLabel(UserLabel userLabel, ProgressSubscriber<CommonJson> observer) {
        // The label object is serialized with Gson, so any id it holds is sent along with the
        // other fields.
        String request = new Gson().toJson(userLabel);

        toSubscribe(mService.addUserLabel(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 删除个人标签
     *
     * @param labelId  标签Id
     * @param observer {@link ProgressSubscriber}
     */
    public void deleteUserLabel(long labelId, ProgressSubscriber<CommonJson> observer) {
        // The label id is sent as a JSON number; 42 gives {"ID":42}.
        String request = String.format(Locale.CHINA, "{\"ID\":%d}"
                , labelId);

        toSubscribe(mService.deleteUserLabel(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 远程呼叫
     *
     * @param callReq  {@link CallReq}
     * @param observer {@link Subscriber}
     */
    public void rlyCall(CallReq callReq, Subscriber<CallRes> observer) {
        // The call request is serialized with Gson, and the mapped CallRes reaches the observer.
        String request = new Gson().toJson(callReq);

        toSubscribe(mService.rlyCall(HttpHelper.getMapString(request))
                .map(new HttpResultFunc<>()), observer);
    }

    /**
     * 远程取消
     *
     * @param cancelCallReq {@link CancelCallReq}
     * @param observer      {@link ProgressSubscriber}
     */
    public void rlyCancel(CancelCallReq cancelCallReq, ProgressSubscriber<CommonJson> observer) {
        String request = new Gson().toJson(cancelCallReq);

        // This mapping uses HttpResultFunc2 without the observer, unlike the other
        // ProgressSubscriber requests in this class.
        toSubscribe(mService.rlyCancel(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2()), observer);
    }

    /**
     * 远程获取手机信息
     *
     * @param mobileInfoReq {@link MobileInfoReq}
     * @param observer      {@link Subscriber}
     */
    public void rlyGetMobileInfo(MobileInfoReq mobileInfoReq, Subscriber<MobileInfoRes> observer) {
        String request = new Gson().toJson(mobileInfoReq);

        // The mapped MobileInfoRes is delivered to the observer; the request object is serialized
        // with Gson.
        toSubscribe(mService.rlyGetMobileInfo(HttpHelper.getMapString(request))
                .map(new HttpResultFunc<>()), observer);
    }

    /**
     * 远程设置手机
     *
     * @param setMobileReq {@link SetMobileReq}
     * @param observer     {@link ProgressSubscriber}
     */
    public void rlySetMobile(SetMobileReq setMobileReq, ProgressSubscriber<CommonJson> observer) {
        String request = new Gson().toJson(setMobileReq);

        // Same serialize-and-map pattern as rlyDeleteMobile, sending a SetMobileReq.
        toSubscribe(mService.rlySetMobile(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 远程删除手机
     *
     * @param deleteMobileReq {@link DeleteMobileReq}
     * @param observer        {@link ProgressSubscriber}
     */
    public void rlyDeleteMobile(DeleteMobileReq deleteMobileReq, ProgressSubscriber<CommonJson> observer) {
        String request = new Gson().toJson(deleteMobileReq);

        // The delete request object is serialized with Gson and mapped with HttpResultFunc2 bound
        // to the observer.
        toSubscribe(mService.rlyDeleteMobile(HttpHelper.getMapString(request))
                .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 获取微信账号信息
     *
     * @param observer {@link Subscriber}
     */
    public void getWeiXinUser(Subscriber<WeiXinUser> observer) {
        String request = "";

        // An empty body fetches the WeChat account linked to the current session.
        toSubscribe(mService.getWeiXinUser(HttpHelper.getMapString(request))
                .map(new HttpResultFunc<>()), observer);
    }

    /**
     * 删除签到
     * @param observer {@link ProgressSubscriber}
     * @param idReq {@link IDReq}
     */
    public void delOneSignIn(IDReq idReq, ProgressSubscriber<CommonJson> observer){
        // The IDReq object goes straight to HttpHelper.getMapString, not a JSON string built here;
        // the same holds for the other IDReq and request-object methods below.
        toSubscribe(mService.delOneSignIn(HttpHelper.getMapString(idReq))
            .map(new HttpResultFunc2(observer)), observer);
    }
    /**
     * 删除所有签到记录
     * @param observer {@link ProgressSubscriber}
     */
    public void delAllSignIn(ProgressSubscriber<CommonJson> observer){
        // An empty body deletes every sign-in record rather than a selected one.
        toSubscribe(mService.delAllSignIn(HttpHelper.getMapString(""))
            .map(new HttpResultFunc2(observer)), observer);
    }
    /**
     * 签到记录查询
     * @param observer {@link Subscriber<CommonPager<SignInRes>>}
     * @param signInSearchReq {@link SignInSearchReq}
     */
    public void signInHistoryList(SignInSearchReq signInSearchReq, Subscriber<CommonPager<SignInRes>> observer){
        // Paged results go through HttpResultFunc4, not HttpResultFunc.
        toSubscribe(mService.signInHistoryList(HttpHelper.getMapString(signInSearchReq))
            .map(new HttpResultFunc4<>()), observer);
    }

    /**
     * 获取已备案单位信息
     * @param observer {@link Subscriber<List<GrassrootsClinicInfo>>}
     */
    public void getRecordedUnits(Subscriber<List<GrassrootsClinicInfo>> observer){
        // The list of recorded units is mapped with HttpResultFunc4 and needs no parameters.
        toSubscribe(mService.getRecordedUnits(HttpHelper.getMapString(""))
            .map(new HttpResultFunc4<>()), observer);
    }

    /**
     * 切换单位
     * @param idReq {@link IDReq}
     * @param observer {@link ProgressSubscriber<CommonJson>}
     */
    public void toggleRecordedUnit(IDReq idReq, ProgressSubscriber<CommonJson> observer){
        // Switching units sends only the IDReq; any local state tied to the current unit is not
        // updated here.
        toSubscribe(mService.toggleRecordedUnit(HttpHelper.getMapString(idReq))
            .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 解除已备案单位
     * @param idReq {@link IDReq}
     * @param observer {@link ProgressSubscriber<CommonJson>}
     */
    public void untieRecordedUnit(IDReq idReq, ProgressSubscriber<CommonJson> observer){
        // Unlinking follows the same IDReq plus HttpResultFunc2 pattern as toggleRecordedUnit.
        toSubscribe(mService.untieRecordedUnit(HttpHelper.getMapString(idReq))
            .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 同意/不同意加入诊所
     * @param idReq {@link IDReq}
     * @param observer {@link Subscriber<PassInvitationRes>}
     */
    public void passInvitationOrNot(IDReq idReq, Subscriber<PassInvitationRes> observer){
        // Whether the invitation is accepted is carried by the IDReq; the mapped PassInvitationRes
        // goes to the observer.
        toSubscribe(mService.passInvitationOrNot(HttpHelper.getMapString(idReq))
            .map(new HttpResultFunc4<>()), observer);
    }

    /**
     * 获取基层医疗机构详情
     * @param idReq {@link IDReq}
     * @param observer {@link Subscriber<GrassrootsClinicDetailInfo>}
     */
    public void getGrassrootsClinicinfo(IDReq idReq, Subscriber<GrassrootsClinicDetailInfo> observer){
        // Details are fetched by id and mapped with HttpResultFunc4.
        toSubscribe(mService.getGrassrootsClinicinfo(HttpHelper.getMapString(idReq))
            .map(new HttpResultFunc4<>()), observer);
    }
    /**
     * 设置电子签名
     * @param req {@link SetelecTronicsignReq}
     * @param observer {@link ProgressSubscriber<CommonJson>}
     */
    public void setelecTronicsign(SetelecTronicsignReq req, ProgressSubscriber<CommonJson> observer){
        // The signature request object is passed to getMapString as it is.
        toSubscribe(mService.setelecTronicsign(HttpHelper.getMapString(req))
            .map(new HttpResultFunc2(observer)), observer);
    }

    /**
     * 删除电子签名
     * @param req {@link IDReq}
     * @param observer {@link ProgressSubscriber<CommonJson>}
     */
    public void deleteElectronicSign(IDReq req, ProgressSubscriber<CommonJson> observer){
        // Deletion identifies the signature only by the IDReq.
        toSubscribe(mService.deleteElectronicSign(HttpHelper.getMapString(req))
            .map(new HttpResultFunc2(observer)), observer);
    }
}
