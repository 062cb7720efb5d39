/*
 * Static helpers shared across the app's screens: they turn server type strings and integers into
 * enum values, build image-loading parameters and album Bundles, choose display names, and
 * reformat phone numbers, durations, ages and prices for display. Other methods start platform
 * work such as the camera, sharing, phone calls, video playback, notifications and the update
 * prompt. State lives outside the class: the DataHelper singleton supplies stored contact mobiles,
 * system settings and the service phone, and the "app_update" shared preference records when the
 * update dialog last appeared. Two paths use RxJava, doing the reading or loading on an io thread
 * and reacting on the main thread: checkAppUpdate, and saveBitmap, which first asks for storage
 * permission in initPermission and only then runs saveBitmap2.
 */
package com.brabelor.library.utils.helper;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.date.DateUtil;
import com.ag.common.file.AGFile;
import com.ag.common.file.AGMediaStore;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.provider.AGContacts;
import com.ag.common.res.AGPackage;
import com.ag.common.res.AGResource;
import com.ag.common.screen.ScreenUtils;
import com.ag.common.tool.DataCleanManager;
import com.ag.controls.customview.NetImageParam;
import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.share.OnekeyShareTheme;
import com.ag.share.customer.AGShare;
import com.ag.share.customer.CustomerPlatform;
import com.ag.share.customer.ShareInfo;
import com.isseiaoki.simplecropview.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yanzhenjie.permission.AndPermission;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.AudioDBHelper;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics_free.ClinicsFreeType;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.common.AppUpdateInfo;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.ChatType;
import com.brabelor.library.model.enums.ClinicsOrderRole;
import com.brabelor.library.model.enums.ColumnSubscribeType;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.enums.PushActionType;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.model.enums.TransactionType;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.KnowUserRes;
import com.brabelor.library.model.im_friend.UserMember;
import com.brabelor.library.model.usercenter.SendMobileResponse;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.ui.index.BaseMainActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.widgets.UserTopView;
import com.brabelor.library.widgets.dialog.AppUpdateDialog;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：APP帮助类
 */
public class AppHelper
{
    /**
     * 清除缓存
     */
    public static synchronized void exitApp(Context context)
    {
        // Clears the internal cache and the app databases, then calls deleteAllAudioDownload on a
        // new AudioDBController, and only afterwards shows the success toast. Being static
        // synchronized, it locks the AppHelper class, so it never runs at the same time as
        // getShowName(FriendMember), the other method holding that lock.
        DataCleanManager.cleanInternalCache(context);
        DataCleanManager.cleanDatabases(context);
        new AudioDBHelper.AudioDBController().deleteAllAudioDownload();
        BaseApplication.getInstance().toast("清除成功");
    }

    /**
     * 获取本地图片加载参数
     *
     * @param localImgPath
     * @return
     */
    public static NetImageParam getLocalImageParam(String localImgPath)
    {
        // The placeholder image and the loading background are both plain white, the same defaults
        // every NetImageParam builder in this class uses; the path is first turned into a file URL
        // by getLocalImagePath.
        NetImageParam param = new NetImageParam();
        param.setDefaultImg(R.color.white);
        param.setDefaultLoadBG(R.color.white);
        param.setImgUrl(getLocalImagePath(localImgPath));
        param.setRootUrl("");
        return param;
    }

    /**
     * 获取本地图片路径
     * @param localImagePath
     * @return
     */
    public static String getLocalImagePath(String localImagePath)
    {
        // Null or empty input yields an empty string instead of a bare file scheme.
        if(TextUtils.isEmpty(localImagePath))
        {
            return "";
        }
        int index = localImagePath.indexOf("file:");
        if(index < 0)
        {
            localImagePath = "file:///" + localImagePath;
        }
        return localImagePath;
    }

    /**
     * Server image variant that passes imagePath through untouched; the 100 and 200 variants below
     * differ only in routing the address through ImageHelper.getImage100 or getImage200 first.
     */
    public static NetImageParam getServerImageParam(String imagePath)
    {
        NetImageParam param = new NetImageParam();
        param.setDefaultImg(R.color.white);
        param.setDefaultLoadBG(R.color.white);
        param.setImgUrl(imagePath);
        param.setRootUrl("");
        return param;
    }

    public static NetImageParam getServerImageParam100(String imagePath)
    {
        NetImageParam param = new NetImageParam();
        param.setDefaultImg(R.color.white);
        param.setDefaultLoadBG(R.color.white);
        param.setImgUrl(ImageHelper.getImage100(imagePath));
        param.setRootUrl("");
        return param;
    }

    public static NetImageParam getServerImageParam200(String imagePath)
    {
        NetImageParam param = new NetImageParam();
        param.setDefaultImg(R.color.white);
        param.setDefaultLoadBG(R.color.white);
        param.setImgUrl(ImageHelper.getImage200(imagePath));
        param.setRootUrl("");
        return param;
    }

    /**
     * Server addresses get the same getImage100 form as getServerImageParam100, while local paths
     * go through getLocalImagePath as in getLocalImageParam.
     */
    public static NetImageParam getImageParam(String imagePath)
    {
        NetImageParam param = new NetImageParam();
        param.setDefaultImg(R.color.white);
        param.setDefaultLoadBG(R.color.white);
        // A string containing "http:" or "https:" is treated as a server image and sized with getImage100; any
        // other string is treated as a local path. imagePath must not be null.
        if(imagePath.contains("http:") || imagePath.contains("https:"))
        {
            param.setImgUrl(ImageHelper.getImage100(imagePath));
        }
        else
        {
            param.setImgUrl(getLocalImagePath(imagePath));
        }
        param.setRootUrl("");
        return param;
    }

    /**
     * Single-select album (isMulti false) with selectCount as the title, maxPage 0, the str_send
     * string as the button label and a square crop; the next overload keeps all of that but lets
     * the caller choose the crop mode.
     */
    public static Bundle getAlbumBundle(String selectCount)
    {
        return getAlbumBundle(false,selectCount,0,InitHelper.getInstance().getApplication().getString(R.string.str_send), CropImageView.CropMode.RATIO_1_1);
    }

    public static Bundle getAlbumBundle(String selectCount,CropImageView.CropMode mode)
    {
        return getAlbumBundle(false,selectCount,0,InitHelper.getInstance().getApplication().getString(R.string.str_send), mode);
    }

    /**
     * Multi-select overloads: they pass maxPage through and keep the square crop, using str_send
     * as the button label unless sendButton is given.
     */
    public static Bundle getAlbumBundle(String selectCount,int maxPage)
    {
        return getAlbumBundle(true,selectCount,maxPage,InitHelper.getInstance().getApplication().getString(R.string.str_send),CropImageView.CropMode.RATIO_1_1);
    }

