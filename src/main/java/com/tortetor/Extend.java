/*
 * Singleton that routes channel extension requests. Most calls first report the request to loaded
 * plugins through PluginManager, then forward it to the extend adapter of the factory that was
 * fetched once when the singleton was built. Channel type and extra settings come from AppConfig.
 * The device ID and OAID lookups catch exceptions and return an empty string.
 */
package com.tortetor;

import android.app.Activity;
import android.util.Log;

import com.tortetor.apiadapter.IAdapterFactory;
import com.tortetor.plugin.PluginManager;
import com.tortetor.plugin.PluginNode;
import com.tortetor.utility.AdapterManager;
import com.tortetor.utility.AppConfig;
import com.tortetor.utility.DeviceUtil;

public class Extend {
	private static Extend instance = null;
	private IAdapterFactory adapterFactory = null;
	
	private Extend() {
		// The factory is cached here, so every later call uses the adapter that AdapterManager
		// returned when getInstance first ran.
		adapterFactory = AdapterManager.getAdapterFactory();
	}
	public static Extend getInstance() {
		// Built on the first call; later calls return the same object.
		if (instance == null) {
			instance = new Extend();
		}
		return instance;
	}
	
	public int getChannelType() {
		return AppConfig.getInstance().getChannelType();
	}
	
	public int getParentChannelType() {
		String parentCode = AppConfig.getInstance().getConfigValue("parent_channelcode");
		// An empty parent_channelcode falls back to this app's own channel type. Otherwise the
		// value is parsed as an integer, so "12" gives 12, and a non-numeric value throws
		// NumberFormatException.
		if(parentCode.equals("")){
			return AppConfig.getInstance().getChannelType();
		}else{
			return Integer.valueOf(AppConfig.getInstance().getConfigValue("parent_channelcode"));
		}
	}
	
	public String getExtrasConfig(String key) {
		return AppConfig.getInstance().getConfigValue(key);
	}
	
	/**
	 * 获取DeviceID
	 */
	public String getDeviceID(Activity activity){
		// Stays empty when DeviceUtil throws, so callers get "" rather than an exception.
		String deviceId = "";
		try {
			deviceId = DeviceUtil.getInstance(activity).getDeviceId();
		} catch (Exception e) {
			Log.e("quick", "getDeviceID erro" + e.toString());
		}
		return deviceId;
	}

	/**
	 * 获取OAID
	 */
	public String getOAID(Activity activity){
		String oaid = "";
		try {
			oaid = AppConfig.getInstance().getOaid();
		} catch (Exception e) {
			Log.e("quick", "getOaid erro" + e.toString());
		}
		return oaid;
	}

	/**
	 * 渠道扩展功能 , 上传游戏节点 
	 */
	public void uploadNode(Activity activity, String eid, String label) {
	}

	/**
	 * 渠道扩展功能 , 判断是否支持某功能
	 */
	public boolean isFunctionSupported(int funcType) {
		// Real-name registration is reported as supported for every channel. Every other type is
		// decided by the channel adapter.
		if(funcType == FuncType.REAL_NAME_REGISTER) {
			return true;
		}else {
			return adapterFactory.adtExtend().isFunctionSupported(funcType);
		}
	}
	
	/**
	 * 渠道扩展功能 , 调用自定义参数功能
	 */
	public void callPlugin(Activity activity, int funcType, Object...objs) {
		Log.d("channel.", "callPlugin  funcType : "+funcType);
		// Only plugins are notified here; the channel adapter is not called.
		PluginManager.getInstance().callPluginFunction(PluginNode.AT_CALL_EXTEND_FUNCTION,activity,funcType,objs);
	}
	/**
	 * 渠道扩展功能 , 调用功能
	 */
	public String callFunction(Activity activity, int funcType) {
		// Plugins see the request before the adapter runs it, and the adapter's string becomes the
		// return value.
		PluginManager.getInstance().callPluginFunction(PluginNode.AT_CALL_EXTEND_FUNCTION,activity,funcType);
		return adapterFactory.adtExtend().callFunction(activity, funcType);
	}
	
	
	/**
	 * 渠道扩展功能 , 调用带参数功能
	 */
	public void callFunctionWithParams(Activity activity, int funcType, Object...objs) {
		PluginManager.getInstance().callPluginFunction(PluginNode.AT_CALL_EXTEND_FUNCTION,activity,funcType,objs);
		adapterFactory.adtExtend().callFunctionWithParams(activity, funcType, objs);
	}
	
	/**
	 * 渠道扩展功能 , 调用带回调函数的功能
	 */
	public void callFunctionWithParamsCallBack(final Activity activity, final int funcType, BaseCallBack callBack, Object...objs) {
		PluginManager.getInstance().callPluginFunction(PluginNode.AT_CALL_EXTEND_FUNCTION,activity,funcType, objs);
		//调用渠道实名制接口之前，把用户信息通知插件
		if(funcType == FuncType.REAL_NAME_REGISTER) {
			// For real-name registration, plugins also receive the current user info under code
			// 10087 before the channel's own call runs.
			PluginManager.getInstance().callPluginFunction(PluginNode.AT_CALL_EXTEND_FUNCTION,activity,10087, new Object[]{User.getInstance().getUserInfo()});
		}
		// The callback goes only to the adapter; plugins never receive it.
		adapterFactory.adtExtend().callFunctionWithParamsCallBack(activity, funcType, callBack, objs);
		
		
	}
}
