/*
 * Android application class for the app, doing three jobs. On startup it installs MultiDex,
 * records itself in static fields and configures Universal Image Loader. Most of the class caches
 * user and app attributes held in the default SharedPreferences: each getter pair loads its String
 * field from a key on first use, and each setter commits the key and updates the field only when
 * the write succeeds. A whole UserBean is kept separately as JSON under "user". Static toast and
 * layout helpers also depend on onCreate having stored the application context.
 */
package com.midario.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.view.WindowManager;
import android.widget.Toast;

import com.midario.bean.UserBean;
import com.midario.global.Constant;
import com.midario.helper.SharedPreferencesHelper;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.Map;

public class MyApplication extends Application {

	public static Map<String, Long> TimeMap;
	/**
	 * Static so that static helpers such as getAppContext and toast can reach a Context; it is
	 * null until onCreate runs, so every preference accessor fails with a NullPointerException if
	 * used before then.
	 */
	public static Context applicationContext;
	/**
	 * Backing field for getInstance, set in onCreate; reading it earlier yields null.
	 */
	private static MyApplication instance;

	private static final String PREF_LOGIN_PLATFORM = "login_platform";

	/**
	 * Keys for the head image and sex values, used by setUser_Head/getUser_Head and setSex/getSex
	 * against the default preferences.
	 */
	private static final String PREF_USER_HEAD = "head_path";
	private static final String PREF_USER_SEX = "sex";

	/**
	 * Each String field below is an in-memory copy of one preference key; null means not loaded
	 * yet, so a key that really holds no value is looked up again on every get.
	 */
	private String uid = null;
	private final String PREF_UID = "uid";

	private String u_tel = null;
	private final String PREF_U_TEL = "u_tel";

	private String uname = null;
	private final String PREF_UNAME = "uname";

	private String real_name = null;
	private final String PREF_REALNAME = "real_name";

	private String is_login = null;
	private static final String PREF_USER_IS_LOGINING = "is_login";

	private String last_time = null;
	private static final String PREF_USER_LAST_TIME = "last_time";

	private String user_head = null;

	private String sex = null;

	private String versioncode_service = null;
	private final String PREF_VERSIONCODE_SERVICE = "versioncode_service";

	private String last_start_time = null;
	private final String PREF_LAST_START_TIME = "last_start_time";

	private String login_times_today = null;
	private final String PREF_LOGIN_TIMES_TODAY = "login_times_today";

	private Boolean is_jpush = null;
	private final String PREF_IS_JPUSH = "is_jpush";

	private String dengji = null;
	private final static String PREF_USERAPI_DENGJI = "dengji";

	private String jf_num = null;
	private final static String PREF_USERAPI_USERJFNUM = "jf_num";

	private String is_zfpwd = null;
	private final static String PREF_USERAPI_ISZFPWD = "is_zfpwd";

	private String is_join = null;
	private final static String PREF_USERAPI_ISLEAGUEJOIN = "is_join";

	private String auth_steps = null;
	private final static String PREF_USERAPI_AUTHSTEPS = "auth_steps";

	private String apk_id = null;
	private final static String APK_ID = "apk_id";

	private String login_platform = null;
	private String apk_name = null;
	private final static String APK_NAME = "apk_name";

	private String address = null;

	private final static String PREF_USER_ADDRESS = "address";

	private String signature = null;

	/**
	 * Starts true for every new process; nothing in this class changes it.
	 */
	public boolean isNewVersion = true;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before anything else, since initImageloader and all preference accessors depend
		// on this static context being set.
		applicationContext = MyApplication.this;
		instance = this;

