/*
 * HttpResult response for one goods detail, with nested types for the detail body, its images and
 * its protection entries. GoodsDetailbean, Pic and Guarantee are inner, non-static classes, so
 * each instance needs an enclosing GoodsDetailsResult.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.goods;

import cn.tornerio.libs.http.HttpResult;

import java.util.List;

public class GoodsDetailsResult extends HttpResult {
    public GoodsDetailbean data;

    /**
     * Puts an empty GoodsDetailbean in place of a null data field, so this getter never returns
     * null. The created bean has null lists and zero numbers, and direct reads of the public field
     * can still see null.
     */
    public GoodsDetailbean getData() {
        if (data == null) {
            data = new GoodsDetailbean();
        }
        return data;
    }

    public void setData(GoodsDetailbean data) {
        this.data = data;
    }

    public class GoodsDetailbean {

        public int freezeNumber;
        public double salesPrice;
        public String qualityName;
        public int id;
        public String brandName;
        public String productSales;
        public int shelfNumber;
        public String imgPath;
        public String className;
        public String content;
        public String propertyValue;

        public double suggestPrice;
        /**
         * Separate Pic lists for the detail images and the circle images.
         */
        public List<Pic> detailsImageList;
        public List<Pic> circleImageList;
        public List<Guarantee> protectionList;
    }

    public class Pic {
        public int id;
        public String imgPath;
    }

    public class Guarantee {
        public String icon;
        public int id;
        public String desc;
        public String protectName;
    }
}
