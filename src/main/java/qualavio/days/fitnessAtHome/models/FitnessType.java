/*
 * Serializable description of one exercise entry: an id, the exercise type, a duration and a wait
 * value, all held as Strings. Three constructors fill progressively more of these fields, and the
 * setters let any field be replaced later without validation.
 */
package qualavio.days.fitnessAtHome.models;

import java.io.Serializable;

public class FitnessType implements Serializable{

    /**
     * Package-private, so classes in this package may read these fields directly; any numeric
     * meaning of the String values must be parsed by callers.
     */
    String idOfFitness;
    String typeOfFitness;
    String durationOfFitness;
    String waitForTask;

    /**
     * The shorter constructors leave the duration and wait fields null, so getDurationOfFitness and
     * getWaitForTask can return null.
     */
    public FitnessType(String id, String exercise) {
        this.idOfFitness = id;
        this.typeOfFitness = exercise;
    }

    public FitnessType(String id, String exercise, String durationOfFitness) {
        this.idOfFitness = id;
        this.typeOfFitness = exercise;
        this.durationOfFitness = durationOfFitness;
    }

    /**
     * The only constructor that sets all four fields.
     */
    public FitnessType(String id, String exercise, String durationOfFitness, String waitForTask) {
        this.idOfFitness = id;
        this.typeOfFitness = exercise;
        this.durationOfFitness = durationOfFitness;
        this.waitForTask = waitForTask;
    }

    public String getWaitForTask() {
        return waitForTask;
    }

    public void setWaitForTask(String waitForTask) {
        this.waitForTask = waitForTask;
    }

    public String getIdOfFitness() {
        return idOfFitness;
    }

    public void setIdOfFitness(String idOfFitness) {
        this.idOfFitness = idOfFitness;
    }

    public String getTypeOfFitness() {
        return typeOfFitness;
    }

    public void setTypeOfFitness(String typeOfFitness) {
        this.typeOfFitness = typeOfFitness;
    }

    public String getDurationOfFitness() {
        return durationOfFitness;
    }

    public void setDurationOfFitness(String durationOfFitness) {
        this.durationOfFitness = durationOfFitness;
    }
}
