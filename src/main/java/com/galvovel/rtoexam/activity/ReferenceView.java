package com.galvovel.rtoexam.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.c;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.t;
import com.galvovel.rtoexam.R;
import com.galvovel.rtoexam.utils.NetworkUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the reference pages listed in the "data" extra, with one ImageView per page.
 */
public class ReferenceView extends c {
    @BindView
    LinearLayout linear_photos;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reference_view);
        ButterKnife.a(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        String data = getIntent().getStringExtra("data");
        // An empty extra adds no images.
        if (!data.isEmpty()) {
            // data is a comma-separated list of page ids. For example, "3,4" builds URLs ending in
            // page3.jpg and page4.jpg.
            String[] pages = data.split(",");
            for (String page : pages) {
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                // adjustViewBounds lets the view's height follow the image while FIT_XY fills
                // those bounds.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                if(NetworkUtils.isConnected(this)){
                    t.a(this)
                            .a("https://images.example/page" + page + ".jpg")
                            .a(R.drawable.loading)
                            .b(R.drawable.loading)
                            .a(imageView);
                }else{
                    t.a(this)
                            .a("https://images.example/page" + page + ".jpg")
                            .a(R.drawable.loading)
                            .b(R.drawable.loading)
                            .a(imageView);
                    // Offline, the same request is still made, and because the alert is built
                    // inside the loop, one appears for each page.
                    new android.support.v7.app.b.a(ReferenceView.this)
                            .a("Internet Issue")
                            .b("Images are unable to load. Please check your Internet connection and try again")
                            .a("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .b()
                            .show();
                }
                linear_photos.addView(imageView);
            }
        }
    }
}