    public static Bundle getAlbumBundle(String selectCount,int maxPage,String sendButton)
    {
        return getAlbumBundle(true,selectCount,maxPage,sendButton,CropImageView.CropMode.RATIO_1_1);
    }

    /**
     * 获取跳入相册信息
     * @param isMulti  是否多选
     * @param selectCount 相册标题
     * @return
     */
    public static Bundle getAlbumBundle(boolean isMulti,String selectCount,int maxPage,String sendButton,CropImageView.CropMode mode)
    {
        // These key strings are what the album screen must read back, so renaming one breaks that
        // hand-off. The crop mode travels as mode.getId(); getCropMode in this class maps an
        // integer back to a CropMode, falling back to RATIO_1_1 for ids it does not know.
        Bundle bundle = new Bundle();
        bundle.putBoolean("Album_Key",isMulti);
        bundle.putString("Album_Title_Key",selectCount);
        bundle.putInt("Album_Max_Page_Key",maxPage);
        bundle.putString("Album_Button_String_Key",sendButton);
        bundle.putInt("Album_Crop_Mode_Key",mode.getId());
        return bundle;
    }

    /**
     * Compares typeValue with each MobileUseType's value in turn and returns the first match, or
     * null when none matches, so callers must handle null; typeValue itself must not be null
     * because equals is called on it.
     */
    public static MobileUseType getMobileUseType(String typeValue)
    {
        if(typeValue.equals(MobileUseType.ForgetPwd.getTypeValue()))
        {
            return MobileUseType.ForgetPwd;
        }
        else if(typeValue.equals(MobileUseType.Register.getTypeValue()))
        {
            return MobileUseType.Register;
        }
        else if(typeValue.equals(MobileUseType.UpdatePwd.getTypeValue()))
        {
            return MobileUseType.UpdatePwd;
        }
        else if(typeValue.equals(MobileUseType.MobileOld.getTypeValue()))
        {
            return MobileUseType.MobileOld;
        }
        else if(typeValue.equals(MobileUseType.MobileNew.getTypeValue()))
        {
            return MobileUseType.MobileNew;
        }
        return null;
    }

    /**
     * Same pattern for integer chat values: Suffer, Doctor, GroupChat, and null for any other
     * number.
     */
    public static ChatType getChatType(int chat)
    {
        if(chat == ChatType.Suffer.getChatValue())
        {
            return ChatType.Suffer;
        }
        else if(chat == ChatType.Doctor.getChatValue())
        {
            return ChatType.Doctor;
        }
        else if(chat == ChatType.GroupChat.getChatValue())
        {
            return ChatType.GroupChat;
        }
        return null;
    }

    public static FriendType getFriendType(String typeValue)
    {
        // Null and empty input, like any unrecognised value, maps to FriendType.Empty, so this
        // method never returns null.
        if(TextUtils.isEmpty(typeValue))
        {
            return FriendType.Empty;
        }
        if(typeValue.equals(FriendType.Suffer.getTypeValue()))
        {
            return FriendType.Suffer;
        }
        else if(typeValue.equals(FriendType.Doctor.getTypeValue()))
        {
            return FriendType.Doctor;
        }
        return FriendType.Empty;
    }

    /**
     * Only the Sleep and Case source numbers are recognised; every other value falls back to
     * Normal.
     */
    public static AudioDBHelper.AudioSourceType getAudioSourceType(int audioSource)
    {
        if(audioSource == AudioDBHelper.AudioSourceType.Sleep.getType())
        {
            return AudioDBHelper.AudioSourceType.Sleep;
        }
        else if(audioSource == AudioDBHelper.AudioSourceType.Case.getType())
        {
            return AudioDBHelper.AudioSourceType.Case;
        }
        else
        {
            return AudioDBHelper.AudioSourceType.Normal;
        }
    }

    public static AudioType getAudioType(String audioType)
    {
        // Null-safe: a null or non-Sleep string gives Normal.
        if(audioType != null && audioType.equals(AudioType.Sleep.getType()))
        {
            return AudioType.Sleep;
        }
        return AudioType.Normal;
    }

    public static ClinicsFreeType getClinicsFreeType(String clinicsFreeType)
    {
        // Starts from Free, so an unmatched string still returns Free; each match ignores letter
        // case. A null argument throws NullPointerException at the first equalsIgnoreCase.
        ClinicsFreeType type = ClinicsFreeType.Free;
        if(clinicsFreeType.equalsIgnoreCase(ClinicsFreeType.Charge.getType()))
        {
            type = ClinicsFreeType.Charge;
        }
        else if(clinicsFreeType.equalsIgnoreCase(ClinicsFreeType.TimeCharge.getType()))
        {
            type = ClinicsFreeType.TimeCharge;
        }
        else if(clinicsFreeType.equalsIgnoreCase(ClinicsFreeType.Free.getType()))
        {
            type = ClinicsFreeType.Free;
        }
        else if(clinicsFreeType.equalsIgnoreCase(ClinicsFreeType.Day.getType()))
        {
            type = ClinicsFreeType.Day;
        }
        else if(clinicsFreeType.equalsIgnoreCase(ClinicsFreeType.Clinicsing.getType()))
        {
            type = ClinicsFreeType.Clinicsing;
        }
        else if(clinicsFreeType.equalsIgnoreCase(ClinicsFreeType.Single.getType()))
        {
            type = ClinicsFreeType.Single;
        }
        return type;
    }

    public static String getMobileAsXX(String mobile)
    {
        // Masks the middle digits: the first three characters are kept, "****" replaces indices 3
        // to 6 and the text from index 7 follows, so "13812345678" becomes "138****5678". Strings
        // shorter than 7 come back unmasked, and a 7-character input keeps only its first three
        // characters plus the stars.
        if(TextUtils.isEmpty(mobile))
        {
            return "";
        }
        if(mobile.length() < 7)
        {
            return mobile;
        }
        else
        {
            return mobile.substring(0,3) + "****" + mobile.substring(7);
        }
    }

    /**
     * Display name priority for known-user results: true name, then nickname, then the numeric
     * user number as text; a null record gives an empty string.
     */
    public static String getShowName(KnowUserRes info)
    {
        if(info == null)
        {
            return "";
        }
        if(!TextUtils.isEmpty(info.getTrueName()))
        {
            return info.getTrueName();
        }
        else if(!TextUtils.isEmpty(info.getNickName()))
        {
            return info.getNickName();
        }
        else
        {
            return String.valueOf(info.getUserNumber());
        }
    }

