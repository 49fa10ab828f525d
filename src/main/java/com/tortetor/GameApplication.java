/*
 * Application subclass for startup. While the context is being attached, it prepares
 * configuration, a global receiver and exception collection before the channel base class runs,
 * then installs MultiDex. On creation it initializes the channel adapter, loads plugins and tells
 * them the application was created, then runs the base onCreate, loads an optional native library
 * and checks the network. A helper looks up the current process name from the running app
 * processes.
 */
package com.tortetor;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.tortetor.apiadapter.IAdapterFactory;
import com.tortetor.apiadapter.uc.ChannelApplication;
import com.tortetor.ex.ExCollector;
import com.tortetor.net.Connect;
import com.tortetor.plugin.PluginManager;
import com.tortetor.plugin.PluginNode;
import com.tortetor.plugin.PluginStatus;
import com.tortetor.utility.AdapterManager;
import com.tortetor.utility.AppConfig;

import java.io.File;
import java.util.List;

public class GameApplication extends ChannelApplication{
	private IAdapterFactory adapterFactory = null;
	
	@Override
	protected void attachBaseContext(Context base) {
		Log.d("BaseLib", "QuickSdkApplication attachBaseContext");
		// These three steps run on the raw base context before super.attachBaseContext, so they
		// happen before the channel base class sees the context.
		AppConfig.getInstance().init(base);
		
		Sdk.getInstance().registerGlobalReceiver(base);
		
		ExCollector.install(base);
		
		super.attachBaseContext(base);
		
		try {
			// A MultiDex failure is logged and ignored, so startup continues.
			MultiDex.install(this);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("BaseLib", "QuickSdkApplication attachBaseContext");
		}
	}
	
	@Override
	public void onCreate() {
		Log.d("BaseLib", "QuickSdkApplication onCreate");
		adapterFactory = AdapterManager.getAdapterFactory();
		// The adapter is initialized before plugins load, and plugins receive
		// ONAPPLICATION_ONCREATE before super.onCreate runs.
		adapterFactory.adtActivity().onApplicationInit(this);
		
		PluginManager.getInstance().loadPlugins(this);
		PluginManager.getInstance().callPluginFunction(PluginNode.ONAPPLICATION_ONCREATE, this, PluginStatus.ONAPPLICATION_ONCREATE);
		
		super.onCreate();
		
		loadLib();
		Connect.getInstance().checkNetwork();
	}
	
	/**
	 * 加载so库
	 */
	public void loadLib(){
		String path = this.getApplicationInfo().nativeLibraryDir + File.separator+ "libqkcheck.so";
		File file = new File(path);
		// The library is loaded only when its file is present in the native library directory, so
		// builds without it still start.
		if (file.exists())
		{
			System.loadLibrary("qkcheck");
		}
	}

	private static String getCurrentProcessName(Context context) {
		try {
			int pid = android.os.Process.myPid();
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
			// Returns null when the process list is null, when no entry has this pid, when the
			// matching entry has no name, or when any exception is caught.
			if (appProcessList == null) {
				return null;
			}
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
				if (appProcess.pid == pid) {
					if (appProcess.processName != null) {
						return appProcess.processName;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
