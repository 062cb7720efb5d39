/*
 * Looks up a drawable resource id by name at runtime, trying the mipmap type before the drawable
 * type.
 */
package com.ag.common.res;

import android.content.Context;

/**
 * 按名称查找资源
 */
public class AGResource {

    /**
     * mipmap 资源的 id（没有时再找同名 drawable），都没有时为 0
     */
    public static int getMipMapByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        // getIdentifier returns 0 for a missing name, so 0 triggers the fallback and also serves
        // as the final not-found value.
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        return id;
    }
}
