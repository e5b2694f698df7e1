/*
 * Keeps every BaseActivity in a static stack so any screen can close the top one or all of them.
 * BaseActivity pushes itself in onCreate and removes itself in onDestroy. finishActivity pops and
 * finishes the newest entry, finishAllActivity empties the stack, and AppExit also finishes the
 * given context when it is an activity.
 */
package com.midario.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

	/**
	 * The stack is static, so it is shared by every caller no matter which instance they hold.
	 */
	private static Stack<Activity> activityStack = new Stack<>();
	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 从堆栈移除Activity
	 */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 结束当前Activity（堆栈中最后一个压入的）
	 */
	public void finishActivity() {
		if (!activityStack.isEmpty()) {
			// This pops the newest pushed entry, which is the calling screen only when that screen
			// is on top.
			activityStack.pop().finish();
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivity() {
		while (!activityStack.isEmpty()) {
			// Each entry is popped before finish, so the later removeActivity from onDestroy finds
			// nothing left to remove.
			activityStack.pop().finish();
		}
	}

	/**
	 * 退出应用程序
	 */
	public void AppExit(Context context) {
		finishAllActivity();
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	public void startFragmentNextActivity(Context context, Class<?> cls) {
		// A fresh Intent carries no extras, so only the target class is set.
		startFragmentNextActivity(context, cls, new Intent());
	}

	public void startFragmentNextActivity(Context context, Class<?> cls, Intent intent) {
		intent.setClass(context, cls);
		context.startActivity(intent);
	}
}
