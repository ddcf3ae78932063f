/*
 * Shows every stored question in a swipeable pager, with previous and next buttons and a "current
 * / total" counter in the toolbar. onCreate starts LoadQuestionsTask, which reads all QAData rows
 * off the main thread and then calls setupPager. Swipes, the buttons and the go-to dialog all
 * change the page, and each path updates currentIndex, the visibility of the buttons and the
 * counter. The counter is a menu action view that may be created before or after the questions
 * arrive, so both paths try to fill it.
 */
package com.galvovel.rtoexam.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovel.rtoexam.R;
import com.galvovel.rtoexam.adapter.AllQuestionsPagerAdapter;
import com.galvovel.rtoexam.callback.AnswerCallback;
import com.galvovel.rtoexam.models.QAData;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AllQuestions extends AppCompatActivity {
    @BindView(R.id.questions_pager)
    ViewPager questions_pager;
    @BindView(R.id.next_question)
    Button next_question;
    @BindView(R.id.prev_question)
    Button prev_question;
    List<QAData> questions;
    private AllQuestionsPagerAdapter pagerAdapter;
    /**
     * Passed to the pager adapter, but selecting an answer has no effect on this screen.
     */
    AnswerCallback answerListener;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Zero-based position of the page being shown. It is shared by the buttons, the swipe listener
     * and the counter.
     */
    int currentIndex = 0;
    int savedIndex = 0;
    int initialIndex = 0;

    /**
     * Runs from onPageSelected, so swipes and dialog jumps update the index, the buttons and the
     * counter the same way the buttons do.
     */
    public void goToPage(int index) {
        currentIndex = index;
        updateNavButtons();
        questions_pager.setCurrentItem(currentIndex,true);
        updateQuestionNumber();
    }

    /**
     * Must run only after questions is loaded, because updateNavButtons and the adapter both read
     * the list. LoadQuestionsTask calls it on the main thread once loading finishes.
     */
    public void setupPager() {
        updateNavButtons();
        updateQuestionNumber();

        answerListener = new AnswerCallback() {
            @Override
            public void onAnswerSelected(boolean answered, int option) {
            }
        };
        pagerAdapter = new AllQuestionsPagerAdapter(this, getSupportFragmentManager(), questions,answerListener);
        questions_pager.setAdapter(pagerAdapter);
        // Keeps up to ten pages on each side of the current one alive, so nearby question pages
        // are not rebuilt while paging.
        questions_pager.setOffscreenPageLimit(10);
        questions_pager.setCurrentItem(currentIndex,true);

        questions_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                goToPage(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        next_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextQuestion();
            }
        });
        prev_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previousQuestion();
            }
        });
    }

    /**
     * Stays null until onCreateOptionsMenu runs, which is why updateQuestionNumber checks it.
     */
    private TextView questionNumberView;

    /**
     * The counter only appears when there is more than one question. For example, index 4 of 20
     * shows "5 / 20".
     * It waits for both the menu's action view and the loaded questions, whichever comes last.
     */
    public void updateQuestionNumber() {
        if (questionNumberView != null && questions != null && questions.size() > 1) {
            questionNumberView.setText((currentIndex + 1) + " / " + questions.size() + "  ");
        }
    }

    /**
     * The previous button is hidden at index 0, so a click only arrives when a lower page exists.
     */
    public void previousQuestion() {
        currentIndex--;
        updateNavButtons();
        questions_pager.setCurrentItem(currentIndex,true);
        updateQuestionNumber();
    }

    public void nextQuestion() {
        currentIndex++;
        updateNavButtons();
        questions_pager.setCurrentItem(currentIndex,true);
        updateQuestionNumber();
    }

    /**
     * Example with 20 questions: index 19 hides next, index 0 hides previous, and indexes 1 to 18
     * show both. With a single question both buttons are hidden.
     */
    public void updateNavButtons() {
        if (currentIndex == questions.size() - 1) {
            next_question.setVisibility(View.GONE);
        } else {
            next_question.setVisibility(View.VISIBLE);
        }
        if (currentIndex > 0) {
            prev_question.setVisibility(View.VISIBLE);
        } else {
            prev_question.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_questions);

        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getString(R.string.question_and_answers));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The database read happens on a background thread, and the pager is built in
        // onPostExecute.
        new LoadQuestionsTask().execute();
    }

    public class LoadQuestionsTask extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on the background thread and assigns the questions field, which is read on the main
         * thread only after onPostExecute.
         */
        protected Void loadQuestions(Void... params) {
            questions = QAData.listAll(QAData.class);
            return null;
        }

        protected void onQuestionsLoaded(Void result) {
            setupPager();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadQuestions(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onQuestionsLoaded(result);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_questions, menu);


        // If the questions are already loaded, the counter is filled here. Otherwise setupPager
        // fills it later.
        questionNumberView = (TextView) menu.findItem(R.id.action_question_number).getActionView();
        questionNumberView.setTextColor(getResources().getColor(R.color.white));
        updateQuestionNumber();

        questionNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGoToDialog();
            }
        });

        return true;
    }

    EditText questionNoInput;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Taps on the counter are handled by the action view's own click listener, so this
            // case only consumes the event.
            case R.id.action_question_number:
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The user enters a 1-based number. Blank or non-numeric text parses as 0 and is rejected
     * along with out-of-range values. For example, entering 5 with 20 questions moves the pager to
     * index 4, and onPageSelected then updates currentIndex.
     */
    public void showGoToDialog() {
        View customView = getLayoutInflater().inflate(R.layout.item_custom_edit, null);
        questionNoInput = customView.findViewById(R.id.input_question_no);
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("Go To Question")
                .setView(customView)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        int questionNo;
                        try {
                            questionNo = Integer.parseInt(questionNoInput.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            questionNo = 0;
                        }
                        if(questionNo>0 && questionNo<=questions.size()){
                            questions_pager.setCurrentItem(questionNo-1,true);
                        }else{
                            Toast.makeText(AllQuestions.this,"Invalid Question No",Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

}
