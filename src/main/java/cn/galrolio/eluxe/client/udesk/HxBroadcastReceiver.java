/*
 * Reacts to any broadcast it receives by first sending an enter-service broadcast and then opening
 * the Udesk chat screen through the SDK singleton.
 */
package cn.galrolio.eluxe.client.udesk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.udesk.UdeskSDKManager;

public class HxBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.sendBroadcast(new Intent("cn.tornerio.sinter.client.ENTER_HX_IMSERVICE"));

        UdeskSDKManager.getInstance().entryChat(context);
    }

}
