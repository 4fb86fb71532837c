/*
 * Drives home selection through the running app and the Tuya home SDK. Homes are made and removed
 * by direct SDK calls, as another phone would make them. The test checks them three ways: the list
 * from queryHomeList, the title on the home screen, and FamilyManager's current home. createHome
 * and homeNames run their SDK call and then FixtureAccount.idle, so the callback has filled the
 * result before it is returned. The first test sets the tuya.fixture system property, and tearDown
 * clears it.
 */
package com.lp.teckin.device.presenter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lp.teckin.AppDriver;
import com.lp.teckin.FixtureAccount;
import com.lp.teckin.SignedUpAccount;
import com.lp.teckin.tuya.family.FamilyManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's choice of home (HomePresenter.createDefaultHome): an account without a home
 * gets one named "Home"; a home added elsewhere becomes current and stays so across reloads, and
 * the first home takes its place once it is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    private AppDriver app;

    @After
    public void tearDown() {
        // Cleared whether or not the test set it, so the property never carries over into the next
        // test.
        System.clearProperty("tuya.fixture");
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void anAccountWithoutAHomeGetsOneNamedHomeOnce() throws Exception {
        // Set before startSignedIn so the app starts with this property in place.
        System.setProperty("tuya.fixture", "");
        app = SignedUpAccount.startSignedIn("ada@example.com", "secret12");
        // Exactly one home, named Home, exists after start.
        assertEquals(Collections.singletonList("Home"), homeNames());
        assertEquals("Home", title());
        // A pull-to-refresh reloads the homes, and the list still has one entry, so the default
        // home is not made a second time.
        app.pullDown("srlRefresh");
        app.waitMs(500);
        assertEquals(Collections.singletonList("Home"), homeNames());
    }

    @Test
    public void aHomeAddedElsewhereBecomesCurrentStaysSoAndGivesWayWhenRemoved() throws Exception {
        app = SignedUpAccount.startSignedIn("ada@example.com", "secret12");
        // Made on another phone: the home screen follows the new home.
        HomeBean cabin = createHome("Cabin");
        // The home is made through the SDK, not the app's screens; the wait lets the home screen
        // pick up the change.
        app.waitMs(500);
        assertEquals("Cabin", title());
        app.pullDown("srlRefresh");
        app.waitMs(500);
        // The title is still Cabin after a refresh, so a reload does not fall back to the first
        // home.
        assertEquals("Cabin", title());
        // The shown title and FamilyManager's current home id agree.
        assertEquals(cabin.getHomeId(), FamilyManager.getInstance().getCurrentHomeId());

        // Removed on another phone: the first home takes its place.
        TuyaHomeSdk.newHomeInstance(cabin.getHomeId()).dismissHome(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onSuccess() {
            }
        });
        // After the dismissal, the screen, FamilyManager and the home list all come back to the
        // home named Home.
        app.waitMs(500);
        assertEquals("Home", title());
        assertEquals("Home", FamilyManager.getInstance().getCurrentHome().getName());
        assertEquals(Collections.singletonList("Home"), homeNames());
    }

    private HomeBean createHome(String name) {
        // A one-element array lets the anonymous callback hand back the bean; it stays null if
        // onSuccess has not run by the time idle returns.
        final HomeBean[] made = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome(name, 0, 0, "", Collections.singletonList("room"), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                made[0] = bean;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        // idle lets the create callback run, so made[0] is filled before it is returned.
        FixtureAccount.idle();
        return made[0];
    }

    /**
     * Collects home names in the order queryHomeList reports them; an error fails the test from
     * inside the callback.
     */
    private List<String> homeNames() {
        final List<String> names = new ArrayList<>();
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                for (HomeBean home : homeBeans) {
                    names.add(home.getName());
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                throw new AssertionError(error);
            }
        });
        // The list is returned only after idle has let the query callback fill it.
        FixtureAccount.idle();
        return names;
    }

    /**
     * The home screen's left title shows the current home's name, as the tests above rely on.
     */
    private String title() {
        return ((TextView) app.find("tvTitleLeft")).getText().toString();
    }
}
