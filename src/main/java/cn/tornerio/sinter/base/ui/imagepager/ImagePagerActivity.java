/*
 * Builds its layout in code: a black FrameLayout holding a full-size ViewPager and a bottom page
 * counter. A FragmentStatePagerAdapter creates one detail fragment per address, and a page-change
 * listener rewrites the counter. uris is public and only read here, in onDestroy, where each entry
 * is deleted through the content resolver or by file path according to its scheme.
 */
package cn.tornerio.sinter.base.ui.imagepager;

import android.content.ContentResolver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.tornerio.libs.ui.activity.TornerioBaseActivity;
import cn.tornerio.sinter.base.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * 全屏看大图：extra "image_urls"(String[]) 为图片地址，"image_index" 为先显示的一张。
 * 每页是一个ImageDetailFragment，底部显示“当前/总数”。
 */
public class ImagePagerActivity extends TornerioBaseActivity {

    /**
     * 分享时生成的临时图片，关闭浏览时删除
     */
    public ArrayList<Uri> uris = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is required, because getCount reads its length.
        final String[] urls = getIntent().getStringArrayExtra("image_urls");
        // When the extra is missing, the viewer starts at the first image.
        int index = getIntent().getIntExtra("image_index", 0);

        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        // 用Fragment做页面时ViewPager必须有id
        pager.setId(View.generateViewId());
        layout.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        // A 40 px bottom padding lifts the counter off the screen edge.
        indicator.setPadding(0, 0, 0, 40);
        layout.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(layout);

        // The state adapter keeps only nearby fragments alive and saves the others' state, so a
        // long gallery does not keep every page in memory.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // 地址可能是相对路径，补全后交给页面加载
                return ImageDetailFragment.newInstance(ImageLoader.jointUrl(urls[position]));
            }

            @Override
            public int getCount() {
                return urls.length;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so adding 1 gives the count shown to the user.
                indicator.setText((position + 1) + "/" + urls.length);
            }
        });
        pager.setCurrentItem(index);
        // Also set directly, because for index 0 the pager is already on that page and no
        // selection callback fires. For example, index 2 of 5 images reads 3/5.
        indicator.setText((index + 1) + "/" + urls.length);
    }

    @Override
    protected void onDestroy() {
        for (Uri uri : uris) {
            // 7.0起是相册中的content Uri，之前是文件
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                getContentResolver().delete(uri, null, null);
            } else {
                // Any Uri without the content scheme is treated as a file path, and the result of
                // the delete is ignored.
                new File(uri.getPath()).delete();
            }
        }
        super.onDestroy();
    }
}
