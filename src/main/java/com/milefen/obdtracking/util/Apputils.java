/*
 * Holds app-wide static state: preference key names, server request URL templates, shared
 * selection lists and a single progress dialog. The URLs whose page name comes from selectuser are
 * first built at class load, when selectuser is still empty. Callers must therefore run saveUser
 * to load the stored value from the default SharedPreferences, then AllUrl to rebuild those URLs.
 * showDialog and dismissDialog share the one progressDialog field, so they must be called in that
 * order. arrayToString is a separate helper that joins non-empty strings with commas.
 */
package com.milefen.obdtracking.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.milefen.obdtracking.BuildConfig;
import com.milefen.obdtracking.R;
import com.milefen.obdtracking.model.ModelClassDeviceNameAll;
import com.milefen.obdtracking.model.ModelClassSMSMsgList;

import java.util.ArrayList;
import java.util.List;

public class Apputils {

	public static Context context;
	/**
	 * Preference key strings. Of the methods below, only saveUser reads a key (SELECTUSER), and
	 * none of these keys is written in this class.
	 */
	public static final String USER_NAME_PREFERENCE = "username";
	public static final String PASSWORD_PREFERENCE = "password";
	public static final String MOBILE_PREFERENCE = "mobileno";
	public static final String MANAGERID_PREFERENCE = "managerid";
	public static final String DTYPE_PREFERENCE = "dtyppref";
	public static final String DID_PREFERENCE = "didpref";
	public static final String STATUS_PREFERENCE = "statuspref";

	public static final String FROM_DATE_PREFERENCE = "frmdtpref";
	public static final String TO_DATE_PREFERENCE = "todtpref";

	/**
	 * SELECTUSER is the key saveUser reads. selectuser holds the value it finds, which becomes the
	 * page name placed between the host and ".jsp" in the URLs built from it.
	 */
	public static final String SELECTUSER = "SelectUSer";
	/**
	 * Starts as "" and is declared before the URL fields, so every selectuser URL initializer
	 * below sees the empty string.
	 */
	public static String selectuser = "";

	public static String FOLDER_NAME = "FleetTrack";

	/**
	 * Angle-bracketed tokens such as <dnm> and <onoff> stay literal here. Nothing in this class
	 * replaces them, so any substitution has to happen on a copy taken from these fields.
	 */
	public static String ENGINE_URL = "https://fleet.example/EventController?opr=setAndroEvent&devicename=<dnm>&eventvalue=<onoff>";

	/**
	 * This URL and the others with a fixed page name are set only by their initializers. AllUrl
	 * does not touch them, so a change to selectuser never affects them.
	 */
	public static String getAllRequestIdByMid_URL = "https://fleet.example/getandrojsonforfleettrack.jsp?opr=getAllRequestIdByMid&mid=<mid>";
	public static String DELETE_ACCOUNT_Url = "https://fleet.example/getandrojsonforfleettrack.jsp?opr=accountDelete&mid=<md>";
	public static String FCM_Url = "https://fleet.example/GcmController?opr=saveuserkey&username=<username>&password=<password>&key=<key>&imei=<imei>";
	public static String Validity_Url = "https://fleet.example/PaymentfleettrackController?opr=checkmessage&mid=<mid>";
	
	/**
	 * The two login URLs take the same <usrnm> and <pwd> tokens but point at different server
	 * pages. This class does not choose between them.
	 */
	public static String Login_Url_User = "https://fleet.example/controllerServlet?Operation=andro_login&uid=<usrnm>&passwd=<pwd>";
	public static String Login_Url_Subuser= "https://fleet.example/getandrojsonforuserfleettrack.jsp?opr=andro_login&uid=<usrnm>&passwd=<pwd>";
	
