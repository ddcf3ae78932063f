/*
 * Lists a question's answer options read from the "optionN" keys of a JSON object, with an
 * animated check box per row. A tap on a row checks it, stores its position, reports it through
 * the IndexCallback and redraws the list. Nothing in this class sets answered, so each tap can
 * move the choice. Line breaks in option text are shown as spaces.
 */
package com.galvovel.rtoexam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.refactor.library.SmoothCheckBox;

import com.galvovel.rtoexam.R;
import com.galvovel.rtoexam.callback.IndexCallback;

import org.json.JSONObject;

public class OptionsAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;

    private JSONObject options;
    private int count = 0;
    /**
     * -1 until a row is tapped; afterwards it is the position shown checked.
     */
    private int selectedPosition = -1;

    /**
     * Taps are ignored while this is true; it is package-visible and changed only outside this
     * class.
     */
    boolean answered = false;

    IndexCallback listener;

    public OptionsAdapter(Context context, JSONObject options, int count, IndexCallback listener) {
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
        // Position 0 reads key "option1", since keys are one-based.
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
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder clickHolder;
        if (convertView != null) {
            clickHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.option_item, null);
            clickHolder = new ViewHolder(convertView);
            convertView.setTag(clickHolder);
        }
        if (position == selectedPosition) {
            // The second argument makes the check animate.
            clickHolder.checkbox.setChecked(true, true);
        } else {
            clickHolder.checkbox.setChecked(false);
        }

        // The check box ignores touches, so only the row listener below changes the choice.
        clickHolder.checkbox.setClickable(false);

        clickHolder.option_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!answered) {
                    clickHolder.checkbox.setChecked(true, true);
                    if (clickHolder.checkbox.isChecked()) {
                        selectedPosition = position;
                    } else {
                        selectedPosition = -1;
                    }
                    // Passes the zero-based position to the listener; the redraw then clears the
                    // mark on any previously picked row.
                    listener.onIndexChanged(selectedPosition);
                    notifyDataSetChanged();
                }
            }
        });

        // The shown number is one-based, so position 0 shows "1".
        clickHolder.option_number.setText(Integer.toString(position + 1));
        // Turns each newline into a space, so "a\nb" shows as "a b".
        clickHolder.option_text.setText(options.optString("option" + (position + 1)).replaceAll("\n", " "));

        return convertView;
    }

    /**
     * Holds one row's views, filled by ButterKnife in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.option_item)
        LinearLayout option_item;
        @BindView(R.id.option_number)
        TextView option_number;
        @BindView(R.id.option_text)
        TextView option_text;
        @BindView(R.id.checkbox)
        SmoothCheckBox checkbox;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
