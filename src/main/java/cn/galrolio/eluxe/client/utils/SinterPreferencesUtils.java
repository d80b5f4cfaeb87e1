/*
 * Wraps the shared preference store behind named static getters and setters. Each pair uses one
 * fixed key and the application context from APP. Simple values go through setString, setInt and
 * setLong. The user record and the insert page are stored as whole objects with setObj and read
 * back by class with getObject. Getters that pass a default return it when the key was never
 * written.
 */
package cn.galrolio.eluxe.client.utils;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.utils.PreferencesUtils;
import cn.galrolio.eluxe.client.bean.RespEntity.homePage.InsertPageBean;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;

public class SinterPreferencesUtils {

    public static final String INSERT_PAGE = "INSERT_PAGE";

    private static final String NET_MODE = "net_mode";//网络模式设置
    private static final String VERSION_CODE = "VERSION_CODE";
    private static final String UPDATE_TIME = "UPDATE_TIME";//版本更新
    private static final String XINGE_TOKE = "XINGE_TOKE";


    /**
     * Unlike the keys above, these are public, so other classes can read or write the same entries
     * directly.
     */
    public static final String TOKEN = "TOKEN";
    public static final String USER_INFO = "USER_INFO";
    public static final String SERVICE_TEL = "cleant_SERVICE_TEL";//服务电话
    public static final String USER_NAME = "CLIENT_USER_NAME";//客户端-用户名
    public static final String PASSWORD = "CLIENT_password";//客户端-密码
    public static final String USER_ID = "USER_ID";


    /*
    网络模式
     */
    public static void setNetworkMode(int mode){
        PreferencesUtils.setInt(NET_MODE, mode, APP.getApplication());
    }

    public static int getNetworkMode(){
        // Returns 1 when no mode has been saved.
        return PreferencesUtils.getInt(NET_MODE, 1 ,APP.getApplication());
    }



    /*
  客户端-用户名
   */
    public static void setUserName(String name) {
        PreferencesUtils.setString(USER_NAME, name, APP.getApplication());
    }

    public static String getUserName() {
        return PreferencesUtils.getString(USER_NAME, APP.getApplication());
    }

    public static void setToken(String token) {
        PreferencesUtils.setString(TOKEN, token, APP.getApplication());
    }

    public static String getToken() {
        return PreferencesUtils.getString(TOKEN, APP.getApplication());
    }

    /*
    客户端-密码：自动登录只用 TOKEN 和设备号，密码不保存（清除旧版本存下的）
     */
    public static void setPwd(String pwd) {
        // The argument is ignored; calling this only deletes whatever is stored under PASSWORD.
        PreferencesUtils.remove(PASSWORD, APP.getApplication());
    }

    public static String getPwd() {
        // After setPwd has run this key is gone, so the result is whatever getString yields for a
        // missing key.
        return PreferencesUtils.getString(PASSWORD, APP.getApplication());
    }

    /*
   客户端-服务电话
    */
    public static void setServiceTel(String tel) {
        PreferencesUtils.setString(SERVICE_TEL, tel, APP.getApplication());
    }

    public static String getServiceTel() {
        return PreferencesUtils.getString(SERVICE_TEL, APP.getApplication());
    }


    public static String getXGToken() {
        return PreferencesUtils.getString(XINGE_TOKE, APP.getApplication());
    }

    public static void setXGToken(String token) {
        PreferencesUtils.setString(XINGE_TOKE, token, APP.getApplication());
    }


    public static InsertPageBean getInsertPage() {
        return PreferencesUtils.getObject(InsertPageBean.class, INSERT_PAGE, APP.getApplication());
    }

    public static void setInsertPage(InsertPageBean bean) {
        PreferencesUtils.setObj(bean, INSERT_PAGE, APP.getApplication());
    }

    public static int getUserId() {
        // No setter in this class writes USER_ID; the key is public, so it can be written
        // elsewhere.
        return PreferencesUtils.getInt(USER_ID, APP.getApplication());
    }

    /**
     * 获取版本号
     */

    public static int getVersionCode() {
        // Falls back to 8 when no version code is stored.
        return PreferencesUtils.getInt(VERSION_CODE, 8, APP.getApplication());
    }

    public static void setVersionCode(int versvionCode) {
        PreferencesUtils.setInt(VERSION_CODE, versvionCode, APP.getApplication());
    }


    public static long getUpdateTime() {
        // Returns 0 when nothing has been stored.
        return PreferencesUtils.getLong(UPDATE_TIME, 0L, APP.getApplication());
    }

    public static void setUpdateTime(long time) {
        PreferencesUtils.setLong(UPDATE_TIME, time, APP.getApplication());
    }


    public static UserBean getUserInfo() {
        // Reads the object that setUserInfo stored under USER_INFO, asking for it as a UserBean.
        return PreferencesUtils.getObject(UserBean.class, USER_INFO, APP.getApplication());
    }

    public static void setUserInfo(UserBean userBean){
        PreferencesUtils.setObj(userBean, USER_INFO, APP.getApplication());
    }
}
