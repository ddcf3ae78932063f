/*
 * Pages through a list of questions, building one AllQuestionsFragment per QAData item. Every page
 * gets the same context and AnswerCallback. As a FragmentStatePagerAdapter, it asks for a page's
 * fragment only when the pager needs it. It may drop off-screen pages and build them again later.
 */
package com.galvovel.rtoexam.adapter;

import android.content.Context;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galvovel.rtoexam.callback.AnswerCallback;
import com.galvovel.rtoexam.fragments.AllQuestionsFragment;
import com.galvovel.rtoexam.models.QAData;

import java.util.List;

public class AllQuestionsPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<QAData> items;
    AnswerCallback listener;

    public AllQuestionsPagerAdapter(Context context, FragmentManager fragmentManager, List<QAData> items, AnswerCallback listener) {
        super(fragmentManager);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    // Page fragment for the question at this position
    @Override
    public Fragment getItem(int position) {
        // Each call makes a new fragment, so a page rebuilt later gets a fresh one for the same
        // item.
        return AllQuestionsFragment.newInstance(context, items.get(position), listener);
    }

    // Number of question pages
    @Override
    public int getCount() {
        return items.size();
    }
}
