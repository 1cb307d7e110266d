/*
 * Hosts the Unity player as the activity's content and layers Mi ad mediation SDK ads, Mi
 * game-center login and exit, and delayed Umeng analytics setup on top of it. onCreate builds the
 * player, stores itself in the static act, starts login, creates the banner, interstitial, reward
 * and full-screen ad objects, and preloads the reward and full-screen ads. Public methods such as
 * CoinVideo or ChaPing move to the UI thread. They either show a preloaded reward video, whose
 * completion sends a code back to Unity, or load an interstitial that is shown as soon as it
 * arrives. Shared state ties these together: mAd holds the ready reward ad, index picks the reward
 * code, and the static isShowInterstitial flag spaces out gated interstitials.
 */
package com.mf.CraftDragon;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.multidex.MultiDex;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.List;

public class UnityPlayerActivity extends Activity
{
	protected UnityPlayer mUnityPlayer;
	/**
	 * Static handle set in onCreate; the static login method and the posted runnables reach the
	 * activity through it, so it must be set before login runs.
	 */
	public static UnityPlayerActivity act;

	public static String AppID = "YOUR_MI_APP_ID";
	public static String AppKey = "YOUR_MI_APP_KEY";

	public static String Channel = "xiaomi";
	public static String UmKey = "YOUR_UMENG_APP_KEY";
	public static String Splash_ID = "YOUR_SPLASH_AD_ID";
	public static String Native_ID = "YOUR_NATIVE_AD_ID";

	private static String Banner_ID = "YOUR_BANNER_AD_ID";
	private static String Interstitial_ID = "YOUR_INTERSTITIAL_AD_ID";
	private static String FullScreenInterstitial_ID = "YOUR_FULLSCREEN_INTERSTITIAL_AD_ID";
	private static String Reward_ID = "YOUR_REWARD_AD_ID";

	private static String TAG = "xiaomi";

	private MMAdBanner mAdBanner;
	private MMAdInterstitial mInterstitialAd;
	private MMAdFullScreenInterstitial mFullScreenInterstitialAd;
	private ViewGroup mContainer;
	public LinearLayout view;
	public MMAdRewardVideo mAdRewardVideo;
	/**
	 * Chooses what onAdVideoComplete sends to Unity: CashVideo sets 1, CoinVideo sets 2 and
	 * UnlockVideo sets 3. The initial 5 matches none, so nothing is sent.
	 */
	private int index = 5;
	/**
	 * Latest loaded interstitial, set in onInsertAdLoaded and read right after by showInterst.
	 */
	private MutableLiveData<MMInterstitialAd> mInsertAd = new MutableLiveData<>();
	private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

	/**
	 * Gate for ShowTips and ChaPing, where true means an interstitial may be requested. Those two
	 * clear it before loading, and the interstitial's onAdDismissed sets it back 35 s later.
	 * TimeVideo, CoinChaPing and CashChaPing clear it too.
	 */
	public static boolean isShowInterstitial = true;

	/**
	 * Holds the preloaded full-screen ad; showFullScreenInterst reads it, so it must be non-null
	 * before that call.
	 */
	private MutableLiveData<MMFullScreenInterstitialAd> mFullScreenAd = new MutableLiveData<>();
	private MutableLiveData<MMAdError> mFullScreenAdError = new MutableLiveData<>();

	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// requestWindowFeature has to come before setContentView, so it runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		MultiDex.install(this);

		// act is assigned before login() and the ad objects below, which pass act as their
		// activity.
		act = this;


