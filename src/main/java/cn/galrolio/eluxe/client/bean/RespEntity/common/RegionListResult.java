/*
 * Region list response: data holds RegionBean entries, each pairing a six-digit code string with a
 * name and a parent code. In the sample every entry is top-level and its upperRegion equals its
 * own code, so top-level entries are marked by upperRegion matching code, not by a null or empty
 * value.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.common;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

/**
 * Codes are strings, so they compare as text; "110000" sorting before "820000" matches numeric
 * order only while all codes have the same length, as the six-digit sample codes do.
 */
public class RegionListResult extends HttpResult {


    /**
     * data : [{"code":"110000","regionName":"北京市","upperRegion":"110000"},{"code":"120000","regionName":"天津市","upperRegion":"120000"},{"code":"130000","regionName":"河北省","upperRegion":"130000"},{"code":"140000","regionName":"山西省","upperRegion":"140000"},{"code":"150000","regionName":"内蒙古自治区","upperRegion":"150000"},{"code":"210000","regionName":"辽宁省","upperRegion":"210000"},{"code":"220000","regionName":"吉林省","upperRegion":"220000"},{"code":"230000","regionName":"黑龙江省","upperRegion":"230000"},{"code":"310000","regionName":"上海市","upperRegion":"310000"},{"code":"320000","regionName":"江苏省","upperRegion":"320000"},{"code":"330000","regionName":"浙江省","upperRegion":"330000"},{"code":"340000","regionName":"安徽省","upperRegion":"340000"},{"code":"350000","regionName":"福建省","upperRegion":"350000"},{"code":"360000","regionName":"江西省","upperRegion":"360000"},{"code":"370000","regionName":"山东省","upperRegion":"370000"},{"code":"410000","regionName":"河南省","upperRegion":"410000"},{"code":"420000","regionName":"湖北省","upperRegion":"420000"},{"code":"430000","regionName":"湖南省","upperRegion":"430000"},{"code":"440000","regionName":"广东省","upperRegion":"440000"},{"code":"450000","regionName":"广西壮族自治区","upperRegion":"450000"},{"code":"460000","regionName":"海南省","upperRegion":"460000"},{"code":"500000","regionName":"重庆市","upperRegion":"500000"},{"code":"510000","regionName":"四川省","upperRegion":"510000"},{"code":"520000","regionName":"贵州省","upperRegion":"520000"},{"code":"530000","regionName":"云南省","upperRegion":"530000"},{"code":"540000","regionName":"西藏自治区","upperRegion":"540000"},{"code":"610000","regionName":"陕西省","upperRegion":"610000"},{"code":"620000","regionName":"甘肃省","upperRegion":"620000"},{"code":"630000","regionName":"青海省","upperRegion":"630000"},{"code":"640000","regionName":"宁夏回族自治区","upperRegion":"640000"},{"code":"650000","regionName":"新疆维吾尔自治区","upperRegion":"650000"},{"code":"710000","regionName":"台湾省","upperRegion":"710000"},{"code":"810000","regionName":"香港特别行政区","upperRegion":"810000"},{"code":"820000","regionName":"澳门特别行政区","upperRegion":"820000"}]
     * code : 0
     * message : SUCCESS
     * pageInfo : null
     * businessId : null
     */

    public List<RegionBean> data;
}
