/*
 * Builds pager pages on demand from two parallel sources: the exercise list gives each page its
 * name and an id, and that id, read as a number, picks the instruction text. The inflated view
 * itself is the page's key, so isViewFromObject compares by identity and destroyItem casts the key
 * back to a View.
 */
package qualavio.days.fitnessAtHome.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import qualavio.days.fitnessAtHome.R;
import qualavio.days.fitnessAtHome.models.FitnessType;

import java.util.ArrayList;

/**
 * One page per exercise in the list's order, showing its name and the instruction at its id.
 */
public class ViewPagerAdapter extends PagerAdapter {

    Context mContext;
    ArrayList<String> instructions;
    ArrayList<FitnessType> fitnessTypes;
    LayoutInflater inflater;

    public ViewPagerAdapter(Context mContext, ArrayList<String> instructions, ArrayList<FitnessType> fitnessTypes) {
        this.mContext = mContext;
        this.instructions = instructions;
        this.fitnessTypes = fitnessTypes;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return fitnessTypes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.view_pager_adapter, container, false);
        // The id must parse as an int that indexes instructions; for example, id "3" shows
        // instructions.get(3). If it does not, parseInt or get throws.
        FitnessType fitnessType = fitnessTypes.get(position);
        ((TextView) view.findViewById(R.id.pager_name_text_view)).setText(fitnessType.getTypeOfFitness());
        ((TextView) view.findViewById(R.id.pager_instruction_text_view)).setText(instructions.get(
                Integer.parseInt(fitnessType.getIdOfFitness())));
        // The pager expects instantiateItem itself to attach the page to the container.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