		// Umeng setup is deferred by 20 s (20*1000 ms), so the MobclickAgent calls in onPause and
		// onResume can run before this init has happened.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				UMConfigure.init(act,UmKey,Channel,UMConfigure.DEVICE_TYPE_PHONE,null);
				MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
				UMConfigure.setProcessEvent(true);
			}
		}, 20*1000);

		login();

		mAdBanner = new MMAdBanner(getApplication(), Banner_ID);
		mAdBanner.onCreate();

		// The first banner appears about 35 s after launch.
		showBannerBy60s();


		mInterstitialAd = new MMAdInterstitial(act, Interstitial_ID);

		mInterstitialAd.onCreate();


		mAdRewardVideo = new MMAdRewardVideo(getApplication(), Reward_ID);

		mAdRewardVideo.onCreate();



		// Reward and full-screen ads are preloaded now, so that a first CoinVideo or similar call
		// can find mAd filled instead of toasting and loading.
		loadRewardAD();

		mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(act, FullScreenInterstitial_ID);

		mFullScreenInterstitialAd.onCreate();


		loadFullScreenInterstitial();



	}

	/**
	 * Waits 35 s (35*1000 ms), then calls showBanner on the UI thread. It is called at startup and
	 * again whenever a banner is dismissed, which keeps one banner cycle running.
	 */
	public void showBannerBy60s(){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showBanner();

					}
				});

			}
		}, 35*1000);
	}


	/**
	 * Does the same load as ChaPing but delayed by 1 s; the caller has already cleared
	 * isShowInterstitial.
	 */
	public void ChaPingDelay(){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loadInterstitial();

					}
				});

			}
		}, 1000);
	}


	/**
	 * Gated interstitial with a 1 s delay. For example, with two calls in a row, the first sees
	 * true, clears it and schedules a load; the second sees false and does nothing until 35 s
	 * after that ad is dismissed.
	 */
	public void ShowTips()
	{
		Log.e(TAG, "ShowTips");

		if (isShowInterstitial) {
			isShowInterstitial = false;

			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChaPingDelay();

				}
			});

		}
	}

	/**
	 * Gated like ShowTips but loads immediately on the UI thread.
	 */
	public void ChaPing()
	{
		Log.e(TAG, "ChaPing");


		if (isShowInterstitial) {
			isShowInterstitial = false;
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadInterstitial();

				}
			});

		}
	}

	/**
	 * Shows the ready reward video with index 3, so completion sends "3" to Unity. If no ad is
	 * loaded yet, it shows a toast and starts a load, and the request must be made again later.
	 */
	public void UnlockVideo()
	{
		Log.e(TAG, "UnlockVideo");

		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAd.getValue() != null) {
					index = 3;
					showRewardAD();
				} else
					{
					Toast.makeText(act, "视频资源加载中,请稍后再试", Toast.LENGTH_SHORT).show();

					loadRewardAD();

				}

			}
		});

	}

	/**
	 * Loads an interstitial without checking isShowInterstitial and then clears the flag. The next
	 * ShowTips or ChaPing is therefore blocked until this ad's dismissal resets the flag 35 s
	 * later.
	 */
	public void TimeVideo()
	{
		Log.e(TAG, "TimeVideo");

		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadInterstitial();
				isShowInterstitial = false;

			}
		});
	}

	/**
	 * Same as UnlockVideo but with index 2.
	 */
	public void CoinVideo() {
		Log.e(TAG, "CoinVideo");

		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAd.getValue() != null) {
					index = 2;

					showRewardAD();

				} else {
					Toast.makeText(act, "视频资源加载中,请稍后再试", Toast.LENGTH_SHORT).show();

					loadRewardAD();

				}

			}
		});

	}

	/**
	 * Same as UnlockVideo but with index 1, sending "1" on completion.
	 */
	public void CashVideo()
	{
		Log.e(TAG, "CashVideo");

		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAd.getValue() != null) {
					index = 1;
					showRewardAD();

				} else {
					Toast.makeText(act, "视频资源加载中,请稍后再试", Toast.LENGTH_SHORT).show();

					loadRewardAD();

				}

			}
		});


	}

	public void CoinChaPing()
	{
		Log.e(TAG, "CoinChaPing");


		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadInterstitial();
				isShowInterstitial = false;

			}
		});

	}

	/**
	 * Behaves exactly like TimeVideo and CoinChaPing apart from the log text.
	 */
	public void CashChaPing()
	{
		Log.e(TAG, "CashChaPing");

		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadInterstitial();
				isShowInterstitial = false;

			}
		});


	}

	/**
	 * Starts the Mi game-center login with the static act; only code 0 reaches the account info,
	 * and other codes are ignored.
	 */
	public static void login(){


		MiCommplatform.getInstance().miLogin(act, new OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				if (code == 0){

					accountInfo.getUid();
					accountInfo.getSessionId();
				}
			}
		});
	}

	/**
	 * Inflates a fresh banner layout into view on each call, creates a new MMAdBanner bound to
	 * this activity and loads one ad into the layout's container. On load, the first ad of the
	 * list goes to mBannerAd and loadBanner puts it on screen. Load errors are only logged, so no
	 * further banner gets scheduled after one.
	 */
	public void showBanner(){
		view = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.fragment_banner_ad,null);
		// 重点：获取广告容器
		mContainer = view.findViewById(R.id.view_ad_container);
		mAdBanner = new MMAdBanner(this, Banner_ID);
		mAdBanner.onCreate();


		mContainer.removeAllViews();

		// The image is requested at 640x320 and the view sized 600x90; the container passed here
		// is where the SDK renders the banner.
		MMAdConfig mmAdConfig = new MMAdConfig();
		mmAdConfig.supportDeeplink = true;
		mmAdConfig.imageWidth = 640;
		mmAdConfig.imageHeight = 320;
		mmAdConfig.viewWidth = 600;
		mmAdConfig.viewHeight = 90;
		mmAdConfig.setBannerContainer(mContainer);
		// 绑定广告所在的activity
		mmAdConfig.setBannerActivity(this);
		mAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
			@Override
			public void onBannerAdLoaded(List<MMBannerAd> list) {
				if (list != null && list.size() > 0) {
					mBannerAd = list.get(0);
					loadBanner();
				}
			}

			@Override
			public void onBannerAdLoadError(MMAdError mmAdError) {
				Log.e(TAG, "onBannerAdLoadError: "+mmAdError.toString() );
			}
		});




	}

	private MMBannerAd mBannerAd;
	/**
	 * Precondition: mBannerAd and view come from the same showBanner call. The ad is shown into
	 * the container inside view, and view is then laid over the Unity player at the top, full
	 * width and content height.
	 */
	public void loadBanner(){

		mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
			@Override
			public void onAdDismissed() {
				// A dismissed banner takes its view off the screen and schedules the next one 35 s
				// later, so banners keep cycling.
				((ViewGroup) view.getParent()).removeView(view);
				showBannerBy60s();
			}

			@Override
			public void onAdClicked() {

			}

			@Override
			public void onAdRenderFail(int i, String s) {

			}

			@Override
			public void onAdShow() {

			}
		});

		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		fl.gravity=Gravity.TOP;
		addContentView(view,fl);

	}


	/**
	 * Requests one interstitial (image 1080x1920, view 450x300); mInsertAdListener shows a
	 * successful load at once rather than keeping it.
	 */
	public void loadInterstitial() {
		MMAdConfig mmAdConfig = new MMAdConfig();
		mmAdConfig.supportDeeplink = true;
		mmAdConfig.imageHeight = 1920;
		mmAdConfig.imageWidth = 1080;

		mmAdConfig.viewWidth = 450;
		mmAdConfig.viewHeight = 300;
		//绑定插屏广告所在的activity
		mmAdConfig.setInsertActivity(act);

		mInterstitialAd.load(mmAdConfig, mInsertAdListener);

	}

	/**
	 * On success the first ad goes into mInsertAd and is shown; an empty list records
	 * MMAdError(-100) and shows nothing. A load error is logged and another load is requested
	 * immediately, with no delay between attempts.
	 */
	private MMAdInterstitial.InsertAdListener mInsertAdListener  = new MMAdInterstitial.InsertAdListener() {
		@Override
		public void onInsertAdLoaded(List<MMInterstitialAd> list) {
			if (list != null && list.size() > 0) {
				mInsertAd.setValue(list.get(0));
				showInterst();
			} else {
				mAdError.setValue(new MMAdError(-100));
			}

		}

		@Override
		public void onInsertAdLoadError(MMAdError mmAdError) {
			Log.e(TAG, "onInsertAdLoadError: "+ mmAdError);

			loadInterstitial();

		}
	};



	/**
	 * Precondition: mInsertAd holds an ad, which onInsertAdLoaded ensures. A render failure loads
	 * a new interstitial, and dismissal reopens the isShowInterstitial gate after 35 s.
	 */
	public void showInterst(){
		mInsertAd.getValue().show(new MMInterstitialAd.AdInsertActionListener() {
			@Override
			public void onAdShow() {

			}

			@Override
			public void onAdRenderFail(int i, String s) {
				Log.e(TAG, "onAdRenderFail: "+ i + s);
				loadInterstitial();
			}

			@Override
			public void onAdDismissed() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						isShowInterstitial = true;
					}
				}, 35*1000);
			}

			@Override
			public void onAdClicked() {

			}
		});
	}


	/**
	 * Loads a full-screen interstitial at 1080x1920 for both image and view; the result is only
	 * stored in mFullScreenAd, not shown.
	 */
	public void loadFullScreenInterstitial() {
		MMAdConfig mmAdConfig = new MMAdConfig();
		mmAdConfig.supportDeeplink = true;
		mmAdConfig.imageHeight = 1920;
		mmAdConfig.imageWidth = 1080;

		mmAdConfig.viewWidth = 1080;
		mmAdConfig.viewHeight = 1920;

		//绑定插屏广告所在的activity
		mmAdConfig.setInsertActivity(act);

		mFullScreenInterstitialAd.load(mmAdConfig, mFullScreenInterstitialAdListener);

	}

	/**
	 * A null ad records MMAdError(-100) in mFullScreenAdError. Load errors are logged and no new
	 * load is started, which leaves any earlier ad in mFullScreenAd.
	 */
	private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener  = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

		@Override
		public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
			if (fullScreenInterstitialAd != null) {
				mFullScreenAd.setValue(fullScreenInterstitialAd);
			} else {
				mFullScreenAdError.setValue(new MMAdError(-100));
			}

		}

		@Override
		public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
			Log.e(TAG, "onFullScreenInsertAdLoadError: "+ mmAdError);

		}

	};



	/**
	 * Call only when mFullScreenAd holds an ad, or getValue() returns null and the calls throw.
	 * The listener is attached before showAd so that onAdShown, which starts the next preload, is
	 * not missed.
	 */
	public void showFullScreenInterst(){
		mFullScreenAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

			@Override
			public void onAdRenderFail(
					MMFullScreenInterstitialAd fullScreenInterstitialAd, int errorCode, String errorInfo) {
			}

			@Override
			public void onAdShown(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
				// Preloads the next full-screen ad as soon as this one is shown, so mFullScreenAd
				// is refilled for the next call.
				loadFullScreenInterstitial();
			}

			@Override
			public void onAdVideoComplete(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
			}

			@Override
			public void onAdClicked(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
			}

			@Override
			public void onAdClosed(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
			}

			@Override
			public void onAdVideoSkipped(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
			}
		});


		mFullScreenAd.getValue().showAd(act);
	}



	/**
	 * Flips the requested orientation so landscape becomes portrait and portrait becomes
	 * landscape; any other value leaves the request unchanged.
	 */
	private void changeScreenOrientation() {
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}




	/**
	 * Ready reward video, filled by onRewardVideoAdLoaded; CashVideo, CoinVideo and UnlockVideo
	 * test it for null before showing.
	 */
	public MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();

	/**
	 * Builds the reward request at 1080x1920 with a reward count of 5, a reward name and a fixed
	 * user id, bound to act; the loaded ad arrives in mRewardVideoAdListener.
	 */
	public void loadRewardAD() {
		MMAdConfig mmAdConfig = new MMAdConfig();
		mmAdConfig.supportDeeplink = true;
		mmAdConfig.imageHeight = 1920;
		mmAdConfig.imageWidth = 1080;
		mmAdConfig.viewWidth = 1080;
		mmAdConfig.viewHeight = 1920;

// 激励视频
		mmAdConfig.rewardCount = 5; // 任意int类型
		mmAdConfig.rewardName = "金币"; // 必须是String类型
		mmAdConfig.userId = "test1234"; //必须是String类型
// 绑定激励视频广告所在的activity
		mmAdConfig.setRewardVideoActivity(act);
// 加载激励视频广告


		mAdRewardVideo.load(mmAdConfig, mRewardVideoAdListener);

	}
	/**
	 * A non-null ad replaces mAd, and null records MMAdError(-100). Load errors do nothing, so mAd
	 * keeps its previous value, possibly null, and the next video request toasts and loads again.
	 */
	private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new  MMAdRewardVideo.RewardVideoAdListener() {
		@Override
		public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
			Log.e(TAG, "=====" + mmRewardVideoAd);
			if (mmRewardVideoAd != null) {
				mAd.setValue(mmRewardVideoAd);
				Log.e(TAG, "=====" + mAd.getValue());
			} else {
				mAdError.setValue(new MMAdError(-100));
				Log.e(TAG, "=====" + mAdError);
			}

		}

		@Override
		public void onRewardVideoAdLoadError(MMAdError mmAdError) {

		}
	};



	/**
	 * The caller must have checked mAd and set index. For example, CoinVideo sets index 2 and the
	 * ad is shown; onAdShown starts loading the next ad into mAd, and when the video finishes
	 * onAdVideoComplete sends "2". index is not reset afterwards, so it keeps its last value.
	 */
	public void showRewardAD(){
		mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
			@Override
			public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
				loadRewardAD();
			}

			@Override
			public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
				Log.e(TAG, "onAdError"+ mmRewardVideoAd + "---------"+ mmAdError);
			}

			@Override
			public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {

				Log.e(TAG, "onAdVideoComplete"+ mmRewardVideoAd );

				// Reward is granted here, on video completion; onAdReward only logs. Unity
				// receives "1", "2" or "3" on object "dialog", method "AdSuccessCallBack".
				if (index == 1) {
					UnityPlayer.UnitySendMessage("dialog", "AdSuccessCallBack", "1");

				}

				if (index == 2) {
					UnityPlayer.UnitySendMessage("dialog", "AdSuccessCallBack", "2");

				}

				if (index == 3) {
					UnityPlayer.UnitySendMessage("dialog", "AdSuccessCallBack", "3");

				}

			}

			@Override
			public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
				Log.e(TAG, "onAdClosed"+ mmRewardVideoAd );

			}

			@Override
			public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mAdReward) {
				Log.e(TAG, "onAdReward");

			}

			@Override
			public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
				Log.e(TAG, "onAdVideoSkipped");

			}

			@Override
			public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

			}
		});

		// The listener is set before showAd so that the shown and completion callbacks reach it.
		mAd.getValue().showAd(act);
	}

	@Override protected void onNewIntent(Intent intent)
	{
	// To support deep linking, we need to make sure that the client can get access to
	// the last sent intent. The clients access this through a JNI api that allows them
	// to get the intent set on launch. To update that after launch we have to manually
	// replace the intent with the one caught here.
		setIntent(intent);
	}

