/*
 * Reads single values from the YYHGameConfig.ini properties file in the app's assets, opening and
 * parsing the whole file again on every call.
 */
package com.telmevia.sdk.manager.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FileAssetsConfig {

	/**
	 * A missing key becomes the text "null" through String.valueOf; an unreadable file gives "".
	 */
	public static String getStingConfig(Context context, String key) {
		try (InputStream in = context.getResources().getAssets().open("YYHGameConfig.ini")) {
		    Properties prop = new Properties();
            prop.load(in);
         
            return String.valueOf(prop.get(key));                  
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * An unreadable file gives 0. A key that is absent or not an integer makes parseInt throw, and
	 * that exception is not caught here.
	 */
	public static int getIntConfig(Context context, String key) {
		try (InputStream in = context.getResources().getAssets().open("YYHGameConfig.ini")) {
		    Properties prop = new Properties();
            prop.load(in);
            return Integer.parseInt((String) prop.get(key));
        
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Only a value equal to "true", ignoring case, gives true; a missing key or an unreadable file
	 * gives false.
	 */
	public static Boolean getBooleConfig(Context context,String key) {
		try (InputStream in = context.getResources().getAssets().open("YYHGameConfig.ini")) {
            Properties prop = new Properties();
            prop.load(in);            
            return Boolean.parseBoolean(String.valueOf(prop.get(key)));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
