/*
 * Exercises NativeAdViewController's decision to load the home native ad. Each test caches an ad
 * list under a fresh uid through AppAdModHelper and records shows in YRAdModConfigureManager.
 * loads() then builds a controller, runs initAdMod, idles the main looper, and reports whether the
 * load action was sent. setUp clears the show records, so each test counts today's shows from
 * zero.
 */
package com.lp.teckin.admod;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.braderix.yradmob.base.YRAdModConfigureManager;
import com.braderix.yradmob.base.YRAdModConfigureManagerKt;
import com.lp.teckin.admod.api.AdModInfoModel;
import com.lp.teckin.admod.utils.AppAdModHelper;
import com.lp.teckin.admod.vc.NativeAdViewController;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

/**
 * The rules that decide whether the home screen loads its native ad (NativeAdViewController's
 * checkLoadAdEnable), with the config cached the way HomePresenter caches the backend's answer and
 * the shows recorded the way BaseHomeActivity records them.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdRulesTest {
    /**
     * This is taken once, in seconds, at class load; start times are set relative to it, for
     * example NOW_S minus 60 is a minute ago.
     */
    private static final long NOW_S = System.currentTimeMillis() / 1000L;
    /**
     * The counter gives each test its own uid, so a config cached by an earlier test under another
     * uid can't satisfy this one.
     */
    private static int sUid;

    private Context context;
    private String uid;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // MMKV must be initialized before the ad manager's records are touched.
        MMKV.initialize(context);
        YRAdModConfigureManager.INSTANCE.setAdShowRecordList(Collections.<String>emptySet());
        uid = "uid-" + (++sUid);
    }

    @Test
    public void countLimitsTodaysShowsUnlessItIsMinusOne() {
        // With a count of 2, loading is allowed after 0 and 1 shows and refused after 2.
        cache(ad("native", 2, NOW_S - 60, null));
        assertTrue(loads());
        recordShows(1);
        assertTrue(loads());
        recordShows(1);
        assertFalse(loads());

        // A count of -1 means no limit, so 5 shows still load.
        cache(ad("native", -1, NOW_S - 60, null));
        recordShows(5);
        assertTrue(loads());
    }

    @Test
    public void startTimeMustHavePassedAndBeSet() {
        // A start an hour ahead is refused, a start of 0 is treated as unset and refused, and a
        // start one second ago loads.
        cache(ad("native", 3, NOW_S + 3600, null));
        assertFalse(loads());
        cache(ad("native", 3, 0L, null));
        assertFalse(loads());
        cache(ad("native", 3, NOW_S - 1, null));
        assertTrue(loads());
    }

    @Test
    public void openDaysListTodayOrAreEmpty() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // For example, if today is the 1st, otherDay is 2; any other day gives 1, so otherDay
        // never equals today.
        int otherDay = today == 1 ? 2 : 1;
        cache(ad("native", 3, NOW_S - 60, Arrays.asList(otherDay)));
        assertFalse(loads());
        cache(ad("native", 3, NOW_S - 60, Arrays.asList(otherDay, today)));
        assertTrue(loads());
        // An empty list of days places no day restriction.
        cache(ad("native", 3, NOW_S - 60, new ArrayList<Integer>()));
        assertTrue(loads());
    }

    @Test
    public void needsANativeEntryWithAnAdIdForThisAccount() {
        // Nothing is cached yet for this fresh uid, so there is no entry to load.
        assertFalse(loads());
        cache(ad("smart_banner", 3, NOW_S - 60, null));
        assertFalse(loads());
        AdModInfoModel noId = ad("native", 3, NOW_S - 60, null);
        // An empty ad id blocks loading even for a native entry that is otherwise valid.
        noId.setAd_id("");
        cache(noId);
        assertFalse(loads());
    }

    private static AdModInfoModel ad(String type, int count, long startTime, List<Integer> openDays) {
        // The ad id is built from the type, so it is non-empty unless it is cleared afterwards.
        return new AdModInfoModel("ca-app-pub-test/" + type, type, openDays, count, startTime);
    }

    /** Stores the backend's list for this uid, as HomePresenter.refreshAdModInfo does. */
    private void cache(AdModInfoModel... ads) {
        Map<String, Object> dataMap = new HashMap<>();
        // The list goes under "data", the key updateAdConfigureCache reads the backend's answer
        // from.
        dataMap.put("data", Arrays.asList(ads));
        AppAdModHelper.INSTANCE.updateAdConfigureCache(uid, dataMap);
    }

    private static void recordShows(int shows) {
        for (int i = 0; i < shows; i++) {
            // Each call records one show at the current time, so it counts toward today's limit.
            YRAdModConfigureManagerKt.updateAdRecord(YRAdModConfigureManager.INSTANCE, System.currentTimeMillis());
        }
    }

    /** Whether initAdMod asks the screen to load the ad view, once the ads SDK reports ready. */
    private boolean loads() {
        final List<String> actions = new ArrayList<>();
        // A fresh controller per call keeps one check's state out of the next.
        NativeAdViewController vc = new NativeAdViewController();
        vc.initVC();
        vc.setUid(uid);
        vc.setViewActionCallback((action, arg) -> {
            actions.add(action);
            return Unit.INSTANCE;
        });
        vc.initAdMod(context, "native");
        // Idling runs the work that initAdMod posted to the main looper, so any load action is in
        // the list before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return actions.contains("ad_view_action_load_ad_view");
    }
}
