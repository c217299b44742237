/*
 * Resolves resource ids by name and type within the given context's package, so code can reach
 * layouts, ids, styles and other resources without compile-time R references. Each method is a
 * single getIdentifier call, which returns 0 when no resource of that name and type exists. The
 * activities and dialogs here pass the result straight to the framework.
 */
package com.telmevia.sdk.manager.util;

import android.content.Context;

public class ResourceUtils {
    /**
     * The host context, set once by ChannelManager.
     */
    public static Context mContext;

    public static int getLayoutId(Context pContext, String str) {
        return pContext.getResources().getIdentifier(str, "layout", pContext.getPackageName());
    }

    public static int getStringId(Context pContext, String str) {
        return pContext.getResources().getIdentifier(str, "string", pContext.getPackageName());
    }

    public static int getDrawableId(Context pContext, String str) {
        return pContext.getResources().getIdentifier(str, "drawable", pContext.getPackageName());
    }

    public static int getStyleId(Context pContext, String str) {
        return pContext.getResources().getIdentifier(str, "style", pContext.getPackageName());
    }

    /**
     * Unlike the others, this returns the int id boxed as an Object.
     */
    public static Object getStyleableId(Context pContext, String str) {
        return pContext.getResources().getIdentifier(str, "styleable", pContext.getPackageName());
    }

    public static int getAnimId(Context pContext, String str) {
        return pContext.getResources().getIdentifier(str, "anim", pContext.getPackageName());
    }

    public static int getId(Context pContext, String str) {
        return pContext.getResources().getIdentifier(str, "id", pContext.getPackageName());
    }

    public static int getColorId(Context pContext, String str) {
        return pContext.getResources().getIdentifier(str, "color", pContext.getPackageName());
    }

    public static int getDimensId(Context pContext, String str) {
        return pContext.getResources().getIdentifier(str, "dimen", pContext.getPackageName());
    }

}
