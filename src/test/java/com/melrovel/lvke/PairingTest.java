/*
 * Robolectric tests of adding a device through AppHost. The flow runs from the product picker to
 * SetNetWorkStepActivity, whose tabs list the pairing methods of the product's series. EZ pairing
 * runs through the Wi-Fi step and step 3 to MainActivity. AP pairing runs through the AP Wi-Fi
 * step and the hotspot step. Bluetooth pairing goes through the device search list. joinWifi sets
 * the network the phone is on, StandInCloud's in-range devices decide what pairing can find, and
 * waitSeconds moves time on so timeouts and delayed screens happen. The old first-step and success
 * screens are started straight from an intent.
 */
package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melrovel.lvke.activity.AddDeviceActivity;
import com.melrovel.lvke.activity.BluetoothConnectActivity;
import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.activity.SetNetFailActivity;
import com.melrovel.lvke.activity.SetNetSuccessActivity;
import com.melrovel.lvke.activity.SetNetWorkBluetoothActivity;
import com.melrovel.lvke.activity.SetNetWorkStepActivity;
import com.melrovel.lvke.activity.SetNetworkStep1APActivity;
import com.melrovel.lvke.activity.SetNetworkStep1Activity;
import com.melrovel.lvke.activity.SetNetworkStep2Activity;
import com.melrovel.lvke.activity.SetNetworkStep2ApActivity;
import com.melrovel.lvke.activity.SetNetworkStep3Activity;
import com.melrovel.lvke.activity.SetnetworkStep3ApActivity;
import com.melrovel.lvke.activity.WebViewActivity;
import com.melrovel.lvke.adapter.SearchBluetoothDeviceAdapter;
import com.melrovel.lvke.bean.AddDeviceBean;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.ConfigProductInfoBean;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding a device: the product picker, the pairing methods, EZ, AP and Bluetooth pairing. */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {

    /**
     * The home whose device ids are checked after each pairing.
     */
    private static final long DEMO_HOME = 1001;

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void anEmptyHomeOffersAddDeviceAndThePickerHandsOnTheProduct() {
        // start() and login, not startLoggedIn, so this account's home is empty and shows
        // layout_add_device instead of ib_add_device.
        host.start();
        host.login("United States", "friend@lvke.test", "Friend1234");
        host.tapId("layout_add_device");
        assertTrue(host.current() instanceof AddDeviceActivity);
        // The R1 robot is on the picker's first page; the other products are under the "Home
        // appliances" tab.
        host.findText("Lvke R1 robot");
        host.tap("Home appliances");
        host.tap("Lvke Air fryer");
        assertTrue(host.current() instanceof SetNetWorkStepActivity);
        // The chosen product reaches the step screen as the Serializable extra "ModelData".
        AddDeviceBean product = (AddDeviceBean) host.current().getIntent().getSerializableExtra("ModelData");
        assertEquals(AddDeviceBean.Ary_FRY, product.getSeries());
    }

    @Test
    public void eachSeriesOffersItsPairingMethodsAsTabs() {
        host.startLoggedIn();
        host.tapId("ib_add_device");
        host.tap("Lvke R1 robot");
        // Tab order matters: an R1 offers EZ, Bluetooth and AP; an air purifier only Bluetooth and
        // AP; a C8 only Bluetooth.
        assertEquals(List.of("EZ mode", "Bluetooth", "AP mode"), tabs());
        host.back();
        host.tap("Home appliances");
        host.tap("Lvke Air purifier");
        assertEquals(List.of("Bluetooth", "AP mode"), tabs());
        host.back();
        host.tap("Lvke C8 robot");
        assertEquals(List.of("Bluetooth"), tabs());
    }

    @Test
    public void ezModeAddsTheNextDeviceInRangeToTheHomeList() {
        // Joining before opening lets step 2 fill in the network name itself.
        host.joinWifi("Home-WiFi");
        openSteps("Lvke R1 robot");
        // The step screen's button id is "btn_comfirm", as the layouts spell it; step 2's is
        // "btn_confirm".
        host.tapId("btn_comfirm");
        assertTrue(host.current() instanceof SetNetworkStep2Activity);
        assertEquals("Home-WiFi", ((TextView) host.findId("et_wifi_name")).getText().toString());
        host.type("et_wifi_pwd", "secret99");
        host.tapId("btn_confirm");
        // Three seconds are enough for EZ pairing to find d200-02, add it to the home and return
        // to MainActivity.
        host.waitSeconds(3);
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(StandInCloud.get().homeDeviceIds(DEMO_HOME).contains("d200-02"));
        // After the new device is added, the home list shows 17 items.
        assertEquals(17, ((RecyclerView) host.findId("recyclerView")).getAdapter().getItemCount());
        host.back(); // home is the app's first screen again: back leaves the app
        assertNull(host.current());
    }

    @Test
    public void ezModeWithNoDeviceInRangeEndsOnTheFailureScreen() {
        host.joinWifi("Home-WiFi");
        // With nothing in range, pairing finds no device and stays on step 3.
        StandInCloud.get().clearInRange();
        openSteps("Lvke R1 robot");
        host.tapId("btn_comfirm");
        host.type("et_wifi_pwd", "secret99");
        host.tapId("btn_confirm");
        assertTrue(host.current() instanceof SetNetworkStep3Activity);
        // By 91 seconds the pairing has given up and shown the failure screen.
        host.waitSeconds(91);
        assertTrue(host.current() instanceof SetNetFailActivity);
        // The failure screen's button returns to the step screen to try again.
        host.tapId("btn_commit");
        assertTrue(host.current() instanceof SetNetWorkStepActivity);
    }

    @Test
    public void apModeWaitsForTheDeviceHotspotThenAddsTheDevice() {
        host.joinWifi("Home-WiFi");
        openSteps("Lvke R1 robot");
        host.tap("AP mode");
        host.tapId("btn_comfirm");
        assertTrue(host.current() instanceof SetNetworkStep2ApActivity);
        host.type("et_wifi_pwd", "secret99");
        host.tapId("btn_confirm");
        assertTrue(host.current() instanceof SetnetworkStep3ApActivity);
        // still on the home Wi-Fi: the app sends the user to the Wi-Fi settings and stays
        host.tapId("btn_comfirm");
        assertTrue(host.current() instanceof SetnetworkStep3ApActivity);
        // Once the phone is on the device's hotspot, the same button moves on to step 3, which
        // shows "STEP 04".
        host.joinWifi("SmartLife-1A2B");
        host.tapId("btn_comfirm");
        assertTrue(host.current() instanceof SetNetworkStep3Activity);
        assertEquals("STEP 04", ((TextView) host.findId("tv_step")).getText().toString());
        host.waitSeconds(3);
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(StandInCloud.get().homeDeviceIds(DEMO_HOME).contains("d200-02"));
    }

    @Test
    public void aBluetoothDevicePairsOverBluetoothAlone() {
        openSteps("Lvke C8 robot");
        host.tapId("btn_comfirm");
        assertTrue(host.current() instanceof BluetoothConnectActivity);
        host.tap("OK"); // turn Bluetooth on
        host.waitSeconds(3);
        // Three seconds of search list five devices.
        host.findText("5 devices found");
        // A Bluetooth-only device goes straight to step 3 with no Wi-Fi step.
        tapAddOn("C200 robot");
        assertTrue(host.current() instanceof SetNetworkStep3Activity);
        host.waitSeconds(3);
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(StandInCloud.get().homeDeviceIds(DEMO_HOME).contains("c200-02"));
    }

    @Test
    public void aWifiDeviceFoundOverBluetoothAsksForTheWifiThenPairs() {
        host.joinWifi("Home-WiFi");
        openSteps("Lvke Air fryer");
        host.tapId("btn_comfirm");
        host.tap("OK");
        host.waitSeconds(3);
        // A Wi-Fi product found over Bluetooth first goes to step 2 for the network password.
        tapAddOn("Air fryer");
        assertTrue(host.current() instanceof SetNetworkStep2Activity);
        host.type("et_wifi_pwd", "secret99");
        host.tapId("btn_confirm");
        host.waitSeconds(3);
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(StandInCloud.get().homeDeviceIds(DEMO_HOME).contains("fryer-02"));
    }

    @Test
    public void cancellingOnStep3StopsThePairing() {
        host.joinWifi("Home-WiFi");
        openSteps("Lvke R1 robot");
        host.tapId("btn_comfirm");
        host.type("et_wifi_pwd", "secret99");
        host.tapId("btn_confirm");
        // Back on step 3 asks before stopping. Confirming returns to the step screen without
        // adding the device, which stays in range.
        host.back();
        host.findText("Cancel adding the device?");
        host.tap("Confirm");
        host.waitSeconds(3);
        assertTrue(host.current() instanceof SetNetWorkStepActivity);
        assertFalse(StandInCloud.get().homeDeviceIds(DEMO_HOME).contains("d200-02"));
        assertTrue(StandInCloud.get().inRangeDeviceIds().contains("d200-02"));
    }

    @Test
    public void theHelpLinksOpenTheHelpPages() {
        openSteps("Lvke R1 robot");
        host.tapId("tv_help");
        assertTrue(host.current() instanceof WebViewActivity);
        // Each tab opens WebViewActivity with its own page in the "param_url" extra.
        assertEquals("https://help.example/ez_flash", host.current().getIntent().getStringExtra("param_url"));
        host.back();
        host.tap("AP mode");
        host.tapId("tv_help");
        assertEquals("https://help.example/ap_flash", host.current().getIntent().getStringExtra("param_url"));
    }

    @Test
    public void step2RefusesAnEmptyWifiNameAndAsksBeforeAnEmptyPassword() {
        openSteps("Lvke R1 robot");
        host.tapId("btn_comfirm");
        // No Wi-Fi was joined, so the name is empty and the screen only shows a toast.
        host.tapId("btn_confirm");
        assertEquals("The network name cannot be empty", ShadowToast.getTextOfLatestToast());
        host.back();
        host.joinWifi("Home-WiFi");
        host.tapId("btn_comfirm");
        host.tapId("btn_confirm");
        // An empty password asks first: Cancel stays on step 2, and Confirm goes on to step 3.
        host.tap("Cancel");
        assertTrue(host.current() instanceof SetNetworkStep2Activity);
        host.tapId("btn_confirm");
        host.tap("Confirm");
        assertTrue(host.current() instanceof SetNetworkStep3Activity);
    }

    @Test
    public void theOldEzFirstStepLeadsToTheWifiStep() {
        // The old first-step screens are started without logging in, from an intent with no
        // extras.
        host.start(screen(SetNetworkStep1Activity.class));
        host.tapId("btn_comfirm");
        assertTrue(host.current() instanceof SetNetworkStep2Activity);
    }

    @Test
    public void theOldApFirstStepLeadsToTheApWifiStep() {
        host.start(screen(SetNetworkStep1APActivity.class));
        host.tapId("btn_comfirm");
        assertTrue(host.current() instanceof SetNetworkStep2ApActivity);
    }

    @Test
    public void theOldBluetoothFirstStepLeadsToTheSearch() {
        host.start(screen(SetNetWorkBluetoothActivity.class));
        host.tapId("btn_comfirm");
        assertTrue(host.current() instanceof BluetoothConnectActivity);
    }

    @Test
    public void theOldSuccessScreenGoesHomeAfterAWhile() {
        host.start(screen(SetNetSuccessActivity.class));
        // Four seconds let the success screen go home by itself.
        host.waitSeconds(4);
        assertTrue(host.current() instanceof MainActivity);
    }

    /** Logs in as demo, taps add device and the product with this name. */
    private void openSteps(String product) {
        host.startLoggedIn();
        host.tapId("ib_add_device");
        // Every product but the R1 robot is picked from the "Home appliances" tab.
        if (!product.equals("Lvke R1 robot")) {
            host.tap("Home appliances");
        }
        host.tap(product);
    }

    /**
     * Reads the tab titles in order. List.of gives a list that equals the expected one element by
     * element.
     */
    private List<String> tabs() {
        TabLayout tabLayout = (TabLayout) host.findId("tabLayout");
        String[] titles = new String[tabLayout.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = String.valueOf(tabLayout.getTabAt(i).getText());
        }
        return List.of(titles);
    }

    /** Taps the add button on the row of the found Bluetooth device with this name. */
    private void tapAddOn(String name) {
        RecyclerView list = (RecyclerView) host.findId("recyclerView");
        // Finds the row by the device name in the adapter's data. The first match wins.
        List<ConfigProductInfoBean> found = ((SearchBluetoothDeviceAdapter) list.getAdapter()).getData();
        for (int i = 0; i < found.size(); i++) {
            if (found.get(i).getName().equals(name)) {
                // findViewHolderForAdapterPosition returns null for a row that is not laid out.
                // Scrolling there and settling makes sure the row has a view.
                list.scrollToPosition(i);
                host.settle();
                host.tap(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_add));
                return;
            }
        }
        // No found device has that name, so the test fails here.
        throw new AssertionError("no device " + name + " was found");
    }

    /**
     * The intent carries no extras, so the screen starts with none of the data the pairing flow
     * would pass it.
     */
    private static Intent screen(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }
}