    /**
     * Friend-list members put the remarks value first, ahead of true name and nickname, with the
     * user number as the last fallback.
     */
    public static String getShowName(UserMember info)
    {
        if(info == null)
        {
            return "";
        }
        if(!TextUtils.isEmpty(info.getRemarks()))
        {
            return info.getRemarks();
        }
        else if(!TextUtils.isEmpty(info.getTrueName()))
        {
            return info.getTrueName();
        }
        else if(!TextUtils.isEmpty(info.getNickName()))
        {
            return info.getNickName();
        }
        else
        {
            return String.valueOf(info.getUserNumber());
        }
    }

    /**
     * Same order as for KnowUserRes, but the fallback number comes from getFriendUserNumber.
     */
    public static String getShowName(AuthFriendRes info)
    {
        if(info == null)
        {
            return "";
        }
        if(!TextUtils.isEmpty(info.getTrueName()))
        {
            return info.getTrueName();
        }
        else if(!TextUtils.isEmpty(info.getNickName()))
        {
            return info.getNickName();
        }
        else
        {
            return String.valueOf(info.getFriendUserNumber());
        }
    }

    /**
     * Same priority as the UserMember overload (remarks, true name, nickname, friend user number).
     * Unlike the other overloads it is synchronized on the AppHelper class, sharing that lock with
     * exitApp.
     */
    public synchronized static  String getShowName(FriendMember member)
    {
        if(member == null)
        {
            return "";
        }
        // The three emptiness checks are taken up front and then tested in priority order; the
        // chosen getter is called again for the returned value.
        boolean isRemarks = TextUtils.isEmpty(member.getRemarks());
        boolean isTrueName = TextUtils.isEmpty(member.getTrueName());
        boolean isNickName = TextUtils.isEmpty(member.getNickName());

        if(!isRemarks)
        {
            return member.getRemarks();
        }
        else if(!isTrueName)
        {
            return member.getTrueName();
        }
        else if(!isNickName)
        {
            return member.getNickName();
        }
        else
        {
            return String.valueOf(member.getFriendUserNumber());
        }
    }

    /**
     * User base info and doctor info below have no remarks step, so they use true name, then
     * nickname, then user number.
     */
    public static String getShowName(UserBaseInfo userBaseInfo)
    {
        if(userBaseInfo == null)
        {
            return "";
        }
        boolean isTrueName = TextUtils.isEmpty(userBaseInfo.getTrueName());
        boolean isNickName = TextUtils.isEmpty(userBaseInfo.getNickName());

        if(!isTrueName)
        {
            return userBaseInfo.getTrueName();
        }
        else if(!isNickName)
        {
            return userBaseInfo.getNickName();
        }
        else
        {
            return String.valueOf(userBaseInfo.getUserNumber());
        }
    }

    public static String getShowName(DoctorInfo doctorInfo)
    {
        if(doctorInfo == null)
        {
            return "";
        }
        boolean isTrueName = TextUtils.isEmpty(doctorInfo.getTrueName());
        boolean isNickName = TextUtils.isEmpty(doctorInfo.getNickName());

        if(!isTrueName)
        {
            return doctorInfo.getTrueName();
        }
        else if(!isNickName)
        {
            return doctorInfo.getNickName();
        }
        else
        {
            return String.valueOf(doctorInfo.getUserNumber());
        }
    }

