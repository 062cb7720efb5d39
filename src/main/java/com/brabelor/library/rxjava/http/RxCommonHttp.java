package com.brabelor.library.rxjava.http;

import android.text.TextUtils;

import com.ag.common.http.model.CommonJson;
import com.ag.http.RetrofitHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brabelor.library.model.cases.Advertisement;
import com.brabelor.library.model.common.AgeReq;
import com.brabelor.library.model.common.AgeRes;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.common.CardDiscernRes;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.IDCardReq;
import com.brabelor.library.model.common.IDCardRes;
import com.brabelor.library.model.common.ScanCodeResult;
import com.brabelor.library.model.common.ShareRequestParams;
import com.brabelor.library.model.common.StudyRecordInfo;
import com.brabelor.library.model.common.SystemNoticeInfo;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.usercenter.AddMapPointReq;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxCommonService;

import java.io.File;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Common endpoints: adverts, uploads, share, feedback, notices and small tools. Each call
 * serializes its arguments to JSON and wraps them with HttpHelper.getMapString; uploads send the
 * same signed fields as multipart parts through HttpHelper.getMapBody.
 */
public class RxCommonHttp extends RxBaseHttp<RxCommonService> {

    @Override
    protected void setService() {
        mService = RetrofitHelper.getInstance().createHttpService(RxCommonService.class);
    }

    /**
     * Builds the "file" part of an upload from a local file.
     */
    private MultipartBody.Part getFilePart(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }

    /**
     * Text, optional image URLs and an optional audio URL, the shared body of feedback,
     * complaint and intervention requests. Null arguments are left out.
     */
    private JsonObject getCommentJson(String content, List<String> images, String audio) {
        JsonObject json = new JsonObject();
        json.addProperty("Content", content);
        if (images != null)
            json.add("Images", new Gson().toJsonTree(images));
        if (audio != null)
            json.addProperty("Audio", audio);
        return json;
    }

