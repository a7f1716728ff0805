package qualavio.days.fitnessAtHome.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import qualavio.days.fitnessAtHome.R;

import java.util.ArrayList;

/**
 * One page per exercise name, showing the name and the instruction at the same position.
 */
public class ViewPagerAdapter extends PagerAdapter {

    Context mContext;
    ArrayList<String> instructions;
    ArrayList<String> names;
    LayoutInflater inflater;

    public ViewPagerAdapter(Context mContext, ArrayList<String> instructions, ArrayList<String> names) {
        this.mContext = mContext;
        this.instructions = instructions;
        this.names = names;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.view_pager_adapter, container, false);
        ((TextView) view.findViewById(R.id.pager_name_text_view)).setText(names.get(position));
        ((TextView) view.findViewById(R.id.pager_instruction_text_view)).setText(instructions.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
