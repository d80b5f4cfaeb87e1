package cn.galrolio.eluxe.client.http.user;

import cn.tornerio.sinter.base.http.HttpConstant;

public class UserHttpReqUrl {
    /**
     * 推广二维码扫描
     */
    public static final String UPLOAD_SPREAD_INFO = HttpConstant.SPREAD_INFO_BASE_URL + "/channelLog/appUploadSpreadInfo";
    /**
     * 设备id自动登录
     */
    public static final String AUTOMATIC_LOGIN_BY_DEVICEID = HttpConstant.MPYS_API_BASE_URL + "/member/getAppMemberInfo";

    /**
     * tokenlogin
     */
    public static final String RELOGIN_BY_DEVICEID = HttpConstant.MPYS_API_BASE_URL + "/member/loginAppIfTokenExpire";

    /**
     * 第三方登录
     */
    public static final String THIRD_PARTY_LOGIN = HttpConstant.MPYS_API_BASE_URL + "/member/appThirdPartyLogin";
    /**
     * 版本检测
     */
    public static final String CHECK_VERSION = HttpConstant.MPYS_API_BASE_URL + "/version/getLatest";
    /**
     * 修改头像
     */
    public static final String AVATAR = HttpConstant.MPYS_API_BASE_URL + "/member/modify";
    /**
     * 图片上传
     */
    public static final String UPLOAD = HttpConstant.MPYS_API_BASE_URL + "/file/uploadImgAvatar";
    /**
     * 登出
     */
    public static final String LOGIN_OUT = HttpConstant.MPYS_API_BASE_URL + "/member/loginOut";
    /**
     * 发送验证码
     */
    public static final String SEND_CODE = HttpConstant.MPYS_API_BASE_URL + "/message/smsVerifyCode";
    /**
     * 注册登录
     */
    public static final String SMSCODE_REGISTER_LOGIN = HttpConstant.MPYS_API_BASE_URL + "/member/appRegisterOrLogin";

    /**
     * 地址列表
     */
    public static final String GET_USER_ADDRESS_LIST = HttpConstant.MPYS_API_BASE_URL + "/member/queryAddress";
    /**
     * 获取用户默认地址
     */
    public static final String GET_USER_DEFAUL_ADDRESS = HttpConstant.MPYS_API_BASE_URL + "/member/queryDefaultAddress";

    /**
     * 设置默认地址
     */
    public static final String DEFAULT_ADDRESS_BY_ID = HttpConstant.MPYS_API_BASE_URL + "/member/markDefaultAddress";

    /**
     * 根据id 删除地址
     */
    public static final String DELETE_ADDRESS_BY_ID = HttpConstant.MPYS_API_BASE_URL + "/member/deleteByAddressId";

    /**
     * 新增或修改 收获人地址
     */
    public static final String ADD_OR_MODIFY_ADDRESS_BY_USER_ID = HttpConstant.MPYS_API_BASE_URL + "/member/addOrModifyAddress";

    /**
     * 获取省份信息
     */
    public static final String GET_PROVINCE = HttpConstant.MPYS_API_BASE_URL + "/region/getRegionByUpperRegion";

    /**
     * 个性化设置
     */
    public static final String PERSONALIZE_SET = HttpConstant.MPYS_API_BASE_URL + "/member/individuationSetting";

}
