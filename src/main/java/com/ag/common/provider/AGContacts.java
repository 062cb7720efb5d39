/*
 * Reads every phone entry from the contacts provider into an ordered map from normalized number to
 * display name.
 */
package com.ag.common.provider;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 通讯录
 */
public class AGContacts {

    /**
     * 通讯录中的手机号：键为号码（去掉空格、横线和 +86），值为联系人姓名
     */
    public static Map<String, String> getMobileMaps(Context context) {
        Map<String, String> map = new LinkedHashMap<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // Cursor columns follow the projection, so index 0 is the name and index 1 is the number.
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null)) {
            if (cursor == null) {
                return map;
            }
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (number == null) {
                    continue;
                }
                // Numbers are normalized the same way as in PatternUtil.checkMobile but are not
                // validated, so landline and other non-mobile numbers are kept too.
                number = number.replace(" ", "").replace("-", "");
                if (number.startsWith("+86")) {
                    number = number.substring(3);
                }
                // A number listed under several contacts keeps its first position in the map but
                // ends up with the last name read.
                map.put(number, name);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return map;
    }
}
