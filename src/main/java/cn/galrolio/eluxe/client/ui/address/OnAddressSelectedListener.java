/*
 * Callback contract that delivers a chosen province, city, county and town together in one call.
 */
package cn.galrolio.eluxe.client.ui.address;

import cn.galrolio.eluxe.client.bean.RespEntity.common.RegionBean;

public interface OnAddressSelectedListener {
    void onAddressSelected(RegionBean province, RegionBean city, RegionBean county, RegionBean town);
}
