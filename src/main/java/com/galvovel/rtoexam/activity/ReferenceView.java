/*
 * Shows one or more reference pages as images stacked vertically. The "data" extra is a
 * comma-separated list of page identifiers, and each one becomes an ImageView that Picasso fills
 * from a URL built from that identifier, with a loading drawable as placeholder and on error. When
 * there is no connection the load is still requested, but an alert is also shown.
 */
package com.galvovel.rtoexam.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.galvovel.rtoexam.R;
import com.galvovel.rtoexam.utils.NetworkUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReferenceView extends AppCompatActivity {
    @BindView(R.id.linear_photos)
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
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String data = getIntent().getStringExtra("data");
        // An empty list adds no images and leaves the layout blank.
        if (!data.isEmpty()) {
            // Example: "12,13" makes two image views, for page12.jpg and page13.jpg, in that
            // order.
            String[] pages = data.split(",");
            for (String page : pages) {
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                // adjustViewBounds lets each image's height follow its aspect ratio within the
                // layout's width.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                if(NetworkUtils.isConnected(this)){
                    Picasso.with(this)
                            .load("https://images.example/page" + page + ".jpg")
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .into(imageView);
                }else{
                    Picasso.with(this)
                            .load("https://images.example/page" + page + ".jpg")
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .into(imageView);
                    // Shown inside the loop, so an offline start opens one alert for each listed
                    // page.
                    new android.support.v7.app.AlertDialog.Builder(ReferenceView.this)
                            .setTitle("Internet Issue")
                            .setMessage("Images are unable to load. Please check your Internet connection and try again")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
                linear_photos.addView(imageView);
            }
        }
    }
}
