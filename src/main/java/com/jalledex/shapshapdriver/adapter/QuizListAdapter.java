package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.model.respQuiz.QuizOption;

import java.util.List;

/**
 * Option list for one quiz question. Checking is capped at the answer count stored on the first
 * option.
 */
public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.SubRecyclerViewHolder> {

    private Context context;
    private List<QuizOption> arrayList;
    /**
     * selected counts the options currently checked. It is changed by the checkbox listener and
     * recounted from the options when the data changes.
     */
    int selected,maxAnswer;

    public QuizListAdapter(Context context, List<QuizOption> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * Swaps the list without notifying, so the caller must refresh the view.
     */
    public void setData(List<QuizOption> data) {
        this.arrayList = data;
        selected = 0;
        if (data != null) for (QuizOption option : data) if (option.isSelected()) selected++;
    }

    /**
     * Throws on an empty list or a non-numeric answer count.
     */
    public boolean isSelected() {
        return selected == Integer.parseInt(arrayList.get(0).getAnswerCount());
    }

    public int getAnswerCount() {
        return Integer.parseInt(arrayList.get(0).getAnswerCount());
    }

    @Override
    public int getItemCount() {
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final SubRecyclerViewHolder holder, final int position) {
        final QuizOption quizOption = arrayList.get(position);
        holder.tvAnswer.setText(quizOption.getQuizOption() + "");
        // Every bind shows the option's stored state. The old listener of a recycled holder is
        // cleared first, so it does not run and change selected for a box that was checked.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(quizOption.isSelected());

        if (arrayList.size() - 1 == position) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // At the limit the box is unchecked again. CompoundButton does not call the
                    // listener from inside its own call, so selected is left as it is. Example:
                    // with a limit of 2 and two options checked, a third leaves it at 2.
                    if (selected == Integer.parseInt(quizOption.getAnswerCount())) {
                        holder.cbSelect.setChecked(false);

                        Toast.makeText(context, String.format("You can select max %s", quizOption.getAnswerCount()), Toast.LENGTH_SHORT).show();
                    } else {
                        quizOption.setSelected(true);
                        arrayList.get(holder.getAdapterPosition()).setSelected(isChecked);
                        selected = selected + 1;
                    }
                } else {
                    arrayList.get(holder.getAdapterPosition()).setSelected(false);
                    selected = selected - 1;
                }
            }
        });
    }

    @Override
    public SubRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_answer_list, parent, false);
        return new SubRecyclerViewHolder(layout);
    }

    /**
     * The loop tests obj on every pass, not element i. The result is either 0 or the list size.
     */
    private int getSelectedChildCount(QuizOption obj) {
        int count = 0;
        int size = arrayList.size();

        for (int i = 0; i < size; i++) {
            if (obj.isSelected()) {
                count++;
            }
        }
        return count;
    }

    public void deleteList() {
        if (arrayList != null) {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    public List<QuizOption> getQuizList() {
        return arrayList;
    }

    public class SubRecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView tvAnswer;
        private CheckBox cbSelect;
        public View viewLine;

        public SubRecyclerViewHolder(View itemView) {
            super(itemView);

            tvAnswer = itemView.findViewById(R.id.tv_answer);
            cbSelect = itemView.findViewById(R.id.cb_selected);
            viewLine = itemView.findViewById(R.id.view_line);
        }
    }
}
