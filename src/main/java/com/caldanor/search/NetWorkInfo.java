/*
 * Reacts to each received broadcast by checking whether wifi, or failing that mobile, is
 * connected, then hides or shows the shared AdjustmentData.frame and toasts the result. When
 * neither is connected it also finishes the receiving context, which must therefore be an
 * Activity, or the cast throws ClassCastException.
 */
package com.caldanor.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

public class NetWorkInfo extends BroadcastReceiver{
	
	
	public Context context;
	
/* 网络状态监听--Broadcast
 * 					*/
  @Override
  public void onReceive(Context context, Intent intent) {
      ConnectivityManager connectivityManager = (ConnectivityManager) context
              .getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo.State wifi = connectivityManager.getNetworkInfo(
              ConnectivityManager.TYPE_WIFI).getState();
      boolean connected = false;
      // Only the CONNECTED state counts; CONNECTING, SUSPENDED and every other state are treated
      // as offline.
      if (NetworkInfo.State.CONNECTED == wifi) {
      	connected = true;
      }
  	  else {
  		  // 仅在 WIFI 未连接时才查询移动网络
  		  // A device without a mobile radio has no mobile NetworkInfo, which counts as not connected.
  		  NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(
                      ConnectivityManager.TYPE_MOBILE);
  		  NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
  		  if(NetworkInfo.State.CONNECTED == mobile){
  			  connected = true;
  		  }
  	  }
		
      if (connected) {
    	  
    	  // The frame is hidden on every connected broadcast, even if it was already hidden.
    	  AdjustmentData.frame.setVisibility(View.GONE);  
        Toast.makeText(context, "网络连接成功！", Toast.LENGTH_LONG).show();
      } else {
      	AdjustmentData.frame.setVisibility(View.VISIBLE);  
        Toast.makeText(context, "网络连接失败！", Toast.LENGTH_LONG).show();
        ((Activity)context).finish();
      }
  }
}//end
