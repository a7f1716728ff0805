/*
 * Serializable record of one dated workout entry: an integer id plus text fields for month, time,
 * duration, exercise count, calories burned, weight and height. Every value except the id is held
 * as a String, so any numeric meaning must be parsed by callers. Plain getters and setters read
 * and replace each field without any checks.
 */
package qualavio.days.fitnessAtHome.models;

import java.io.Serializable;

public class DateTimeModel implements Serializable{
    /**
     * Fields are package-private, so code in this package can read or change them without going
     * through the setters.
     */
    int idOfDate;
    String monthOfDate;
    String timeOfDate;
    String durationOfDate;
    String noOfExercise;
    String caloriesBurn;
    String weight;
    String height;

    /**
     * Leaves idOfDate at 0 and every String field null until setters fill them.
     */
    public DateTimeModel() {
    }

    /**
     * Sets only the first four fields, so exercise count, calories, weight and height stay null.
     */
    public DateTimeModel(int idOfDate, String monthOfDate, String timeOfDate, String durationOfDate) {
        this.idOfDate = idOfDate;
        this.monthOfDate = monthOfDate;
        this.timeOfDate = timeOfDate;
        this.durationOfDate = durationOfDate;
    }

    public DateTimeModel(int idOfDate, String monthOfDate, String timeOfDate, String durationOfDate, String noOfExercise, String calBurn, String weight, String height) {
        this.idOfDate = idOfDate;
        this.monthOfDate = monthOfDate;
        this.timeOfDate = timeOfDate;
        this.durationOfDate = durationOfDate;
        this.noOfExercise = noOfExercise;
        // The calBurn argument is the value stored in caloriesBurn.
        this.caloriesBurn = calBurn;
        this.weight = weight;
        this.height = height;
    }

    public int getIdOfDate() {
        return idOfDate;
    }

    public void setIdOfDate(int idOfDate) {
        this.idOfDate = idOfDate;
    }

    public String getMonthOfDate() {
        return monthOfDate;
    }

    public void setMonthOfDate(String monthOfDate) {
        this.monthOfDate = monthOfDate;
    }

    public String getTimeOfDate() {
        return timeOfDate;
    }

    public void setTimeOfDate(String timeOfDate) {
        this.timeOfDate = timeOfDate;
    }

    public String getDurationOfDate() {
        return durationOfDate;
    }

    public void setDurationOfDate(String durationOfDate) {
        this.durationOfDate = durationOfDate;
    }

    public String getNoOfExercise() {
        return noOfExercise;
    }

    public void setNoOfExercise(String noOfExercise) {
        this.noOfExercise = noOfExercise;
    }

    public String getCaloriesBurn() {
        return caloriesBurn;
    }

    public void setCaloriesBurn(String caloriesBurn) {
        this.caloriesBurn = caloriesBurn;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

}
