/*
 * Single-file upload response giving the stored relative path and the width and height; unlike
 * MultiUploadResult.FileUploadResultBean, flag, width and height are ints.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.common;

import cn.tornerio.libs.http.HttpResult;

public class UploadResult extends HttpResult {


    /**
     * data : {"relativePath":"upload/app/20190920/8757af3f-944b-4e25-9504-a5a76b5e0fd6.png","width":250,"height":250}
     * code : 0
     * message : SUCCESS
     */

    public Result data;

    public class Result {
        /**
         * relativePath : upload/app/20190920/8757af3f-944b-4e25-9504-a5a76b5e0fd6.png
         * width : 250
         * height : 250
         */

        public int flag; // file和video的标志对应0和1
        public String relativePath;
        public int width;
        public int height;
    }
}
