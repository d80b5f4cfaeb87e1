/*
 * Response body for a version check: it extends HttpResult with a data field that holds the new
 * version's name, code, type, download address, forced-update flag, whether an update exists, and
 * its description.
 */
package cn.tornerio.libs.bean;

import cn.tornerio.libs.http.HttpResult;

public class CheckVersionResult extends HttpResult
{
    public Version data;
    
    /**
     * An inner, non-static class, so each Version instance belongs to an enclosing
     * CheckVersionResult.
     */
    public class Version
    {
        /**
         * 更新的新版本软件名
         */
        public String softName;
        
        /**
         * 版本名
         */
        public String versionName;
        
        /**
         * 更新的新版本软件版本类型
         */
        public int type;
        
        /**
         * 更新的新版本软件版本号
         */
        public int         versionCode;
        
        public String createTime;
        
        /**
         * 更新的新版本软件下载地址
         */
        public String downloadUrl;
        
        /**
         * 强制升级标志
         */
        public int    forcedToUpdate;
        
        /**
         * 有无新版本更新
         */
        public boolean flag;
        
        /**
         * 更新的新版本软件更新描述
         */
        public String updateDescription;
    }
}
