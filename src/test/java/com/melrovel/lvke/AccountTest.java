/*
 * Robolectric tests that drive the app's account screens through the AppHost rule and then check
 * the screen that is current, the toasts, and the user state the SDK reports. Codes and account
 * state are read from StandInCloud, so each test can use the verification code that was actually
 * issued. The about tests also wait on the app's own threads with waitFor.
 */
package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.melrovel.lvke.activity.AboutActivity;
import com.melrovel.lvke.activity.ForgetPwdActivity;
import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.activity.PersonInfoActivity;
import com.melrovel.lvke.activity.ResetPwdActivity;
import com.melrovel.lvke.activity.WebViewActivity;
import com.melrovel.lvke.login.LoginActivity;
import com.melrovel.lvke.login.RegisterActivity;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.push.PushStatusBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StoreStandIn;

/** The account jobs: register, passwords, profile, settings, language and about. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Every tap, typing and back step goes through this rule, by view id name or by shown text.
     */
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Fails with a ClassCastException if the id does not name a TextView.
     */
    private static String text(AppHost host, String idName) {
        return ((TextView) host.findId(idName)).getText().toString();
    }

    /** From the home screen through the drawer to one of its entries. */
    private void openDrawerEntry(String idName) {
        // Starts already logged in, then opens the drawer with the account button.
        host.startLoggedIn();
        host.tapId("ib_account");
        host.tapId(idName);
    }

    /** The password field shows its hint until typed into, then hides what was typed. */
    private void typePassword(String hint, String password) {
        // The hint label is looked up inside the layout_pwd composite, so this checks the
        // composite's own label and not the EditText's hint.
        assertEquals(hint, ((TextView) host.findId("layout_pwd").findViewById(R.id.tv_hint)).getText().toString());
        host.type("layout_pwd", password);
        EditText field = host.findId("layout_pwd").findViewById(R.id.et_input);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void registerByEmailWithTheCodeTheCloudSentOpensTheHomeScreen() {
        host.start();
        host.tapId("tv_register");
        host.tapId("layout_country");
        host.tap("United States");
        host.type("layout_account", "new@lvke.test");
        host.tapId("tv_sms");
        String code = StandInCloud.get().lastVerificationCode("new@lvke.test");
        assertNotNull(code);
        typePassword("Password", "Secret123");
        host.tapId("checkbox");
        // Picks a code that cannot match: "111111" if the issued code is "000000", otherwise
        // "000000".
        host.type("et_sms", code.equals("000000") ? "111111" : "000000");
        host.tapId("btn_register");
        // A wrong code keeps the register screen open and shows the toast.
        assertTrue(host.current() instanceof RegisterActivity);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());

        // Typing again into the same field replaces the wrong code, so the second tap registers.
        host.type("et_sms", code);
        host.tapId("btn_register");
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("new@lvke.test", TuyaHomeSdk.getUserInstance().getUser().getEmail());
    }

    @Test
    public void registerByPhoneInChinaAndThePrivacyLinkOpensThePolicy() {
        host.start();
        host.tapId("tv_register");
        // Takes the first clickable span over the whole terms text, so the test depends on the
        // privacy link coming first.
        ClickableSpan[] links = ((Spanned) ((TextView) host.findId("tv_checkbox")).getText())
                .getSpans(0, text(host, "tv_checkbox").length(), ClickableSpan.class);
        links[0].onClick(host.findId("tv_checkbox"));
        // Settling lets the started activity become current before it is checked.
        host.settle();
        assertTrue(host.current() instanceof WebViewActivity);
        WebView page = (WebView) host.findId("web_view");
        assertEquals(host.current().getString(R.string.privacy_url), shadowOf(page).getLastLoadedUrl());
        // Returns to the register screen, where the rest of the form is filled in.
        host.back();

        host.tapId("layout_country");
        host.tap("China");
        host.type("layout_account", "13911112222");
        host.tapId("tv_sms");
        host.type("et_sms", StandInCloud.get().lastVerificationCode("13911112222"));
        host.type("layout_pwd", "Secret123");
        host.tapId("checkbox");
        host.tapId("btn_register");
        assertTrue(host.current() instanceof MainActivity);
        User user = TuyaHomeSdk.getUserInstance().getUser();
        assertEquals("13911112222", user.getMobile());
        // The phone code comes from choosing China, not from the number typed.
        assertEquals("86", user.getPhoneCode());
    }

    @Test
    public void registerRefusesAKnownAccountAndChecksTermsCountryAndPasswordInTurn() {
        host.start();
        host.tapId("tv_register");
        host.type("layout_account", "demo@lvke.test");
        host.tapId("tv_sms");
        // Asking for a code with no country already fails on the country check.
        assertEquals(host.current().getString(R.string.choose_country), ShadowToast.getTextOfLatestToast());
        host.type("layout_pwd", "lettersonly");
        host.type("et_sms", "123456");
        host.tapId("btn_register");
        // With the form filled but the terms unticked, the terms message comes before the country
        // one.
        assertEquals(host.current().getString(R.string.Please_agree_with_the_User_Agreement_Privacy_Policy),
                ShadowToast.getTextOfLatestToast());
        host.tapId("checkbox");
        host.tapId("btn_register");
        assertEquals(host.current().getString(R.string.choose_country), ShadowToast.getTextOfLatestToast());
        host.tapId("layout_country");
        host.tap("Germany");
        host.tapId("tv_sms");
        // Once a country is set, requesting a code for the existing demo account is refused.
        assertEquals("This account is already registered", ShadowToast.getTextOfLatestToast());
        host.tapId("btn_register");
        // The letters-only password is the last check to fail, and the screen stays put.
        assertEquals(host.current().getString(R.string.pwd_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof RegisterActivity);
    }

    @Test
    public void forgotPasswordSetsANewOneAndOnlyThatLogsIn() {
        host.start();
        host.tapId("tv_forget_pwd");
        host.type("layout_account", "demo@lvke.test");
        host.tapId("tv_sms");
        host.type("et_sms", StandInCloud.get().lastVerificationCode("demo@lvke.test"));
        typePassword("New password", "Fresh2024");
        host.tapId("btn_register");
        assertTrue(host.current() instanceof LoginActivity);

        // The old password must no longer log in.
        host.login("United States", "demo@lvke.test", "Demo1234");
        assertTrue(host.current() instanceof LoginActivity);
        host.login("United States", "demo@lvke.test", "Fresh2024");
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void changePasswordFromTheProfileEndsAtTheLoginScreen() {
        openDrawerEntry("layout_person_info");
        host.tapId("layout_modify_pwd");
        assertTrue(host.current() instanceof ResetPwdActivity);
        host.tapId("tv_sms");
        host.type("et_sms", StandInCloud.get().lastVerificationCode("demo@lvke.test"));
        host.type("et_pwd", "Other5678");
        host.tapId("btn_reset");
        assertTrue(host.current() instanceof LoginActivity);
        // Changing the password also ends the session.
        assertFalse(TuyaHomeSdk.getUserInstance().isLogin());

        host.login("United States", "demo@lvke.test", "Demo1234");
        assertTrue(host.current() instanceof LoginActivity);
        host.login("United States", "demo@lvke.test", "Other5678");
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void theProfileShowsTheAccountAndANewNicknameReachesTheDrawer() {
        openDrawerEntry("layout_person_info");
        assertTrue(host.current() instanceof PersonInfoActivity);
        assertEquals("demo@lvke.test", text(host, "tv_account"));
        assertEquals("Demo", text(host, "tv_name"));
        host.tapId("layout_nickname");
        host.type("et_name", "Robin");
        // The dialog's save button is tapped by its text.
        host.tap("Save");
        assertEquals("Robin", text(host, "tv_name"));
        assertEquals("Robin", TuyaHomeSdk.getUserInstance().getUser().getNickName());
        host.back();
        assertTrue(host.current() instanceof MainActivity);
        // The drawer's name label shows the new nickname after returning.
        assertEquals("Robin", text(host, "tv_user_name"));
    }

    @Test
    public void anAvatarFromTheAlbumIsUploaded() throws IOException {
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Only the first four bytes of the PNG signature are written; the test checks the uploaded
        // name, not the picture.
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "face.png"))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        openDrawerEntry("layout_person_info");
        host.tapId("layout_head");
        host.tap("Choose from album");
        host.tap("face.png");
        assertTrue(host.current() instanceof PersonInfoActivity);
        String headPic = TuyaHomeSdk.getUserInstance().getUser().getHeadPic();
        // The head picture path is the failure message, so a mismatch shows what was stored.
        assertTrue(headPic, headPic.endsWith("face.png"));
        assertTrue(host.findId("iv_head").isShown());
    }

    @Test
    public void logOutEndsAtTheLoginScreenAndTheCloudForgetsTheSession() {
        openDrawerEntry("tv_setting");
        host.tapId("tv_logout");
        host.tap("Confirm");
        assertTrue(host.current() instanceof LoginActivity);
        assertFalse(TuyaHomeSdk.getUserInstance().isLogin());
        host.back();
        // Back from the login screen closes the app, so logout left no other activity behind.
        assertEquals(null, host.current());
    }

    @Test
    public void deleteAccountRemovesItFromTheCloud() {
        openDrawerEntry("tv_setting");
        host.tapId("tv_logout_account");
        host.tap("Confirm");
        assertTrue(host.current() instanceof LoginActivity);
        // homeIdOf gives -1 once the account is gone from the cloud.
        assertEquals(-1, StandInCloud.get().homeIdOf("demo@lvke.test"));
        host.login("United States", "demo@lvke.test", "Demo1234");
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void pushCanBeSwitchedOffAndOnAndTheHomeScreenHearsOfIt() {
        openDrawerEntry("tv_setting");
        host.tapId("switch_icon");
        // The push status is a string, "0" for off and "1" for on.
        assertEquals("0", pushStatus());
        host.tapId("switch_icon");
        assertEquals("1", pushStatus());
        assertTrue(PrefUtil.getDefault().getBoolean("notify", false));
        // MainActivity must have logged a line containing "push" after the switch changed.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.contains("push")));
    }

    private String pushStatus() {
        // A one-element array lets the callback write the result; it stays null if onError runs or
        // nothing is delivered.
        String[] status = new String[1];
        TuyaHomeSdk.getPushInstance().getPushStatus(new ITuyaResultCallback<PushStatusBean>() {
            @Override
            public void onSuccess(PushStatusBean result) {
                status[0] = result.getIsPushEnable();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
        // Settling delivers the callback before the result is read.
        host.settle();
        return status[0];
    }

    @Test
    public void aNewLanguageRestartsTheAppInIt() {
        openDrawerEntry("tv_setting");
        host.tapId("layout_language");
        host.tapId("layout_de");
        host.tap("Confirm");
        // The chosen language is stored under "language", and the app restarts at the login
        // screen.
        assertEquals("de", PrefUtil.getDefault().getString("language", ""));
        assertTrue(host.current() instanceof LoginActivity);
        // Fails the test unless the login screen shows this German text.
        host.findText("Anmelden");
        host.login("United States", "demo@lvke.test", "Demo1234");
        host.tapId("ib_account");
        // The drawer and settings entries are tapped by their German labels.
        host.tap("Einstellungen");
        host.tap("Sprache");
        // The German check mark shows the stored language was picked up again after logging in.
        assertTrue(host.findId("iv_de").isShown());
    }

    @Test
    public void aboutShowsTheVersionAndOffersTheStoresNewerOne() {
        // Makes the store report 1.2.0, newer than the installed 1.0.0.
        System.setProperty(StoreStandIn.VERSION_PROPERTY, "1.2.0");
        try {
            openDrawerEntry("tv_setting");
            host.tapId("layout_about");
            assertTrue(host.current() instanceof AboutActivity);
            assertEquals("version V1.0.0", text(host, "tv_version"));
            // The store check runs off the main thread, so the label is polled.
            waitFor(() -> text(host, "tv_check_version").equals("Update available"));
            host.tapId("layout_upgrade");
            // outsideIntents collects the intents that leave the app, here the store page.
            waitFor(() -> !host.outsideIntents().isEmpty());
            // no store app here: the store's web page
            assertEquals("https://play.google.com/store/apps/details?id=com.melrovel.lvke",
                    host.outsideIntents().get(0).getDataString());
        } finally {
            // Cleared even on failure, so the next test sees the store report the installed
            // version.
            System.clearProperty(StoreStandIn.VERSION_PROPERTY);
        }
    }

    @Test
    public void aboutWithTheInstalledVersionInTheStoreStaysAndOpensTheTerms() {
        openDrawerEntry("tv_setting");
        host.tapId("layout_about");
        // Without the property the store version equals the installed one.
        waitFor(() -> text(host, "tv_check_version").equals("Up to date"));
        host.tapId("layout_upgrade");
        waitFor(() -> host.roots().size() == 1); // the check's waiting dialog is gone
        // Being up to date sends nothing outside the app.
        assertTrue(host.outsideIntents().isEmpty());
        host.tapId("layout_service");
        assertTrue(host.current() instanceof WebViewActivity);
        WebView page = (WebView) host.findId("web_view");
        assertEquals(host.current().getString(R.string.service_url), shadowOf(page).getLastLoadedUrl());
    }

    /** Lets the app's own threads (the store page check) finish, within five seconds. */
    private void waitFor(BooleanSupplier done) {
        // A 5000 ms deadline polled every 20 ms gives up to about 250 rounds, and each round
        // settles the app so results posted from its threads land.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("waited 5 s in vain", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of silently retrying.
                throw new AssertionError(e);
            }
            host.settle();
        }
    }
}
