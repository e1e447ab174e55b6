/*
 * Shows images in one of two modes chosen by the "title" extra. When it matches the drawing-view
 * title, the screen loads one image with Glide and shows a capacity text. It then offers either a
 * confirm button, which returns result 500 with "click"="1", or a cancel icon. For any other title
 * it hides those controls and shows the "list" extra in a banner, where tapping an item opens a
 * full-screen pager at that index. Clicks arrive in onViewClicked via the view binder.
 */
package com.selrotix.tanwinpc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.selrotix.core.base.HttpActivity;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.view.photoview.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class HomepageDesActivity extends HttpActivity {

    ImageView imgBack;
    TextView tvTitle;
    LinearLayout layoutTop;
    TextView tvSure;
    ImageView imgCancel;
    ImageView imgCenter;
    BGABanner banner;
    TextView tvCapacity;
    private String title;
    private String imageUrl;
    private boolean isClick;
    private String capacity;
    /**
     * Banner source list; it is replaced by the "list" extra in banner mode and passed whole to
     * the pager on item click.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homepage_des;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // The "title" extra is required, since equals is called on it directly.
        if (title.equals("查看图纸")) {
            banner.setVisibility(View.GONE);
            imageUrl = getIntent().getStringExtra("image");
            isClick = getIntent().getBooleanExtra("isClick", true);
            capacity = getIntent().getStringExtra("capacity");
            Glide.with(this).load(imageUrl).into(imgCenter);
            tvCapacity.setText(capacity);
            // isClick defaults to true, so the cancel icon shows unless the caller passes false,
            // which shows the confirm button instead.
            if (isClick) {
                tvSure.setVisibility(View.GONE);
                imgCancel.setVisibility(View.VISIBLE);
            } else {
                tvSure.setVisibility(View.VISIBLE);
                imgCancel.setVisibility(View.GONE);
            }
        } else {
            imgCenter.setVisibility(View.GONE);
            tvSure.setVisibility(View.GONE);
            imgCancel.setVisibility(View.GONE);
            layoutTop.setVisibility(View.GONE);
            // In banner mode the "list" extra must be present, because its size is read below.
            imageList = getIntent().getStringArrayListExtra("list");
            banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    Glide.with(HomepageDesActivity.this)
                            .load(model)
                            .centerCrop()
                            .dontAnimate()
                            .into(itemView);
                }
            });
            // Supplies one empty tip per image because setData takes images and tips as parallel
            // lists: 3 images give 3 "" tips.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                list.add("");
            }
            banner.setData(imageList, list);
            banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                    Intent intent = new Intent(HomepageDesActivity.this, ImagePagerActivity.class);
                    // The full list is sent with the tapped position, so the pager can start at
                    // that image and page through the rest.
                    intent.putExtra("image_urls", imageList);
                    intent.putExtra("image_index", position);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            });

        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Opens the single image full size. This is only reachable in drawing mode, where
            // imageUrl is set and imgCenter is visible.
            case R.id.img_center:
                startActivity(new Intent(this, PhotoDetailActivity.class).putExtra("imageUrl", imageUrl));
                break;
            case R.id.tv_sure:
                Intent intent = new Intent();
                intent.putExtra("click", "1");
                // Result code 500 with "click"="1" tells the caller the drawing was confirmed; the
                // cancel and back buttons finish with no result set.
                setResult(500, intent);
                finish();
                break;
            case R.id.img_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
