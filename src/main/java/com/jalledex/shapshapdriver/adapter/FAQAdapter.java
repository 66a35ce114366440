/*
 * Feeds an ExpandableListView with FAQ entries. Each QuestionAnswer is a group that shows its
 * serial number and question, and its answers are the group's children. Questions and answers are
 * parsed as HTML and shown as plain text. Every call to getGroupView or getChildView inflates a
 * new layout and builds a new holder, so convertView is never reused. setList replaces the list
 * and refreshes the view, deleteList empties it in place, and getList returns the list the adapter
 * holds.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.model.responseFAQ.Answer;
import com.jalledex.shapshapdriver.model.responseFAQ.QuestionAnswer;

import java.util.ArrayList;
import java.util.List;

public class FAQAdapter extends BaseExpandableListAdapter {


    Context context;
    private List<QuestionAnswer> orderItemArrayList;


    /**
     * The list is stored by reference, so later changes made through deleteList also change the
     * caller's list.
     */
    public void setList(ArrayList<QuestionAnswer> orderItemArrayList) {
        this.orderItemArrayList = orderItemArrayList;
        // notify the adapter.
        notifyDataSetChanged();
    }
    public FAQAdapter(Context context, List<QuestionAnswer> orderItemArrayList) {
        this.context = context;
        this.orderItemArrayList = orderItemArrayList;

    }

    @Override
    public int getGroupCount() {
        // A null list shows no groups. The group count bounds every groupPosition the list view
        // passes to the other methods.
        return orderItemArrayList == null ? 0 : orderItemArrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A question whose answers are null gets zero children. It expands to nothing, and
        // getChild is never asked for it.
        return orderItemArrayList.get(groupPosition).getAnswers() == null ? 0 : orderItemArrayList.get(groupPosition).getAnswers().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orderItemArrayList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orderItemArrayList.get(groupPosition).getAnswers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The positions serve as ids. Because hasStableIds returns false, the list view does not
        // rely on these ids staying the same when the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is unique only within its own group, because it is the index in that
        // group's answer list.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on each call instead of reusing convertView, so the holder below
        // is always fresh.
        convertView = infalInflater.inflate(R.layout.item_group_faq, null);
        QuestionAnswer questionAnswer = (QuestionAnswer) orderItemArrayList.get(groupPosition);

        ExpandableListView eLV = (ExpandableListView) parent;
        FAQAdapter.GroupViewHolder holder = new FAQAdapter.GroupViewHolder(convertView);
        holder.tvQuestionNo.setText(questionAnswer.getSNo() + ".");
        String question = Html.fromHtml(questionAnswer.getQuestion()).toString();
        question = question.replaceAll("\n", "");
        question = question.trim();
        holder.tvQuestion.setText("" + question);

        // The arrow is chosen again on every call, so it always matches the expanded state the
        // list view passes in.
        if (isExpanded)
            holder.ivIndicator.setImageResource(R.drawable.ic_down_arrow);

        else
            holder.ivIndicator.setImageResource(R.drawable.ic_right_arrow_faq);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.item_child_faq, null);
        QuestionAnswer groupName = orderItemArrayList.get(groupPosition);
        ExpandableListView listView = (ExpandableListView) parent;
        FAQAdapter.ChildViewHolder holder = new FAQAdapter.ChildViewHolder(convertView);
        // With a null entry the inflated answer view is returned without text.
        if (groupName != null) {
            String answers = ((Answer) groupName.getAnswers().get(childPosition)).getAnswer();
            // Concatenating the Spanned result with an empty string keeps only its characters, so
            // bold and links from the HTML are not shown.
            holder.tvAnswers.setText("" + Html.fromHtml(answers));
        }
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on an answer row reach child click listeners.
        return true;
    }

    public void deleteList() {
        if (orderItemArrayList != null) {
            orderItemArrayList.clear();
            notifyDataSetChanged();
        }
    }

    // Method to get the list.
    public List<QuestionAnswer> getList() {
        return orderItemArrayList;
    }


    /**
     * Holds the group row's views. It extends RecyclerView.ViewHolder only to reuse its
     * constructor, even though this adapter serves an ExpandableListView.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIndicator;
        private TextView tvQuestion,tvQuestionNo;

        public GroupViewHolder(View view) {
            super(view);
            tvQuestion = view.findViewById(R.id.tv_question);
            tvQuestionNo = view.findViewById(R.id.tv_question_no);
            ivIndicator = (ImageView) view.findViewById(R.id.iv_indicator);
        }
    }

    /**
     * Holds the single answer text view of a child row.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAnswers;

        public ChildViewHolder(View view) {
            super(view);
            tvAnswers=view.findViewById(R.id.tv_answer);
        }
    }
}
