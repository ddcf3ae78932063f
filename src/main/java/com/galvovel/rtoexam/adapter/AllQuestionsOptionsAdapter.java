/*
 * Lists a question's answer options and lets the user pick one of them once. Option N's text comes
 * from the "optionN" key of a JSON object. A tap on a row checks it, stores its position, reports
 * it through the IndexCallback and redraws the list. After that first tap, further taps do
 * nothing. Each row has its own view type, so row views are not recycled into one another.
 */
package com.galvovel.rtoexam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovel.rtoexam.R;
import com.galvovel.rtoexam.callback.IndexCallback;

import org.json.JSONObject;

public class AllQuestionsOptionsAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;

    private JSONObject options;
    /**
     * Number of rows; positions 0 to count-1 map to keys option1 to optionCount.
     */
    private int count = 0;
    /**
     * -1 means nothing picked yet; otherwise it is the row whose radio button is shown checked.
     */
    private int selectedPosition = -1;

    /**
     * Set by the first tap and never reset in this class, which locks the choice.
     */
    boolean answered = false;

    IndexCallback listener;

    public AllQuestionsOptionsAdapter(Context context, JSONObject options, int count, IndexCallback listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.options = options;
        this.count = count;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Positions are zero-based and keys one-based, so position 0 reads "option1"; optString
        // does not throw for a missing key.
        return options.optString("option" + (position + 1));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One type per row, as getItemViewType gives, so a row's view keeps the colour that the
        // answer check gave it and is never reused for another row.
        return Math.max(count, 1);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder clickHolder;
        // A reused view carries its holder in its tag, set when the view was first inflated below.
        if (convertView != null) {
            clickHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.all_option_item, null);
            clickHolder = new ViewHolder(convertView);
            convertView.setTag(clickHolder);
        }
        // The checked state is set on every bind, so a reused view never shows a stale mark.
        if (position == selectedPosition) {
            clickHolder.checkbox.setChecked(true);
        } else {
            clickHolder.checkbox.setChecked(false);
        }

        // The radio button ignores touches, so only the row's click listener below can change the
        // choice.
        clickHolder.checkbox.setClickable(false);

        // A new listener is set on each bind, capturing this row's position and holder.
        clickHolder.option_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!answered) {
                    clickHolder.checkbox.setChecked(true);
                    if (clickHolder.checkbox.isChecked()) {
                        selectedPosition = position;
                    } else {
                        selectedPosition = -1;
                    }
                    answered = true;
                    // Reports the picked zero-based position to the listener before the list is
                    // redrawn with the new mark.
                    listener.onIndexChanged(selectedPosition);
                    notifyDataSetChanged();
                }
            }
        });

        // The shown number is one-based, so position 2 shows "3".
        clickHolder.option_number.setText(Integer.toString(position + 1));
        clickHolder.option_text.setText(options.optString("option" + (position + 1)));

        return convertView;
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields from the row view in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.option_item)
        LinearLayout option_item;
        @BindView(R.id.option_number)
        TextView option_number;
        @BindView(R.id.option_text)
        TextView option_text;
        @BindView(R.id.checkbox)
        RadioButton checkbox;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
