/*
 * Builds one xUtils request from a URL, the collected parameters and optional files, and sends it
 * through XutilsBaseHttp with the private CallBack back as receiver. Results reach the caller's
 * CallBack through onRequestedBack unless cancel was called first. With the splitClass
 * constructor, the class is handed to XutilsBaseHttp. With the Decoder constructor, createHttp
 * overrides onSuccess and onError to parse with the decoder. Parameters and files are read only
 * when post, get or put runs.
 */
package cn.tornerio.libs.http;

import cn.tornerio.libs.http.xutilsHttp.XutilsBaseHttp;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * 一个请求：收集参数，经 XutilsBaseHttp 发送，解析后的结果交给 onRequestedBack，再回调 CallBack。
 * 同名参数后加的覆盖先加的；加了文件时以 multipart 发送。
 */
public class BaseHttpUtils {

    private String url;
    private CallBack callBack;
    private Class<? extends ResultInfo> splitClass;
    private Decoder decoder;
    private Object extTag;
    /**
     * A LinkedHashMap keeps parameters in insertion order; a repeated key keeps its first position
     * but takes the latest value.
     */
    private Map<String, String> params = new LinkedHashMap<>();
    private List<String> filePaths = new ArrayList<>();
    /**
     * Checked only in back when a result arrives; nothing here aborts the request itself.
     */
    private boolean isCancel;

    /**
     * @param childUrl   请求地址（调用方已拼好 HttpConstant.MPYS_API_BASE_URL）
     * @param back       结果回调
     * @param splitClass 解析的实体类
     * @param extTag     多请求时的标识
     */
    public BaseHttpUtils(String childUrl, CallBack back, Class splitClass, Object extTag) {
        // Only one of splitClass and decoder is set, depending on the constructor used. The other
        // stays null and decides which branch createHttp takes.
        this.url = childUrl;
        this.callBack = back;
        this.splitClass = splitClass;
        this.extTag = extTag;
    }

    /**
     * 用 decoder 自行解析返回内容
     */
    public BaseHttpUtils(String childUrl, CallBack back, Decoder decoder, Object extTag) {
        this.url = childUrl;
        this.callBack = back;
        this.decoder = decoder;
        this.extTag = extTag;
    }

    public void addParam(String nameVale, String spValue) {
        params.put(nameVale, spValue);
    }

    /**
     * 上传的文件，每个作为一个 "file" 部分
     */
    public void addFileParam(List<String> paths) {
        filePaths.addAll(paths);
    }

    public void post() {
        createHttp(false).post();
    }

    public void get() {
        createHttp(true).get();
    }

    public void put() {
        createHttp(false).put();
    }

    /**
     * 取消后结果不再回调
     */
    public void cancel() {
        isCancel = true;
    }

    /**
     * Public and non-final, so a subclass can override it to handle results itself. pos is the
     * extTag given to the constructor; a null callBack discards the result.
     */
    public void onRequestedBack(ResultInfo resultInfo, Object pos) {
        if (callBack != null)
            callBack.onRequested(resultInfo, pos);
    }

    private CallBack back = new CallBack() {
        @Override
        public void onRequested(ResultInfo result, Object tag) {
            if (!isCancel)
                onRequestedBack(result, tag);
        }
    };

    private XutilsBaseHttp createHttp(boolean isGet) {
        RequestParams requestParams = new RequestParams(url);
        for (Map.Entry<String, String> param : params.entrySet()) {
            // GET sends parameters in the query string; POST and PUT send them in the body.
            if (isGet)
                requestParams.addQueryStringParameter(param.getKey(), param.getValue());
            else
                requestParams.addBodyParameter(param.getKey(), param.getValue());
        }
        if (!filePaths.isEmpty()) {
            requestParams.setMultipart(true);
            for (String path : filePaths) {
                // Every file uses the same part name "file", so the server receives them as
                // repeated parts in list order.
                requestParams.addBodyParameter("file", new File(path));
            }
        }
        if (decoder == null)
            return new XutilsBaseHttp(requestParams, back, splitClass, extTag);
        // Passes null as splitClass because the overridden methods below parse the response with
        // the decoder.
        return new XutilsBaseHttp(requestParams, back, null, extTag) {
            @Override
            public void onSuccess(String result) {
                deleteImageFile();//清除上次发送的压缩照片
                // Routing through back rather than onRequestedBack keeps cancel effective for
                // decoder requests too.
                back.onRequested(decoder.onRequestSuccess(result), extTag);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                deleteImageFile();//清除上次发送的压缩照片
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    // An HttpException supplies the HTTP status code and the response body. Any
                    // other failure is reported with code -2 and the exception message.
                    back.onRequested(decoder.onRequestFail(httpEx.getCode(), httpEx.getResult()), extTag);
                } else {
                    back.onRequested(decoder.onRequestFail(-2, ex.getMessage()), extTag);
                }
            }
        };
    }
}
