/*
 * Listener for BleWrapper events on one device: connection changes, discovered services,
 * characteristic lists, read values, notifications, write outcomes and RSSI. Every method except
 * deviceFound passes the BluetoothGatt and the device, so one listener can tell sources apart.
 */
package cn.tornerio.libs.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;

/**
 * BleWrapper 的回调，均在蓝牙的回调线程中调用
 */
public interface BleWrapperCallbacks {

    void deviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);

    void deviceConnected(BluetoothGatt gatt, BluetoothDevice device);

    void deviceDisconnected(BluetoothGatt gatt, BluetoothDevice device);

    void availableServices(BluetoothGatt gatt, BluetoothDevice device, List<BluetoothGattService> services);

    void characteristicsDetails(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic characteristic);

    void characteristicForService(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, List<BluetoothGattCharacteristic> chars);

    void newRssiAvailable(BluetoothGatt gatt, BluetoothDevice device, int rssi);

    /**
     * Delivered only for successful reads; the value is taken from ch.
     */
    void newValueForCharacteristic(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic ch);

    void gotNotification(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic characteristic);

    /**
     * Each completed characteristic write is followed by exactly one of successfulWrite and
     * failedWrite.
     */
    void successfulWrite(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic ch, String description);

    void failedWrite(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic ch, String description);
}
