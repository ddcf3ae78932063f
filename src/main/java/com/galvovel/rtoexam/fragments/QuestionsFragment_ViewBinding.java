/*
 * Binds the text, list and image fields of QuestionsFragment to views in an inflated layout, and
 * nulls them on unbind. Lookup fails on a missing or mistyped id, and unbind throws if called
 * twice.
 */
package com.galvovel.rtoexam.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovel.rtoexam.R;

public class QuestionsFragment_ViewBinding implements Unbinder {
    private QuestionsFragment target;

    public QuestionsFragment_ViewBinding(QuestionsFragment target, View source) {
        this.target = target;

        target.question_text = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'question_text'", TextView.class);
        target.options_list = Utils.findRequiredViewAsType(source, R.id.options_list, "field 'options_list'", ListView.class);
        target.question_image = Utils.findRequiredViewAsType(source, R.id.question_image, "field 'question_image'", ImageView.class);
    }

    @Override
    public void unbind() {
        QuestionsFragment target = this.target;
        // Guards against a second unbind, since the target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment stops referring to views of a discarded layout.
        target.question_text = null;
        target.options_list = null;
        target.question_image = null;
    }
}
