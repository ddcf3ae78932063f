package com.galvovel.rtoexam.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;

import com.galvovel.rtoexam.R;

public class AllQuestionsFragment_ViewBinding implements Unbinder {
    private AllQuestionsFragment target;

    public AllQuestionsFragment_ViewBinding(AllQuestionsFragment target, View source) {
        this.target = target;

        target.question_text = a.a(source, R.id.question_text, "field 'question_text'", TextView.class);
        target.question_reference = a.a(source, R.id.question_reference, "field 'question_reference'", TextView.class);
        target.options_list = a.a(source, R.id.options_list, "field 'options_list'", ListView.class);
        target.question_image = a.a(source, R.id.question_image, "field 'question_image'", ImageView.class);
    }
}