		initImageloader(applicationContext);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate so that classes in secondary dex files can be loaded by the time
		// onCreate and anything it calls execute.
		MultiDex.install(this);
	}

	/**
	 * 获得应用的单例实例
	 * 
	 * @return
	 */
	public static MyApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return applicationContext;
	}

	/**
	 * The bean is serialised as a whole under "user"; it is independent of the per-field keys, so
	 * setUid, setUname and the rest do not update it and it does not update them.
	 */
	public void setUser(UserBean user) {
		SharedPreferencesHelper.saveJSON("user", user);
	}

	/**
	 * Reads back the JSON written by setUser and converts it to a UserBean through
	 * SharedPreferencesHelper.
	 */
	public UserBean getUser_2() {
		return SharedPreferencesHelper.getJSON("user", UserBean.class);
	}

	public void setAuth_steps(String auth_steps) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		// commit() writes synchronously and returns false on failure; the cached field is changed
		// only on success, so it never holds a value that was not stored. Passing null removes the
		// key, the cache becomes null and the next get reads the missing key as null.
		boolean result = sp.edit()
				.putString(PREF_USERAPI_AUTHSTEPS, auth_steps).commit();

		if (result) {
			this.auth_steps = auth_steps;
		}
	}

	public String getAuth_steps() {
		// Lazy load: the first call reads the key, later calls return the cached field without
		// touching preferences.
		if (auth_steps == null) {
			auth_steps = PreferenceManager.getDefaultSharedPreferences(
					applicationContext).getString(PREF_USERAPI_AUTHSTEPS, null);
		}
		return auth_steps;
	}

	public void setIs_join(String is_join) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		boolean result = sp.edit().putString(PREF_USERAPI_ISLEAGUEJOIN, is_join)
				.commit();

		if (result) {
			this.is_join = is_join;
		}
	}

	public String getIs_join() {
		if (is_join == null) {
			is_join = PreferenceManager.getDefaultSharedPreferences(
					applicationContext).getString(PREF_USERAPI_ISLEAGUEJOIN,
					null);
		}
		return is_join;
	}

	/**
	 * One Toast shared by the whole process, so a new message replaces the text of the visible one
	 * instead of queueing behind it.
	 */
	private static Toast toast;

	public static void toast(String message) {
		toast(message, Toast.LENGTH_SHORT);
	}

	/**
	 * The length only takes effect when the Toast is first created; later calls reuse that
	 * instance and keep its original duration. Any exception, such as calling before onCreate, is
	 * caught and ignored, so a failed toast is silently dropped.
	 */
	private static void toast(String message, int length) {
		try {
			if (toast != null) {
				toast.setText(message);
			} else {
				// Built with the application instance, not an Activity, so the static reference
				// does not keep a screen alive.
				toast = Toast.makeText(MyApplication.getInstance(), message,
						length);
			}
			toast.show();
		} catch (Exception e) {
		}
	}

	public void setIs_zfpwd(String is_zfpwd) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		boolean result = sp.edit().putString(PREF_USERAPI_ISZFPWD, is_zfpwd)
				.commit();

		if (result) {
			this.is_zfpwd = is_zfpwd;
		}
	}

	public String getIs_zfpwd() {
		if (is_zfpwd == null) {
			is_zfpwd = PreferenceManager.getDefaultSharedPreferences(
					applicationContext).getString(PREF_USERAPI_ISZFPWD, null);
		}
		return is_zfpwd;
	}

	/**
	 * 用户地址
	 * 
	 * @return
	 */
	public String getU_address() {
		// Same lazy pattern as the other getters, keyed by PREF_USER_ADDRESS; the value is
		// whatever text setU_address last committed.
		if (address == null) {
			address = PreferenceManager.getDefaultSharedPreferences(
					applicationContext).getString(PREF_USER_ADDRESS, null);
		}
		return address;
	}

	public void setU_address(String address) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		boolean result = sp.edit().putString(PREF_USER_ADDRESS, address)
				.commit();

		if (result) {
			this.address = address;
		}
	}

	/**
	 * 用户积分
	 * 
	 * @return
	 */
	public String getUser_jf() {
		// Points are kept as a String; callers must parse them themselves, and null means never
		// set.
		if (jf_num == null) {
			jf_num = PreferenceManager.getDefaultSharedPreferences(
					applicationContext).getString(PREF_USERAPI_USERJFNUM, null);
		}
		return jf_num;
	}

	public void setUser_jf(String jf_num) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		boolean result = sp.edit().putString(PREF_USERAPI_USERJFNUM, jf_num)
				.commit();

		if (result) {
			this.jf_num = jf_num;
		}
	}

	/**
	 * 获取真实姓名
	 */
	public String getReal_name() {
		if (real_name == null) {
			real_name = PreferenceManager.getDefaultSharedPreferences(
					applicationContext).getString(PREF_REALNAME, null);
		}
		return real_name;
	}

	public void setReal_name(String real_name) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		boolean result = sp.edit().putString(PREF_REALNAME, real_name).commit();
		if (result) {
			this.real_name = real_name;
		}
	}

	/**
	 * 用户级别
	 * 
	 * @return
	 */
	public String getUser_dj() {
		if (dengji == null) {
			dengji = PreferenceManager.getDefaultSharedPreferences(
					applicationContext).getString(PREF_USERAPI_DENGJI, null);
		}
		return dengji;
	}

	public void setUser_dj(String dengji) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		boolean result = sp.edit().putString(PREF_USERAPI_DENGJI, dengji)
				.commit();

		if (result) {
			this.dengji = dengji;
		}
	}

	/**
	 * 获取uid
	 */
	public String getUid() {
		// Returns null until setUid has committed a value, which makes it usable as a "has an id"
		// check.
		if (uid == null) {
			uid = PreferenceManager.getDefaultSharedPreferences(
					applicationContext).getString(PREF_UID, null);
		}
		return uid;
	}

	public void setUid(String uid) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		boolean result = sp.edit().putString(PREF_UID, uid).commit();

		if (result) {
			this.uid = uid;
		}
	}

	/**
	 * 获取手机号码
	 */
	public String getU_tel() {
		if (u_tel == null) {
			u_tel = PreferenceManager.getDefaultSharedPreferences(
					applicationContext).getString(PREF_U_TEL, null);
		}
		return u_tel;
	}

	public void setU_tel(String utel) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		boolean result = sp.edit().putString(PREF_U_TEL, utel).commit();

		if (result) {
			this.u_tel = utel;
		}
	}

	/**
	 * 获取用户名
	 */
	public String getUname() {
		if (uname == null) {
			uname = PreferenceManager.getDefaultSharedPreferences(
					applicationContext).getString(PREF_UNAME, null);
		}
		return uname;
	}

	public void setUname(String uname) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		boolean result = sp.edit().putString(PREF_UNAME, uname).commit();

		if (result) {
			this.uname = uname;
		}
	}

	/**
	 * 登录状态
	 * 
	 * @param type
	 */
	public void setIsLogining(String type) {

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		// The login state is stored as free text; this class enforces no fixed set of values.
		boolean result = sp.edit().putString(PREF_USER_IS_LOGINING, type)
				.commit();

		if (result) {
			is_login = type;
		}

	}

	public String getIsLogining() {
		if (is_login == null) {
			is_login = PreferenceManager.getDefaultSharedPreferences(
					applicationContext).getString(PREF_USER_IS_LOGINING, null);
		}
		return is_login;
	}

	/**
	 * 上次时间
	 * 
	 * @param time
	 */
	public void setLastTime(String time) {

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		// Time is stored exactly as given, with no parsing or format check.
		boolean result = sp.edit().putString(PREF_USER_LAST_TIME, time)
				.commit();

		if (result) {
			last_time = time;
		}

	}

	public String getLastTime() {
		if (last_time == null) {
			last_time = PreferenceManager.getDefaultSharedPreferences(
					applicationContext).getString(PREF_USER_LAST_TIME, null);
		}
		return last_time;
	}

	/**
	 * 用户头像
	 * 
	 */
	public void setUser_Head(String headurl) {

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		// The head value is stored as a string (a URL or path, per the parameter name) with no
		// validation.
		boolean result = sp.edit().putString(PREF_USER_HEAD, headurl).commit();

		if (result) {
			user_head = headurl;
		}

	}

	public String getUser_Head() {
		if (user_head == null) {
			user_head = PreferenceManager.getDefaultSharedPreferences(
					applicationContext).getString(PREF_USER_HEAD, null);
		}
		return user_head;
	}

	/**
	 * 获取性别
	 */
	public String getSex() {
		if (sex == null) {
			sex = PreferenceManager.getDefaultSharedPreferences(
					applicationContext).getString(PREF_USER_SEX, null);
		}
		return sex;
	}

	public void setSex(String sex) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		boolean result = sp.edit().putString(PREF_USER_SEX, sex).commit();

		if (result) {
			this.sex = sex;
		}
	}

	/**
	 * 服务器最新版本号
	 * 
	 * @return
	 */
	public String getVersioncode_service() {
		if (versioncode_service == null) {
			versioncode_service = PreferenceManager
					.getDefaultSharedPreferences(applicationContext).getString(
							PREF_VERSIONCODE_SERVICE, null);
		}
		return versioncode_service;
	}

	public void setVersioncode_service(String versioncode_service) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		// The server version is stored as text, so any comparison with the installed version code
		// must convert it first.
		boolean result = sp.edit()
				.putString(PREF_VERSIONCODE_SERVICE, versioncode_service)
				.commit();

		if (result) {
			this.versioncode_service = versioncode_service;
		}
	}

	/**
	 * 上次启动时间
	 * 
	 * @return
	 */
	public String getLast_start_time() {
		if (last_start_time == null) {
			last_start_time = PreferenceManager
					.getDefaultSharedPreferences(applicationContext).getString(
							PREF_LAST_START_TIME, null);
		}
		return last_start_time;
	}

	public void setLast_start_time(String lastLoginDate) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		// The parameter name differs from the key, but it is written under PREF_LAST_START_TIME
		// and read back by getLast_start_time.
		boolean result = sp.edit()
				.putString(PREF_LAST_START_TIME, lastLoginDate).commit();

		if (result) {
			this.last_start_time = lastLoginDate;
		}
	}

	/**
	 * 今天登录次数
	 * 
	 * @return
	 */
	public String getLogin_times_today() {
		if (login_times_today == null) {
			login_times_today = PreferenceManager
					.getDefaultSharedPreferences(applicationContext).getString(
							PREF_LOGIN_TIMES_TODAY, null);
		}
		return login_times_today;
	}

	public void setLogin_times_today(String times) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(applicationContext);
		// The count is a String; incrementing it requires the caller to parse, add and store it
		// again, and nothing here resets it.
		boolean result = sp.edit()
				.putString(PREF_LOGIN_TIMES_TODAY, times).commit();

		if (result) {
			this.login_times_today = times;
		}
	}

	/************************** 布局相关 **********************/
	// 获取手机屏幕的宽度
	@SuppressWarnings("deprecation")
	public int getScreenWidth() {
		// Goes through the static context rather than this, so it behaves the same as other static
		// helpers; the value is in pixels from the deprecated Display API.
		WindowManager wManager = (WindowManager) MyApplication
				.getAppContext().getSystemService(
						Context.WINDOW_SERVICE);
		return wManager.getDefaultDisplay().getWidth();
	}

	// 获取手机屏幕的高度
	@SuppressWarnings("deprecation")
	public int getScreenHeight() {
		WindowManager wManager = (WindowManager) MyApplication
				.getAppContext().getSystemService(
						Context.WINDOW_SERVICE);
		return wManager.getDefaultDisplay().getHeight();
	}

	// 根据手机的分辨率从 dip 的单位 转成为 px(像素)
	public int dip2px(int dpValue) {
		float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive input: at
		// density 1.5, 11 dp gives 16.5 + 0.5 = 17.0 → 17; at density 3.0, 16 dp gives 48.5 → 48.
		// Negative values are truncated toward zero instead, e.g. -11 at 1.5 gives -16.0 → -16.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 
	 * 
	 * Title: getMobileModel
	 * 
	 * Description:获取手机型号
	 * 
	 * @return
	 */
	public String getMobileModel() {
		// Device model string as reported by the platform build properties.
		return Build.MODEL;
	}

	public static void initImageloader(Context context) {
		// Cache directory for the disk cache: the image folder of Constant on external storage, else
		// this app's own cache directory.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, Constant.CACHE_DIR_IMAGE);
		// Three loader threads at priority NORM_PRIORITY - 2 = 3, below normal threads so decoding
		// competes less with the UI thread. Bitmaps in memory are weakly held and can be collected
		// under pressure, and only one decoded size per image URI is kept in memory.
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				context)
				.threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
				.memoryCache(new WeakMemoryCache())
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.writeDebugLogs();

		ImageLoaderConfiguration config = builder.build();
		// Global configuration for the library singleton; it must run before other code calls
		// ImageLoader.getInstance() to display images.
		ImageLoader.getInstance().init(config);
	}

}
