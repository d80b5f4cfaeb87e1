/*
 * Banner request whose channel type and marketing types are fixed at construction; no setters
 * change them.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.homePage;

import cn.galrolio.eluxe.client.bean.ReqEntity.BaseEntityReqDto;

import java.util.Arrays;
import java.util.List;

public class HomeBannerDto extends BaseEntityReqDto {
    private int channelType = 3;
    /**
     * Arrays.asList returns a fixed-size list, so adding or removing a type throws.
     */
    private List<String> marketingTypes= Arrays.asList("3","4","9");  //代表首页3 消息中心4 vip专区9

}
