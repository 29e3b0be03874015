package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.syvovan.haojinhuo.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One image of a web page full screen, from the "image" extra; it can be zoomed, and a tap closes
 * it.
 */
public class ShowWebImageActivity extends BaseActivity {

    private PhotoView pvImage;
    private String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_web_image);
        image = getIntent().getStringExtra("image");
        pvImage = (PhotoView) findViewById(R.id.pv_image);
        Picasso.with(this).load(image).into(pvImage);
        pvImage.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
    }

    @Override
    protected void initNet() {

    }
}
