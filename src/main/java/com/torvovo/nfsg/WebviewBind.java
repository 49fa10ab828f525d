/*
 * Bridge between the game's JavaScript in the LayaAir Conch runtime and the Java SDK side.
 * Instance methods start login, logout, quit, player data and payment on the UI thread of the
 * activity held in global_data. They also return the package or channel name and report errors to
 * Bugly. Static callbacks post results back to the main thread and evaluate
 * WebviewBind.getInstance().JavaCallJS_... expressions through ConchJNI.RunJS. Many
 * analytics-style methods only log their arguments.
 */
package com.torvovo.nfsg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tortetor.Platform;
import com.tortetor.Sdk;
import com.tortetor.User;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewBind {



	 /**
	  * Bound to the main looper, so runnables posted by the static callbacks run on the main
	  * thread whatever thread calls them.
	  */
	 public static Handler m_Handler = new Handler(Looper.getMainLooper());//主线程Handler
	 /**
	  * getChannelName reads this field rather than the activity held in global_data.
	  */
	 public static WebPlayerActivity mMainActivity = null;

	public String getChannelName() {

		return WebPlayerActivity.getAppMetaDataString(mMainActivity, "ClientChId", "channel_default");

	}


	//test异步回调
	public static void testAsyncCallback(final String param) {
		// The parameter is parsed only so that malformed JSON gets a stack trace. The posted
		// runnable builds a reply object and logs, but does not call into JS.
		Log.d("ltc",param);
		try {
			JSONObject jso = new JSONObject(param);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("ltc","before callback");
		m_Handler.post(new Runnable() {
			@Override
			public void run() {				
				  JSONObject jso = new JSONObject();
				   try {
				   jso.put("value", "Hello JS!");
				   } catch (JSONException e) {
				       e.printStackTrace();
				   }
				Log.d("ltc","before CallBackToJS");
			}
		});

	}

	public void payWithAlipay(String orderInfo) {
		
	}

	public void payWithWechat(String appid, String partnerid, String prepayid, String sign) {
		
	}
	
    /**
     * Fixed bridge version number.
     */
    public static int webChannelVersion(){
    	return 1;
    }
    

  //TalkingData
   
  		public static void initTDGpay(String appId, String token, String platID,String zone){
  			Log.d("ltc initTDGpay",appId+","+token+","+platID+","+zone);
  		}
  		public void  succcesTDGpay(String data){
  			Log.d("ltc succcesTDGpay",data+".");
  			// Only a non-empty data string triggers the JS PayDealSuccess call. A RunJS failure is
  			// logged and reported to Bugly instead of being thrown.
  			if (!data.equals("")) {
  				try {
					ConchJNI.RunJS("WebviewBind.getInstance().PayDealSuccess()");
				} catch (Exception e) {
					Log.d("Bugly upload", e.toString());
					CrashReport.postCatchedException(new Exception(e.toString()));
				}
  				
  				
			}
  		}
  	  /**
  	   * Expects JSON with an optional message and an optional stack. Input that is not JSON is
  	   * reported as the parse exception itself.
  	   */
  	  public void buglyUpload(final String data){
          Log.d("Bugly", data);
   
          Exception e = null;
          
          try {
              JSONObject dataInfo = new JSONObject(data);
              // Without a message key, the whole raw string becomes the exception message.
              if(!dataInfo.has("message")){
                  e = new Exception(data);
              }else{
                  e = new Exception(dataInfo.get("message").toString());
                  if (dataInfo.has("stack")) {
                      String[] stackInfos = dataInfo.get("stack").toString().split("at ");
                      StackTraceElement[] stack = new StackTraceElement[stackInfos.length];
                      
                      for (int i = 0; i < stackInfos.length; i++) {
                          stack[i] = new StackTraceElement(stackInfos[i].replaceAll("\n", ""), "", "", 0);
                      }
                      e.setStackTrace(stack);
                  }               
              }
              CrashReport.postCatchedException(e);
          } catch (Exception ex) {
              Log.d("Bugly upload", ex.toString());
              CrashReport.postCatchedException(new Exception(ex.toString()));
          }      
      }
  	public void  notifyTD(String h5appId,String username,String h5openId,String appId,String secretId){
		Log.d("ltc notifyTD",h5appId+","+username+","+h5openId);
	}

	@SuppressWarnings("unchecked")
	public void eventTD(String eventId, String data){
		Log.d("eventTD",eventId+","+data);
  			try {
  				// Only string and numeric values are copied into the local map; nested objects,
  				// arrays and booleans are skipped. Errors are logged and reported to Bugly.
  				JSONObject dataInfo = new JSONObject(data);						
  				Map<String, Object> dataValue = new HashMap<String, Object>();  				
  				Iterator<String> iter = dataInfo.keys();  				
  				while(iter.hasNext()){  					
  					String key = iter.next();
 					if (dataInfo.get(key) instanceof String) {
 						dataValue.put(key, dataInfo.get(key));
					} else {
						if (dataInfo.get(key) instanceof Number) {
							dataValue.put(key, dataInfo.get(key));
						}
					}					
  				}
  			
  			} catch (Exception e) {
					Log.d("eventTD", e.toString());
					CrashReport.postCatchedException(new Exception(e.toString()));
  			}	
	}
	public void eventTDNumber(String eventId, String key, double value){
		Log.d("eventTDNumber",eventId+","+key+","+value);
			try {
				Map<String, Object> dataValue = new HashMap<String, Object>();  
				// The number is stored as text, so 3 becomes "3.0".
				dataValue.put(key, String.valueOf(value));
			} catch (Exception e) {
				Log.d("eventTDNumber", e.toString());
				CrashReport.postCatchedException(new Exception(e.toString()));
			}	

	}
  	public void setAccountLevel(String h5openId,String level){
  		Log.d("fdc setAccountLevel",h5openId+level);
  	}
  	public void onMissionBegin(String missionId){
		Log.d("missionBegin",missionId);
    } 
   public void onMissionCompleted(String missionId){
  	Log.d("missionCompleted",missionId);
    }    
   public void onMissionFailed(String missionId,String reason){
  	Log.d("missionFailed",missionId+","+reason);
    }
 //奖励
 public void onRewards(String h5openId,String info) {
	 Log.d("onRewards",h5openId+info);
 }
 // 充值
 public void onPurchase(String infoId,String infoTotal,String chargeCounts) {
	 Log.d("onPurchase",infoId+", "+infoTotal+", "+chargeCounts);
 }
 //消费
 public void onUse(String infoId,String infoTotal) {
  	Log.d("onUse",infoId+", "+infoTotal);
	
 }

 public String webQuickPackage(){
	 return MyApplication.getContext().getPackageName();
 }
public void webQuickLogin() {
	Log.d("quick","java 层 webQuickLogin被调用");
	// global_data must already hold the activity, because it is dereferenced before the SDK login
	// is queued on its UI thread.
	final WebPlayerActivity mActivity = global_data.getWebPlayerActivity();

	mActivity.runOnUiThread(new Runnable() {
		public void run() {
			Log.d("quick","com.quicksdk.User.getInstance().login");
			User.getInstance().login(mActivity);
		}
	});

}

public void webQuickLogout() {
	final WebPlayerActivity mActivity = global_data.getWebPlayerActivity();
	mActivity.runOnUiThread(new Runnable() {
		public void run() {
			User.getInstance().logout(mActivity);

		}
	});
}

public void webQuickQuit(){
	final WebPlayerActivity mActivity = global_data.getWebPlayerActivity();
	mActivity.runOnUiThread(new Runnable() {
		public void run() {
			// When the platform shows an exit dialog, the SDK exit handles quitting. Otherwise the
			// task goes to the background, which with false happens only if this activity is the
			// task root.
			if (Platform.getInstance().isShowExitDialog()) {
				Sdk.getInstance().exit(mActivity);
			} else {
				mActivity.moveTaskToBack(false);
			}
		}
	});
}

public void webQuickSetPlayerData(final String strId, final String strName,
								  final int iLevel, final String create_time,final int isCreate){

	final WebPlayerActivity mActivity = global_data.getWebPlayerActivity();
	mActivity.runOnUiThread(new Runnable() {
		public void run() {
			 // Arguments pass through unchanged to the activity, on its UI thread.
			 mActivity.QuickSetPlayerData(strId, strName, iLevel, create_time,isCreate);

		}
	});

}

public void webQuickPay(final String orderID, final double count,
						final double amount, final double ItemID, final String ExtrasParams,final String callBackUrl) {
	final WebPlayerActivity mActivity = global_data.getWebPlayerActivity();
	Log.d("quick", "java 层 webQuickPay " + orderID + " " + count + " " + amount + " " + ItemID
			+ " " + ExtrasParams);
	mActivity.runOnUiThread(new Runnable() {
		public void run() {
			// Amounts arrive as doubles and pass through unchanged. callBackUrl is not included in
			// the log line above.
			mActivity.QuickPay(orderID, count, amount, ItemID, ExtrasParams,callBackUrl);
		}
	});

}
//quick 登录成功，把UserID和token传给js处理
	 public static void QuickLoginSuccessCallback(final String channelUserId,
													final String token) {
		 Log.d("quick", "java 层 QuickLoginSuccessCallback");
		 m_Handler.post(new Runnable() { //在主线程中触发Conch的JS函数
			 		@Override
					 public void run() {
						 JSONObject jso = new JSONObject();
						 try {
							 // The object is inlined as a JS literal, e.g.
							 // JavaCallJS_QuickLoginSuccess({"channelUserId":"42","token":"t"}).
							 // JSONObject escapes the string values, so quotes inside the token
							 // keep the expression valid.
							 jso.put("channelUserId", channelUserId);
							 jso.put("token", token);

						 } catch (JSONException e) {
							 e.printStackTrace();
						 }
						 ConchJNI.RunJS("WebviewBind.getInstance().JavaCallJS_QuickLoginSuccess("
								 + jso + ")");
					 }
				         });


	 }
	 //quick 登录失败
	 public static void QuickLoginFailedCallback() {
		 Log.d("quick", "java 层 QuickLoginFailedCallback");
		 m_Handler.post(new Runnable() {
			 @Override
			 public void run() {
				 JSONObject jso = new JSONObject();
				 try {
					 // The failure flag is sent as the string "1", not as a number.
					 jso.put("fail", "1");

				 } catch (JSONException e) {
					 e.printStackTrace();
				 }
				 ConchJNI.RunJS("WebviewBind.getInstance().JavaCallJS_QuickLoginFail("
						 + jso + ")");
			 }
		 });

	 }
	 //收到quick 充值回调
	public static void QuickPayOrderQueryCallback(final int isSuccess) {
		 Log.d("quick", "java 层 QuickPayOrderQueryCallback");
		 m_Handler.post(new Runnable() {
			 @Override
			 public void run() {
				 JSONObject jso = new JSONObject();
				 try {
					 // Sent as a JSON number, e.g. {"isSuccess":1}.
					 jso.put("isSuccess", isSuccess);

				 } catch (JSONException e) {
					 e.printStackTrace();
				 }
				 ConchJNI.RunJS("WebviewBind.getInstance().JavaCallJS_QuickPayOrderQuery("
						 + jso + ")");
			 }
		 });

	 }

public static void QuickLogOut() {
	Log.d("quick", "java 层 QuickLogOut");
	m_Handler.post(new Runnable() {
		public void run() {
			// No payload is passed; the JS side is only told that logout happened.
			ConchJNI.RunJS("WebviewBind.getInstance().JavaCallJS_QuickLogOut()");
		}
	});

}
}
