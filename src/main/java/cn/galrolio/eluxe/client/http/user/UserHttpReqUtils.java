package cn.galrolio.eluxe.client.http.user;

import cn.tornerio.libs.bean.CheckVersionResult;
import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.HttpResult;
import cn.tornerio.libs.http.xutilsHttp.XutilsBaseHttp;
import cn.tornerio.libs.utils.GsonUtil;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.AccessLogReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.EditAddressReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.MemberAppReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.MemberLogReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.MemberThirdReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.RegisterCodeReqDto;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.UploadSpreadInfoDto;
import cn.galrolio.eluxe.client.bean.RespEntity.common.RegionListResult;
import cn.galrolio.eluxe.client.bean.RespEntity.common.UploadResult;
import cn.galrolio.eluxe.client.bean.RespEntity.user.AddressResult;
import cn.galrolio.eluxe.client.bean.RespEntity.user.DefaultAddressResult;
import cn.galrolio.eluxe.client.bean.RespEntity.user.LoginResult;
import cn.galrolio.eluxe.client.bean.RespEntity.user.PersonalizeSetBean;
import cn.galrolio.eluxe.client.http.SinterHttpUtils;
import cn.galrolio.eluxe.client.utils.RsaCryptUtil;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;

import com.valsavan.libjpeg.FileCompress;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class UserHttpReqUtils {

    /**
     * 用户的日志信息收集
     *
     * @param reqDto
     * @param callBack
     * @param tag
     */
    public static void accessLog(final AccessLogReqDto reqDto, CallBack callBack, Object tag) {

    }

    /**
     * 推广二维码扫描
     *
     * @param reqDto
     * @param callBack
     * @param tag
     */
    public static void uploadSpreadInfo(UploadSpreadInfoDto reqDto, CallBack callBack, Object tag) {
        HttpUtils httpUtils = new HttpUtils(UserHttpReqUrl.UPLOAD_SPREAD_INFO, callBack, HttpResult.class, tag);
        httpUtils.addParam("noCache", "noCache");
        httpUtils.addParam("token", SinterApplication.getUserToken());
        Map<String, Object> map = GsonUtil.GsonToMaps(GsonUtil.GsonString(reqDto));
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            httpUtils.addParam(key, map.get(key) + "");
        }
        httpUtils.get();
    }

    /**
     * 自动登录
     *
     * @param callBack
     * @param tag
     */
    public static HttpUtils automaticLogin(CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new HttpUtils(UserHttpReqUrl.AUTOMATIC_LOGIN_BY_DEVICEID, callBack, LoginResult.class, tag);
        mHttpUtils.addParam("token", SinterPreferencesUtils.getToken());
        mHttpUtils.addParam("json", GsonUtil.GsonString(new MemberLogReqDto()));
        mHttpUtils.addParam("noCache", "noCache");

        mHttpUtils.post();
        return mHttpUtils;
    }

    /**
     * 升级
     *
     * @param callBack
     * @param tag
     */
    public static void checkVersion(CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new SinterHttpUtils(UserHttpReqUrl.CHECK_VERSION, callBack, CheckVersionResult.class, tag);
        Map<String, Integer> m = new HashMap<>();
        m.put("type", 4);
        mHttpUtils.addParam("token", SinterApplication.getUserToken());
        mHttpUtils.addParam("json", GsonUtil.GsonString(m));
        mHttpUtils.addParam("noCache", "noCache");

        mHttpUtils.post();

    }

    /**
     * tokenlogin
     *
     * @param callBack
     * @param tag
     */
    public static void loginAppIfTokenExpire(CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new SinterHttpUtils(UserHttpReqUrl.RELOGIN_BY_DEVICEID, callBack, LoginResult.class, tag);
        Map<String, Object> m = new HashMap<>();
        m.put("deviceMac", SinterApplication.getUserToken());
        m.put("memberId", SinterApplication.getMemberId());
        mHttpUtils.addParam("noCache", "noCache");
        mHttpUtils.addParam("json", GsonUtil.GsonString(m));
        mHttpUtils.post();
    }

    /**
     * 退出登录
     *
     * @param memberId
     * @param callBack
     * @param tag
     */
    public static HttpUtils logout(int memberId, CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new HttpUtils(UserHttpReqUrl.LOGIN_OUT, callBack, HttpResult.class, tag);
        Map<String, Object> m = new HashMap<>();
        m.put("memberId", memberId);
        m.put("token", SinterApplication.getUserToken());
        mHttpUtils.addParam("json", GsonUtil.GsonString(m));
        mHttpUtils.addParam("token", SinterApplication.getUserToken());
        mHttpUtils.addParam("noCache", "noCache");

        mHttpUtils.post();
        return mHttpUtils;
    }
    /**
     *  第三方登录
     */

    public static HttpUtils authLogin(MemberThirdReqDto reqDto, CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new HttpUtils(UserHttpReqUrl.THIRD_PARTY_LOGIN, callBack, LoginResult.class, tag);
        mHttpUtils.addParam("json", GsonUtil.GsonString(reqDto));
        mHttpUtils.addParam("noCache", "noCache");
        mHttpUtils.post();
        return mHttpUtils;
    }


    /**
     * 发送注册验证码
     *
     * @param dto
     * @param callBack
     * @param tag
     */
    public static HttpUtils sendRegisterCode(RegisterCodeReqDto dto, CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new HttpUtils(UserHttpReqUrl.SEND_CODE, callBack, HttpResult.class, tag);
        try {
            String data = RsaCryptUtil.encryptByPublicKey(GsonUtil.GsonString(dto), "" +
                    "" +
                    "" +
                    "");
            Map<String, Object> map = new HashMap<>();
            map.put("data", data);
            mHttpUtils.addParam("json", GsonUtil.GsonString(map));
            mHttpUtils.addParam("noCache", "noCache");
            mHttpUtils.post();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mHttpUtils;
    }

    /**
     * 注册并登入
     *
     * @param dto 注册信息
     * @param callBack
     * @param tag
     */
    public static HttpUtils smsCodeRegisterAndLogin(MemberAppReqDto dto, CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new HttpUtils(UserHttpReqUrl.SMSCODE_REGISTER_LOGIN, callBack, LoginResult.class, tag);
        mHttpUtils.addParam("json", GsonUtil.GsonString(dto));

        mHttpUtils.addParam("noCache", "noCache");
        mHttpUtils.post();
        return mHttpUtils;
    }

    /**
     * 修改头像
     * @param headPhoto
     * @param smsCode
     * @param memberId
     * @param modifyType
     * @param callBack
     * @param tag
     */
    public static HttpUtils updateAvatar(String headPhoto,String smsCode, int memberId, int modifyType, CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new SinterHttpUtils(UserHttpReqUrl.AVATAR, callBack, HttpResult.class, tag);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessTypeCode",2);
            if(modifyType == 1){
                jsonObject.put("headPhoto",headPhoto);
            }else if(modifyType == 6){
                jsonObject.put("phone",headPhoto);
                jsonObject.put("smsCode",smsCode);
            }
            jsonObject.put("memberId",memberId);
            jsonObject.put("modifyType",modifyType);
            mHttpUtils.addParam("token", SinterApplication.getUserToken());
            mHttpUtils.addParam("json", jsonObject.toString());
            mHttpUtils.addParam("noCache", "noCache");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mHttpUtils.post();
        return mHttpUtils;
    }

    /**
     * 上传头像
     * @param token
     * @param callBack
     * @param tag
     * @param files
     */
    public static void upload2(final String token, final CallBack callBack, Object tag, List<String> files) {
        new FileCompress(new FileCompress.FileCompressCallback() {
            @Override
            public void compressBack(List<String> compressPaths) {
                RequestParams params = new RequestParams(UserHttpReqUrl.UPLOAD);
                params.setMultipart(true);
                params.addHeader("x-access-token", token);
                for (int i = 0; i < compressPaths.size(); i++) {
                    params.addBodyParameter("file", new File(compressPaths.get(i)));
                }
                XutilsBaseHttp http = new XutilsBaseHttp(params, callBack, UploadResult.class, -1);
                http.post();
            }
        }, files);

    }

    /**
     * 获得默认地址
     *
     * @param userId
     * @param callBack
     * @param tag
     */
    public static HttpUtils getUserDefaultAddress(int userId, CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new SinterHttpUtils(UserHttpReqUrl.GET_USER_DEFAUL_ADDRESS, callBack, DefaultAddressResult.class, tag);
        Map<String, Integer> m = new HashMap<>();
        m.put("userId", userId);
        mHttpUtils.addParam("json", GsonUtil.GsonString(m));
        mHttpUtils.addParam("token", SinterApplication.getUserToken());
        //设置不需要缓存
        mHttpUtils.addParam("noCache", "noCache");
        mHttpUtils.post();
        return mHttpUtils;
    }

    /**
     * 获得用户地址列表
     *
     * @param callBack
     * @param tag
     */
    public static HttpUtils getUserAddressList(CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new SinterHttpUtils(UserHttpReqUrl.GET_USER_ADDRESS_LIST, callBack, AddressResult.class, tag);
        mHttpUtils.addParam("token", SinterApplication.getUserToken());
        mHttpUtils.addParam("noCache", "noCache");
        mHttpUtils.post();
        return mHttpUtils;
    }

    /**
     * 根据id 删除地址
     *
     * @param id
     * @param callBack
     * @param tag
     */
    public static HttpUtils deleteAddress(int id, CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new SinterHttpUtils(UserHttpReqUrl.DELETE_ADDRESS_BY_ID, callBack, HttpResult.class, tag);
        Map<String, Integer> m = new HashMap<>();
        m.put("id", id);
        mHttpUtils.addParam("token", SinterApplication.getUserToken());
        mHttpUtils.addParam("json", GsonUtil.GsonString(m));
        mHttpUtils.addParam("noCache", "noCache");
        mHttpUtils.post();
        return mHttpUtils;
    }

    /**
     * 新增或修改地址
     *
     * @param dto
     * @param callBack
     * @param tag
     * @return
     */
    public static HttpUtils addAddress(EditAddressReqDto dto, CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new SinterHttpUtils(UserHttpReqUrl.ADD_OR_MODIFY_ADDRESS_BY_USER_ID, callBack, HttpResult.class, tag);
        mHttpUtils.addParam("token", SinterApplication.getUserToken());
        mHttpUtils.addParam("json", GsonUtil.GsonString(dto));
        mHttpUtils.addParam("noCache", "noCache");
        mHttpUtils.post();
        return mHttpUtils;
    }

    /**
     * 设置默认地址
     *
     * @param userId
     * @param addressId
     * @param callBack
     * @param tag
     * @return
     */
    public static HttpUtils setDefaultAddress(int userId, int addressId, CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new SinterHttpUtils(UserHttpReqUrl.DEFAULT_ADDRESS_BY_ID, callBack, HttpResult.class, tag);
        Map<String, Object> m = new HashMap<>();
        m.put("userId", userId);
        m.put("addressId", addressId);
        mHttpUtils.addParam("token", SinterApplication.getUserToken());
        mHttpUtils.addParam("json", GsonUtil.GsonString(m));
        mHttpUtils.addParam("noCache", "noCache");
        mHttpUtils.post();
        return mHttpUtils;
    }

    /**
     * 获得地址
     *
     * @param upperRegion
     * @param callBack
     * @param tag
     * @return
     */
    public static HttpUtils getRegionList(String upperRegion, CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new SinterHttpUtils(UserHttpReqUrl.GET_PROVINCE, callBack, RegionListResult.class, tag);
        Map<String, Object> m = new HashMap<>();
        m.put("upperRegion", upperRegion);
        mHttpUtils.addParam("json", GsonUtil.GsonString(m));
        mHttpUtils.post();
        return mHttpUtils;
    }


    /**
     * 个性化设置
     *
     * @param dto
     * @param callBack
     * @param tag
     * @return
     */
    public static HttpUtils personalizeSet(PersonalizeSetBean dto, CallBack callBack, Object tag) {
        HttpUtils mHttpUtils = new SinterHttpUtils(UserHttpReqUrl.PERSONALIZE_SET, callBack, HttpResult.class, tag);
        mHttpUtils.addParam("token", SinterApplication.getUserToken());
        mHttpUtils.addParam("json", GsonUtil.GsonString(dto));
        mHttpUtils.addParam("noCache", "noCache");
        mHttpUtils.post();
        return mHttpUtils;
    }




}
