/*
 * Drives UnityPlayerActivity under Robolectric against SDK stubs that log under fixed tags and
 * show ads as placeholder dialogs, then judges the activity by those logs, the dialogs shown and
 * the views it adds. Every test starts from launch, so any timer the activity sets counts from the
 * end of setup. Time moves only when idle advances the main looper's clock, which pins delays such
 * as the 20 s analytics start and the 35 s banner to the second. Stub ads answer loads by posting
 * to the main looper, so steps that wait on a callback idle first, often for zero seconds.
 */
package com.mf.CraftDragon;

import static android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL;
import static android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    /** Launches the activity as Android does, from the manifest's launcher intent. */
    @Before
    public void launch() {
        // The flag is static and outlives a test; tests below flip it to false, so resetting it
        // here keeps one test's closed gate out of the next.
        UnityPlayerActivity.isShowInterstitial = true;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mf.CraftDragon");
        assertEquals(UnityPlayerActivity.class.getName(), launcher.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the activity is on screen
        // before any test step.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, launcher).setup();
        activity = controller.get();
    }

    private static void idle(int seconds) {
        // Runs every main-looper task due within the span and moves the clock on; idle(0) runs
        // only what is due now, such as posted ad answers and dialog button handlers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static int shownDialogs() {
        // Counts every dialog shown in the test, dismissed ones included, so the number only
        // grows.
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void launchShowsUnityLogsInAndLoadsTheRewardAd() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        assertTrue(logs("MiCommplatform").contains("miLogin " + activity));
        assertNotNull(activity.mAd.getValue());
    }

    @Test
    public void analyticsStartsAfter20sAndFollowsResumeAndPause() {
        String init = "init " + UnityPlayerActivity.UmKey + " " + UnityPlayerActivity.Channel;
        // No init at 19 s, init at 20 s: the start is delayed exactly 20 s from launch.
        idle(19);
        assertFalse(logs("Umeng").contains(init));
        idle(1);
        assertTrue(logs("Umeng").contains(init));
        assertTrue(logs("Umeng").contains("onResume " + activity));
        controller.pause();
        assertTrue(logs("Umeng").contains("onPause " + activity));
    }

    @Test
    public void bannerShowsAt35sAndReturns35sAfterItIsClosed() {
        idle(34);
        assertNull(activity.view);
        idle(1);
        ViewGroup banner = activity.view;
        ViewGroup container = banner.findViewById(R.id.view_ad_container);
        assertTrue(banner.isShown());
        assertEquals(1, container.getChildCount());
        // Pressing the placeholder makes the banner stub remove it and report onAdDismissed.
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
        // The old view stays for 34 s after the close and a new view with a new ad appears at 35
        // s, so the 35 s counts from the close, not from the first show.
        idle(34);
        assertSame(banner, activity.view);
        idle(1);
        assertNotSame(banner, activity.view);
        assertEquals(1, ((ViewGroup) activity.view.findViewById(R.id.view_ad_container)).getChildCount());
    }

    @Test
    public void chaPingAndShowTipsShareAGateThatReopens35sAfterTheAdCloses() {
        // ChaPing shows its dialog on idle(0) and closes the shared gate by setting
        // isShowInterstitial to false.
        activity.ChaPing();
        idle(0);
        assertEquals(1, shownDialogs());
        assertFalse(UnityPlayerActivity.isShowInterstitial);
        // With the gate closed, neither call shows anything over the next second.
        activity.ChaPing();
        activity.ShowTips();
        idle(1);
        assertEquals(1, shownDialogs());
        // idle(0) runs the close before the 34 s wait, so the times below count from it.
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        idle(34);
        // A ShowTips 34 s after the close is refused and nothing shows by 35 s; one called at 35 s
        // shows, but within the next second rather than on idle(0).
        activity.ShowTips();
        idle(1);
        assertEquals(1, shownDialogs());
        activity.ShowTips();
        idle(0);
        assertEquals(1, shownDialogs());
        idle(1);
        assertEquals(2, shownDialogs());
    }

    @Test
    public void timeVideoCoinAndCashChaPingShowDespiteTheGateAndCloseIt() {
        int shown = 0;
        // Each call shows even with the gate closed and closes it when open. Expected counts run
        // 1, 3, 5, because shown++ adds each round's second, unasserted dialog.
        for (Runnable call : new Runnable[] {activity::TimeVideo, activity::CoinChaPing, activity::CashChaPing}) {
            UnityPlayerActivity.isShowInterstitial = false;
            call.run();
            idle(0);
            assertEquals(++shown, shownDialogs());
            UnityPlayerActivity.isShowInterstitial = true;
            call.run();
            assertFalse(UnityPlayerActivity.isShowInterstitial);
            idle(0);
            shown++;
        }
    }

    private void watch(Runnable call) {
        // Dismissing the reward stub's dialog reports complete, reward and close; mAd then holding
        // a different ad proves every close loads a new one.
        MMRewardVideoAd ad = activity.mAd.getValue();
        call.run();
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertNotSame(ad, activity.mAd.getValue());
    }

    @Test
    public void rewardVideosTellUnityWhichRewardWasEarned() {
        // With no ad loaded, CoinVideo shows a toast with this text instead of a video.
        activity.mAd.setValue(null);
        activity.CoinVideo();
        assertEquals("视频资源加载中,请稍后再试", ShadowToast.getTextOfLatestToast());
        idle(0);
        watch(activity::UnlockVideo);
        watch(activity::CashVideo);
        watch(activity::CoinVideo);
        watch(activity::UnlockVideo);
        // Unlock, Cash, Coin, Unlock give 3, 1, 2, 3, so UnlockVideo sends 3, CashVideo 1 and
        // CoinVideo 2 to AdSuccessCallBack.
        assertEquals(List.of("UnitySendMessage dialog AdSuccessCallBack 3", "UnitySendMessage dialog AdSuccessCallBack 1",
                "UnitySendMessage dialog AdSuccessCallBack 2", "UnitySendMessage dialog AdSuccessCallBack 3"),
                logs("Unity").stream().filter(msg -> msg.startsWith("UnitySendMessage")).collect(Collectors.toList()));
    }

    @Test
    public void fullScreenInterstitialShowsTheLaunchAdAndLoadsTheNext() {
        activity.showFullScreenInterst();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The full-screen stub fails a second showAd on the same ad, so a second dialog proves a
        // new ad was loaded during this idle(0).
        idle(0);
        activity.showFullScreenInterst();
        assertEquals(2, shownDialogs());
    }

    @Test
    public void lifecycleReachesUnityAndOnlyCriticalTrimCountsAsLowMemory() {
        controller.windowFocusChanged(true);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        // The activity takes the change without being recreated, so the instance is unchanged.
        assertSame(activity, controller.get());
        activity.onLowMemory();
        activity.onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        // onLowMemory and the critical trim each reach Unity's lowMemory, hence a count of 2;
        // RUNNING_LOW passes nothing on.
        activity.onTrimMemory(TRIM_MEMORY_RUNNING_CRITICAL);
        controller.pause().stop().destroy();
        List<String> unity = logs("Unity");
        assertTrue(unity.stream().anyMatch(msg -> msg.startsWith("configurationChanged")));
        for (String call : new String[] {"start", "resume", "windowFocusChanged true", "pause", "stop", "quit"}) {
            assertTrue(call, unity.contains(call));
        }
        assertEquals(2, unity.stream().filter("lowMemory"::equals).count());
    }

    @Test
    public void inputReachesUnity() {
        // Touch, generic motion and three key actions each reach Unity once, five injectEvent
        // lines in all.
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(5, logs("Unity").stream().filter(msg -> msg.startsWith("injectEvent")).count());
    }

    private void pressBackAndAnswer(int button) {
        // Back down opens the Mi exit dialog; its button handlers are posted, so idle(0) runs
        // them.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(0);
    }

    @Test
    public void backAsksMiAndEndsTheProcessOnlyWhenConfirmed() {
        // Cancel answers 10002 and leaves the process alive; OK answers 10001 and the activity
        // kills its own process.
        pressBackAndAnswer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        pressBackAndAnswer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void newIntentBecomesTheActivityIntent() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("craftdragon://open"));
        controller.newIntent(link);
        assertSame(link, activity.getIntent());
    }
}
