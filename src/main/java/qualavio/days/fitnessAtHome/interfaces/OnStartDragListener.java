package qualavio.days.fitnessAtHome.interfaces;

import android.support.v7.widget.RecyclerView;

/**
 * Lets an item view ask its owner to begin dragging its holder.
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
