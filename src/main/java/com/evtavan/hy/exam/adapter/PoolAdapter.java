/*
 * Builds a grid of numbered balls, one for each index from 0 to endNum - 1, each labelled with a
 * two-digit number. There are two modes. When rightNums holds any entry, every ball is colored by
 * its graded state. Otherwise, balls whose index is in slectedNums get the caller's highlight
 * background and the rest stay default. notifyData replaces only the selection list.
 */
package com.evtavan.hy.exam.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtavan.hy.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class PoolAdapter extends BaseAdapter {

    private Context context;
    /**
     * The number of balls, which getCount returns directly.
     */
    private int endNum;
    private List<Integer> slectedNums;
    /**
     * A drawable resource from the caller, used only for selected balls in the ungraded mode.
     */
    private int slectedBgResId;
    /**
     * Keyed by zero-based position, where "1" means green and "2" means red.
     */
    private Map<Integer, String> rightNums;

    public PoolAdapter(Context context, int endNum, List<Integer> slectedNums, int slectedBgResId, Map<Integer, String> rightNums) {
        super();
        this.context = context;
        this.endNum = endNum;
        this.slectedNums = slectedNums;
        this.slectedBgResId = slectedBgResId;
        this.rightNums = rightNums;
    }

    @Override
    public int getCount() {
        return endNum;
    }

    @Override
    public Object getItem(int position) {
        // Both the item and its id are the position itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call builds a new TextView, so all text, size and styling below are applied from
        // scratch.
        TextView textView = new TextView(context);
        // Labels are one-based and zero-padded to two digits. Position 0 shows "01", position 11
        // shows "12" and position 99 shows "100".
        textView.setText(new DecimalFormat("00").format(position + 1));
        textView.setTextSize(16f);
        textView.setGravity(Gravity.CENTER);
        // A single graded entry switches every ball to graded coloring. Positions missing from the
        // map read null and fall to the default style.
        if (rightNums.size() > 0) {
            String state = rightNums.get(position);

            textView.setBackgroundResource(R.mipmap.id_defalut_ball);
                if ("1".equals(state)) {
                    textView.setBackgroundResource(R.mipmap.circle_green);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.green));
                } else if ("2".equals(state)) {
                    textView.setBackgroundResource(R.mipmap.circle_red);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.icon_red));
                } else {
                    textView.setBackgroundResource(R.mipmap.id_defalut_ball);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color5));
                }
        } else {
            // The int is boxed to an Integer for contains, so the list must hold zero-based
            // indices.
            if (slectedNums.contains(position)) {
                textView.setBackgroundResource(slectedBgResId);
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                textView.setBackgroundResource(R.mipmap.id_defalut_ball);
                textView.setTextColor(ContextCompat.getColor(context, R.color.color5));
            }
        }

        return textView;
    }

    /**
     * Only the selection list changes. rightNums and endNum keep their constructor values.
     */
    public void notifyData(List<Integer> slectedNums) {
        this.slectedNums = slectedNums;
        notifyDataSetChanged();

    }
}