	/**
	 * The alert URLs from here down to all_DeviceAlert_Url are fixed. AllUrl reassigns them to
	 * exactly this text.
	 */
	public static String change_manager_alert_setting = "https://fleet.example/GcmController?opr=changemidalert&mid=<mid>&midalert=<on,off>";
	public static String change_device_alert_setting = "https://fleet.example/GcmController?opr=chnagedevicealert&did=<did>&devicealert=<on,off>";
	public static String change_alertList_setting = "https://fleet.example/GcmController?opr=changemidwisealert&mid=<mid>&midalert=<on,off>&alertId=<alertId>";
	public static String all_Alert_Url = "https://fleet.example/GcmController?opr=Alertlisttt&mid=<mid>";
	public static String devicewise_onoff_url = "https://fleet.example/GcmController?opr=chnagedevicewisealert&did=<did>&devicealert=<on,off>&alertId=<alertId>";
	public static String all_DeviceAlert_Url = "https://fleet.example/GcmController?opr=Alertdevicelisttt&mid=<mid>";
	/**
	 * String concatenation copies selectuser's value at initialization time. Later changes to
	 * selectuser reach this field and the other selectuser URLs only when AllUrl runs again.
	 */
	public static String vehiclelist_status = "https://fleet.example/"+selectuser+".jsp?opr=getstatus&mid=<mid>";
	public static String getAddressUrl = "https://fleet.example/getandrojsonforfleettrack.jsp?opr=getlocbydid&did=<did>";
	public static String managerAdvanceSetting_Url = "https://fleet.example/GcmController?opr=getgcmalertvaluessetting&mid=<mid>";
	public static String getdevice_name_all = "https://fleet.example/"+selectuser+".jsp?opr=getdevicelistByMid&mid=<mid>";
	public static String device_list = "https://fleet.example/"+selectuser+".jsp?opr=getVehileByMid&mid=<mid>";
	public static String device_list1 = "https://fleet.example/"+selectuser+".jsp?opr=getVehileByMid1&mid=<mid>";
	public static String changepassword = "https://fleet.example/"+selectuser+".jsp?opr=ChangePass&mid=<mid>&newPwd=<newPwd>&oldPwd=<oldPwd>";
	public static String moving_car_list = "https://fleet.example/"+selectuser+".jsp?opr=getVehicleByStatus&mid=<mid>&status=moving";
	public static String stop_car_list = "https://fleet.example/"+selectuser+".jsp?opr=getVehicleByStatus&mid=<mid>&status=stop";
	public static String ideal_car_list = "https://fleet.example/"+selectuser+".jsp?opr=getVehicleByStatus&mid=<mid>&status=ideal";
	public static String dead_car_list = "https://fleet.example/"+selectuser+".jsp?opr=getVehicleByStatus&mid=<mid>&status=dead";
	public static String single_did_list = "https://fleet.example/"+selectuser+".jsp?opr=getVehicleBydeviceid&did=<dd>";
	public static String totalkm_list = "https://fleet.example/"+selectuser+".jsp?opr=getodaysrunkmbydate&dids=<dd>&sdate=<sdt>&edate=<edt>";
	public static String playback_list = "https://fleet.example/"+selectuser+".jsp?opr=getplayback&did=<dd>&sdate=<sdt>&edate=<edt>";
	public static String smsmsg_list = "https://fleet.example/"+selectuser+".jsp?opr=getdevicecommandlistbymid&mid=<mid>";
	
	public static String fencelist = "https://fleet.example/getandrojsonforfleettrack.jsp?opr=getfencelist&managerid=<mid>";
    public static String addFence = "https://fleet.example/getandrojsonforfleettrack.jsp?opr=addfencedata&managerid=<mid>&name=<name>&fencevalue=<fencevalue>&fencetype=<fencetype>";
    public static String deleteFence = "https://fleet.example/getandrojsonforfleettrack.jsp?opr=deletefence&fenceid=<fenceid>";

