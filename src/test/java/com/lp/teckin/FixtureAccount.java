package com.lp.teckin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lp.teckin.tuya.family.FamilyManager;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.standin.Cloud;

import java.util.List;

/**
 * For tests: a fresh Tuya stand-in, signed in to a new account that owns the example fixture's
 * home (plug01, lamp01, strip01; plug02 waits to be paired), which becomes the current home.
 */
public final class FixtureAccount {
    private FixtureAccount() {
    }

    public static HomeBean signIn() {
        System.setProperty("tuya.fixture", "stubs/tuya/fixture-example.json");
        Cloud.reset();
        final HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getUserInstance().loginWithUid("49", "fixture-user", "secret", new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError("sign-in failed: " + error);
            }
        });
        idle();
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                home[0] = homeBeans.get(0);
            }

            @Override
            public void onError(String errorCode, String error) {
                throw new AssertionError("no homes: " + error);
            }
        });
        idle();
        FamilyManager.getInstance().setCurrentHome(home[0]);
        return home[0];
    }

    /** Runs what is due on the main thread, where the stand-in answers. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
