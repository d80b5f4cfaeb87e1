/*
 * Drives one GATT connection at a time. initialize fetches the adapter, connect creates or reuses
 * a BluetoothGatt, and the private BluetoothGattCallback turns system events into
 * BleWrapperCallbacks calls. A successful connection starts service discovery by itself, so
 * callers learn of services through availableServices and then read, write or enable notifications
 * on their characteristics. mBluetoothGatt and mBluetoothDevice describe the current device, and
 * mConnected mirrors the last reported connection state.
 */
package cn.tornerio.libs.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.util.UUID;

/**
 * 对一个蓝牙设备的 BluetoothAdapter/BluetoothGatt 封装：连接、发现服务、读写特征、开启通知，
 * 结果都报给 BleWrapperCallbacks
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleWrapper {

    /**
     * 开启通知要写的描述符（Client Characteristic Configuration）
     */
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BleService mService;
    private BleWrapperCallbacks mCallbacks;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothDevice mBluetoothDevice;
    private BluetoothGatt mBluetoothGatt;
    /**
     * Set only from onConnectionStateChange and reset to false by close.
     */
    private boolean mConnected = false;

    public BleWrapper(BleService service, BleWrapperCallbacks callbacks) {
        this.mService = service;
        this.mCallbacks = callbacks;
    }

    /**
     * Must run before connect, which uses mBluetoothAdapter.
     */
    public void initialize() {
        BluetoothManager manager = (BluetoothManager) mService.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager.getAdapter();
    }

    public void connect(String address) {
        // 同一设备已有连接对象时直接重连
        if (mBluetoothGatt != null && mBluetoothDevice != null && mBluetoothDevice.getAddress().equals(address)) {
            // After close, mBluetoothGatt is null, so a later connect takes the new-connection
            // path below instead of this one.
            mBluetoothGatt.connect();
            return;
        }
        mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
        // autoConnect is false, so this is a direct connection attempt; all results arrive in
        // mGattCallback.
        mBluetoothGatt = mBluetoothDevice.connectGatt(mService, false, mGattCallback);
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            // Keeps mBluetoothGatt, so a later connect to the same address can reconnect through
            // it; mConnected changes only when the disconnect callback arrives.
            mBluetoothGatt.disconnect();
        }
    }

    public void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        // Clearing the reference turns later read, write and notification calls into no-ops and
        // forces the next connect to create a new gatt.
        mBluetoothGatt = null;
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public BluetoothDevice getDevice() {
        return mBluetoothDevice;
    }

    public BluetoothGatt getGatt() {
        return mBluetoothGatt;
    }

    /**
     * 把服务下的全部特征报给 characteristicForService
     */
    public void getCharacteristicsForService(BluetoothGattService service) {
        // Calls the listener synchronously on the caller's thread with the service's current
        // characteristic list; no GATT request is made.
        mCallbacks.characteristicForService(mBluetoothGatt, mBluetoothDevice, service, service.getCharacteristics());
    }

    /**
     * 读特征值，结果在 newValueForCharacteristic 中返回
     */
    public void requestCharacteristicValue(BluetoothGattCharacteristic ch) {
        if (mBluetoothGatt != null && ch != null) {
            // Asynchronous; only a read completing with GATT_SUCCESS reaches the listener.
            mBluetoothGatt.readCharacteristic(ch);
        }
    }

    /**
     * 写数据，返回是否已发出；写的结果在 successfulWrite/failedWrite 中返回
     */
    public boolean writeDataToCharacteristic(BluetoothGattCharacteristic ch, byte[] data) {
        if (mBluetoothGatt == null) {
            return false;
        }
        // ch must be non-null. The value is stored on the characteristic object before the write
        // is queued. False means either there is no gatt or writeCharacteristic did not start the
        // write.
        ch.setValue(data);
        return mBluetoothGatt.writeCharacteristic(ch);
    }

    public void setNotificationForCharacteristic(BluetoothGattCharacteristic ch, boolean enabled) {
        if (mBluetoothGatt == null) {
            return;
        }
        // Enables local delivery of onCharacteristicChanged; the descriptor write below configures
        // the remote side. Without a client-configuration descriptor only this local part happens.
        mBluetoothGatt.setCharacteristicNotification(ch, enabled);
        // 设备端要写了描述符才会发通知
        BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG_UUID);
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            // mGattCallback has no onDescriptorWrite, so the listener hears nothing about the
            // outcome of this write.
            mBluetoothGatt.writeDescriptor(descriptor);
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only the connected and disconnected states are handled. deviceConnected fires before
            // discoverServices is requested.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnected = true;
                mCallbacks.deviceConnected(gatt, mBluetoothDevice);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnected = false;
                mCallbacks.deviceDisconnected(gatt, mBluetoothDevice);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Only successful discovery reaches the listener.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mCallbacks.availableServices(gatt, mBluetoothDevice, gatt.getServices());
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mCallbacks.newValueForCharacteristic(gatt, mBluetoothDevice, ch.getService(), ch);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic ch) {
            // Notifications carry no status and are always forwarded; the new value is read from
            // ch.
            mCallbacks.gotNotification(gatt, mBluetoothDevice, ch.getService(), ch);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mCallbacks.successfulWrite(gatt, mBluetoothDevice, ch.getService(), ch, "写入成功");
            } else {
                // The description carries the raw GATT status code.
                mCallbacks.failedWrite(gatt, mBluetoothDevice, ch.getService(), ch, "写入失败，状态码" + status);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // Answers readRemoteRssi requests issued on the gatt, for example through getGatt();
            // only successful reads are forwarded.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mCallbacks.newRssiAvailable(gatt, mBluetoothDevice, rssi);
            }
        }
    };
}
