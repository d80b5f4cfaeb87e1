package cn.galrolio.eluxe.client.ui.activity.user;

/**
 * 关于我们: the same web page as HelpActivity, opened with its "title" and "infoType" (4) extras.
 */
public class AboutUsActivity extends HelpActivity {
}
