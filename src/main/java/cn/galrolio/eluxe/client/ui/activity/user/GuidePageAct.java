/*
 * Shows the guide images in a ViewPager, one full-screen ImageView for each entry of pics, and
 * shows the start button only when the last page is selected. Tapping that button opens
 * MainActivity with a fade and finishes this activity. The adapter and the page listener both read
 * pics, so adding an image to that array adds a page and moves the button to the new last page.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;

/**
 * 引导页: shown once per new version (LoadingActivity stores the version code), its last page
 * leads on to the main page.
 */
public class GuidePageAct extends AppCompatActivity implements View.OnClickListener {

    /**
     * Page order follows this array; with two entries the start button shows at position 1.
     */
    private int[] pics = {R.mipmap.bg_leaflet_sale, R.mipmap.bg_leaflet_authenticate};
    private View tvStart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide_page);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        tvStart = findViewById(R.id.tvStart);
        tvStart.setOnClickListener(this);
        viewPager.setAdapter(new GuideAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // "立即体验" only on the last page
                tvStart.setVisibility(position == pics.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 进入首页
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        // finish() takes the guide off the back stack, so pressing Back in MainActivity does not
        // come back here.
        finish();
    }

    class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pics.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a view matches its
            // key only when they are the same object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(GuidePageAct.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(pics[position]);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view from the pager so pages that leave the pager's window of
            // pages do not pile up in the container.
            container.removeView((View) object);
        }
    }
}