	public static String report_name = "https://fleet.example/"+selectuser+".jsp?opr=getReportinfo&mid=<mid>";
	public static String report_summary = "https://fleet.example/"+selectuser+".jsp?opr=getstopagereport&mid=<mid>&sdate=<sdt>&edate=<edt>";
	public static String travel_details = "https://fleet.example/"+selectuser+".jsp?opr=gettravelreportDetails&did=<dd>&sdate=<sdt>&edate=<edt>";
	public static String stopage_details = "https://fleet.example/"+selectuser+".jsp?opr=getstopagereportDetalisnew&did=<dd>&sdate=<sdt>&edate=<edt>";
	public static String stopage_time_did = "https://fleet.example/"+selectuser+".jsp?opr=getstopagetimebydid&did=<dd>&sdate=<sdt>&edate=<edt>";
	/**
	 * %20 encodes a space, so each date token gets a time appended: <sdt> becomes the date plus
	 * 00:00:00 and <edt> the date plus 23:59:59, covering both whole days.
	 */
	public static String speed_distance_report = "https://fleet.example/"+selectuser+".jsp?opr=getspeedwisesummaryReport&todate=<edt>%2023:59:59&did=<dids>&fromdate=<sdt>%2000:00:00";
	public static String fleet_summary_report = "https://fleet.example/"+selectuser+".jsp?opr=fleetsummaryreport&fromdate=<sdt>&todate=<edt>&did=<dids>";
	public static String travel_distance_by_latlng_report = "https://fleet.example/"+selectuser+".jsp?opr=travellatlangByDate&stime=<sdt>&etime=<edt>&deviceid=<dids>";
	public static String speed_monitor_report = "https://fleet.example/"+selectuser+".jsp?opr=getspeedmoniteringReport&todate=<edt>%2023:59:59&deviceid=<did>&speedlimit=<spd>&fromdate=<sdt>%2000:00:00";
	/**
	 * Here and in the trip, POI and input reports the appended times have no seconds, giving a
	 * range from 00:00 on the start date to 23:59 on the end date.
	 */
	public static String history_report = "https://fleet.example/"+selectuser+".jsp?opr=gethistoryreport&did=<did>&fromdate=<sdt>%2000:00&todate=<edt>%2023:59&interval=<min>";
	public static String trip_report = "https://fleet.example/"+selectuser+".jsp?opr=gettripreport&did=<did>&fromdate=<sdt>%2000:00&todate=<edt>%2023:59&mintrip=<min>&bypoi=false";
	public static String poi_list = "https://fleet.example/"+selectuser+".jsp?opr=getpoilistByMid&mid=<mid>";
	public static String poi_history_report = "https://fleet.example/"+selectuser+".jsp?opr=poihistoryreport&edate=<edt>%2023:59&did=<did>&sdate=<sdt>%2000:00&poiname=<pnm>&km=<mtr>&mid=<mid>";
	public static String input_list = "https://fleet.example/"+selectuser+".jsp?opr=getdigitalinput&did=<did>";
	public static String input_history_report = "https://fleet.example/"+selectuser+".jsp?opr=getinputhistoryreport&todate=<edt>%2023:59&did=<did>&fromdate=<sdt>%2000:00&ioreport=<ipt>";
	
	public static String ad_managerlevelsettung_url = "https://fleet.example/GcmController?opr=savegcmalertsettingbymid&mid=<mid>&settingalertId=<settingalertId>&alertvalue=<alertvalue>";
	public static String ad_managerlevelReset_url = "https://fleet.example/GcmController?opr=resetgcmalertsettingbymid&mid=<mid>";
	public static String ad_devicelevelsetting_url = "https://fleet.example/GcmController?opr=savegcmalertsettingbydid&did=<did>&settingalertId=<settingalertId>&alertvalue=<alertvalue>";
	public static String ad_devicelevelReset_url = "https://fleet.example/GcmController?opr=resetgcmalertsettingbydid&did=<did>";
	
	public static final String TRAFFIC_LAYER = "traffic_layer";
	public static final String STARTUPSCREENT = "startupscreen";
	public static final String SOUND = "sound";
	public static final String VIBRATE = "vibrate";

	/**
	 * Only one dialog reference is kept. showDialog overwrites it, and dismissDialog acts on
	 * whichever dialog was stored last.
	 */
	public static ProgressDialog progressDialog;

	public static int pagepos = 0, pageposfromback = 0;
	/**
	 * These lists are single shared instances held in static fields. Any change made through one
	 * reference is visible to every other user of the class. None of the methods here reads or
	 * changes them.
	 */
	public static List<String> selectedDevList = new ArrayList<String>();
	public static List<Integer> selecDevPosition = new ArrayList<Integer>();
	public static List<String> selectedReports = new ArrayList<String>();
	public static ArrayList<ModelClassDeviceNameAll> alldevicelist = new ArrayList<ModelClassDeviceNameAll>();
	
	public static List<ModelClassSMSMsgList> smsmsglist = new ArrayList<ModelClassSMSMsgList>();
	
	static {

		// Runs once at class initialization, after every field initializer above it because static
		// initializers run in textual order. It only logs an empty message.
		Log.e("Apputils ", "");

	}

	


    /**
     * Reads settings and writes nothing back; the Activity is used only as the Context for the
     * default SharedPreferences. It does not rebuild any URL, so AllUrl has to be called after it
     * for the new selectuser to show up.
     */
    public static void saveUser(Activity mContext) {
    	try{
	    SharedPreferences mSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(mContext);
	    
	    // A missing key yields the default "", which leaves selectuser in the same state as at
	    // class load.
	    selectuser =mSharedPreferences.getString(SELECTUSER, "");
	    Log.e("Apputils...", "selectuser..."+selectuser);
    	}catch(Exception e){
    		// On any failure, selectuser falls back to "" rather than keeping an older value. URLs
    		// rebuilt afterwards then get an empty page name.
    		selectuser ="";
    		Log.e("Apputils...", "Exception..."+e);
    	}
    	
	}
	
