/*
 * Runs BleService against Robolectric's Bluetooth shadows. A receiver records every broadcast the
 * service sends, and the service is started with a device address. The test then simulates a
 * connection, a write request, a device notification, a state query and a disconnect, and finally
 * starts the service again with a second address. Every check reads that record through last().
 * The main looper is idled after each simulated event because the broadcasts are delivered only
 * when it runs. The After method destroys the service the test built.
 */
package cn.tornerio.libs.ble;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.*;
import android.content.*;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.galrolio.eluxe.client.AppTest;

/** 蓝牙连接：BleService 连上给定 MAC 的设备（Robolectric 的蓝牙影子充当设备），用广播报告连接并写数据 */
public class BleServiceTest extends AppTest {

    /**
     * The two addresses differ only in their last byte. OTHER is used only at the end, to check
     * the switch to another device under the single-connection default.
     */
    private static final String MAC = "00:11:22:AA:BB:CC";
    private static final String OTHER = "00:11:22:AA:BB:DD";
    /**
     * UUIDs of the service, the writable characteristic and the notifying characteristic that the
     * test builds into the fake GATT server.
     */
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Intent> broadcasts = new ArrayList<>();
    /**
     * The test must assign this before teardown, because stopService destroys it.
     */
    private ServiceController<BleService> service;

    @After
    public void stopService() {
        service.destroy();
    }

    /**
     * Idling the main looper after sending makes the receivers, BleService's included, run before
     * the next assertion reads their effect.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans from the newest entry back. It returns null when nothing with that action was
     * recorded, so callers that dereference the result need that broadcast to have been sent.
     */
    private Intent last(String action) {
        for (int i = broadcasts.size() - 1; i >= 0; i--) {
            if (action.equals(broadcasts.get(i).getAction())) {
                return broadcasts.get(i);
            }
        }
        return null;
    }

    /**
     * Reads the connected flag of the latest connect-state response; the flag is false when the
     * extra is absent.
     */
    private boolean reportedConnected() {
        return last(BleService.INTENT_RESPONSE_CONNECT_STATE).getBooleanExtra(BleService.PARAM_BLE_CONNECT_STATE, false);
    }

    @Test
    public void connectsToTheGivenDeviceReportsItAndWritesData() {
        IntentFilter filter = new IntentFilter(BleController.INTENT_BLE_CONNECTED);
        filter.addAction(BleController.INTENT_BLE_DISCONNECTED);
        filter.addAction(BleService.INTENT_RESPONSE_CONNECT_STATE);
        filter.addAction(BleService.INTENT_BLE_GOT_NOTIFICATION);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
        Intent start = new Intent(app, BleService.class).putExtra(BleService.PARAM_BLE_MAC, MAC);
        // create followed by startCommand with start id 1. The idle afterwards lets the service
        // finish setting up before its receivers and controllers are inspected.
        service = Robolectric.buildService(BleService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // 发数据、断开的请求只收系统和本应用的
        int notExported = 0;
        // Exactly one BleService.BleReceiver may be registered with RECEIVER_NOT_EXPORTED.
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.broadcastReceiver instanceof BleService.BleReceiver
                    && (registered.flags & Context.RECEIVER_NOT_EXPORTED) != 0) {
                notExported++;
            }
        }
        assertEquals(1, notExported);
        // The service keeps its controllers in a static list. The first one's wrapper holds the
        // device and the GATT object created for MAC.
        BleWrapper wrapper = BleService.getBleControllers().get(0).getBleWrapper();
        assertEquals(MAC, wrapper.getDevice().getAddress());
        // 设备有一个可写的特征，接受连接
        BluetoothGattService gattService = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        gattService.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        gattService.addCharacteristic(notify);
        // The service is added to the shadow GATT before the connection change is simulated, so it
        // can already be discovered when the connection is reported.
        shadowOf(wrapper.getGatt()).addDiscoverableService(gattService);
        shadowOf(wrapper.getDevice()).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MAC, last(BleController.INTENT_BLE_CONNECTED).getStringExtra(BleController.PARAM_ADDRESS));
        assertTrue(reportedConnected());

        byte[] data = {0x5A, 0x01, 0x02};
        // The write request names the device, the service and the characteristic as UUID strings.
        // The bytes the shadow last recorded as written must equal the payload.
        broadcast(new Intent(BleService.INTENT_SEND_DATA).putExtra(BleService.PARAM_BLE_MAC, MAC)
                .putExtra(BleService.PARAM_BLE_SERVICE, SERVICE.toString())
                .putExtra(BleService.PARAM_BLE_CHARACTERISTIC, WRITE.toString()).putExtra(BleService.PARAM_BLE_DATA, data));
        assertArrayEquals(data, shadowOf(wrapper.getGatt()).getLatestWrittenBytes());
        // 设备通知的数据只发给本应用
        byte[] value = {0x5A, 0x10};
        notify.setValue(value);
        // Calls the GATT callback directly, as a device notification would. The service must
        // rebroadcast the value under INTENT_BLE_GOT_NOTIFICATION, limited to this app's package.
        shadowOf(wrapper.getGatt()).getGattCallback().onCharacteristicChanged(wrapper.getGatt(), notify);
        shadowOf(Looper.getMainLooper()).idle();
        Intent got = last(BleService.INTENT_BLE_GOT_NOTIFICATION);
        assertArrayEquals(value, got.getByteArrayExtra(BleService.PARAM_BLE_DATA));
        assertEquals(app.getPackageName(), got.getPackage());
        // Clearing the record leaves only the reply to the state request below.
        broadcasts.clear();
        broadcast(new Intent(BleService.INTENT_REQUEST_CONNECT_STATE));
        assertEquals(MAC, last(BleService.INTENT_RESPONSE_CONNECT_STATE).getStringExtra(BleService.PARAM_BLE_MAC));
        assertTrue(reportedConnected());

        // A disconnect must give a disconnected broadcast, a connect-state response of false, and
        // isConnected false for that address.
        shadowOf(wrapper.getDevice()).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MAC, last(BleController.INTENT_BLE_DISCONNECTED).getStringExtra(BleController.PARAM_ADDRESS));
        assertFalse(reportedConnected());
        assertFalse(service.get().isConnected(MAC));

        // 单连接（默认）：连另一台设备前关掉并移除先前的
        BleController first = BleService.getBleControllers().get(0);
        // withIntent reuses the same service instance with start id 2. Afterwards the list holds
        // one controller, for the new address, and the old controller no longer has a wrapper.
        service.withIntent(new Intent(app, BleService.class).putExtra(BleService.PARAM_BLE_MAC, OTHER)).startCommand(0, 2);
        assertEquals(1, BleService.getBleControllers().size());
        assertEquals(OTHER, BleService.getBleControllers().get(0).getAddress());
        assertNull(first.getBleWrapper());
    }
}