    /**
     * 广告, by position name, e.g. "学术分享首页顶部".
     */
    public void getAdverts(String position, ProgressSubscriber<List<Advertisement>> subscriber) {
        JsonObject json = new JsonObject();
        json.addProperty("Position", position);
        toSubscribe(mService.getAdverts(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void getTip(ProgressSubscriber<Advertisement> subscriber) {
        toSubscribe(mService.getTip(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Uploads one image and gives its URL; an upload with no URL in the reply gives "". The
     * observable has no scheduler, so callers chain it into their own.
     */
    public Observable<String> uploadImage(File file) {
        return mService.uploadImage(getFilePart(file), HttpHelper.getMapBody(""))
                .map(new HttpResultFunc<>())
                .map(imageInfo -> imageInfo == null || imageInfo.getUrl() == null ? "" : imageInfo.getUrl());
    }

    /**
     * Uploads the images one after another and gives their URLs in the order of the paths. Blank
     * paths and uploads without a URL are skipped; any failed upload fails the whole list.
     */
    public void uploadImageList(List<String> paths, ProgressSubscriber<List<String>> subscriber) {
        toSubscribe(Observable.from(paths)
                .filter(path -> !TextUtils.isEmpty(path))
                .concatMap(path -> uploadImage(new File(path)))
                .filter(url -> !TextUtils.isEmpty(url))
                .toList(), subscriber);
    }

    /**
     * Uploads the new head image of the logged-in user. The whole reply is passed on: its Message
     * carries the new image URL.
     */
    public void uploadUserHeadImage(ProgressSubscriber<CommonJson> subscriber, File file) {
        toSubscribe(mService.uploadHeadPortrait(getFilePart(file), HttpHelper.getMapBody(""))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Uploads an ID card photo and gives the fields read from it.
     */
    public void uploadIDCard(String imagePath, ProgressSubscriber<CardDiscernRes> subscriber) {
        toSubscribe(mService.uploadIDCard(getFilePart(new File(imagePath)), HttpHelper.getMapBody(""))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * 学习记录 page of a user: its URL and cookies.
     */
    public void studyRecord(long userNumber, ProgressSubscriber<StudyRecordInfo> subscriber) {
        String data = String.format(Locale.CHINA, "{\"UserNumber\":%d}", userNumber);
        toSubscribe(mService.studyRecord(HttpHelper.getMapString(data))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Counts a read of an object, e.g. type "病例", with the seconds spent on it.
     */
    public void addRead(String objectType, long objectID, int readTime, ProgressSubscriber<CommonJson> subscriber) {
        JsonObject json = new JsonObject();
        json.addProperty("ObjectType", objectType);
        json.addProperty("ObjectID", objectID);
        json.addProperty("ReadTime", readTime);
        toSubscribe(mService.addRead(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc2()), subscriber);
    }

    /**
     * Tells the server this client is alive. No success message is set.
     */
    public void heartBeat(ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.heartBeat(HttpHelper.getMapString(""))
                .map(new HttpResultFunc2()), subscriber);
    }

    public void scanCode(String code, ProgressSubscriber<ScanCodeResult> subscriber) {
        JsonObject json = new JsonObject();
        json.addProperty("Code", code);
        toSubscribe(mService.scanCode(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Only subscribeOn(io) is applied and no code check is made, like RxDoctorHttp.getDoctorInfo;
     * the login chain checks the code itself.
     */
    public Observable<CommonJson<SystemSettingInfo>> getSystemSetting() {
        return mService.getSystemSetting(HttpHelper.getMapString("")).subscribeOn(Schedulers.io());
    }

    public void addComplaint(String content, List<String> images, String audio, String toUserNumber,
                             ProgressSubscriber<CommonJson> subscriber) {
        JsonObject json = getCommentJson(content, images, audio);
        json.addProperty("ToUserNumber", toUserNumber);
        toSubscribe(mService.addComplaint(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 意见反馈
     */
    public void addComment(String content, List<String> images, String audio, ProgressSubscriber<CommonJson> subscriber) {
        JsonObject json = getCommentJson(content, images, audio);
        toSubscribe(mService.addComment(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 申请介入 on an order with the given user.
     */
    public void addInvole(String content, List<String> images, String audio, String userNumber, long orderID,
                          ProgressSubscriber<CommonJson> subscriber) {
        JsonObject json = getCommentJson(content, images, audio);
        json.addProperty("UserNumber", userNumber);
        json.addProperty("OrderID", orderID);
        toSubscribe(mService.addInvole(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 学校纠错: a missing or wrong school in the given area.
     */
    public void schoolRecovery(String areaIds, String content, String remark, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.schoolRecovery(HttpHelper.getMapString(getRecoveryJson(areaIds, content, remark)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * 医院纠错: a missing or wrong hospital in the given area.
     */
    public void workRecovery(String areaIds, String content, String remark, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.workRecovery(HttpHelper.getMapString(getRecoveryJson(areaIds, content, remark)))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    private String getRecoveryJson(String areaIds, String content, String remark) {
        JsonObject json = new JsonObject();
        json.addProperty("AreaIDs", areaIds);
        json.addProperty("Name", content);
        json.addProperty("Remark", remark);
        return json.toString();
    }

    /**
     * The app's own share payload (分享APP).
     */
    public void appShare(ProgressSubscriber<AppShare> subscriber) {
        toSubscribe(mService.getShareInfo(HttpHelper.getMapString(""))
                .map(new HttpResultFunc<>()), subscriber);
    }

    /**
     * Share payload for one object (audio, case, study record).
     */
    public void shareCreate(ShareRequestParams params, ProgressSubscriber<AppShare> subscriber) {
        toSubscribe(mService.shareCreate(HttpHelper.getMapString(params))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void addMapPoint(AddMapPointReq req, ProgressSubscriber<CommonJson> subscriber) {
        toSubscribe(mService.addMapPoint(HttpHelper.getMapString(req))
                .map(new HttpResultFunc2()), subscriber);
    }

    /**
     * Sends a client error text (or push token) to the server log. No success message is set.
     */
    public void uploadErrorMsg(String message, ProgressSubscriber subscriber) {
        JsonObject json = new JsonObject();
        json.addProperty("Content", message);
        toSubscribe(mService.uploadErrorMsg(HttpHelper.getMapString(json.toString()))
                .map(new HttpResultFunc2()), subscriber);
    }

    public void getAge(AgeReq req, ProgressSubscriber<AgeRes> subscriber) {
        toSubscribe(mService.getAge(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void getBaseinfoFromIdcard(IDCardReq req, ProgressSubscriber<IDCardRes> subscriber) {
        toSubscribe(mService.getBaseinfoFromIdcard(HttpHelper.getMapString(req))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void getSystemNoticeList(DataPager pager, ProgressSubscriber<CommonPager<SystemNoticeInfo>> subscriber) {
        toSubscribe(mService.getSystemNoticeList(HttpHelper.getMapString(pager))
                .map(new HttpResultFunc<>()), subscriber);
    }

    public void getSystemNoticeObject(long id, ProgressSubscriber<SystemNoticeInfo> subscriber) {
        String data = String.format(Locale.CHINA, "{\"ID\":%d}", id);
        toSubscribe(mService.getSystemNoticeObject(HttpHelper.getMapString(data))
                .map(new HttpResultFunc<>()), subscriber);
    }
}
