/*
 * Manages one BLE link for BleService by wrapping a BleWrapper, receiving its GATT callbacks and
 * turning them into broadcasts and calls back into the service. init must run before connect,
 * disconnect or write, because it sets the service whose main-looper handler runs connect and
 * disconnect, and it builds and initializes the wrapper. Once services are discovered, it asks for
 * each service's characteristics and passes them to the service, which queues notification
 * enabling; notifications and read values are forwarded the same way. close drops both references,
 * so a closed controller needs init again before it can be reused.
 */
package cn.tornerio.libs.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import cn.tornerio.libs.utils.MyLog;
import cn.tornerio.libs.utils.SystemUtils;

import java.util.List;
import java.util.UUID;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleController implements BleWrapperCallbacks {

    private  final String TAG = BleController.class.getSimpleName();

    /**
     * 连接成功广播
     */
    public static final String INTENT_BLE_CONNECTED = "cn.tornerio.INTENT_BLE_CONNECTED";

    /**
     * 连接断开广播
     */
    public static final String INTENT_BLE_DISCONNECTED = "cn.tornerio.INTENT_BLE_DISCONNECTED";

    /**
     * 信号
     */
    public static final String INTENT_RSSI_UPDATE = "cn.tornerio.INTENT_RSSI_UPDATE";

    /**
     * 当前蓝牙
     */
    public static final String PARAM_ADDRESS = "PARAM_ADDRESS";

    /**
     * Created in init and nulled by close; isConnected reports false while this is null.
     */
    private BleWrapper bleWrapper;

    private BleService bleService;

    /**
     * Set by connect and kept after close, so BleService can match controllers by address and
     * reconnect the same device after Bluetooth comes back on.
     */
    private String address;

    /**
     * Last value from newRssiAvailable; it stays 0 until the first reading arrives.
     */
    private int rssi;

    /**
     * An object attached by the caller; this class only stores and returns it.
     */
    private Object tag;


    /**
     * Builds a fresh wrapper bound to the service and to this callback object. BleService calls
     * this again on an existing controller when Bluetooth turns back on, which replaces the closed
     * wrapper.
     */
    public void init(BleService bleService){

        this.bleService  =bleService;

        this.bleWrapper = new BleWrapper(bleService,this);
        this.bleWrapper.initialize();

    }

    public BleWrapper getBleWrapper() {
        return bleWrapper;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public void deviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {

    }

    @Override
    public void deviceConnected(BluetoothGatt gatt, BluetoothDevice device) {
        MyLog.e("device Connected: "+device.getName()+" mac:" + device.getAddress());

        // This broadcast goes out before the service's own handler runs, and that handler sends a
        // separate connect-state broadcast.
        Intent intent = new Intent(INTENT_BLE_CONNECTED);
        intent.putExtra(PARAM_ADDRESS, device.getAddress());
        bleService.sendBroadcast(intent);

        bleService.deviceConnected(this,gatt,device);
    }

    @Override
    public void deviceDisconnected(BluetoothGatt gatt, BluetoothDevice device) {

        //发广播通知断开

        Intent intent = new Intent(INTENT_BLE_DISCONNECTED);
        intent.putExtra(PARAM_ADDRESS, device.getAddress());
        bleService.sendBroadcast(intent);


        MyLog.e("device Disconnected");
        bleService.deviceDisconnected(this,gatt,device);

    }

    @Override
    public void availableServices(BluetoothGatt gatt, BluetoothDevice device, List<BluetoothGattService> services) {
        MyLog.e("==============  availableServices  ===============");
        // Services are walked from last to first, and each one asks the wrapper for that service's
        // characteristics.
        if (bleWrapper != null) {
            for (int i = services.size() - 1; i >= 0; i--) {
                BluetoothGattService service = services.get(i);
                MyLog.e("============== services:" + service.getUuid());
                bleWrapper.getCharacteristicsForService(service);
            }
        }
    }

    @Override
    public void characteristicsDetails(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic characteristic) {

    }

    @Override
    public void characteristicForService(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, List<BluetoothGattCharacteristic> chars) {

        for (BluetoothGattCharacteristic characteristic : chars){

            // Logs each UUID with its properties masked by the notify bit; a nonzero value means
            // the characteristic supports notification.
            MyLog.e("chars: " + characteristic.getUuid()+" "+(characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY));

        }

        // The service checks these against its getNeedNotify list and queues notification enabling
        // for the ones that match.
        bleService.characteristicForService(this,gatt,device,service,chars);

    }


    @Override
    public void newRssiAvailable(BluetoothGatt gatt, BluetoothDevice device, int rssi) {
        this.rssi = rssi;

        Intent intent = new Intent(INTENT_RSSI_UPDATE);
        intent.putExtra(PARAM_ADDRESS, device.getAddress());
        // The broadcast carries the address as well as the signal strength, so receivers can tell
        // devices apart.
        intent.putExtra(PARAM_RSSI, rssi);
        bleService.sendBroadcast(intent);
    }


    public static final String PARAM_RSSI = "PARAM_RSSI";

    public static final String PARAM_SERVICE = "PARAM_SERVICE";

    public static final String PARAM_CHARACTERISTIC = "PARAM_CHARACTERISTIC";

    @Override
    public void newValueForCharacteristic(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic ch) {

        // Only logs the value in hex here; the service's default handler for read values does
        // nothing.
        byte[] data = ch.getValue();
        MyLog.e("gotNotification: " + ch.getUuid()+" data:" + SystemUtils.toHexString(data));


        bleService.newValueForCharacteristic(this,gatt,device,service,ch);

    }

    @Override
    public void gotNotification(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic characteristic) {

        //向服务传递
        bleService.gotNotification(this,gatt,device,service,characteristic);

    }

    @Override
    public void successfulWrite(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic ch, String description) {

    }

    @Override
    public void failedWrite(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic ch, String description) {

    }



    /**
     * The address is stored first because the posted runnable reads the field, not the argument,
     * when it later runs.
     */
    public void connect(final String address){
        this.address = address;
        connectInHandler();
    }

    private void connectInHandler()
    {
        // bleService.handler runs on the main looper, so bleService must be set (init called and
        // close not yet called) when this runs.
        bleService.handler.post(new Runnable() {
            @Override
            public void run()
            {
                bleWrapper.connect(address);
            }
        });
    }

    /**
     * Closes the wrapper and logs any exception instead of throwing it, then drops both
     * references; the address and tag remain.
     */
    public void close(){
        if (bleWrapper!=null){
            try {
                bleWrapper.close();
            } catch (Exception e) {
                MyLog.e(e.getMessage());
            }

        }
        bleWrapper = null;
        bleService = null;
    }

    public void disconnect(){
        disconnectInHandler();

    }

    /**
     * Posted to the main looper; the null check inside covers the case where close runs before the
     * runnable does.
     */
    private void disconnectInHandler()
    {
        bleService.handler.post(new Runnable() {
            @Override
            public void run()
            {
                //断开连接
                if (bleWrapper != null)
                    bleWrapper.disconnect();
            }
        });
    }

    /**
     * Does nothing unless connected; the characteristic from getCharacteristic is passed to the
     * wrapper as found.
     */
    public void requestCharacteristicValue(String serviceUUID,String characteristicUUID) {

        if (isConnected()){

            BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUUID,characteristicUUID);

            bleWrapper.requestCharacteristicValue(characteristic);
        }

    }

    public String getAddress() {
        return address;
    }


    /**
     * Looks the characteristic up in the wrapper's current GATT. It returns null if either UUID
     * string is null or empty, if there is no GATT yet, or if the service is absent.
     * UUID.fromString throws IllegalArgumentException for a malformed string.
     */
    public BluetoothGattCharacteristic getCharacteristic(String serviceUUID, String characteristicUUID) {

        BluetoothGattCharacteristic characteristic = null;

        if (!TextUtils.isEmpty(serviceUUID)&&!TextUtils.isEmpty(characteristicUUID)){

            BluetoothGatt  mBluetoothGatt = bleWrapper.getGatt();
            if (mBluetoothGatt!=null){
                BluetoothGattService mBluetoothGattService = mBluetoothGatt.getService(UUID.fromString(serviceUUID));
                if (mBluetoothGattService!=null){
                    characteristic = mBluetoothGattService.getCharacteristic(UUID.fromString(characteristicUUID));
                }
            }
        }

        return characteristic;
    }

    /**
     * Returns false without writing when not connected or when the characteristic is not found;
     * otherwise it returns the wrapper's write result.
     */
    public boolean write(String serviceUUID,String characteristicUUID,byte[] data ) {

        boolean success = false;

        if (isConnected()){

            BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUUID, characteristicUUID);

            if (characteristic!=null){

                // The millisecond timestamp in the log lets the spacing of successive writes be
                // seen.
                MyLog.e(characteristic.getUuid().toString()+" write: " + SystemUtils.toHexString(data)+" time:" + System.currentTimeMillis());

                success =bleWrapper.writeDataToCharacteristic(characteristic, data);

            }

        }
        return success;
    }

    public boolean isConnected(){
        // False once closed, since close nulls the wrapper.
        return bleWrapper==null?false:bleWrapper.isConnected();
    }


    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }



}
