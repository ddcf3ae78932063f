/*
 * Runs the launcher screen. After the layout is inflated, ButterKnife fills the four card fields,
 * and each card's click listener either starts another activity through open, with a fade
 * transition, or shows the about dialog. attachBaseContext wraps the base context with Calligraphy
 * before anything else runs, so views inflated afterwards go through its font handling.
 * ButterKnife.bind must come after setContentView, because the card views do not exist until the
 * layout is set.
 */
package com.galvovel.rtoexam;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovel.rtoexam.activity.AllQuestions;
import com.galvovel.rtoexam.activity.PdfLoadActivity;
import com.galvovel.rtoexam.activity.Questions;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The launcher screen: four cards that open the questions, the document, the mock test and the
 * about dialog.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The cards are filled by ButterKnife.bind in onCreate. They are package-private rather than
     * private because ButterKnife cannot bind private fields, and AppTest clicks main_card_about
     * directly.
     */
    @BindView(R.id.main_card_questions)
    CardView main_card_questions;
    @BindView(R.id.main_card_rsm)
    CardView main_card_rsm;
    @BindView(R.id.main_card_mock_test)
    CardView main_card_mock_test;
    @BindView(R.id.main_card_about)
    CardView main_card_about;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Starts the given activity with an explicit intent, then swaps the default window animation
     * for the platform fade in and fade out. overridePendingTransition has to follow startActivity
     * so that it applies to this transition.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Builds a dialog titled with the app name that has a single button. That button only
     * dismisses the dialog, so showing it changes no other state.
     */
    public void showAbout() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.about_text))
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The toolbar is looked up by id instead of being bound, then installed as the action bar
        // so the activity's title and menu use it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        main_card_questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(AllQuestions.class);
            }
        });
        main_card_rsm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(PdfLoadActivity.class);
            }
        });
        main_card_mock_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(Questions.class);
            }
        });
        main_card_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAbout();
            }
        });
    }
}
