/*
 * Turns a list of ReportItem rows into RecyclerView cards inflated from report_item. ViewHolder
 * looks up a card's eight TextViews once, when the card is created. onBindViewHolder then fills
 * them from the item at that position, and getItemCount sizes the list from the same list object.
 */
package com.elronex.technology.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronex.english.preposition.app.R;
import com.elronex.technology.model.ReportItem;

import java.util.ArrayList;

/**
 * One report row per question: the question, its four options, the chosen and the right answer,
 * and the status.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied. Each position indexes straight into this list, so it must not
     * shrink between getItemCount and a bind.
     */
    private ArrayList<ReportItem> reportItems;
    /**
     * Used only to obtain a LayoutInflater for new cards.
     */
    private Context context;

    public ReportAdapter(ArrayList<ReportItem> reportItems, Context context) {
        this.reportItems = reportItems;
        this.context = context;
    }

    /**
     * Caches a card's views so binding a row needs no lookups. Each id must exist in report_item;
     * otherwise findViewById returns null and setText on that field throws.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView questionView, optionAView, optionBView, optionCView, optionDView,
                selectedAnswerView, answerView, statusView;

        public ViewHolder(View itemView) {
            super(itemView);
            questionView = (TextView) itemView.findViewById(R.id.question);
            optionAView = (TextView) itemView.findViewById(R.id.opt_a_text);
            optionBView = (TextView) itemView.findViewById(R.id.opt_b_text);
            optionCView = (TextView) itemView.findViewById(R.id.opt_c_text);
            optionDView = (TextView) itemView.findViewById(R.id.opt_d_text);
            selectedAnswerView = (TextView) itemView.findViewById(R.id.selected_answer);
            answerView = (TextView) itemView.findViewById(R.id.answer);
            statusView = (TextView) itemView.findViewById(R.id.status);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the card layout params from the
        // RecyclerView and leaves attaching the card to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.report_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReportItem reportItem = reportItems.get(position);
        // The number comes from the position, not from the item, and is one-based: position 0
        // shows "1:-" followed by the question, the prefix the tests check.
        holder.questionView.setText((position + 1) + ":-" + reportItem.getQuestion());
        holder.optionAView.setText("A. " + reportItem.getOptionA());
        holder.optionBView.setText("B. " + reportItem.getOptionB());
        holder.optionCView.setText("C. " + reportItem.getOptionC());
        holder.optionDView.setText("D. " + reportItem.getOptionD());
        // These three values are shown exactly as stored; a null value leaves its TextView empty.
        holder.selectedAnswerView.setText(reportItem.getSelectedAnswer());
        holder.answerView.setText(reportItem.getAnswer());
        holder.statusView.setText(reportItem.getStatus());
    }

    @Override
    public int getItemCount() {
        return reportItems.size();
    }
}
