package qualavio.days.fitnessAtHome.utils;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import qualavio.days.fitnessAtHome.interfaces.ItemTouchHelperExercise;
import qualavio.days.fitnessAtHome.interfaces.ItemTouchHelperFitness;

/**
 * Lets a long press drag a row up or down. Each step of the drag is handed to the adapter as a
 * move, and a dragged row that is an ItemTouchHelperExercise is told when it is picked up and let
 * go. Rows are not swiped away.
 */
public class SimpleItemTouchCallback extends ItemTouchHelper.Callback {

    ItemTouchHelperFitness mAdapter;

    public SimpleItemTouchCallback(ItemTouchHelperFitness adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperExercise) {
            ((ItemTouchHelperExercise) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperExercise) {
            ((ItemTouchHelperExercise) viewHolder).onItemClear();
        }
    }
}
