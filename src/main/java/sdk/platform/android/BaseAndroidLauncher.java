/*
 * Hosts the libGDX game on Android and wires up the platform services it uses. onCreate registers
 * the ads, analytics and in-app purchase controllers with PlatformProxy before creating the game
 * view. It keeps the activity in the static instance field for code that needs an Activity, and
 * lays the game view out at the bottom of a full-screen RelativeLayout. The back button shows a
 * localized exit dialog instead of closing, and leaving the screen records timestamped analytics
 * events through the registered analytics controller.
 */
package sdk.platform.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.Skip10;
import com.game.classes.PlayingData;

import core.classes.Util;
import core.sdk.platform.PlatformProxy;

import sdk.platform.android.inapppurchase.InAppPurchaseUtils;
import sdk.platform.android.unity.AdsUnityUtils;

public class BaseAndroidLauncher extends AndroidApplication {

	public static BaseAndroidLauncher instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else so that helpers reaching for an Activity through instance find
		// this one.
		instance = this;
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		// Each service is initialised and then handed to PlatformProxy. The analytics controller
		// must be in place before onBackPressed or onStop runs, since both call it without a null
		// check.
		AdsUnityUtils.getSharedInstance().init(this);
		PlatformProxy.getInstance().initAds(AdsUnityUtils.getSharedInstance());

		AnalyticsUtils.getSharedInstance().init(getApplicationContext());
		PlatformProxy.getInstance().initAnalytics(AnalyticsUtils.getSharedInstance());

		InAppPurchaseUtils.getSharedInstance().init();
		PlatformProxy.getInstance().initInAppPurchase(InAppPurchaseUtils.getSharedInstance());

		RelativeLayout layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);

		View gameView = initializeForView(new Skip10(), config);
		// Full width and its own height, pinned to the bottom and centered horizontally inside the
		// full-screen layout.
		RelativeLayout.LayoutParams layoutParamsGameView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParamsGameView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layoutParamsGameView.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		gameView.setLayoutParams(layoutParamsGameView);
		layout.addView(gameView);

		setContentView(layout);
	}


	/**
	 * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. Returns
	 * null for a null context or when the chain ends at a context that is not a wrapper.
	 */
	public static Activity getActivity(Context context) {
		if (context == null) {
			return null;
		} else if (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			} else {
				return getActivity(((ContextWrapper) context).getBaseContext());
			}
		}

		return null;
	}

	@Override
	public void onBackPressed() {
		try {
			AlertDialog mDialog = new AlertDialog.Builder(this).create();
			mDialog.setTitle(Util.locale.get("Notify_Title_Exit"));
			mDialog.setMessage(Util.locale.get("Notify_Description_Exit"));
			mDialog.setButton(DialogInterface.BUTTON_NEUTRAL,Util.locale.get("Notify_Btn_Cancel"),new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

				}
			});
			mDialog.setButton(DialogInterface.BUTTON_POSITIVE, Util.locale.get("Notify_Btn_Yes"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					String timeStamp = Util.getCurrentTimeStamp();
					Log.i("Time", "BanDangThoatRa: " + timeStamp);
					// Yes logs the exit time and an event named by the games played so far, e.g.
					// back_btn_navigator_at_4 after four games. It then moves the task to the
					// background instead of finishing the activity.
					PlatformProxy.getInstance().analyticsController.trackEventTimeBtnNavigator("back_btn_navigator_time", "Time: " + timeStamp);
					int gamePlayedCounter=PlayingData.gamePlayedCounter;
					PlatformProxy.getInstance().analyticsController.trackCustomEvent("back_btn_navigator_at_" + gamePlayedCounter);
					moveTaskToBack(true);
				}
			});
			mDialog.show();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Suppresses the transition animation when the activity is paused.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		// onStop runs whenever the activity stops being visible, including after the exit dialog's
		// Yes, so that path reaches this method too. Logging happens before super.onStop.
		String timeStamp = Util.getCurrentTimeStamp();
		Log.i("Time", "BanDangNhanHomeBtn: " + timeStamp);
		PlatformProxy.getInstance().analyticsController.trackEventTimeBtnNavigator("home_btn_navigator_time", "Time: " + timeStamp);
		int gamePlayedCounter=PlayingData.gamePlayedCounter;
		System.out.println("Naylagi");
		System.out.println(gamePlayedCounter);
		PlatformProxy.getInstance().analyticsController.trackCustomEvent("back_btn_navigator_at_" + gamePlayedCounter);
		super.onStop();
	}



}
