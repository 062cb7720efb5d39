package com.brabelor.library.utils.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ag.common.dialog.DialogEntity;
import com.ag.common.http.model.CommonJson;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.enums.QuickInputType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷回复与诊断信息
 */
public class QuickInputHelper {

    private static ModularKeyType getKeyType(QuickInputType inputType) {
        return inputType == QuickInputType.DiagnoseInfo ? ModularKeyType.QuickReply_Diagnose : ModularKeyType.QuickReply;
    }

    /**
     * The type saved under this value; anything unknown is Common.
     */
    public static QuickInputType getInputType(String typeValue) {
        for (QuickInputType type : QuickInputType.values()) {
            if (type.getTypeValue().equals(typeValue))
                return type;
        }
        return QuickInputType.Common;
    }

    /**
     * The saved phrases of this type, in their saved order; an empty list when there are none.
     */
    public static List<String> getQuickInputString(Context context, QuickInputType inputType) {
        UserConfigInfo info = DataHelper.getInstance().getUserConfigInfo(ModularType.QuickReply, getKeyType(inputType));
        List<String> list = null;
        if (info != null && !TextUtils.isEmpty(info.getValue()))
            list = new Gson().fromJson(info.getValue(), new TypeToken<List<String>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The quick replies as dialog items, the id being the position.
     */
    public static List<DialogEntity> getQuickInputByCommon(Context context) {
        List<String> list = getQuickInputString(context, QuickInputType.Common);
        List<DialogEntity> entities = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entities.add(new DialogEntity(String.valueOf(i), list.get(i)));
        }
        return entities;
    }

    /**
     * Adds chat texts to the end of the quick replies: saved at once on this device and sent to
     * the server with the rest of the list.
     */
    public static void appendQuickInputByCommon(Context context, List<String> messages) {
        if (messages == null || messages.size() == 0)
            return;
        List<String> list = getQuickInputString(context, QuickInputType.Common);
        list.addAll(messages);
        String value = new Gson().toJson(list);
        DataHelper.getInstance().setUserConfigInfo(ModularType.QuickReply, ModularKeyType.QuickReply, value);

        UserConfigInfo configInfo = new UserConfigInfo();
        configInfo.setModularName(ModularType.QuickReply.getType());
        configInfo.setName(QuickInputType.Common.getTypeValue());
        configInfo.setValue(value);
        List<UserConfigInfo> configs = new ArrayList<>();
        configs.add(configInfo);
        ServiceFactory.getInstance().getRxUserHttp().setUserConfig(configs, new ProgressSubscriber<CommonJson>(json -> {
        }));
    }
}
