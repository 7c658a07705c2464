/*
 * Checks the launch path: the first screen with and without a session, email and phone login
 * against StandInCloud, input checks made before the cloud is called, refreshing the home list,
 * and a session the cloud ends. Tests that need a user call host.startLoggedIn(), and the others
 * call host.start() and log in through host.login.
 */
package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.login.LoginActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start: welcome, login and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void startWithNobodyLoggedInShowsTheLoginScreen() {
        assertTrue(host.start() instanceof LoginActivity);
    }

    @Test
    public void logInByEmailListsTheHomeDevicesAndTheUserInTheDrawer() {
        host.startLoggedIn();
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("myhome", ((TextView) host.findId("tv_name")).getText().toString());
        host.findText("D200 robot");
        host.findText("Online");
        host.tapId("ib_account");
        assertEquals("Demo", ((TextView) host.findId("tv_user_name")).getText().toString());
    }

    @Test
    public void aWrongPasswordShowsTheCloudsErrorAndStays() {
        host.start();
        host.login("United States", "demo@lvke.test", "wrong");
        assertTrue(host.current() instanceof LoginActivity);
        // Only the word password is required, in any letter case, so any cloud wording that
        // mentions it passes.
        assertTrue(ShadowToast.getTextOfLatestToast().toLowerCase().contains("password"));
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeTheCloudIsAsked() {
        host.start();
        host.login("United States", "demo@lvke.test", "");
        assertTrue(host.current() instanceof LoginActivity);
        // The empty password is refused with its own toast, and the account field is then emptied
        // to check its message too.
        assertEquals("Password cannot be empty", ShadowToast.getTextOfLatestToast());
        host.tapId("btn_login");
        host.type("layout_account", "");
        host.tapId("btn_login");
        assertEquals("Account cannot be empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInByPhoneWithTheCountryCodeOfTheDialog() {
        host.start();
        host.login("China", "13800000000", "Demo1234");
        assertTrue(host.current() instanceof MainActivity);
        // The China entry of the country dialog must leave 86 in the static Constant.countryCode.
        assertEquals("86", Constant.countryCode);
    }

    @Test
    public void pullToRefreshShowsWhatChangedInTheCloud() {
        host.startLoggedIn();
        // another phone of the account renames the robot
        TuyaHomeSdk.newDeviceInstance("d200-01").renameDevice("Kitchen robot", new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
        ((RefreshLayout) host.findId("refreshLayout")).autoRefresh();
        host.settle();
        host.findText("Kitchen robot");
    }

    @Test
    public void aSessionTheCloudEndsLeadsToTheLoginWhereTheNextAccountFindsItsOwnHome() {
        host.startLoggedIn();
        StandInCloud.get().expireSession();
        host.settle();
        assertTrue(host.current() instanceof LoginActivity);
        // Both accounts have a home named myhome, so tv_name alone cannot tell them apart, and the
        // absent toast is what proves the second account's home was found.
        host.login("United States", "friend@lvke.test", "Friend1234");
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("myhome", host.text("tv_name"));
        assertNull(ShadowToast.getLatestToast()); // not "The home does not exist"
    }

    @Test
    public void startingAgainWhileLoggedInGoesStraightToTheHomeScreen() {
        host.startLoggedIn();
        // The home screen is closed first so that start() launches again with the saved session,
        // which must skip login.
        host.current().finish();
        host.settle();
        assertTrue(host.start() instanceof MainActivity);
    }
}
