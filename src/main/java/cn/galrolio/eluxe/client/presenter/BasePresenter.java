/*
 * Base for presenters that receive HTTP replies through CallBack; it holds the page counter and
 * the handle of the current request.
 */
package cn.galrolio.eluxe.client.presenter;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.sinter.base.http.HttpUtils;

public abstract class BasePresenter implements CallBack {
    protected int pageNum = 1;
    protected HttpUtils httpUtils;

    public void cancelRequest() {
        if (httpUtils != null) {
            httpUtils.cancel();
        }
    }

    public void pageNumReduce() {
        // Pages start at 1, so a failed first-page load never moves the counter below 1.
        if (pageNum != 1) {
            --pageNum;
        }
    }
}
