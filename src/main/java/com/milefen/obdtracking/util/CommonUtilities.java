package com.milefen.obdtracking.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class CommonUtilities {

	public static final String MAX_RECORD_PREFERENCE = "max_record";
	public static final String NOTI_MSG_PREFERENCE = "noti_msg";

	static final String SERVER_URL = "https://fleet.example/gcm/";
	// Google project id
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	static final String DOWNLOAD_IMAGE_URL = "https://fleet.example/gcm/upload/<cli>/";
	static final String Inviteapplink = "https://fleet.example/gcm/ApkUrlAction/getApkUrl.do?clientName=";
	static final String Invitesendlink = "https://fleet.example/gcm/SendHttpMsgAction/SendHttpMsg.do?message=<msg>&clientName=<cli>&phNo=<ph>";
	static final String FEEDBACK_URL = "https://fleet.example/gcm/sendFeedbackAdminAction/sendFeedbackAdmin.do?message=<msg>&clientName=<clname>&phNo=<ph>";
	public static final String SHAREIT_URL = "https://fleet.example/gcm/androidDisplayMessage/get.do?clientName=";
	public static final String MESSAGES_URL = "https://fleet.example/gcm/androidMessages2/getAndroid2.do?";

	public static String maxRecords = "";

	// Intent extra key holding the message text
	static final String EXTRA_MESSAGE = "message";

	// Intent used to display a message in the screen.
	static final String DISPLAY_MESSAGE_ACTION = "com.milefen.bonrix.DISPLAY_MESSAGE";

	/**
	 * Notifies UI to display a message.
	 * 
	 * @param context
	 *            application's context.
	 * @param message
	 *            message to be displayed.
	 */
	static void displayMessage(Context context, String message) {
		System.out.println("display message===" + message);
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}

	/**
	 * Notifies UI to display a message.
	 * 
	 * @param context
	 *            application's context.
	 * @param mintent
	 *            intent whose extras are forwarded.
	 */
	static void displayMessage(Context context, Intent mintent) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtras(mintent);
		context.sendBroadcast(intent);
	}

	
	public static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,
			Font.BOLD);
	public static Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
			Font.NORMAL, BaseColor.RED);
	
	public static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,
			Font.BOLD, BaseColor.WHITE);
	public static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
			Font.NORMAL);

public static boolean checkInternet(Context ctx) {
		
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean internet = ((connectivityManager.getActiveNetworkInfo() != null)
				&& (connectivityManager.getActiveNetworkInfo().isAvailable()) && connectivityManager
					.getActiveNetworkInfo().isConnected());
		
		return internet;
	}
	public static void hideKeyBoard(Activity ctx){
		  InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		  //Find the currently focused view, so we can grab the correct window token from it.
		  View view = ctx.getCurrentFocus();
		  //If no view currently has focus, create a new one, just so we can grab a window token from it
		  if (view == null) {
		      view = new View(ctx);
		  }
		  imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	
	
	
		// True when the given timestamp is at most 10 minutes in the past.
		public static boolean checktimings(String time) {

			boolean chk_status = false;
			long diffInMinutes = 0;
			
			try{
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss.S");
			Date givenDate = format.parse(time);
			Date now = cal.getTime();
			long diff = now.getTime() - givenDate.getTime();
			Log.e("diff", "diff  " + diff);
			
			diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);

			Log.e("minutes", "minutes  " + diffInMinutes);
			}catch(Exception e){
				Log.e("ParseException", e.toString());
				e.printStackTrace();
				return chk_status;
			}


			

			if (diffInMinutes <= 10) {
				chk_status = true;
			} else {
				chk_status = false;
			}

			return chk_status;
		}
}
