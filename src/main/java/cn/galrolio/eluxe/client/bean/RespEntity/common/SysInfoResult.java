/*
 * Response carrying one SysInfo record: id and timestamps as strings, an int infoType and text
 * content.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.common;

import cn.tornerio.libs.http.HttpResult;

public class SysInfoResult extends HttpResult {

    /**
     * id : 1
     * infoType : 1
     * content : 沙拉
     * createTime : null
     * updateTime : null
     */

    public SysInfo data;

    public static class SysInfo {

        /**
         * A string even though the sample shows a number; the sample timestamps are null.
         */
        public String id;
        public int infoType;
        public String content;
        public String createTime;
        public String updateTime;
    }

}