// Quit Unity
	@Override protected void onDestroy ()
	{
		mUnityPlayer.quit();
		super.onDestroy();
	}

// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
		// MobclickAgent.onPause pairs with the MobclickAgent.onResume call in onResume below.
		MobclickAgent.onPause(this);
	}

// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
		MobclickAgent.onResume(this);
	}

	@Override protected void onStart()
	{
		super.onStart();
		mUnityPlayer.start();
	}

// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	/**
	 * ACTION_MULTIPLE events (repeated keys or a character string) go straight to Unity. All
	 * others follow normal dispatch, which reaches onKeyDown and onKeyUp.
	 */
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	/**
	 * Back opens the Mi exit dialog and is consumed by returning true, so Unity never sees it; the
	 * process is killed only on the confirm code.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		if(keyCode == KeyEvent.KEYCODE_BACK){
			MiCommplatform.getInstance().miAppExit(act, new OnExitListner(){
				@Override
				public void onExit(int code) {
					// 10001: the user confirmed exit
					if(code == 10001){
						android.os.Process.killProcess(android.os.Process.myPid());

					}
				}


			});
			return true;
		}

		// Other key-downs are injected into Unity.
		return mUnityPlayer.injectEvent(event);
	}

	/**
	 * Touch and generic motion events, such as joystick or mouse input, are all handed to Unity.
	 */
	@Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}


	/**
	 * Only TRIM_MEMORY_RUNNING_CRITICAL is passed to Unity as low memory; milder levels are
	 * handled by super alone.
	 */
	@Override public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
			mUnityPlayer.lowMemory();
	}


	@Override
	protected void onStop() {
		super.onStop();
		mUnityPlayer.stop();
	}


	/**
	 * Forwarded so the player sees the new configuration as well.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

}
