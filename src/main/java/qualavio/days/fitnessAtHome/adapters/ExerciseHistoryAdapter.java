/*
 * Shows a workout history list in a RecyclerView, one row per DateTimeModel, with its month, time,
 * duration and calories as text. onCreateViewHolder inflates the row layout, and
 * ExerciseHistoryViewHolder looks up the four text views and the container once per row view.
 * onBindViewHolder then fills a recycled holder from the model at that position, and getItemCount
 * bounds positions by the list size. The list is kept by reference, so the caller's later changes
 * show only after the adapter is notified.
 */
package qualavio.days.fitnessAtHome.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.models.DateTimeModel;

import java.util.ArrayList;

public class ExerciseHistoryAdapter extends RecyclerView.Adapter<ExerciseHistoryAdapter.ExerciseHistoryViewHolder>{

    Context mContext;
    ArrayList<DateTimeModel> dateTimeModels;
    LayoutInflater inflater;
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    int width = metrics.widthPixels;

    public ExerciseHistoryAdapter(Context mContext, ArrayList<DateTimeModel> dateTimeModels) {
        this.mContext = mContext;
        this.dateTimeModels = dateTimeModels;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ExerciseHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent lets the row root's XML layout params resolve, and false leaves attaching
        // the view to RecyclerView.
        View view = inflater.inflate(R.layout.exercise_history_adapter, parent, false);
        return new ExerciseHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExerciseHistoryViewHolder holder, int position) {

        // Every bind sets full width and content height, overriding whatever the row XML declares
        // for this container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        holder.recyclerHistoryLinear.setLayoutParams(params);

        // The position comes from RecyclerView and is below getItemCount, so get cannot go out of
        // range while the list and the count agree.
        holder.monthText.setText(dateTimeModels.get(position).getMonthOfDate());
        holder.dateText.setText(dateTimeModels.get(position).getTimeOfDate());
        holder.durationText.setText(dateTimeModels.get(position).getDurationOfDate());
        holder.caloriesText.setText(dateTimeModels.get(position).getCaloriesBurn());
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so adding items there changes the count on the next
        // layout pass.
        return dateTimeModels.size();
    }

    public class ExerciseHistoryViewHolder extends RecyclerView.ViewHolder {

        LinearLayout recyclerHistoryLinear;
        TextView monthText, dateText, durationText, caloriesText;

        public ExerciseHistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each lookup runs only when a holder is created, not on every bind; a missing id
            // yields null and fails later in onBindViewHolder.
            recyclerHistoryLinear = itemView.findViewById(R.id.recycler_history_linear);
            monthText = itemView.findViewById(R.id.month_text);
            dateText = itemView.findViewById(R.id.date_text);
            durationText = itemView.findViewById(R.id.duration_text);
            caloriesText = itemView.findViewById(R.id.calories_text);
        }
    }
}
