/*
 * Runs a mock test over up to 20 randomly chosen questions in a pager that only moves forward
 * through the next button. onCreate builds a QuestionAnswered record for each question, holding
 * its correct option. The answer callback writes the chosen option into the record for
 * currentIndex. goToNextQuestion scores that record, updates the correct and wrong counters, and
 * either advances or, on the last question, opens the report. Pressing back asks for confirmation
 * and then opens the report with the counts so far.
 */
package com.galvovel.rtoexam.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovel.rtoexam.R;
import com.galvovel.rtoexam.adapter.QuestionsPagerAdapter;
import com.galvovel.rtoexam.callback.AnswerCallback;
import com.galvovel.rtoexam.models.QAData;
import com.galvovel.rtoexam.models.QuestionAnswered;
import com.galvovel.rtoexam.utils.NonSwipeViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Questions extends AppCompatActivity {

    @BindView(R.id.questions_pager)
    NonSwipeViewPager questions_pager;
    @BindView(R.id.next_question)
    Button next_question;
    List<QAData> questions;
    List<QuestionAnswered> answers;
    private QuestionsPagerAdapter pagerAdapter;
    @BindView(R.id.correct_indicator)
    TextView correct_indicator;
    @BindView(R.id.wrong_indicator)
    TextView wrong_indicator;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    int currentIndex = 0;
    /**
     * Count only scored questions, so questions never reached appear in the report as not
     * answered.
     */
    int correctCount = 0;
    int wrongCount = 0;
    /**
     * Set by the answer callback and reset on every advance, so each new question needs its own
     * selection before next works.
     */
    boolean answerSelected = false;

    public void recordAnswer(boolean correct){
        if(correct){
            correctCount++;
        }else{
            wrongCount++;
        }
        correct_indicator.setText(String.valueOf(correctCount));
        wrong_indicator.setText(String.valueOf(wrongCount));
    }

    public void updateQuestionNumber() {
        if (questions.size() > 1) {
            questionNumberView.setText((currentIndex + 1) + " / " + questions.size() + "  ");
        }
    }

    /**
     * Example: with a correct option of 2, picking the option at index 1 stores 2, the values
     * match, and the answer counts as correct.
     */
    public void goToNextQuestion() {
        if (answerSelected) {
            answerSelected = false;
            QuestionAnswered answer = answers.get(currentIndex);
            if(answer.getCorrectOption()==answer.getSelectedOption()){
                recordAnswer(true);
            }else{
                recordAnswer(false);
            }
            // Scoring the last question ends the test instead of moving the pager past the end.
            if(currentIndex==questions.size()-1){
                showReport();
            }else {
                currentIndex++;
                updateNextButton();
                questions_pager.setCurrentItem(currentIndex, true);
                updateQuestionNumber();
            }
        } else {
            Snackbar.make(findViewById(R.id.rootView),"Select any Option",Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * The not-answered count is derived from the scored ones. For example, 20 questions with 12
     * correct and 5 wrong gives 3. finish() removes the test from the back stack.
     */
    public void showReport(){
        Intent intent = new Intent(this,TestReportActivity.class);
        intent.putExtra("correct",correctCount);
        intent.putExtra("wrong",wrongCount);
        intent.putExtra("notanswered",questions.size()-(correctCount+wrongCount));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        finish();
    }

    /**
     * On the last question the button's label changes, and the next click then opens the report.
     */
    public void updateNextButton() {
        if (currentIndex == questions.size() - 1) {
            next_question.setText("End Mock Test");
        }else{
            next_question.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("End Mock Test")
                .setMessage("Are you sure you want to end this Mock Test")
                .setPositiveButton("End", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showReport();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);

        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.mock_test));



        // Random order with LIMIT 20 gives a different set on each run, and fewer than 20
        // questions when the table holds fewer rows.
        questions = QAData.findWithQuery(QAData.class, "SELECT * FROM QA_DATA ORDER BY RANDOM() LIMIT 20");
        answers = new ArrayList<>();
        for(int i = 0; i<questions.size();i++){
            QAData question = questions.get(i);
            QuestionAnswered answer = new QuestionAnswered();
            answer.setQuestion(question.getQuestion());
            answer.setCorrectOption(question.getAnswer());
            // The position within this test (0 to 19), not the question's stored number.
            answer.setQuestionNumber(i);
            answers.add(answer);
        }

        AnswerCallback answerListener = new AnswerCallback() {
            @Override
            public void onAnswerSelected(boolean answered, int option) {
                //save answer
                answerSelected = answered;
                // The selection is stored for whichever question is current at the moment of the
                // callback.
                QuestionAnswered answer = answers.get(currentIndex);
                // The callback's option is zero-based, so one is added to line it up with the
                // stored answer it is compared against in goToNextQuestion.
                answer.setSelectedOption(option+1);
            }
        };
        pagerAdapter = new QuestionsPagerAdapter(this, getSupportFragmentManager(), questions,answerListener);
        questions_pager.setAdapter(pagerAdapter);
        questions_pager.setCurrentItem(currentIndex,true);
        next_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToNextQuestion();
            }
        });

    }

    private TextView questionNumberView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_questions, menu);


        // Until this runs there is no counter view to update.
        questionNumberView = (TextView) menu.findItem(R.id.action_question_number).getActionView();
        updateQuestionNumber();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
