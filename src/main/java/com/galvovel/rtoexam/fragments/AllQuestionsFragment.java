/*
 * Shows one exam question with its optional picture and a list of options, and marks the answer as
 * soon as an option is tapped. The options come from a JSON string on the QAData record and go to
 * AllQuestionsOptionsAdapter along with optionListener. A tap comes back through that callback,
 * which stores the index, reports it to the AnswerCallback given at construction, then calls
 * checkAnswer to colour rows and reveal the reference link. Views are bound in onCreateView, so
 * onViewCreated and checkAnswer depend on that having run first.
 */
package com.galvovel.rtoexam.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovel.rtoexam.R;
import com.galvovel.rtoexam.activity.ReferenceView;
import com.galvovel.rtoexam.adapter.AllQuestionsOptionsAdapter;
import com.galvovel.rtoexam.callback.AnswerCallback;
import com.galvovel.rtoexam.callback.IndexCallback;
import com.galvovel.rtoexam.models.QAData;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class AllQuestionsFragment extends Fragment {

    @BindView(R.id.question_text)
    TextView question_text;

    @BindView(R.id.question_reference)
    TextView question_reference;

    @BindView(R.id.options_list)
    ListView options_list;

    @BindView(R.id.question_image)
    ImageView question_image;

    /**
     * List index of the tapped option; -1 until the first tap, since positions start at 0.
     */
    int selectedOption = -1;
    private QAData data;

    /**
     * Supplied by the caller and told of every tap with true and the tapped index.
     */
    AnswerCallback answerListener;

    /**
     * Built in the constructor and passed to the adapter, which calls it with the tapped row
     * index.
     */
    IndexCallback optionListener;

    private AllQuestionsOptionsAdapter optionsAdapter;

    /**
     * Set in onViewCreated; checkAnswer uses it for a 100 ms buzz on a wrong pick.
     */
    Vibrator vibrator;

    /**
     * Context taken at construction and handed only to the adapter; the view code uses
     * getContext() instead.
     */
    private Context context;

    /**
     * Arguments go straight into fields rather than a Bundle, which is why the ValidFragment lint
     * check is suppressed.
     */
    @SuppressLint("ValidFragment")
    public AllQuestionsFragment(Context context, QAData data, AnswerCallback answerListener) {
        this.data = data;
        this.context = context;
        this.answerListener = answerListener;
        optionListener = new IndexCallback() {
            @Override
            public void onIndexChanged(int index) {
                selectedOption = index;
                // The caller hears of the tap before the rows are recoloured.
                answerListener.onAnswerSelected(true, index);
                // Grading runs on each call of this callback, so each tap reported by the adapter
                // recolours rows again.
                checkAnswer();
            }
        };
    }

    /**
     * Returns the base Fragment type and simply forwards to the constructor.
     */
    public static Fragment newInstance(Context context, QAData data, AnswerCallback callback) {
        return new AllQuestionsFragment(context, data, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_question_viewpager, container, false);
        // Fills the @BindView fields from the inflated layout; the other methods read them
        // afterwards.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Line breaks in the stored text become spaces, so "Which\nsign" shows as "Which sign".
        question_text.setText(data.getQuestion().replaceAll("\n", " "));
        if (data.isHasImage()) {
            question_image.setVisibility(View.VISIBLE);
            // The image field holds a drawable resource name looked up at runtime; getIdentifier
            // returns 0 when no drawable has that name.
            question_image.setImageResource(getContext().getResources().getIdentifier(data.getImage(), "drawable", getContext().getPackageName()));
        } else {
            question_image.setVisibility(View.GONE);
        }
        String optionString = data.getOptions();
        try {
            JSONObject options = new JSONObject(optionString);
            // A missing "count" key gives the adapter 0 options.
            int optionsCount = options.optInt("count", 0);
            optionsAdapter = new AllQuestionsOptionsAdapter(context, options, optionsCount, optionListener);
            options_list.setAdapter(optionsAdapter);
        } catch (JSONException e) {
            // On malformed JSON the stack trace is printed and no adapter is set, leaving the list
            // empty.
            e.printStackTrace();
        }
    }

    /**
     * Colours rows for the current selectedOption: green on the chosen row if it matches the
     * stored answer, otherwise green on the correct row and red on the chosen one, with a
     * vibration.
     */
    public void checkAnswer() {
        Log.d("GHM", "checkAnswer: " + selectedOption + "  " + data.getAnswer());
        // The stored answer is 1-based and selectedOption is a list index, so answer 3 matches
        // selected index 2.
        // getChildAt counts only the rows on screen, so positions are taken from the first visible
        // one. The chosen row was just tapped and is on screen; the correct one may be scrolled off.
        int firstVisible = options_list.getFirstVisiblePosition();
        if (selectedOption == data.getAnswer() - 1) {
            options_list.getChildAt(selectedOption - firstVisible).setBackgroundColor(getContext().getResources().getColor(R.color.bubble_green_color));
        } else {
            vibrator.vibrate(100);
            // Null when the correct row is scrolled off screen, hence the check below.
            View answerRow = options_list.getChildAt(data.getAnswer() - 1 - firstVisible);
            if (answerRow != null) {
                answerRow.setBackgroundColor(getContext().getResources().getColor(R.color.bubble_green_color));
            }
            options_list.getChildAt(selectedOption - firstVisible).setBackgroundColor(getContext().getResources().getColor(R.color.bubble_red_color));
        }

        // The link appears only when reference text exists, and it is labelled "Reference" rather
        // than showing that text.
        if (!data.getReference_text().isEmpty()) {
            question_reference.setVisibility(View.VISIBLE);
            question_reference.setText("Reference");
        }
        // The listener is replaced on every call; a tap opens ReferenceView with the reference
        // page string as the "data" extra and a fade transition.
        question_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ReferenceView.class);
                intent.putExtra("data", data.getReference_page());
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }
}
