package qualavio.days.fitnessAtHome.models;

import java.io.Serializable;

/**
 * One exercise entry with string fields. It is Serializable, so any new field must be serializable
 * too.
 */
public class FitnessType implements Serializable{

    String idOfFitness;
    String typeOfFitness;
    String levelOfFitness;
    String waitForTask;

    /**
     * The shorter constructors leave the level and wait fields null, so getLevelOfFitness and
     * getWaitForTask can return null.
     */
    public FitnessType(String id, String exercise) {
        this.idOfFitness = id;
        this.typeOfFitness = exercise;
    }

    public FitnessType(String id, String exercise, String levelOfFitness) {
        this.idOfFitness = id;
        this.typeOfFitness = exercise;
        this.levelOfFitness = levelOfFitness;
    }

    public FitnessType(String id, String exercise, String levelOfFitness, String waitForTask) {
        this.idOfFitness = id;
        this.typeOfFitness = exercise;
        this.levelOfFitness = levelOfFitness;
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

    public String getLevelOfFitness() {
        return levelOfFitness;
    }

    public void setLevelOfFitness(String levelOfFitness) {
        this.levelOfFitness = levelOfFitness;
    }
}