    // Rebuilds the URLs that depend on the currently selected user type.
    public static void AllUrl() {
    	
    	// Restoring the fixed alert URLs to their initial text also undoes any reassignment other
    	// code may have made to these public fields.
    	change_manager_alert_setting = "https://fleet.example/GcmController?opr=changemidalert&mid=<mid>&midalert=<on,off>";
    	change_device_alert_setting = "https://fleet.example/GcmController?opr=chnagedevicealert&did=<did>&devicealert=<on,off>";
    	change_alertList_setting = "https://fleet.example/GcmController?opr=changemidwisealert&mid=<mid>&midalert=<on,off>&alertId=<alertId>";
    	all_Alert_Url = "https://fleet.example/GcmController?opr=Alertlisttt&mid=<mid>";
    	devicewise_onoff_url = "https://fleet.example/GcmController?opr=chnagedevicewisealert&did=<did>&devicealert=<on,off>&alertId=<alertId>";
    	all_DeviceAlert_Url = "https://fleet.example/GcmController?opr=Alertdevicelisttt&mid=<mid>";
    	// Each selectuser URL is rebuilt from the value current at this moment. For example, if
    	// saveUser stored "abc", device_list's path becomes abc.jsp?opr=getVehileByMid&mid=<mid>.
    	// Calling this before saveUser keeps the empty page name.
    	vehiclelist_status = "https://fleet.example/"+selectuser+".jsp?opr=getstatus&mid=<mid>";
    	managerAdvanceSetting_Url = "https://fleet.example/GcmController?opr=getgcmalertvaluessetting&mid=<mid>";
    	getdevice_name_all = "https://fleet.example/"+selectuser+".jsp?opr=getdevicelistByMid&mid=<mid>";
    	device_list = "https://fleet.example/"+selectuser+".jsp?opr=getVehileByMid&mid=<mid>";
    	device_list1 = "https://fleet.example/"+selectuser+".jsp?opr=getVehileByMid1&mid=<mid>";
    	changepassword = "https://fleet.example/"+selectuser+".jsp?opr=ChangePass&mid=<mid>&newPwd=<newPwd>&oldPwd=<oldPwd>";
    	moving_car_list = "https://fleet.example/"+selectuser+".jsp?opr=getVehicleByStatus&mid=<mid>&status=moving";
    	stop_car_list = "https://fleet.example/"+selectuser+".jsp?opr=getVehicleByStatus&mid=<mid>&status=stop";
    	ideal_car_list = "https://fleet.example/"+selectuser+".jsp?opr=getVehicleByStatus&mid=<mid>&status=ideal";
    	dead_car_list = "https://fleet.example/"+selectuser+".jsp?opr=getVehicleByStatus&mid=<mid>&status=dead";
    	single_did_list = "https://fleet.example/"+selectuser+".jsp?opr=getVehicleBydeviceid&did=<dd>";
    	totalkm_list = "https://fleet.example/"+selectuser+".jsp?opr=getodaysrunkmbydate&dids=<dd>&sdate=<sdt>&edate=<edt>";
    	playback_list = "https://fleet.example/"+selectuser+".jsp?opr=getplayback&did=<dd>&sdate=<sdt>&edate=<edt>";
    	smsmsg_list = "https://fleet.example/"+selectuser+".jsp?opr=getdevicecommandlistbymid&mid=<mid>";
    	report_name = "https://fleet.example/"+selectuser+".jsp?opr=getReportinfo&mid=<mid>";
    	report_summary = "https://fleet.example/"+selectuser+".jsp?opr=getstopagereport&mid=<mid>&sdate=<sdt>&edate=<edt>";
    	travel_details = "https://fleet.example/"+selectuser+".jsp?opr=gettravelreportDetails&did=<dd>&sdate=<sdt>&edate=<edt>";
    	stopage_details = "https://fleet.example/"+selectuser+".jsp?opr=getstopagereportDetalisnew&did=<dd>&sdate=<sdt>&edate=<edt>";
    	stopage_time_did = "https://fleet.example/"+selectuser+".jsp?opr=getstopagetimebydid&did=<dd>&sdate=<sdt>&edate=<edt>";
    	speed_distance_report = "https://fleet.example/"+selectuser+".jsp?opr=getspeedwisesummaryReport&todate=<edt>%2023:59:59&did=<dids>&fromdate=<sdt>%2000:00:00";
    	fleet_summary_report = "https://fleet.example/"+selectuser+".jsp?opr=fleetsummaryreport&fromdate=<sdt>&todate=<edt>&did=<dids>";
    	travel_distance_by_latlng_report = "https://fleet.example/"+selectuser+".jsp?opr=travellatlangByDate&stime=<sdt>&etime=<edt>&deviceid=<dids>";
    	speed_monitor_report = "https://fleet.example/"+selectuser+".jsp?opr=getspeedmoniteringReport&todate=<edt>%2023:59:59&deviceid=<did>&speedlimit=<spd>&fromdate=<sdt>%2000:00:00";
    	history_report = "https://fleet.example/"+selectuser+".jsp?opr=gethistoryreport&did=<did>&fromdate=<sdt>%2000:00&todate=<edt>%2023:59&interval=<min>";
    	trip_report = "https://fleet.example/"+selectuser+".jsp?opr=gettripreport&did=<did>&fromdate=<sdt>%2000:00&todate=<edt>%2023:59&mintrip=<min>&bypoi=false";
    	poi_list = "https://fleet.example/"+selectuser+".jsp?opr=getpoilistByMid&mid=<mid>";
    	poi_history_report = "https://fleet.example/"+selectuser+".jsp?opr=poihistoryreport&edate=<edt>%2023:59&did=<did>&sdate=<sdt>%2000:00&poiname=<pnm>&km=<mtr>&mid=<mid>";
    	input_list = "https://fleet.example/"+selectuser+".jsp?opr=getdigitalinput&did=<did>";
    	input_history_report = "https://fleet.example/"+selectuser+".jsp?opr=getinputhistoryreport&todate=<edt>%2023:59&did=<did>&fromdate=<sdt>%2000:00&ioreport=<ipt>";
    	// The advanced alert setting and reset URLs have no selectuser part, so this only resets
    	// them to their initial text.
    	ad_managerlevelsettung_url = "https://fleet.example/GcmController?opr=savegcmalertsettingbymid&mid=<mid>&settingalertId=<settingalertId>&alertvalue=<alertvalue>";
    	ad_managerlevelReset_url = "https://fleet.example/GcmController?opr=resetgcmalertsettingbymid&mid=<mid>";
    	ad_devicelevelsetting_url = "https://fleet.example/GcmController?opr=savegcmalertsettingbydid&did=<did>&settingalertId=<settingalertId>&alertvalue=<alertvalue>";
    	ad_devicelevelReset_url = "https://fleet.example/GcmController?opr=resetgcmalertsettingbydid&did=<did>";
    }
    

