/*
 * An Android service that keeps a static list of BleController links, one per device address, and
 * connects them to the rest of the app through broadcasts. onStartCommand reads a MAC address and,
 * unless told otherwise, closes every existing controller before connecting to that address. A
 * receiver handles Bluetooth on/off (close all, then re-init and reconnect 5000 ms after it
 * returns), screen-off, send, disconnect and state-query intents. When a controller reports
 * characteristics, those listed by getNeedNotify are queued, and a timer enables their
 * notifications one per heartbeat. getNeedNotify, onStartConnect, onStartNotification and
 * newValueForCharacteristic are empty hooks here that a subclass can override.
 */
package cn.tornerio.libs.ble;

import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import cn.tornerio.libs.ui.activity.KeepLiveActivity;
import cn.tornerio.libs.utils.MyLog;
import cn.tornerio.libs.utils.SystemUtils;
import cn.tornerio.libs.utils.SystemWindowUtils;
import cn.tornerio.libs.utils.TimerUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleService extends Service{

    private  final String TAG = BleService.class.getSimpleName();

    /**
     * Notification id passed to startForeground both here and in GrayService.
     */
    private static final int GRAY_SERVICE_ID = 117113;

    private BleBinder bleBinder ;

    /**
     * Static, so every instance of this service shares the controller list and it outlives the
     * service object within the process; getBleControllers hands out this same list.
     */
    private static List<BleController> bleControllerArr = new ArrayList<>();

    /**
     * 发送数据
     */
    public static final String INTENT_SEND_DATA  ="com.tornerio.INTENT_SEND_DATA";
    /**
     * 断开蓝牙
     */
    public static final String INTENT_DISCONNECT  ="com.tornerio.INTENT_DISCONNECT";
    /**
     * 返回连接状态
     */
    public static final String INTENT_RESPONSE_CONNECT_STATE = "com.tornerio.INTENT_RESPONSE_CONNECT_STATE";
    /**
     * 请求连接状态状态
     */
    public static final String INTENT_REQUEST_CONNECT_STATE = "com.tornerio.INTENT_REQUEST_CONNECT_STATE";
    /**
     * 接收到数据
     */
    public static final String INTENT_BLE_GOT_NOTIFICATION = "cn.tornerio.INTENT_BLE_GOT_NOTIFICATION";
    /**
     * 当前蓝牙
     */
    public static final String PARAM_BLE_MAC = "PARAM_BLE_MAC";

    public static final String PARAM_BLE_SERVICE = "PARAM_BLE_SERVICE";

    public static final String PARAM_BLE_CHARACTERISTIC = "PARAM_BLE_CHARACTERISTIC";
    /**
     * 设备名字
     */
    public static final String PARAM_BLE_NAME = "PARAM_BLE_NAME";
    /**
     * 连接状态
     */
    public static final String PARAM_BLE_CONNECT_STATE = "PARAM_BLE_CONNECT_STATE";

    public static final String PARAM_BLE_DATA = "PARAM_BLE_DATA";

    /**
     * 是否单连接
     */
    public static final String PARAM_BLE_IS_ONLY = "PARAM_BLE_IS_ONLY";

    /**
     * Main-looper handler: controllers post connect and disconnect through it, and send requests
     * from the receiver run on it.
     */
    public Handler handler ;

    /**
     * The queue and timer are built here, before onCreate, so they already exist when onCreate
     * starts the timer.
     */
    public BleService(){
        bleBinder = new BleBinder();
        characteristicList = new ArrayList<>();
        // Each heartbeat enables notification for the oldest queued characteristic. It stops the
        // timer when the queue is empty or the service is gone. With three entries queued, three
        // heartbeats enable them in turn and the fourth finds the queue empty and stops.
        notificationTimerUtils = new TimerUtils(600) {
            @Override
            protected void heartbeat() {
                //不在运行，关闭
                if (!isOnRunning){

                    stop();
                }else{

                    if (characteristicList.size()>0) {

                        // remove(0) takes entries in the order startNotification queued them.
                        NotifyCharacteristic notifyCharacteristic = characteristicList.remove(0);
                        MyLog.e("notifyCharacteristic:" + notifyCharacteristic);
                        MyLog.e("notifyCharacteristic.characteristic:" + notifyCharacteristic.characteristic);
                        if (notifyCharacteristic.characteristic != null) {
                            notifyCharacteristic.bleWrapper.setNotificationForCharacteristic(notifyCharacteristic.characteristic, true);
                            onStartNotification(notifyCharacteristic.characteristic);
                        }
                    }else{
                        stop();
                    }
                }
            }
        };
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return bleBinder;
    }

    /**
     * True from onCreate until onDestroy; the heartbeat reads it so the timer stops after
     * destruction.
     */
    private boolean isOnRunning;

    /**
     * Pairs a characteristic with the wrapper of its own link, so queued entries from different
     * devices are enabled on the right connection.
     */
    static class NotifyCharacteristic {

       BleWrapper bleWrapper;

        BluetoothGattCharacteristic characteristic;

    }

    private BleReceiver receiver;


    @Override
    public void onCreate() {
        super.onCreate();
        isOnRunning = true;
        receiver = new BleReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(INTENT_SEND_DATA);
        filter.addAction(INTENT_DISCONNECT);
        filter.addAction(INTENT_REQUEST_CONNECT_STATE);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        //只收系统和本应用的广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Versions before API 33 have no export flag, so they use the two-argument
            // registration.
            registerReceiver(receiver, filter);
        }

        //开始逐条开启notification
        notificationTimerUtils.start();


        // Shows a window through SystemWindowUtils; onDestroy removes it.
        SystemWindowUtils.getInstance().displayWindow(BleService.this);


        // Starts GrayService and then makes this service foreground under the same id with an
        // empty Notification.
        Intent innerIntent = new Intent(this, GrayService.class);
        startService(innerIntent);
        startForeground(GRAY_SERVICE_ID, new Notification());

    }
    /**
     * Handles adapter state, screen-off, disconnect, send and state-query intents for all
     * controllers in the static list.
     */
    public class BleReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {

            if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())){

                // A missing extra defaults to 0, which matches neither STATE_ON nor STATE_OFF, so
                // such an intent changes nothing.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

                if (blueState == BluetoothAdapter.STATE_ON) {
                    //重新连接
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After the 5000 ms delay, every listed controller, including those
                            // closed on STATE_OFF, gets a new wrapper through init and reconnects
                            // to its remembered address.
                            for (int i = bleControllerArr.size() - 1; i >= 0; i--) {
                                MyLog.e("重新启动蓝牙");
                                BleController bleController = bleControllerArr.get(i);

                                bleController.init(BleService.this);
                                bleController.connect(bleController.getAddress());
                            }
                        }
                    }, 5000);


                } else if (blueState == BluetoothAdapter.STATE_OFF) {
                    for (int i = bleControllerArr.size() - 1; i >= 0; i--) {
                        BleController bleController = bleControllerArr.get(i);
                        // Closing leaves the controllers in the list, which is what lets the
                        // STATE_ON branch reconnect them later.
                        bleController.close();
                    }
                }


            }else if(Intent.ACTION_SCREEN_OFF.equals(intent.getAction())){
                //锁屏时启动保活activity
                KeepLiveActivity.startKeepLiveActivity(BleService.this);


            }else if (INTENT_DISCONNECT.equals(intent.getAction())){
                //断开
                String address = intent.getStringExtra(BleService.PARAM_BLE_MAC);
                disconnectBle(address);

            }else if (INTENT_SEND_DATA.equals(intent.getAction())){
                //发送数据
                final String mac = intent.getStringExtra(BleService.PARAM_BLE_MAC);
                final String service = intent.getStringExtra(BleService.PARAM_BLE_SERVICE);
                final String characteristic = intent.getStringExtra(BleService.PARAM_BLE_CHARACTERISTIC);
                final byte[] data= intent.getByteArrayExtra(PARAM_BLE_DATA);

                // Posted, so the write runs on the main looper after onReceive has returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendData(mac,service,characteristic,data);
                    }
                });

            }else if (INTENT_REQUEST_CONNECT_STATE.equals(intent.getAction())){

                //查询连接状态

                for (int i = bleControllerArr.size() - 1; i >= 0; i--) {

                    // Each controller yields one state broadcast: not connected with no name when
                    // it has no wrapper or no device, otherwise the device name and its live
                    // connection state.
                    BleController bleController = bleControllerArr.get(i);
                    try {

                        String address = bleController.getAddress();
                        BleWrapper bleWrapper = bleController.getBleWrapper();

                        if (bleWrapper==null){
                            sendConnectState(address,null,false);
                            continue;
                        }

                        BluetoothDevice device = bleWrapper.getDevice();
                        if (device==null){
                            sendConnectState(address,null,false);
                        }else {
                            String name = bleWrapper.getDevice().getName();

                            sendConnectState(address,name,bleController.isConnected());

                        }

                    } catch (Exception e) {
                        // Any exception is logged and sent to error reporting, and the loop moves
                        // on to the next controller.
                        MyLog.e("查询连接状态时错误"+e);
                        MobclickAgent.reportError(BleService.this, e);
                    }
                }

            }
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default return value is START_STICKY, and a sticky restart delivers a null intent,
        // which is skipped here.
        if (intent!=null) {

            String mac = intent.getStringExtra(PARAM_BLE_MAC);
            // With the default true, every existing controller is removed and closed before
            // connecting, so only one device is linked; passing false adds a link alongside the
            // others.
            boolean isOnly = intent.getBooleanExtra(PARAM_BLE_IS_ONLY,true);//默认是true

            if (isOnly) {
                //单连接
                for (int i = bleControllerArr.size() - 1; i >= 0; i--) {
                    BleController bleController = bleControllerArr.remove(i);
                    bleController.close();
                }

            }

            // connectBle ignores a null or empty MAC, so a start intent without one only clears
            // links (when isOnly is set) and connects nothing.
            connectBle(mac);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Clearing the flag makes the next heartbeat stop the timer.
        isOnRunning = false;

        super.onDestroy();

        unregisterReceiver(receiver);

        // Removes and closes every controller, so the static list is empty after destruction.
        for (int i = bleControllerArr.size() - 1; i >= 0; i--) {
            BleController bleController = bleControllerArr.remove(i);
            bleController.close();
        }

        SystemWindowUtils.getInstance().removeWindow(BleService.this);

    }



    /**
     * Returns the live static list itself, so callers see, and can change, the service's
     * controllers.
     */
    public static List<BleController> getBleControllers(){
        return bleControllerArr;
    }

    /**
     * Creates and lists a new controller without looking for an existing one, so calling it twice
     * with one address yields two controllers. onStartConnect runs after the controller is listed
     * and before its connect is posted.
     */
    public void connectBle(String address) {
        if (!TextUtils.isEmpty(address)) {
            MyLog.e("连接："+address);
            BleController bleController = new BleController();

            bleController.init(this);
            bleControllerArr.add(bleController);
            onStartConnect(bleController,address);
            bleController.connect(address);
        }
    }

    public void onStartConnect(BleController bleController, String address) {
    }

    /**
     * Scans from the end so that removing an entry doesn't shift indexes still to be visited;
     * every controller with this address is removed and closed.
     */
    public void disconnectBle(String address) {
        MyLog.e("disconnectBle: "+address);
        for (int i = bleControllerArr.size() - 1; i >= 0; i--) {
            BleController bleController = bleControllerArr.get(i);
            if (bleController.getAddress().equals(address)) {
                bleControllerArr.remove(i);
                bleController.close();
            }
        }
    }

    /**
     * Only the first controller with the address is checked; the result is false when none
     * matches.
     */
    public boolean isConnected(String address){
        for (int i = 0; i < bleControllerArr.size(); i++) {
            BleController bleController = bleControllerArr.get(i);
            if (bleController.getAddress().equals(address)){
                return bleController.isConnected();
            }
        }

        return false;
    }



    public void deviceDisconnected(BleController bleController,BluetoothGatt gatt, BluetoothDevice device) {

            // Reports the link as down through the same state broadcast used for query replies.
            String address = device.getAddress();
            String name = device.getName();
            sendConnectState(address,name,false);
    }


    public void deviceConnected(BleController bleController, BluetoothGatt gatt, BluetoothDevice device) {

        String address = device.getAddress();
        String name = device.getName();
        sendConnectState(address,name,true);


    }


    //为需要notification的特征开启通知
    public void characteristicForService(BleController bleController, BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, List<BluetoothGattCharacteristic> chars) {

        // getNeedNotify returns null here, so nothing is queued unless an override supplies UUIDs.
        UUID[] UUIDs = getNeedNotify();
        MyLog.e("UUIDs :" + (UUIDs == null ? 0 : UUIDs.length));

        if (UUIDs != null && chars != null) {
            // For each wanted UUID, every characteristic of this service with that UUID is queued,
            // so queue order follows the order of the UUID array.
            for (UUID uuid : getNeedNotify()) {
                for (int i = 0; i < chars.size(); i++) {
                    BluetoothGattCharacteristic ch = chars.get(i);
                    if (ch.getUuid().equals(uuid)) {
                        startNotification(bleController.getBleWrapper(), ch);
                    }
                }
            }
        }
    }


    /**
     * Empty hook for read results.
     */
    public void newValueForCharacteristic(BleController bleController,BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic ch) {

    }

    public void gotNotification(BleController bleController,BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic characteristic) {

        Intent intent = new Intent(INTENT_BLE_GOT_NOTIFICATION);
        // Restricted to this app's package, unlike the state broadcasts from sendConnectState,
        // which carry no package.
        intent.setPackage(getPackageName());
        intent.putExtra(PARAM_BLE_MAC,device.getAddress());

        // These are the characteristic's current bytes at the moment of broadcasting.
        byte[] bytes = characteristic.getValue();

        intent.putExtra(PARAM_BLE_DATA,bytes);

        sendBroadcast(intent);
    }

    //需要notification的消息
    private ArrayList<NotifyCharacteristic> characteristicList;

    private TimerUtils notificationTimerUtils;

    /**
     * Appends to the queue and restarts the timer if it has stopped; the actual enabling happens
     * later, on a heartbeat.
     */
    public void startNotification(BleWrapper bleWrapper, BluetoothGattCharacteristic characteristic) {

        NotifyCharacteristic notifyCharacteristic = new NotifyCharacteristic();
        notifyCharacteristic.bleWrapper = bleWrapper;
        notifyCharacteristic.characteristic = characteristic;

        characteristicList.add(notifyCharacteristic);

        if (!notificationTimerUtils.isOnRun()) {

            notificationTimerUtils.start();
        }

    }

    public UUID[] getNeedNotify() {

        // Null means no characteristic gets notifications enabled.
        return null;
    }

    //逐条开启
    protected void onStartNotification(BluetoothGattCharacteristic characteristic){

    }

    /**
     * Writes through the first controller whose address equals the argument and returns its write
     * result; it logs and returns false when no controller matches.
     */
    public boolean sendData(String address,String service,String characteristic,byte[] data) {

        for (int i = 0; i < bleControllerArr.size(); i++) {
            BleController controller = bleControllerArr.get(i);
            if (controller.getAddress().equals(address)){

               return controller.write(service,characteristic,data);
            }
        }

        MyLog.e("数据发送失败，没找到设备");
        return false;

    }

    /**
     * Logs the connection state and the hex payload, then calls write whatever the state is; write
     * itself returns false when not connected.
     */
    public boolean sendData(BleController controller, String service, String characteristic, byte[] data) {

        MyLog.e(controller.getAddress()+"是否连接:"+controller.isConnected());

        MyLog.e("send 0x"+SystemUtils.toHexString(data)+" to "+controller.getAddress()+" service:" + service +" characteristic:"+characteristic);

        return controller.write(service,characteristic, data);

    }


    /**
     * Sent without a package, so any receiver registered for the action can get it; name may be
     * null.
     */
    private void sendConnectState(String mac, String name,boolean isConnected) {
        Intent intent = new Intent(INTENT_RESPONSE_CONNECT_STATE);
        intent.putExtra(PARAM_BLE_MAC, mac);
        intent.putExtra(PARAM_BLE_NAME,name);
        intent.putExtra(PARAM_BLE_CONNECT_STATE,isConnected);
        sendBroadcast(intent);
    }


    /**
     * Returned from onBind so bound clients can reach this service object directly.
     */
    public class BleBinder extends Binder {

        public BleService getBleService(){

            return BleService.this;
        }

    }



    /**
     * On each start it goes foreground under GRAY_SERVICE_ID with an empty Notification,
     * immediately leaves foreground while removing that notification, and stops itself.
     */
    public static class GrayService extends Service {

        final String TAG = "BleService$GrayService";

        @Override
        public IBinder onBind(Intent intent)
        {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            MyLog.e("GrayService start");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId)
        {
            startForeground(GRAY_SERVICE_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
