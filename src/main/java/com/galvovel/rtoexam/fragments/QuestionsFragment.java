/*
 * Shows one exam question with its optional picture and option list, recording the choice without
 * marking it. The QAData options JSON goes to OptionsAdapter with optionListener. A tap stores the
 * index in selectedOption and reports it to the AnswerCallback passed in, and nothing here
 * compares it with the stored answer. Views are bound in onCreateView before onViewCreated fills
 * them.
 */
package com.galvovel.rtoexam.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovel.rtoexam.R;
import com.galvovel.rtoexam.adapter.OptionsAdapter;
import com.galvovel.rtoexam.callback.AnswerCallback;
import com.galvovel.rtoexam.callback.IndexCallback;
import com.galvovel.rtoexam.models.QAData;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class QuestionsFragment extends Fragment {

    @BindView(R.id.question_text)
    TextView question_text;

    @BindView(R.id.options_list)
    ListView options_list;

    @BindView(R.id.question_image)
    ImageView question_image;

    /**
     * Tapped list index, -1 before any tap.
     */
    int selectedOption = -1;
    private QAData data;

    AnswerCallback answerListener;

    IndexCallback optionListener;

    private OptionsAdapter adapter;

    private Context context;

    /**
     * Arguments go into fields instead of a Bundle, hence the lint suppression.
     */
    @SuppressLint("ValidFragment")
    public QuestionsFragment(Context context, QAData data, AnswerCallback answerListener) {
        this.data = data;
        this.context = context;
        this.answerListener = answerListener;
        optionListener = new IndexCallback() {
            @Override
            public void onIndexChanged(int index) {
                selectedOption = index;
                // No colouring or vibration follows the tap here; only the caller is told.
                answerListener.onAnswerSelected(true, index);
            }
        };
    }

    public static Fragment newInstance(Context context, QAData data, AnswerCallback callback) {
        return new QuestionsFragment(context, data, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.question_viewpager, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Newlines become spaces so the question shows as one paragraph.
        question_text.setText(data.getQuestion().replaceAll("\n", " "));
        if (data.isHasImage()){
            question_image.setVisibility(View.VISIBLE);
            // The image is a drawable name resolved at runtime; an unknown name gives id 0.
            question_image.setImageResource(getContext().getResources().getIdentifier(data.getImage(), "drawable", getContext().getPackageName()));
        }else {
            question_image.setVisibility(View.GONE);
        }
        String optionString = data.getOptions();
        try {
            JSONObject options = new JSONObject(optionString);
            // No "count" key means 0 options.
            int optionsCount = options.optInt("count", 0);
            adapter = new OptionsAdapter(context, options, optionsCount, optionListener);
            options_list.setAdapter(adapter);
        } catch (JSONException e) {
            // Bad JSON leaves the list without an adapter.
            e.printStackTrace();
        }
    }
}
