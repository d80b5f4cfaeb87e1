/*
 * Serializable region holding its code, display name and parent code, all as strings.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.common;

import java.io.Serializable;

public class RegionBean implements Serializable{

    /**
     * code : 110000
     * regionName : 北京市
     * upperRegion : 110000
     */

    public String code;
    public String regionName;
    /**
     * In the sample, top-level regions list their own code as their parent.
     */
    public String upperRegion;

}
