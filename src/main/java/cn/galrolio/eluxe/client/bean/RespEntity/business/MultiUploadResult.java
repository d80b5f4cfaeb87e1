/*
 * Multi-file upload response whose data is a list of relative path strings.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.business;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

public class MultiUploadResult extends HttpResult {

    /**
     * data : ["upload/app/20200212/55c9fb7b-1ebd-445a-8208-e5e79eefce98.png"]
     * code : 0
     * message : SUCCESS
     */

    public List<String> data;


    /**
     * Not used by data, which holds plain strings; here flag and the sizes are doubles.
     */
    public static class FileUploadResultBean {
        public double flag; // file和video的标志对应0和1
        public String relativePath;
        public double width;
        public double height;
    }
}
