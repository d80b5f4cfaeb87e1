/*
 * Extends BaseHttpUtils so that post, put and get each call addSign first and then run the base
 * request; addSign is empty here. Any response that carries extend data raises an ExtendDataUtils
 * dialog before the base result handling runs.
 */
package cn.tornerio.sinter.base.http;

import cn.tornerio.libs.http.BaseHttpUtils;
import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.Decoder;
import cn.tornerio.libs.http.ResultInfo;

public class HttpUtils extends BaseHttpUtils {
    public HttpUtils(String childUrl, CallBack back, Class splitClass, Object extTag) {
        super(childUrl, back, splitClass, extTag);
    }

    public HttpUtils(String childUrl, CallBack back, Decoder decoder, Object extTag) {
        super(childUrl, back, decoder, extTag);
    }

    /*
     * 预留给业务方法定制
     */
    @Override
    public void addParam(String nameVale, String spValue) {
        super.addParam(nameVale, spValue);
    }

    /**
     * 预留给业务方法定制，请求前先加签
     */
    @Override
    public void post() {
        addSign();
        super.post();
    }

    @Override
    public void onRequestedBack(ResultInfo resultInfo, Object pos) {
        if (resultInfo.getExtendData() != null)
            new ExtendDataUtils(resultInfo.getExtendData());
        super.onRequestedBack(resultInfo, pos);
    }

    // 加签算法，不同平台灵活添加
    public void addSign() {

    }

    @Override
    public void put() {
        addSign();
        super.put();
    }

    @Override
    public void get() {
        addSign();
        super.get();
    }
}
