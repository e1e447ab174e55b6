/*
 * Loads the image named by the intent's imageUrl extra into a PhotoView with Glide.
 */
package com.selrotix.tanwinpc.activity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.selrotix.core.base.HttpActivity;
import com.selrotix.tanwinpc.R;

public class PhotoDetailActivity extends HttpActivity {

    PhotoView iv;

    private String imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_des;
    }

    private int scale;

    @Override
    protected void initView() {
        imageUrl = getIntent().getStringExtra("imageUrl");
        // Glide.with(this) ties the load to this activity's lifecycle, so the load stops when the
        // activity is destroyed.
        Glide.with(this).load(imageUrl).into(iv);
    }
}
