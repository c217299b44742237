/*
 * Reads one key from the YYHGameConfig.ini asset as a string, int or boolean. The whole file is
 * reopened and parsed on every call, and try-with-resources closes the stream even when reading
 * fails.
 */
package com.telmevia.sdk.base.bean;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FileAssetsConfig {
    public static String getStingConfig(Context context,String key){
        String value = "";
        try (InputStream in = context.getResources().getAssets().open("YYHGameConfig.ini")) {
            Properties properties = new Properties();
            properties.load(in);
            // The empty default is kept only if the asset cannot be opened or read.
            value = String.valueOf(properties.get(key));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }
    public static int getIntConfig(Context context,String key){
        int value = 0;
        try (InputStream in = context.getResources().getAssets().open("YYHGameConfig.ini")) {
            Properties properties = new Properties();
            properties.load(in);
            // The key must exist and hold a decimal integer. Only IOException is caught, so a
            // NumberFormatException from parseInt reaches the caller.
            value = Integer.parseInt((String) properties.get(key));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static Boolean getBooleConfig(Context context,String key){
        Boolean value = false;
        try (InputStream in = context.getResources().getAssets().open("YYHGameConfig.ini")) {
            Properties properties = new Properties();
            properties.load(in);
            // Only a value equal to "true", ignoring case, gives true; a missing key or any other
            // text gives false.
            value = Boolean.parseBoolean( String.valueOf(properties.get(key)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }
}
