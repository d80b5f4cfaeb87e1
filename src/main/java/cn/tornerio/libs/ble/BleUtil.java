/*
 * Static helpers over the default Bluetooth adapter: query it, enable or disable it directly, or
 * ask the user through the system enable dialog and get the answer back by request code.
 */
package cn.tornerio.libs.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

public class BleUtil
{
    /**
     * 蓝牙是否打开
     * @return
     */
    public static boolean isEnabled(){
        BluetoothAdapter adpter = BluetoothAdapter.getDefaultAdapter();

        return adpter.isEnabled();
    }

    /**
     * 打开蓝牙，不友好，一般要弹框
     * @return
     */
    public static boolean enable(){
        BluetoothAdapter adpter = BluetoothAdapter.getDefaultAdapter();

        return adpter.enable();
    }

    /**
     * 关闭蓝牙
     * @return
     */
    public static boolean disable(){
        BluetoothAdapter adpter = BluetoothAdapter.getDefaultAdapter();

        return adpter.disable();
    }

    /**
     * 打开蓝牙，等结果
     * @param activity
     * @param REQUEST_CODE 请求码
     */
    public static void openBle(Activity activity , int REQUEST_CODE){
        Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The user's choice comes back to the activity's onActivityResult under REQUEST_CODE.
        activity.startActivityForResult(mIntent, REQUEST_CODE);
    }


}
