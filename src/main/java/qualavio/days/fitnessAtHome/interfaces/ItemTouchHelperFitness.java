/*
 * Callbacks reporting an item moved between two list positions or dismissed.
 */
package qualavio.days.fitnessAtHome.interfaces;

public interface ItemTouchHelperFitness {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
