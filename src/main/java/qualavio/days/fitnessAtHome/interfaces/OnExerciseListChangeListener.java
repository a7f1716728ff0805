/*
 * Callback that hands a listener the full changed exercise list.
 */
package qualavio.days.fitnessAtHome.interfaces;

import qualavio.days.fitnessAtHome.models.FitnessType;

import java.util.ArrayList;

public interface OnExerciseListChangeListener {
    void onExerciseListChanged(ArrayList<FitnessType> exerciseList);
}
