/*
 * Lists fitness type names in a RecyclerView and opens FitnessStartActivity when a name is tapped.
 * onCreateViewHolder inflates one row layout per holder, and FitnessTypeVieHolder caches its
 * container and text views. onBindViewHolder sets the name for the position and attaches the click
 * handler, while getItemCount uses the size of the string list. The launch Intent carries no
 * extras, so each row opens the same screen without the chosen type.
 */
package qualavio.days.fitnessAtHome.adapters;

import android.content.Context;
import android.content.Intent;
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
import qualavio.days.fitnessAtHome.activities.FitnessStartActivity;

import java.util.ArrayList;

public class FitnessTypeAdapter extends RecyclerView.Adapter<FitnessTypeAdapter.FitnessTypeVieHolder> {

    Context mContext;
    ArrayList<String> typesStrings;
    LayoutInflater inflater;
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    int width = metrics.widthPixels;

    public FitnessTypeAdapter(Context mContext, ArrayList<String> typesStrings) {
        this.mContext = mContext;
        this.typesStrings = typesStrings;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public FitnessTypeVieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.fitness_type_recycler_adapter, parent, false);
        return new FitnessTypeVieHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FitnessTypeVieHolder holder, final int position) {

        // Width wraps content here, so the row container is only as wide as its text, centred
        // vertically.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        holder.fitnessRecycleLinear.setLayoutParams(params);

        // Strings are shown as-is, in list order, so list index and row position are the same.
        holder.fitnessTypeText.setText(typesStrings.get(position));

        // A new listener is set on every bind and replaces the one from the holder's previous
        // position, so a recycled row never keeps a stale handler.
        holder.fitnessTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from the adapter's stored context; nothing from position or the tapped
                // text is put on the Intent.
                Intent intent = new Intent(mContext, FitnessStartActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Empty list gives zero rows, and onBindViewHolder is then never called.
        return typesStrings.size();
    }

    public class FitnessTypeVieHolder extends RecyclerView.ViewHolder {

        LinearLayout fitnessRecycleLinear;
        TextView fitnessTypeText, fitnessDurationText;

        public FitnessTypeVieHolder(@NonNull View itemView) {
            super(itemView);

            // Looked up once per holder, so scrolling binds without repeated findViewById calls.
            fitnessRecycleLinear = itemView.findViewById(R.id.fitness_recycler_linear);
            fitnessTypeText = itemView.findViewById(R.id.fitness_type_text);
            fitnessDurationText = itemView.findViewById(R.id.fitness_duration_text);
        }
    }
}
