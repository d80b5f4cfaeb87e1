/*
 * Share target pairing an Umeng SHARE_MEDIA platform with a label and an int icon.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.common;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareBean {

    public SHARE_MEDIA platform;
    public String name;
    public int icon;


}