    public static long getArticleID(String url)
    {
        if(!url.startsWith("http://") && !url.startsWith("https://"))
        {
            url = "http://" + url;
        }
        // Host and path are matched ignoring case, and with the ^ anchor find() only accepts a
        // match at the start of the string; anything after the digits is ignored.
        Pattern p = Pattern.compile("^https?://www\\.app-site\\.example/articles/(\\d+)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url);
        if (m.find())
        {
            // The digit group is handed to StringUtils.safeLong with 0 as its fallback.
            return StringUtils.safeLong(m.group(1),0);
        }
        return 0;
    }

    /**
     * 过滤之前保存的通讯录手机号到List集合中
     * @return
     */
    public static Map<String,String> getMobiles(Context context)
    {
        // Returns only contact mobiles not seen on earlier calls and remembers them. The contact
        // map is keyed by mobile number; null is returned when there are no contacts or every
        // number was already stored.
        Map<String,String> map = AGContacts.getMobileMaps(context);
        if(map == null || map.size() == 0)
        {
            return null;
        }
        List<String> mobileList = DataHelper.getInstance().getContactMobile();
        // First run: nothing is stored yet, so all contact numbers are saved and the whole map is
        // returned.
        if(mobileList == null || mobileList.size() == 0)
        {
            DataHelper.getInstance().setContactMobile(getKeyList(map));
            return map;
        }
        // Later runs drop already-known numbers from the map; stored [A, B] with contacts {A, B,
        // C} leaves {C}. The returned map is the one AGContacts produced, trimmed in place.
        for(String s : mobileList)
        {
            if(map.containsKey(s))
            {
                map.remove(s);
            }
        }
        if(map.size() == 0)
        {
            return null;
        }
        // The stored list is extended with the new keys and written back, so the next call treats
        // them as known; stored [A, B] becomes [A, B, C].
        mobileList.addAll(getKeyList(map));
        DataHelper.getInstance().setContactMobile(mobileList);
        return map;
    }

    public static List<String> getKeyList(Map<String,String> map)
    {
        // Returns null, not an empty list, for a null or empty map; key order is whatever the
        // map's keySet yields.
        if(map == null || map.size() == 0)
        {
            return null;
        }
        List<String> list = new ArrayList<>();
        for(String s : map.keySet())
        {
            list.add(s);
        }
        return list;
    }

    /**
     * 获取消息填头
     * @param actionType
     * @return
     */
    public static String getMessageTitle(String actionType)
    {
        // Maps three push action types to fixed Chinese headings (friend request, friend approval,
        // doctor profile review); empty or any other action type gives an empty title.
        if(TextUtils.isEmpty(actionType))
        {
            return "";
        }
        if(actionType.equals(PushActionType.FriendApply.getTypeValue()))
        {
            return "好友添加";
        }
        if(actionType.equals(PushActionType.FriendAuthPass.getTypeValue()))
        {
            return "好友审核";
        }
        if(actionType.equals(PushActionType.DoctorAuthNote.getTypeValue()))
        {
            return "医生资料审核";
        }
        return "";
    }

    /**
     * 字符串隔行
     * @param content
     * @return
     */
    public static String getStringLine(String content)
    {
        // Puts a newline after each character except the last, turning the text into a vertical
        // column: "abc" becomes "a\nb\nc". Null or empty content returns an empty string.
        if(TextUtils.isEmpty(content))
        {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for(int i = 0;i < content.length();i++)
        {
            stringBuffer.append(content.charAt(i));
            if(i < (content.length()-1))
            {
                stringBuffer.append("\n");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 分享
     */
    public static void share(Context context, AppShare appShare)
    {
        // Fills a ShareInfo from appShare and hands it to AGShare.showOnekeyshare; appShare must
        // not be null. The same link is used as both url and web url, the icon is looked up by the
        // mipmap name "yss_icon", and silent mode is off.
        String shareTitle = appShare.getTitle();
        String shareContent = appShare.getContent();
        String shareUrl = appShare.getUrl();
        String shareImg = appShare.getImage();
        // An empty title or content is replaced by a single space, so ShareInfo always receives a
        // non-empty string for both; the image and music URLs are passed as they are, even when
        // empty.
        if(TextUtils.isEmpty(shareTitle))
        {
            shareTitle = " ";
        }
        if(TextUtils.isEmpty(shareContent))
        {
            shareContent = " ";
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setAppName(context.getString(R.string.yss_app));
        shareInfo.setCode("");
        shareInfo.setContent(shareContent);
        shareInfo.setIconId(AGResource.getMipMapByName(context,"yss_icon"));
        shareInfo.setContext(context);
        shareInfo.setImgUrl(shareImg);
        shareInfo.setPlatform(appShare.getPlatform());
        shareInfo.setShareTitle(shareTitle);
        shareInfo.setSilent(false);
        shareInfo.setUrl(shareUrl);
        shareInfo.setWebUrl(shareUrl);
        shareInfo.setMusicUrl(appShare.getMusicDataUrl());
        shareInfo.setShareTheme(OnekeyShareTheme.CLASSIC);
        shareInfo.setWechatTitleToContent(false);
        shareInfo.setHasButton(false);
        shareInfo.setHasTopTitle(true);
        AGShare.showOnekeyshare(shareInfo);
    }


    /**
     * Builds a CustomerPlatform from a logo, a name and a click listener; it only sets these three
     * fields and registers nothing.
     */
    private static CustomerPlatform getCustomerPlatform(String customerLogo, String
            customerName, View.OnClickListener customerListener)
    {
        CustomerPlatform customerPlatform = new CustomerPlatform();
        customerPlatform.setCustomerLogo(customerLogo);
        customerPlatform.setCustomerName(customerName);
        customerPlatform.setCustomerListener(customerListener);
        return customerPlatform;
    }

    /**
     * 获取交易类型显示的图片
     * @param tranType
     * @return
     */
    public static int getTransactionTypeImage(String tranType)
    {
        // Picks the account-record icon for a transaction type. Tests run top-down and the first
        // match wins; empty, unknown, Balance and GetError types all use r_account_icon_2, and
        // ClinicsMoney and ZiXunGet share icon 1. Most comparisons are case-sensitive, but the
        // case and mavin pairs use equalsIgnoreCase.
        if(TextUtils.isEmpty(tranType))
        {
            return R.mipmap.r_account_icon_2;
        }
        if(tranType.equals(TransactionType.ClinicsMoney.getType()))
        {
            return R.mipmap.r_account_icon_1;
        }
        else if(tranType.equals(TransactionType.Balance.getType()))
        {
            return R.mipmap.r_account_icon_2;
        }
        else if(tranType.equals(TransactionType.AssistantMoney.getType()))
        {
            return R.mipmap.r_account_icon_3;
        }
        else if(tranType.equals(TransactionType.TeacherMoney.getType()))
        {
            return R.mipmap.r_account_icon_4;
        }
        else if(tranType.equals(TransactionType.CommentMoney.getType()))
        {
            return R.mipmap.r_account_icon_5;
        }
        else if(tranType.equalsIgnoreCase(TransactionType.CaseBuy.getType()) || tranType.equalsIgnoreCase(TransactionType.CaseGet.getType()))
        {
            return R.mipmap.r_account_icon_6;
        }
        else if(tranType.equalsIgnoreCase(TransactionType.MavinGet.getType()) || tranType.equalsIgnoreCase(TransactionType.MavinSubscribe.getType()))
        {
            return R.mipmap.r_account_icon_7;
        }
        else if(tranType.equals(TransactionType.GetError.getType()))
        {
            return R.mipmap.r_account_icon_2;
        }
        else if(tranType.equals(TransactionType.LuckDraw.getType()))
        {
            return R.mipmap.r_account_icon_8;
        }
        else if(tranType.equals(TransactionType.ZiXunGet.getType()))
        {
            return R.mipmap.r_account_icon_1;
        }
        else if(tranType.equals(TransactionType.SignInGet.getType()))
        {
            return R.mipmap.r_account_icon_checkin;
        }
        return R.mipmap.r_account_icon_2;
    }

    /**
     * Decides whether to show an update prompt. When isManual is true, the "already latest" toast
     * is shown on the early exits and the once-a-day limit is skipped.
     */
    public static void checkAppUpdate(final Activity activity, final boolean isManual)
    {
        Observable.create(new Observable.OnSubscribe<AppUpdateInfo>()
        {
            @Override
            public void call(Subscriber<? super AppUpdateInfo> subscriber)
            {
                // Runs on an io thread: reads the stored SystemSettingInfo from DataHelper and
                // emits its update parameters, or null when no settings are stored, then
                // completes.
                SystemSettingInfo systemSettingInfo = DataHelper.getInstance().getSystemSettingInfo();
                subscriber.onNext(systemSettingInfo == null ? null : systemSettingInfo.getUpdateParam());
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<AppUpdateInfo>(appUpdateInfo ->
        {
            // Runs on the main thread because of observeOn. Missing update data ends the check,
            // silently unless isManual.
            if(appUpdateInfo == null)
            {
                if(isManual)
                {
                    BaseApplication.getInstance().toast(activity.getString(R.string.str_app_last_update));
                }
                return;
            }

            // The server version string is parsed as an int with fallback 0 and compared with the
            // installed version code: server "105" against installed 104 continues, while 104 or
            // an unparsable string stops here.
            int appVersionCode = StringUtils.SafeInt(appUpdateInfo.getVersion(), 0);
            if (appVersionCode <= AGPackage.getPackageCode(activity))
            {
                if (isManual) {
                    BaseApplication.getInstance().toast(activity.getString(R.string.str_app_last_update));
                }
                return;
            }

            // Throttle: a non-forced automatic check stops if the time stored under "app_update"
            // falls on today; forced updates and manual checks always continue.
            String lastUpdateTime = AGSharedPreferences.getValueBySharePreference("app_update", activity);
            if (!appUpdateInfo.isForce() && DateUtil.isSameDay(lastUpdateTime) && !isManual) {
                return;
            }

            AppUpdateInfo.AppMarketInfo appMarketInfo = appUpdateInfo.getAppMarket();
            // When the market entry is open and has a download URL, that URL is opened with an
            // ACTION_VIEW intent instead of the dialog, and the method returns before writing
            // "app_update", so automatic checks are not throttled on this path.
            if(appMarketInfo != null && appMarketInfo.isOpen() && !TextUtils.isEmpty(appMarketInfo.getDownloadUrl()))
            {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(appMarketInfo.getDownloadUrl()));
                activity.startActivity(intent);
                return;
            }

            // Otherwise the update dialog is shown and given the update info, and the current time
            // is saved so the throttle above applies to later automatic checks the same day.
            AppUpdateDialog dialog = new AppUpdateDialog(activity);
            dialog.show();
            dialog.setAppUpdateInfo(appUpdateInfo);

            AGSharedPreferences.setSharePReferencesValue("app_update", DateUtil.formatNowDateTime(), activity);
        }, activity));
    }

    /**
     * Decides whether a push-triggered dialog is still allowed. V is compared as an expiry in
     * seconds: null info or V <= 0 means no limit. Otherwise DateUtil.getChinaTimeMillis divided
     * by 1000 must not exceed V; with V = 1000, a current value of 1000 passes and 1001 fails.
     */
    public static boolean dialogTimeAuth(IMPushInfo pushInfo)
    {
        if(pushInfo == null)
        {
            return true;
        }
        else
        {
            if(pushInfo.getV() <= 0)
            {
                return true;
            }
            long timestamp = pushInfo.getV();
            long nowTimestamp = DateUtil.getChinaTimeMillis()/1000;
            return nowTimestamp <= timestamp;
        }
    }

    public static void setUserTopViewHeight(UserTopView userTopView)
    {
        // Height is 170 design units scaled to the screen width by AutoUtils; on API 21 and above
        // the status bar height is added, e.g. 170 scaled to 255 plus a 72 px status bar gives
        // 327. The view must already have layout params, since the height is written into them
        // directly.
        int height = AutoUtils.getPercentWidthSize(170);
        int statusBarHeight = 0;
        if (android.os.Build.VERSION.SDK_INT >= 21)
        {
            statusBarHeight = ScreenUtils.getStatusBarHeight(userTopView.getContext().getApplicationContext());
        }
        userTopView.getLayoutParams().height = height + statusBarHeight;
    }

    /**
     * Empty input and any unknown role fall back to FinishFromClinicsRoom; only exact,
     * case-sensitive matches select FinishFromOther or TeacherAuth.
     */
    public static ClinicsOrderRole getClinicsOrderRole(String clinicsOrderRole)
    {
        if(TextUtils.isEmpty(clinicsOrderRole))
        {
            return ClinicsOrderRole.FinishFromClinicsRoom;
        }
        if(clinicsOrderRole.equals(ClinicsOrderRole.FinishFromOther.getType()))
        {
            return ClinicsOrderRole.FinishFromOther;
        }
        else if(clinicsOrderRole.equals(ClinicsOrderRole.TeacherAuth.getType()))
        {
            return ClinicsOrderRole.TeacherAuth;
        }
        else
        {
            return ClinicsOrderRole.FinishFromClinicsRoom;
        }
    }

    public static long getLastAddressID(String addressIDs)
    {
        // Takes the id after the last comma of a comma-separated list: "12,34,56" gives 56 and a
        // lone "78" gives 78. That text goes to StringUtils.safeLong with 0 as fallback, and empty
        // input returns 0 directly.
        if(TextUtils.isEmpty(addressIDs))
        {
            return 0;
        }
        String selectID;
        int indexOf = addressIDs.lastIndexOf(",");
        if(indexOf != -1)
        {
            selectID = addressIDs.substring(indexOf + 1);
        }
        else
        {
            selectID = addressIDs;
        }
        return StringUtils.safeLong(selectID,0);
    }

    /**
     * Empty or unrecognised values give ColumnSubscribeType.None rather than null.
     */
    public static ColumnSubscribeType getColumnSubscribeType(String columnTypeValue)
    {
        if(TextUtils.isEmpty(columnTypeValue))
        {
            return ColumnSubscribeType.None;
        }
        else if(columnTypeValue.equals(ColumnSubscribeType.Popular.getType()))
        {
            return ColumnSubscribeType.Popular;
        }
        else if(columnTypeValue.equals(ColumnSubscribeType.Secret.getType()))
        {
            return ColumnSubscribeType.Secret;
        }
        else
        {
            return ColumnSubscribeType.None;
        }
    }

    /**
     * Maps ids 0 to 8 to crop modes in the order listed; any other id, including negatives, gives
     * the square RATIO_1_1 crop, which is also the album default.
     */
    public static CropImageView.CropMode getCropMode(int cropModeID)
    {
        CropImageView.CropMode cropMode;
        switch (cropModeID)
        {
            case 0:
                cropMode = CropImageView.CropMode.RATIO_FIT_IMAGE;
                break;
            case 1:
                cropMode = CropImageView.CropMode.RATIO_4_3;
                break;
            case 2:
                cropMode = CropImageView.CropMode.RATIO_3_4;
                break;
            case 3:
                cropMode = CropImageView.CropMode.RATIO_1_1;
                break;
            case 4:
                cropMode = CropImageView.CropMode.RATIO_16_9;
                break;
            case 5:
                cropMode = CropImageView.CropMode.RATIO_9_16;
                break;
            case 6:
                cropMode = CropImageView.CropMode.RATIO_FREE;
                break;
            case 7:
                cropMode = CropImageView.CropMode.RATIO_CUSTOM;
                break;
            case 8:
                cropMode = CropImageView.CropMode.CIRCLE;
                break;
            default:
                cropMode = CropImageView.CropMode.RATIO_1_1;
                break;
        }
        return  cropMode;
    }

    /**
     * Matches ignoring case; an unknown state becomes Draft, and a null argument throws
     * NullPointerException.
     */
    public static CasesState getCasesState(String caseStateType)
    {
        if(caseStateType.equalsIgnoreCase(CasesState.Draft.getType()))
        {
            return CasesState.Draft;
        }
        else if(caseStateType.equalsIgnoreCase(CasesState.Authing.getType()))
        {
            return  CasesState.Authing;
        }
        else if(caseStateType.equalsIgnoreCase(CasesState.WaitReport.getType()))
        {
            return CasesState.WaitReport;
        }
        else if(caseStateType.equalsIgnoreCase(CasesState.Reported.getType()))
        {
            return CasesState.Reported;
        }
        else if(caseStateType.equalsIgnoreCase(CasesState.Published.getType()))
        {
            return CasesState.Published;
        }
        return CasesState.Draft;
    }

    /**
     * Subscribed and UnSubscribed are matched by number; every other value means All.
     */
    public static SubscribeType getSubscribeType(int subType)
    {
        if(subType == SubscribeType.Subscribed.getType())
        {
            return SubscribeType.Subscribed;
        }
        else if(subType == SubscribeType.UnSubscribed.getType())
        {
            return SubscribeType.UnSubscribed;
        }
        else
        {
            return SubscribeType.All;
        }
    }

    /**
     * Template and prescribing are matched by number; every other value is treated as
     * Medicine_Comment.
     */
    public static MedicineDataHelper.MedicineSaveType getMedicineSaveType(int saveType)
    {
        if(saveType == MedicineDataHelper.MedicineSaveType.Medicine_Template.getType())
        {
            return MedicineDataHelper.MedicineSaveType.Medicine_Template;
        }
        else if(saveType == MedicineDataHelper.MedicineSaveType.Medicine_Prescribing.getType())
        {
            return MedicineDataHelper.MedicineSaveType.Medicine_Prescribing;
        }
        else
        {
            return MedicineDataHelper.MedicineSaveType.Medicine_Comment;
        }
    }

    /**
     * Formats seconds as two-digit minutes and seconds: 125 gives "02:05". Minutes are not wrapped
     * into hours, so 3725 gives "62:05".
     */
    public static String getSecondString(int totalSecond)
    {
        int min = totalSecond/60;
        int sec = totalSecond - min * 60;
        String minString = String.format(Locale.CHINA, "%02d", min);
        String secString = String.format(Locale.CHINA, "%02d", sec);
        return minString + ":" + secString;
    }

    /**
     * True when either the GPS or the network location provider is enabled; with both disabled the
     * result is false.
     */
    public static boolean isLocServiceEnable(Context context)
    {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network)
        {
            return true;
        }
        return false;
    }

    /**
     * Asks AppOpsManager for an operation's mode. On API 19 and above it reflects the checkOp(int,
     * int, String) method and returns its result for the calling uid and this package. If
     * reflection fails on API 23 and above, it falls back to AppOpsManagerCompat.noteOp with log
     * as the operation name and the app's own uid. Below API 19, or after a failure below 23, it
     * returns -1.
     */
    public static int checkOp(Context context, int op, String log)
    {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19)
        {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            Class c = object.getClass();
            try {
                Class[] cArg = new Class[3];
                cArg[0] = int.class;
                cArg[1] = int.class;
                cArg[2] = String.class;
                // The result is unboxed from Integer; any exception from the lookup or the
                // invocation is printed and handled in the catch below.
                Method lMethod = c.getDeclaredMethod("checkOp", cArg);
                return (Integer) lMethod.invoke(object, op, Binder.getCallingUid(), context.getPackageName());
            }
            catch (Exception e) {
                e.printStackTrace();
                if (version >= 23)
                {
                    return AppOpsManagerCompat.noteOp(context, log, context.getApplicationInfo().uid,context.getPackageName());
                }
            }
        }
        return -1;
    }

    public static void callPhone400(Activity activity)
    {
        // The service number is read once with "" as default and shown as the dialog title; only
        // the OK button dials it through AGActivity.callPhone, and cancelling does nothing.
        final String servicePhone = DataHelper.getInstance().getServicePhone("");
        DialogHelper.getInstance().showConfirmDialog(activity, servicePhone, null, "呼叫", "取消", 0, new ConfirmDialog.IConfirmDialog()
        {
            @Override
            public void onOKClick()
            {
                AGActivity.callPhone(activity,servicePhone);
            }

            @Override
            public void onCancelClick()
            {

            }
        });
    }

    /**
     * 获取诊所的Tab索引
     * @return
     */
    public static int getMainTabIndex(BaseMainActivity.MainTabType mainTabType)
    {
        // Tab positions shift with the medicine view: Message is 0 and Contact 1; when
        // showMedicineView() is true, Customer is 2, Found 3 and Mine 4, otherwise Found is 2 and
        // Mine 3. Customer with the medicine view hidden, and any other tab, return 0.
        if(mainTabType == BaseMainActivity.MainTabType.Tab_Message)
        {
            return 0;
        }
        else if(mainTabType == BaseMainActivity.MainTabType.Tab_Contact)
        {
            return 1;
        }
        else if(mainTabType == BaseMainActivity.MainTabType.Tab_Customer && BaseApplication.getInstance().showMedicineView())
        {
            return 2;
        }
        else if(mainTabType == BaseMainActivity.MainTabType.Tab_Found)
        {
            int index = 2;
            if(BaseApplication.getInstance().showMedicineView())
            {
                index += 1;
            }
            return index;
        }
        else if(mainTabType == BaseMainActivity.MainTabType.Tab_Mine)
        {
            int index = 3;
            if(BaseApplication.getInstance().showMedicineView())
            {
                index += 1;
            }
            return index;
        }
        return 0;
    }

    /**
     * 设置View的上下左右距离，距离单位为层
     * @param view 设置的View视图
     * @param leftDistance  左边距
     * @param rightDistance 右边距
     * @param topDistance 上边距
     * @param bottomDistance 下边距
     * @return
     */
    public static ViewGroup.LayoutParams setViewMargin(View view,int leftDistance,int rightDistance,int topDistance,int bottomDistance)
    {
        // Sets all four margins and returns the params applied, or null for a null view. The
        // argument order left, right, top, bottom differs from setMargins, which takes left, top,
        // right, bottom; the call below reorders them.
        if(view == null)
        {
            return null;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        // Existing MarginLayoutParams are changed in place; any other params are copied into a new
        // MarginLayoutParams that keeps width and height. The view must already have layout
        // params, because the copy constructor reads from them.
        if(params instanceof ViewGroup.MarginLayoutParams)
        {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
        }
        else
        {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(params);
        }
        marginLayoutParams.setMargins(leftDistance,topDistance,rightDistance,bottomDistance);
        // Setting the params back on the view requests a new layout, which is what makes the new
        // margins take effect.
        view.setLayoutParams(marginLayoutParams);
        return marginLayoutParams;
    }

    /**
     * 获取年龄年份
     * @param birthday
     * @return
     */
    public static int getTimeYear(String birthday)
    {
        // Whole years between a yyyy-MM-dd birthday and now, counted as elapsed days divided by
        // 365: 3650 days gives 10. Empty input, a date not before now, and a parse failure all
        // return 0.
        if(TextUtils.isEmpty(birthday))
        {
            return 0;
        }
        int year;
        // The parse uses the device's default time zone, while the current time comes from
        // DateUtil.getChinaTimeMillis.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        try
        {
            Long start = df.parse(birthday).getTime();
            Long over = DateUtil.getChinaTimeMillis();
            if(start >= over)
            {
                return 0;
            }
            Long day = (over - start)/(1000 * 60 * 60 * 24);
            Long yearLong = day/365;
            year = yearLong.intValue();
        } catch (Exception e) {
            e.printStackTrace();
            year = 0;
        }
        return year;
    }

    /**
     * 获取数字，主要去除".00"
     * @param number
     * @return
     */
    public static String getSignFloatNumber(String number)
    {
        // Trims trailing zeros from a price string: "12.00" gives "12", "12.0" gives "12" and
        // "12.50" gives "12.5". Strings without a dot come back unchanged, and the last step cuts
        // at most one zero, so "1.500" becomes "1.50".
        if(TextUtils.isEmpty(number))
        {
            return "";
        }
        if(!number.contains("."))
        {
            return  number;
        }
        String num = number.replace(".00","");
        if(num.endsWith(".0"))
        {
            num = num.replace(".0","");
        }
        if(num.contains(".") && num.charAt(num.length()-1) == '0')
        {
            num = num.substring(0, num.length() -1);
        }
        return num;
    }

    /**
     * 判断是否显示是断货药物标题
     * @param drugStatus 药品状态
     * @return
     */
    public static boolean stockoutMedicine(String drugStatus)
    {
        // True only for three exact status strings: 备货中 (restocking), 库存不足 (low stock) and 已下架
        // (taken off sale); empty or any other status gives false.
        if(TextUtils.isEmpty(drugStatus))
        {
            return false;
        }
        return (drugStatus.equals("备货中") || drugStatus.equals("库存不足") || drugStatus.equals("已下架"));
    }

    /**
     * 判断是否显示配方存在配方颗粒药物，如果是，返回配方颗粒处方箋图标
     * @param list
     * @return
     */
    public static int getDrugHerbsRes(List<HerbalMedicineInfo> list)
    {
        // Returns the alternate herbs icon as soon as one entry has the medicine form "附加"; null
        // entries and entries without a form are skipped. A null or empty list, or no such entry,
        // gives the default drug_herbs icon.
        if(list == null || list.size() == 0)
        {
            return R.mipmap.drug_herbs;
        }
        for(int i = 0;i < list.size();i++)
        {
            HerbalMedicineInfo info = list.get(i);
            if(info == null)
            {
                continue;
            }
            if(TextUtils.isEmpty(info.getMedicineForm()))
            {
                continue;
            }
            if(info.getMedicineForm().equals("附加"))
            {
                return R.mipmap.drug_herbs_entry;
            }
        }
        return R.mipmap.drug_herbs;
    }

    /**
     * 功能：调用系统相机
     */
    public static Uri showSystemCamera(Context context, String imageFileName, int requestCode)
    {
        // Starts the system camera to write a JPG into the file from AGFile.getFullFileByJPG and
        // returns the output Uri, which the caller needs once the result arrives because the photo
        // goes to that file. context must be an Activity, since it is cast to start the activity
        // for result.
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        File imageFile = AGFile.getFullFileByJPG(imageFileName);
        // The parent directory is created first so the camera app has a folder to write into; the
        // result of mkdirs is ignored.
        if(!(imageFile.getParentFile().exists()))
        {
            //noinspection ResultOfMethodCallIgnored
            imageFile.getParentFile().mkdirs();
        }
        Uri imageUri;
        if (android.os.Build.VERSION.SDK_INT >= 24)
        {
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imageFile);
        }
        else
        {
            imageUri = Uri.fromFile(imageFile);
        }
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        ((Activity) context).startActivityForResult(getImageByCamera, requestCode);
        return imageUri;
    }

    /**
     * Turns a FileProvider content Uri back into an absolute file path. It scans installed
     * packages for a provider whose authority equals the Uri's, and if that provider's class is
     * the support FileProvider, it reflects getPathStrategy and PathStrategy.getFileForUri to
     * resolve the file. Returns null when nothing resolves or any exception occurs, including a
     * Uri without an authority.
     */
    public static String getFPUriToPath(Context context, Uri uri)
    {
        try
        {
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packageInfos != null)
            {
                final String METHOD_GET_FILE_FOR_URI = "getFileForUri";
                final String CLAZZ_NAME = FileProvider.class.getName();
                for (PackageInfo info : packageInfos)
                {
                    ProviderInfo[] providers = info.providers;
                    if (providers != null)
                    {
                        for (ProviderInfo provider : providers)
                        {
                            if (uri.getAuthority().equals(provider.authority))
                            {
                                // Only providers declared with the FileProvider class itself
                                // qualify, compared ignoring case; a provider of another class
                                // with the same authority is skipped.
                                if (provider.name.equalsIgnoreCase(CLAZZ_NAME))
                                {
                                    Class<FileProvider> fileProviderClass = FileProvider.class;
                                    try
                                    {
                                        final String METHOD_GET_PATH_STRATEGY = "getPathStrategy";
                                        Method getPathStrategy = fileProviderClass.getDeclaredMethod(METHOD_GET_PATH_STRATEGY, Context.class, String.class);
                                        getPathStrategy.setAccessible(true);
                                        // getPathStrategy is static, hence the null receiver; its
                                        // result is the object getFileForUri is invoked on.
                                        Object invoke = getPathStrategy.invoke(null, context, uri.getAuthority());
                                        if (invoke != null)
                                        {
                                            String PATH_STRATEGY_STRING = CLAZZ_NAME + "$PathStrategy";
                                            Class<?> PathStrategy = Class.forName(PATH_STRATEGY_STRING);
                                            Method getFileForUri = PathStrategy.getDeclaredMethod(METHOD_GET_FILE_FOR_URI, Uri.class);
                                            getFileForUri.setAccessible(true);
                                            Object invoke1 = getFileForUri.invoke(invoke, uri);
                                            if (invoke1 instanceof File)
                                            {
                                                String filePath = ((File) invoke1).getAbsolutePath();
                                                return filePath;
                                            }
                                        }
                                    }
                                    catch (NoSuchMethodException e)
                                    {
                                        e.printStackTrace();
                                    }
                                    catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                    }
                                    catch (IllegalAccessException e)
                                    {
                                        e.printStackTrace();
                                    }
                                    catch (ClassNotFoundException e)
                                    {
                                        e.printStackTrace();
                                    }

                                }
                                // Once the authority matches, the rest of this package's providers
                                // are skipped whether or not the path resolved; the outer loop
                                // still moves on to the next package.
                                break;
                            }
                        }
                    }
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Ignores its argument and always returns an empty string.
     */
    public static String getMobileValidCode(SendMobileResponse sendMobileResponse)
    {
        return "";
    }

    /**
     * Requests read and write external storage at runtime. When granted it goes on to saveBitmap2;
     * when denied it shows a confirm dialog whose OK opens the app's permission settings through
     * AndPermission with request code 1, and cancelling does nothing.
     */
    private static void initPermission(final Context mContext, String imagePath, View.OnClickListener saveListener)
    {
        AndPermission.with(mContext).runtime().permission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(permissions ->
        {
            saveBitmap2(mContext,imagePath,saveListener);
        }).onDenied(permissions ->
        {
            DialogHelper.getInstance().showConfirmDialog(mContext, "提示", "请检查是否已经打开读写权限。", "去设置", "取消",
                    mContext.getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog()
            {
                @Override
                public void onOKClick()
                {
                    AndPermission.with(mContext).runtime().setting().start(1);
                }
                @Override
                public void onCancelClick()
                {}
            });
        }).start();
    }

    /**
     * Loads the image on an io thread with ImageLoader.loadImageSync, saves it under "AppImages"
     * at quality 100 and emits the saved path. On the main thread an empty path shows a failure
     * toast; otherwise the file is added to the media store, a success toast appears and
     * saveListener, if any, is called with a null View.
     */
    private static void saveBitmap2(final Context context, final String imagePath, final View.OnClickListener saveListener)
    {
        Observable.create(new Observable.OnSubscribe<String>()
        {
            @Override
            public void call(Subscriber<? super String> subscriber)
            {
                Bitmap bitmap = ImageLoader.getInstance().loadImageSync(imagePath);
                // The file name is getHttp2FileName(imagePath), so two addresses ending in the
                // same segment save under the same name.
                String path = AGFile.saveBitmap("AppImages", getHttp2FileName(imagePath), bitmap, 100);
                subscriber.onNext(path);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<String>(path ->
        {
            if(TextUtils.isEmpty(path))
            {
                BaseApplication.getInstance().toast("保存失败");
            }
            else
            {
                AGMediaStore.insertImage(context.getApplicationContext(), Uri.fromFile(new File(path)));
                BaseApplication.getInstance().toast("已保存到系统相册");
                if(saveListener != null)
                {
                    saveListener.onClick(null);
                }
            }
        },context));
    }

    /**
     * Public entry point: every save goes through the storage permission request in initPermission
     * before saveBitmap2 runs.
     */
    public static void saveBitmap(Context context, String imagePath, View.OnClickListener saveListener)
    {
       initPermission(context,imagePath,saveListener);
    }

    /**
     * Returns the text after the last slash: ".../img/a.jpg" gives "a.jpg", a query string stays
     * attached ("a.jpg?x=1"), and an address without a slash or ending in one gives an empty
     * string.
     */
    public static String getHttp2FileName(String url)
    {
        if(TextUtils.isEmpty(url))
        {
            return "";
        }
        int index = url.lastIndexOf("/");
        if(index == -1)
        {
            return "";
        }
        url = url.substring(index + 1);
        return url;
    }

    /**
     * Posts a notification whose title falls back to the app name when empty; posting again with
     * the same notifyID replaces the earlier notification with that id.
     */
    public static void showNotification(Context context,String title,String content,int notifyID)
    {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and above a channel is required: "channel_1" is created with high importance
        // and no lights, vibration or sound, and the small icon is the application icon. Creating
        // a channel whose id already exists does not change its importance or sound, so editing
        // these values does not affect a channel already on the device.
        if (Build.VERSION.SDK_INT >= 26)
        {
            NotificationChannel notificationChannel = new NotificationChannel("channel_1","143",NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(context, "channel_1");
            builder.setCategory(Notification.CATEGORY_MESSAGE);
            builder.setSmallIcon(context.getApplicationInfo().icon).setContentTitle(TextUtils.isEmpty
                    (title) ? context.getString(R.string.app_name) : title).setContentText(content).setAutoCancel(true);
            Notification notification = builder.build();
            notificationManager.notify(notifyID,notification);
        }
        else
        {
            // Older versions use NotificationCompat with the mipmap named "ic_launch" as small
            // icon and no sound.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setAutoCancel(true)
                    .setContentText(content)
                    .setContentTitle(TextUtils.isEmpty
                            (title) ? context.getString(R.string.app_name) : title)
                    .setSmallIcon(AGResource.getMipMapByName(context,"ic_launch"));
            builder.setSound(null);
            Notification notification = builder.build();
            notificationManager.notify(notifyID,notification);
        }
    }

    public static void showVideoPlayer(Context context,String videoAddress)
    {
        // An empty address shows a toast instead of starting anything. Otherwise the address is
        // opened with ACTION_VIEW typed as video/mp4; startActivity throws
        // ActivityNotFoundException when no installed app handles that type.
        if(TextUtils.isEmpty(videoAddress))
        {
            BaseApplication.getInstance().toast("没有视频播放链接");
            return;
        }
        Uri uri = Uri.parse(videoAddress);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/mp4");
        context.startActivity(intent);
    }

    public static void showFrontCamera(Activity activity, int requestCode)
    {
        // Opens the camera for a photo without EXTRA_OUTPUT, so the camera app returns its result
        // in the result intent. The front-camera and display extras are not part of the MediaStore
        // capture contract, so each camera app decides whether to honour them.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("camerasensortype", 2);
        intent.putExtra("autofocus", true);
        intent.putExtra("fullScreen", false);
        intent.putExtra("showActionIcons", false);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showFrontCamera2(Activity activity)
    {
        // Walks every camera and, for each front-facing one (facing 1, equal to
        // Camera.CameraInfo.CAMERA_FACING_FRONT), opens it and releases it at once. A
        // RuntimeException from open, such as a camera in use or access refused, is printed and
        // the loop continues.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera mCamera;
        int cameraCount = Camera.getNumberOfCameras();//得到摄像头的个数
        for (int cameraIndex = 0; cameraIndex < cameraCount; cameraIndex++)
        {
            Camera.getCameraInfo(cameraIndex, cameraInfo);
            int cameraPosition = 1;//1代表前置摄像头，0代表后置摄像头
            if (cameraInfo.facing == cameraPosition)
            {
                try
                {
                    mCamera = Camera.open(cameraIndex);
                    mCamera.release();
                }
                catch (RuntimeException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 水印
     * @param src
     * @param watermark
     * @return
     */
    private Bitmap createBitmap(Bitmap src, Bitmap watermark)
    {
        // Draws src into a new ARGB_8888 bitmap of the same size, then the watermark near the
        // bottom-right corner. The +5 offset pushes it 5 px past the right and bottom edges, so
        // that strip is clipped: for a 100x100 src and a 20x10 watermark it is drawn at (85, 95).
        // A null src returns null; watermark must not be null when src is not.
        if( src == null )
        {
            return null;
        }

        int w = src.getWidth();
        int h = src.getHeight();
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
        //create the new blank bitmap
        Bitmap newb = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 );//创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas( newb );
        //draw src into
        cv.drawBitmap( src, 0, 0, null );//在 0，0坐标开始画入src
        //draw watermark into
        cv.drawBitmap( watermark, w - ww + 5, h - wh + 5, null );//在src的右下角画入水印
        cv.save();
        cv.restore();
        return newb;
    }
}
