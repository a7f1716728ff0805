/*
 * Callbacks telling an item when a drag selects or releases it.
 */
package qualavio.days.fitnessAtHome.interfaces;

public interface ItemTouchHelperExercise {
    void onItemSelected();

    void onItemClear();
}
