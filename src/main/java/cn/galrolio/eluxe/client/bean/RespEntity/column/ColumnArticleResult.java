/*
 * Column article list response; each ArticleBean carries the cover image, title, remark and video
 * path, plus a local selection flag.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.column;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

public class ColumnArticleResult extends HttpResult {


    /**
     * data : [{"coverImgPath":"upload/website/20190918/139479bvcd7bar4vcfd16g.jpg","id":806554,"remark":"...","title":"...","videoPath":"upload/app/20190821/fab91e67-3670-4025-ba9d-2b0e8fecf8b9.mp4"}, ...]
     * code : 0
     * message : SUCCESS
     */

    public List<ArticleBean> data;

    /**
     * A non-static inner class, so creating one in code needs an enclosing ColumnArticleResult
     * instance.
     */
    public class ArticleBean {
        /**
         * coverImgPath : upload/website/20190918/139479bvcd7bar4vcfd16g.jpg
         * id : 806554
         * videoPath : upload/app/20190821/fab91e67-3670-4025-ba9d-2b0e8fecf8b9.mp4
         */

        public String coverImgPath;
        public int id;
        public String remark;

        /**
         * Absent from the sample response, so it starts as false.
         */
        public boolean select; // 是否选中

        public String title;
        public String videoPath;
    }
}
