/*
 * Keeps app-wide data for the signed-in user behind one lazily created instance. Session values
 * such as the token, IM login, base and doctor profiles, system settings and per-module config
 * entries are written as text or Gson JSON into shared preferences under fixed keys. They are read
 * back and parsed on each request. A few lookups live only in memory: picker entries built from
 * string-array resources, the map from push action type values to message categories, and a cache
 * of specialty tags per disease id that is filled from an HTTP call. clearInfo removes the stored
 * session keys, and clearMemoryData nulls several in-memory caches, which the methods that use
 * them rebuild after a null check.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.dialog.DialogEntity;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.http.subscribers.SubscriberOnNextListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.CaseTagReq;
import com.brabelor.library.model.cases.CaseUseType;
import com.brabelor.library.model.clinics.DosageBadeInfo;
import com.brabelor.library.model.common.PushActionInfo;
import com.brabelor.library.model.common.SensitiveWordInfoRes;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.enums.PushActionType;
import com.brabelor.library.model.im_friend.ChoiceFriendParams;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.IMInfo;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.model.usercenter.AreaInfo;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.contact.choicefriend.ChoiceFriendsActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataHelper {
    /**
     * 消息模式
     */
    public static final int MODE_MESSAGE=1;
    /**
     * 学习模式
     */
    public static final int MODE_STUDY=2;

    /**
     * 处方模式1
     */
    public static final int MODE_PRESC_1=11;

    /**
     * 处方模式2
     */
    public static final int MODE_PRESC_2=12;

    /**
     * 处方模式3
     */
    public static final int MODE_PRESC_3=13;


    /**
     * Marked volatile so that a thread passing the unsynchronized check in getInstance sees a
     * fully constructed object and not just a published reference.
     */
    private static volatile DataHelper instance;

    public boolean onResumeToRefreshMessage;

    /**
     * Keys are the type value strings of PushActionType constants and values are their message
     * categories. getPushActionInfos fills it on first use and reuses it while it holds entries.
     */
    private Map<String,PushActionInfo.PushMessageType> pushActionInfoList=new HashMap<>();

    /**
     * These lists are handed to getDialogEntities, which returns a list unchanged when it has
     * entries and otherwise builds one from the matching string array. clearMemoryData may set
     * sexList, professorList and educationList to null, and getDialogEntities accepts null.
     */
    private List<DialogEntity> sexList=new ArrayList<>();
    private List<DialogEntity> marryList=new ArrayList<>();
    private List<DialogEntity> professorList=new ArrayList<>();
    private List<DialogEntity> educationList=new ArrayList<>();

    /**
     * Application context taken from InitHelper when the instance is created. Every resource read
     * and most preference reads here go through it, so no Activity is held by the singleton.
     */
    private Context mContext;
    /**
     * Filled by getDisableIMList the first time it is found empty.
     */
    private List<String> disableIMList=new ArrayList<>();

    /**
     * Config entries of the form module name, key name and value. getUserConfigInfo and
     * setUserConfigInfo overwrite this field with a fresh parse from preferences, so it can become
     * null when nothing is stored. clearMemoryData can also null it.
     */
    private List<UserConfigInfo> userConfigInfos = new ArrayList<>();

    /**
     * Maps a disease id to its tag names for getSpecialtyDiseases. It is null after
     * clearMemoryData and recreated on the next lookup.
     */
    private Map<String, List<String>> mDiseaseTagMap = new HashMap<>();

    /**
     * 获取单例
     * @return
     */
    public static DataHelper getInstance(){
        // Double-checked locking: once the instance exists, calls return it without taking the
        // lock. The second check inside the lock stops two threads that both saw null from each
        // building an instance.
        if(instance==null){
            synchronized (DataHelper.class){
                if(instance==null){
                    instance=new DataHelper();
                }
            }
        }
        return instance;
    }

    private DataHelper(){
        // The context is whatever InitHelper holds at the first getInstance call, and it stays
        // fixed for the life of the instance.
        mContext= InitHelper.getInstance().getApplication();
    }

    /**
     * Adds the 17 names only while the list is empty, so repeated calls return the same list
     * object without duplicates. Callers get the live field, so any change they make stays for
     * later callers.
     */
    public List<String> getDisableIMList(){
        if(disableIMList.size()==0){
            disableIMList.add("systemmessage");
            disableIMList.add("messageaddfriend");
            disableIMList.add("messageauthfriend");
            disableIMList.add("messagedoctorauth");
            disableIMList.add("messagedeletefriend");
            disableIMList.add("messageonlinefriend");
            disableIMList.add("messagefirstreservation");
            disableIMList.add("messagesendreservation");
            disableIMList.add("messageclinicsdoctorend");
            disableIMList.add("messageuserhealthyapply");
            disableIMList.add("messagereservation");
            disableIMList.add("messageusercommentanswer");
            disableIMList.add("messageuserwithdrawalsauth");
            disableIMList.add("messagesharespace");
            disableIMList.add("messagesharespacecomment");
            disableIMList.add("messageusercaseauth");
            disableIMList.add("messagesystemnotice");
        }
        return disableIMList;
    }

    /**
     * Builds a new one-entry list on every call, unlike getDisableIMList, which returns a shared
     * field.
     */
    public List<String> getNoticeIMList(){
        List<String> list=new ArrayList<>();
        list.add("messageadvertisementshowtip");
        return list;
    }

    /**
     * A null or empty list takes the else branch. Each string in the resource array becomes one
     * entity whose id and value are both that string, so a three-item array yields three entities
     * in array order.
     */
    private List<DialogEntity> getDialogEntities(List<DialogEntity> list, int resId){
        if(list!=null && list.size()>0){
            return list;
        }else{
            List<DialogEntity> entities=new ArrayList<>();
            List<String> entryList= Arrays.asList(mContext.getResources().getStringArray(resId));
            for (String info:entryList) {
                DialogEntity entity=new DialogEntity();
                entity.setId(info);
                entity.setValue(info);
                entities.add(entity);
            }
            return entities;
        }
    }

    /**
     * 获取性别列表
     * @return
     */
    public List<DialogEntity> getSexList(){
        return getDialogEntities(sexList,R.array.str_sex_array);
    }

    /**
     * 获取婚姻状况
     * @return
     */
    public List<DialogEntity> getMarryList(){
        return getDialogEntities(marryList,R.array.str_marry_array);
    }

    /**
     * 获取职业
     * @return
     */
    public List<DialogEntity> getProfessorList(){
        return getDialogEntities(professorList,R.array.str_professor_array);
    }

    /**
     * 获取学历
     * @return
     */
    public List<DialogEntity> getEducationList(){
        return getDialogEntities(educationList,R.array.str_education_type_array);
    }

    /**
     * 根据索引获取星期名称
     * @param weekFlag
     * @return
     */
    public String getDayOfWeek(int weekFlag){
        // weekFlag is a zero-based index into the str_day_weeks array. An index below zero or at
        // or past the array length throws an IndexOutOfBoundsException from the list.
        return Arrays.asList(mContext.getResources().getStringArray(R.array.str_day_weeks)).get(weekFlag);
    }

    /**
     * 根据索引获取星期名称
     * @param weekFlag
     * @return
     */
    public String getDayOfWeek2(int weekFlag){
        // Same lookup as getDayOfWeek but on the str_day_weeks2 array, with the same bounds rule.
        return Arrays.asList(mContext.getResources().getStringArray(R.array.str_day_weeks2)).get(weekFlag);
    }

    /**
     * 设置处方下拉过多少，显示索引
     * @param value
     */
    public void setIndexSetting(String value){
        // Saved as text under its own key. getIndexSetting reads it back and converts it to an
        // int.
        AGSharedPreferences.setSharePReferencesValue("IndexSetting_Key",value,mContext);
    }

    /**
     * 获取处方下拉过多少，显示索引
     * @return
     */
    public int getIndexSetting(){
        String value= AGSharedPreferences.getValueBySharePreference("IndexSetting_Key", 0,mContext);
        // StringUtils.SafeInt turns the stored text into an int, with 1 given as the fallback
        // value.
        return StringUtils.SafeInt(value,1);
    }

    /**
     * 设置处方下拉过多少，显示索引
     * @param value
     */
    public void setPrescIndexSetting(String value){
        // Uses a key separate from setIndexSetting, so the two settings are stored and read
        // independently.
        AGSharedPreferences.setSharePReferencesValue("PrescIndexSetting_Key",value,mContext);
    }

    /**
     * 获取处方下拉过多少，显示索引
     * @return
     */
    public int getPrescIndexSetting(){
        String value= AGSharedPreferences.getValueBySharePreference("PrescIndexSetting_Key", 0,mContext);
        // Same conversion as getIndexSetting, with 1 as the fallback, applied to the prescription
        // key.
        return StringUtils.SafeInt(value,1);
    }

    /**
     * 设置验证身份token
     * @param token
     */
    public void setToken(String token){
        // Stored as plain text under a fixed key that clearInfo also removes.
        AGSharedPreferences.setSharePReferencesValue("BB4E5D690D7544",token,mContext);
    }

    /**
     * 获取验证身份token
     * @return
     */
    public String getToken(){
        String token= AGSharedPreferences.getValueBySharePreference("BB4E5D690D7544",0,mContext);
        return token;
    }

    /**
     * 保存IM登陆信息
     * @param info
     */
    public void setIMInfo(IMInfo info){
        // Gson turns the object into JSON. getIMInfo parses it back under the same key, so the two
        // keys must stay identical.
        AGSharedPreferences.setSharePReferencesValue("B4E5D690D7544XX",new Gson().toJson(info),mContext);
    }

    /**
     * 获取IM登陆信息
     * @return
     */
    public IMInfo getIMInfo(){
        // AGSharedPreferences parses the stored JSON into an IMInfo. What it returns when the key
        // is missing is decided by that class.
        IMInfo info= AGSharedPreferences.getObjectFromJson(mContext,"B4E5D690D7544XX",IMInfo.class);
        return info;
    }

    /**
     * 保存个人基础信息
     * @param info
     */
    public void setUserBaseInfo(UserBaseInfo info){
        // Stored as JSON under a key that getUserBaseInfo reads and clearInfo removes.
        AGSharedPreferences.setSharePReferencesValue("A4E5D690D7544",new Gson().toJson(info),mContext);
    }

    /**
     * 获取个人基础信息
     * @return
     */
    public UserBaseInfo getUserBaseInfo(){
        UserBaseInfo info= AGSharedPreferences.getObjectFromJson(mContext,"A4E5D690D7544",UserBaseInfo.class);
        return info;
    }

    /**
     * 获取个人编号
     * @return
     */
    public long getUserNumber(){
        UserBaseInfo userBaseInfo=getUserBaseInfo();
        if(userBaseInfo==null){
            // With no stored base info, 0 is returned, so callers can treat 0 as having no user
            // number available.
            return 0;
        }
        return userBaseInfo.getUserNumber();
    }

    /**
     * 保存个人医生信息
     * @param info
     */
    public void setDoctorInfo(DoctorInfo info){
        // Stored as JSON under a key that getDoctorInfo reads and clearInfo removes.
        AGSharedPreferences.setSharePReferencesValue("A45128D35",new Gson().toJson(info),mContext);
    }

    /**
     * 获取个人医生信息
     * @return
     */
    public DoctorInfo getDoctorInfo(){
        DoctorInfo info= AGSharedPreferences.getObjectFromJson(mContext,"A45128D35",DoctorInfo.class);
        return info;
    }

    public void setSystemSettingInfo(SystemSettingInfo info){
        // Stored as JSON. getHeartBeatTime, getServicePhone and getDoctorVerifyState each parse it
        // again on every call instead of caching it.
        AGSharedPreferences.setSharePReferencesValue("Setting_Key",new Gson().toJson(info),mContext);
    }

    public SystemSettingInfo getSystemSettingInfo(){
        SystemSettingInfo info= AGSharedPreferences.getObjectFromJson(mContext,"Setting_Key",SystemSettingInfo.class);
        return info;
    }

    /**
     * 获取系统设置中的心跳时间
     * @param defaultTime 默认时间
     * @return
     */
    public int getHeartBeatTime(int defaultTime){
        SystemSettingInfo settingInfo=getSystemSettingInfo();
        // defaultTime is returned when no settings are stored, when the system info is missing, or
        // when the stored time is zero or negative. For example, a stored 0 with a default of 30
        // gives 30, and a stored 45 gives 45.
        if(settingInfo!=null && settingInfo.getSystemInfo()!=null){
            int time=settingInfo.getSystemInfo().getHeartBeatTime();
            if(time>0){
                return time;
            }
        }
        return defaultTime;
    }

    /**
     *获取客服电话
     */
    public String getServicePhone(String defaultPhone){
        SystemSettingInfo settingInfo=getSystemSettingInfo();
        // All three conditions must hold. A stored empty phone string also falls back to
        // defaultPhone.
        if(settingInfo!=null && settingInfo.getContact()!=null && !TextUtils.isEmpty(settingInfo.getContact().getServicePhone())){
            return settingInfo.getContact().getServicePhone();
        }
        return defaultPhone;
    }

    /**
     *获取医生认证状态
     */
    public String getDoctorVerifyState(){
        SystemSettingInfo settingInfo=getSystemSettingInfo();
        // When no settings are stored, the result is an empty string. Otherwise it is the stored
        // auth state as given by the getter.
        return settingInfo == null?"":settingInfo.getAuthState();
    }

    /**
     * 首次进入应用时标记为已进入
     * @param infos
     */
    public void initQuickInput(List<String> infos){
        // After the first call, the first-enter flag is set and every later call returns here, so
        // the set step runs once per stored preferences.
        if(!AGSharedPreferences.isFirstAppEnter(mContext)){
            return;
        }
        AGSharedPreferences.setFirstAppEnter(mContext);
    }

    /**
     * 设置联系电话记录
     * @param contactMobile 联系电话
     */
    public void setContactMobile(List<String> contactMobile){
        // The whole list is stored as a single JSON array and replaces any earlier record.
        AGSharedPreferences.setSharePReferencesValue("Contact_Mobile_Key",new Gson().toJson(contactMobile),mContext);
    }

    /**
     * 获取联系电话记录
     * @return
     */
    public List<String> getContactMobile() {
        String value=AGSharedPreferences.getValueBySharePreference("Contact_Mobile_Key",mContext);
        if(TextUtils.isEmpty(value)){
            return null;
        }else{
            // A TypeToken is needed because generic type arguments are erased at runtime. Without
            // it, Gson would not know to build an ArrayList of String.
            Type voteListType = new TypeToken<ArrayList<String>>() {}.getType();
            List<String> list= new Gson().fromJson(value, voteListType);
            return list;
        }
    }

    /**
     * 清除个人信息
     */
    public void clearInfo(){
        // Seven keys are removed: the token, IM info, base info, doctor info, the recommend-friend
        // flag, the user config entries and one more key. System settings, both index settings,
        // contact mobiles and sensitive words stay stored, and the in-memory caches are left
        // unchanged.
        AGSharedPreferences.clearInfo(mContext,"AB60115C");
        AGSharedPreferences.clearInfo(mContext,"BB4E5D690D7544");
        AGSharedPreferences.clearInfo(mContext,"B4E5D690D7544XX");
        AGSharedPreferences.clearInfo(mContext,"A4E5D690D7544");
        AGSharedPreferences.clearInfo(mContext,"A45128D35");
        AGSharedPreferences.clearInfo(mContext,"RecommendFriend_Key");
        AGSharedPreferences.clearInfo(mContext,"UserConfigInfo");
    }

    //region 加载全国的省级、市级、区县级数据

    public List<AreaInfo> getAreaList(){
        // Reads the bundled asset named area.json.
        return getAreaList("area.json");
    }

    public List<AreaInfo> getAreaList(String fileName){
        List<AreaInfo> list=new ArrayList<>();
        try {
            InputStream inputStream = mContext.getAssets().open(fileName);
            // The buffer is sized from available() and filled by one read, then decoded as UTF-8
            // and parsed by Gson into a list of AreaInfo.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String areas = new String(buffer, "utf8");
            Type voteListType = new TypeToken<ArrayList<AreaInfo>>() {
            }.getType();
            list = new Gson().fromJson(areas, voteListType);
        }catch (Exception e){
            // A missing asset or malformed JSON is only logged. The empty list created before the
            // try is then returned instead of an exception being thrown.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 清理内存中，列表自动初始化的数据。
     */
    public void clearMemoryData(){
        // Each list is emptied and nulled only when it is non-null and has entries, while the
        // disease map only needs to be non-null. The readers that rebuild these caches check for
        // null first.
        if(userConfigInfos!=null && userConfigInfos.size()>0){
            userConfigInfos.clear();
            userConfigInfos=null;
        }
        if(sexList!=null && sexList.size()>0){
            sexList.clear();
            sexList=null;
        }
        if(professorList!=null && professorList.size()>0){
            professorList.clear();
            professorList=null;
        }
        if(educationList!=null && educationList.size()>0){
            educationList.clear();
            educationList=null;
        }
        if(mDiseaseTagMap!=null){
            mDiseaseTagMap.clear();
            mDiseaseTagMap=null;
        }
    }

    /**
     * 保存个人配置信息
     * @param userConfigInfos
     */
    public void setUserConfigInfos(List<UserConfigInfo> userConfigInfos){
        // A null or empty input returns without writing anything, so this method cannot clear the
        // stored entries.
        if(userConfigInfos==null || userConfigInfos.size()==0){
            return;
        }
        // The field can be null after clearMemoryData or after a read that found nothing stored.
        if(this.userConfigInfos==null){
            this.userConfigInfos=new ArrayList<>();
        }
        // the cached list itself is only persisted, not appended to itself. An entry with the same
        // module and key is replaced, so the system and the user lists saved at login both stay.
        if(this.userConfigInfos!=userConfigInfos){
            for(UserConfigInfo info:userConfigInfos){
                // The loop runs backward so that removing at index i does not shift the next
                // unchecked entry onto i and skip it. For example, cached entries (A,x) and (B,y)
                // plus input (A,z) remove index 0, and addAll then gives (B,y),(A,z).
                for(int i=this.userConfigInfos.size()-1;i>=0;i--){
                    UserConfigInfo old=this.userConfigInfos.get(i);
                    if(TextUtils.equals(old.getModularName(),info.getModularName())&&TextUtils.equals(old.getName(),info.getName())){
                        this.userConfigInfos.remove(i);
                    }
                }
            }
            // Matching is done only against earlier entries, so two input entries with the same
            // module and key are both appended.
            this.userConfigInfos.addAll(userConfigInfos);
        }
        // Writes through BaseApplication rather than mContext. getUserConfigInfos reads through
        // the same context.
        AGSharedPreferences.setSharePReferencesValue("UserConfigInfo",new Gson().toJson(this.userConfigInfos),BaseApplication.getInstance());
    }

    /**
     * 获取个人配置信息
     * @return
     */
    public UserConfigInfo getUserConfigInfo(ModularType modularType, ModularKeyType type){
        // Replaces the field with a fresh parse on every call, so in-memory changes that were not
        // saved are lost, and the field may become null.
        userConfigInfos=getUserConfigInfos();
        return getUserConfigInfo(userConfigInfos,modularType,type);
    }

    /**
     * 获取个人配置信息
     * @return
     */
    public static List<UserConfigInfo> getUserConfigInfos(){
        // Static, so it can be called without the instance. It returns null when nothing is stored
        // or the stored text is empty.
        String value=AGSharedPreferences.getValueBySharePreference("UserConfigInfo",BaseApplication.getInstance());
        if(TextUtils.isEmpty(value)){
            return null;
        }else{
            Type userConfigInfoListType = new TypeToken<ArrayList<UserConfigInfo>>() {}.getType();
            List<UserConfigInfo> list= new Gson().fromJson(value, userConfigInfoListType);
            return list;
        }
    }

    public UserConfigInfo getUserConfigInfo(List<UserConfigInfo> userConfigInfos, ModularType modularType, ModularKeyType type){

        // Returns the first entry whose module name and key name equal the enum type strings, or
        // null when the list is null, empty or has no match.
        if(userConfigInfos==null||userConfigInfos.size()==0){
            return null;
        }
        for (int i = 0; i < userConfigInfos.size(); i++) {
            UserConfigInfo info=userConfigInfos.get(i);
            if(info.getModularName().equals(modularType.getType())&&info.getName().equals(type.getType())){
                return info;
            }
        }
        return null;
    }

    public void setUserConfigInfo(ModularType modularType, ModularKeyType type,boolean value){
        // The boolean is stored as the text "true" or "false".
        setUserConfigInfo(modularType,type,String.valueOf(value));
    }

    /**
     * 保存个人配置信息
     * @param modularType
     * @param type
     * @param value
     */
    public void setUserConfigInfo(ModularType modularType, ModularKeyType type,String value){
        // This is a read-modify-write cycle. It loads the saved entries, changes the value of the
        // first matching entry in place or appends a new one, and then saves through
        // setUserConfigInfos.
        userConfigInfos=getUserConfigInfos();
        if(userConfigInfos==null){
            userConfigInfos=new ArrayList<>();
        }

        boolean hasKey=false;
        for (int i = 0; i < userConfigInfos.size(); i++) {
            UserConfigInfo info=userConfigInfos.get(i);
            if(info.getModularName().equals(modularType.getType())&&info.getName().equals(type.getType())){
                info.setValue(value);
                hasKey=true;
                break;
            }
        }

        if(!hasKey){
            // addUserConfigInfo appends to the field, so it depends on the field having been made
            // non-null just above.
            addUserConfigInfo(modularType,type,value);
        }
        // The argument is the field itself, so setUserConfigInfos skips its merge and saves the
        // list exactly as changed here.
        setUserConfigInfos(userConfigInfos);
    }

    private void addUserConfigInfo(ModularType modularType, ModularKeyType type,String value){
        UserConfigInfo info=new UserConfigInfo();
        info.setModularName(modularType.getType());
        info.setName(type.getType());
        info.setValue(value);
        // Precondition: the field must be non-null, which setUserConfigInfo ensures before
        // calling.
        userConfigInfos.add(info);
    }

    /**
     * 获取药品介绍
     * @param modularType
     * @param keyType
     * @return
     */
    public List<DosageBadeInfo> getDosageBades(ModularType modularType, ModularKeyType keyType){
        DataHelper dataHelper=DataHelper.getInstance();
        // Goes through the singleton accessor, which returns this same object.
        UserConfigInfo userConfigInfo=dataHelper.getUserConfigInfo(modularType,keyType);
        if(userConfigInfo!=null&&!TextUtils.isEmpty(userConfigInfo.getValue())){
            // The entry value must hold a JSON array of DosageBadeInfo. A missing entry or an
            // empty value gives null, and malformed JSON throws from Gson because it is not caught
            // here.
            Type t=new TypeToken<List<DosageBadeInfo>>(){}.getType();
            return new Gson().fromJson(userConfigInfo.getValue(),t);
        }
        return null;
    }

    public static FriendMember UserBaseInfo2FriendMember(UserBaseInfo baseInfo){
        // Null input gives null. Otherwise six profile fields are copied into a new FriendMember.
        if(baseInfo==null){
            return null;
        }
        FriendMember friendMember=new FriendMember();
        friendMember.setFriendType(baseInfo.getUserType());
        friendMember.setFriendUserNumber(baseInfo.getUserNumber());
        friendMember.setHeadPortrait(baseInfo.getHeadPortrait());
        friendMember.setIMAccess(baseInfo.getIMAccess());
        friendMember.setNickName(baseInfo.getNickName());
        friendMember.setTrueName(baseInfo.getTrueName());

        return friendMember;
    }

    /**
     * 获取推送消息处理类型
     * @return
     */
    public Map<String,PushActionInfo.PushMessageType> getPushActionInfos(){
        // The map is built only once it is empty. Later calls get the same populated map, and
        // callers share that object.
        if(pushActionInfoList!=null && pushActionInfoList.size()>0){
            return pushActionInfoList;
        }
        if(pushActionInfoList==null){
            pushActionInfoList=new HashMap<>();
        }

        // Each put maps one action type value to its category, such as Card, Notice, Cmd, System,
        // Dialog, Article, Tooltip, LocalHint or Other. If two constants shared a type value, the
        // later put would win.
        pushActionInfoList.put(PushActionType.TopHintText.getTypeValue(),PushActionInfo.PushMessageType.LocalHint);
        pushActionInfoList.put(PushActionType.NoticeText.getTypeValue(),PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.FriendApply.getTypeValue(),PushActionInfo.PushMessageType.System);
        pushActionInfoList.put(PushActionType.FriendAuthPass.getTypeValue(),PushActionInfo.PushMessageType.System);
        pushActionInfoList.put(PushActionType.FriendDeleteNote.getTypeValue(),PushActionInfo.PushMessageType.System);

        pushActionInfoList.put(PushActionType.DoctorAuthNote.getTypeValue(),PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.FriendOnlineState.getTypeValue(),PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.KickOut.getTypeValue(),PushActionInfo.PushMessageType.Cmd);

        pushActionInfoList.put(PushActionType.SendCard.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.SendAssitantInvite.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.SendAssitantInviteAuthResult.getTypeValue(),PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.SendAssitantMoneyUpdateAuth.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.SendAssitantMoneyUpdateAuthResult.getTypeValue(),PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.DeleteTeacherAssitantNotice.getTypeValue(),PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.InviteClinicsFirstNotice.getTypeValue(),PushActionInfo.PushMessageType.Dialog);
        pushActionInfoList.put(PushActionType.InviteClinicsBeginNotice.getTypeValue(),PushActionInfo.PushMessageType.Dialog);
        pushActionInfoList.put(PushActionType.InviteClinicsCancelNotice.getTypeValue(),PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.InviteClinicsAgreeNotice.getTypeValue(),PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.EndDoctorClinicsNotice.getTypeValue(),PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.EndPatientClinicsNotice.getTypeValue(),PushActionInfo.PushMessageType.Dialog);
        pushActionInfoList.put(PushActionType.AuthDoctorMedicineNotice.getTypeValue(),PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.AuthTeacherByDoctorSubmitNotice.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.FinishTeacherSendClinics.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.ApplyUserHealth.getTypeValue(),PushActionInfo.PushMessageType.Dialog);
        pushActionInfoList.put(PushActionType.ApplyUserHealthResult.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.WaitClinicsNoticeCMD.getTypeValue(),PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.OrderMoneyConfirm.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.OrderAuthRemind.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.OrderPayRemind.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.InviteClinicsConsult.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.InviteClinicsConsultAuthResult.getTypeValue(),PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.FurtherPlanNotice.getTypeValue(),PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.AlarmClockRemind.getTypeValue(),PushActionInfo.PushMessageType.Dialog);
        pushActionInfoList.put(PushActionType.AddClinicsNoticePatient.getTypeValue(),PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.AddFriendAutoSend.getTypeValue(),PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.ClinicsStateAndNoticeToPatient.getTypeValue(),PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.NoReceiveDoctor.getTypeValue(),PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.CommentReplyNotice.getTypeValue(),PushActionInfo.PushMessageType.System);
        pushActionInfoList.put(PushActionType.GetMoneyRequestOverNotice.getTypeValue(),PushActionInfo.PushMessageType.System);

        pushActionInfoList.put(PushActionType.SendArticleToFriend.getTypeValue(),PushActionInfo.PushMessageType.Article);

        pushActionInfoList.put(PushActionType.FriendShareNewNotify.getTypeValue(),PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.FriendShareReplyNotify.getTypeValue(),PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.ConsultFinishNotifyTeachers.getTypeValue(),PushActionInfo.PushMessageType.Cmd);

        pushActionInfoList.put(PushActionType.ClinicsAuth.getTypeValue(),PushActionInfo.PushMessageType.System);
        pushActionInfoList.put(PushActionType.MavinAuthNotice.getTypeValue(),PushActionInfo.PushMessageType.System);
        pushActionInfoList.put(PushActionType.DoctorPushMedicineToUser.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.FreeFollowNotice.getTypeValue(),PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.ClinicsPackageChatNotice.getTypeValue(),PushActionInfo.PushMessageType.Other);
        pushActionInfoList.put(PushActionType.BuyServiceFailNotice.getTypeValue(),PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.CallResultNotice.getTypeValue(),PushActionInfo.PushMessageType.Notice);
        pushActionInfoList.put(PushActionType.OrderAuthNotice.getTypeValue(),PushActionInfo.PushMessageType.Cmd);

        pushActionInfoList.put(PushActionType.DoctorRequestVideo.getTypeValue(),PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.DoctorRejectVideo.getTypeValue(),PushActionInfo.PushMessageType.Cmd);

        pushActionInfoList.put(PushActionType.PatientUnPayClinics.getTypeValue(),PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.RecordConfigAuthNotice.getTypeValue(),PushActionInfo.PushMessageType.Cmd);
        pushActionInfoList.put(PushActionType.RecordConfigAddNotice.getTypeValue(),PushActionInfo.PushMessageType.Cmd);

        pushActionInfoList.put(PushActionType.LoginAdvertDialog.getTypeValue(),PushActionInfo.PushMessageType.System);
        pushActionInfoList.put(PushActionType.SendInquiryForm.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.TrialSendAuthConfirm.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.TrialErrorReAuth.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.TrialResultSendToPatient.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.TrialCancelAuth.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.TrialAutoRemind.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.TrialSendRequestAuth.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.TrialAuthErrorRemind.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.TrialInvalid.getTypeValue(),PushActionInfo.PushMessageType.Card);

        pushActionInfoList.put(PushActionType.InviteDoctorAdd.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.UnBindRoomNotice.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.ClerkInviteDoctorPrescripting.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.ClerkRevokePrescripting.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.DoctorCancelPrescripting.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.DoctorFinishPrescripting.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.ClerkInviteAuthOrder.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.ClerkRevokeAuthOrder.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.DoctorCancelAuthOrder.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.DoctorPassAuthOrder.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.DoctorNoPassAuthOrder.getTypeValue(),PushActionInfo.PushMessageType.Card);

        pushActionInfoList.put(PushActionType.RequestSendMessage.getTypeValue(),PushActionInfo.PushMessageType.Cmd);

        pushActionInfoList.put(PushActionType.Tooltip.getTypeValue(),PushActionInfo.PushMessageType.Tooltip);

        pushActionInfoList.put(PushActionType.OrderConfirmAndAuth.getTypeValue(),PushActionInfo.PushMessageType.Card);
        pushActionInfoList.put(PushActionType.HideSms.getTypeValue(),PushActionInfo.PushMessageType.Notice);

        return pushActionInfoList;
    }

    public PushActionInfo.PushMessageType getPushMessageType(PushActionType actionType){
        // A null action type gives Other without touching the map.
        if(actionType==null){
            return PushActionInfo.PushMessageType.Other;
        }
        if(pushActionInfoList==null||pushActionInfoList.size()==0){
            // Builds the map first, because the lookup below reads the field directly rather than
            // through getPushActionInfos.
            getPushActionInfos();
        }
        PushActionInfo.PushMessageType type= pushActionInfoList.get(actionType.getTypeValue());
        // Every value put in the map is an enum constant, so a null from get means the key is
        // absent, which yields Other. HideSms, for example, gives Notice.
        if(type==null&&!pushActionInfoList.containsKey(actionType.getTypeValue())){
            return PushActionInfo.PushMessageType.Other;
        }
        return type;
    }

    public PushActionInfo.PushMessageType getPushMessageType(String actionType){
        // A null or empty string gives Other.
        if(TextUtils.isEmpty(actionType)){
            return PushActionInfo.PushMessageType.Other;
        }
        if(pushActionInfoList==null||pushActionInfoList.size()==0){
            getPushActionInfos();
        }
        // Looks up the raw type value string. The value of PushActionType.Tooltip gives Tooltip,
        // and an unknown string gives Other.
        PushActionInfo.PushMessageType type= pushActionInfoList.get(actionType);
        if(type==null&&!pushActionInfoList.containsKey(actionType)){
            return PushActionInfo.PushMessageType.Other;
        }
        return type;
    }

    /**
     * 显示推荐好友对话框
     * @param mContext
     * @param friendType
     */
    public void showRecommendFriendDialog(Context mContext, FriendType friendType){
        // Any non-empty value under RecommendFriend_Key skips the dialog and opens the friend
        // chooser directly. The parameter shadows the field, and it must be an Activity because of
        // the cast.
        if(!TextUtils.isEmpty(AGSharedPreferences.getValueBySharePreference("RecommendFriend_Key",mContext.getApplicationContext()))){
            ChoiceFriendsActivity.showActivity((Activity) mContext,new ChoiceFriendParams(friendType));
            return;
        }
        UserConfigInfo userConfigInfo=getUserConfigInfo(ModularType.Recommend,ModularKeyType.Recommend_RecommendFriendDesc);
        // The configured description is used when the entry exists. Otherwise the built-in text is
        // shown.
        String desc=userConfigInfo!=null?userConfigInfo.getValue():"当患者与医生是通过您的介绍加为好友的，在他们解除好友关系之前的每次咨询，您均可获得患者支付诊金的5%作为推荐佣金。";
        // Both buttons open the friend chooser. The title gravity is set on the dialog that
        // showConfirmDialog returns.
        DialogHelper.getInstance().showConfirmDialog(mContext,desc,null,"我知道了","不再提醒", mContext.getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {

                ChoiceFriendsActivity.showActivity((Activity) mContext,new ChoiceFriendParams(friendType));
            }

            @Override
            public void onCancelClick() {
                // Any non-empty text works here because the check above only tests for emptiness.
                // clearInfo removes this key, so the dialog shows again after that.
                AGSharedPreferences.setSharePReferencesValue("RecommendFriend_Key","xx",mContext.getApplicationContext());

                ChoiceFriendsActivity.showActivity((Activity) mContext,new ChoiceFriendParams(friendType));
            }
        }).setTitleGravity(Gravity.LEFT);
    }

    /**
     * 获取擅长标签
     * @param context
     * @param diseaseId 疾病id
     * @param onNextListener 消息回调
     */
    public void getSpecialtyDiseases(Context context, String diseaseId, SubscriberOnNextListener<List<String>> onNextListener){
        // Without a listener, nothing is fetched or cached.
        if(onNextListener == null){
            return;
        }

        if(mDiseaseTagMap == null){
            mDiseaseTagMap = new HashMap<>();
        }

        // A cached disease id is answered at once without a request, including a null id if one
        // was cached.
        if(mDiseaseTagMap.containsKey(diseaseId)){
            onNextListener.onNext(mDiseaseTagMap.get(diseaseId));
            return;
        }

        CaseTagReq caseTagReq = new CaseTagReq();
        // Asks the case service for tags whose use type is DiseaseTag and whose use id is the
        // given disease id.
        caseTagReq.setUseType(CaseUseType.DiseaseTag.getType());
        caseTagReq.setUseID(diseaseId);

        ServiceFactory.getInstance().getRxCaseHttp()
                .getCaseTag(caseTagReq, new ProgressSubscriber<>(list -> {
                    // A null or empty response neither calls the listener nor caches anything, so
                    // the next call for this id makes a new request.
                    if(list == null || list.size() == 0){
                        return;
                    }

                    List<String> tagList = new ArrayList<>();
                    for(ColumnChildInfo info: list){
                        tagList.add(info.getColumnName());
                    }

                    // The map may have been nulled by clearMemoryData while the request was in
                    // flight. In that case the tags are still delivered but not cached.
                    if(mDiseaseTagMap != null){
                        mDiseaseTagMap.put(diseaseId, tagList);
                    }
                    onNextListener.onNext(tagList);

                }, context));
    }

    /**
     * 获取敏感词
     */
    public List<String> getSensitiveWords(){
        // Returns null when nothing is stored or the JSON parses to null. Otherwise it returns the
        // word list held by the parsed response.
        String value = AGSharedPreferences.getValueBySharePreference("updateSensitiveWords",mContext);
        if(TextUtils.isEmpty(value)){
            return null;
        } else {
            SensitiveWordInfoRes sensitiveWordInfoRes = new Gson().fromJson(value, SensitiveWordInfoRes.class);
            if(sensitiveWordInfoRes == null){
                return null;
            }

            return sensitiveWordInfoRes.getWords();
        }
    }
}