	// Joins the non-empty entries with commas.
	public static String arrayToString(String[] items) {
		// Nothing here checks items for null, so a null array throws a NullPointerException at
		// items.length. An empty array, or one holding only null or "" entries, returns "".
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			// An empty result means no entry has been kept yet, so the first kept entry is
			// appended with no comma in front. Skipped entries therefore never leave a leading or
			// doubled comma. Trace for {"", "a", null, "b"}: the empty string is skipped, "a" is
			// appended, null is skipped, then ",b" is added, giving "a,b".
			if (result.length() == 0) {
				if (items[i] != null && !items[i].equals("")) {
					result.append(items[i]);
				}
			} else {
				if (items[i] != null && !items[i].equals("")) {
					result.append("," + items[i]);
				}
			}

		}
		return result.toString();
	}

	public static String getAppVersion() {
		// Returns the version name that the Android build writes into the generated BuildConfig
		// class, not a value read at run time.
		return BuildConfig.VERSION_NAME;
	}

	public static void showDialog(Activity activity) {
		// Each call creates a new dialog styled with MyTheme and replaces the stored reference
		// without dismissing the previous one. To keep dismissDialog reaching the dialog that is
		// on screen, pair each showDialog with one dismissDialog.
		progressDialog = new ProgressDialog(activity, R.style.MyTheme);
		progressDialog.setMessage("Please Wait...");

		progressDialog.show();
	}

	public static void dismissDialog() {
		// Precondition: showDialog must have run first. progressDialog starts null, so calling
		// this earlier throws a NullPointerException.
		progressDialog.dismiss();
	}

}
