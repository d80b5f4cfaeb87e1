/*
 * Picture list response that uses a result array instead of data; its field names match the
 * snake_case JSON keys in the sample.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.common;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

public class SysPicResult extends HttpResult {


    /**
     * status : 0
     * result : [{"id":"1","pic_url":"upload/platformEvenPictures/20190423/20190423190121-200116.png","type":"0","weight":"98800","skip_url":"123","skip_type":0}, ...]
     */

    /**
     * id : 1
     * pic_url : upload/platformEvenPictures/20190423/20190423190121-200116.png
     * type : 0
     * weight : 98800
     * skip_url : 123
     * skip_type : 0
     */

    public List<Result> result;

    /**
     * Every value except skip_type is a string, so weight has to be parsed before sorting by
     * number; as text, "98800" sorts before "99".
     */
    public static class Result {
        public String id;
        public String pic_url;
        public String type;
        public String weight;
        public String skip_url;
        public int skip_type;
    }
}
