/*
 * Describes one day: numeric year, month and day, a date string, several boolean flags, a week
 * index and a whichMonth code. compareTo orders two entities by their numeric year, month and day
 * alone.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class DateSelectEntity implements Serializable {
    private int day;
    private int month;
    private int year;
    private String date;
    private boolean selected;
    private boolean curDay;
    private boolean weekend;
    private int weekOfMonth;
    private boolean isSameWeek;
    /**
     * These are three int codes for whichMonth. The setter accepts any int, so nothing keeps the
     * field within 0 to 2.
     */
    public static final int Month_Cur = 0;
    public static final int Month_Last = 1;
    public static final int Month_Next = 2;

    private int whichMonth;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCurDay() {
        return curDay;
    }

    public void setCurDay(boolean curDay) {
        this.curDay = curDay;
    }

    public boolean isWeekend() {
        return weekend;
    }

    public void setWeekend(boolean weekend) {
        this.weekend = weekend;
    }

    public int getWeekOfMonth() {
        return weekOfMonth;
    }

    public void setWeekOfMonth(int weekOfMonth) {
        this.weekOfMonth = weekOfMonth;
    }

    public boolean isSameWeek() {
        return isSameWeek;
    }

    public void setSameWeek(boolean sameWeek) {
        isSameWeek = sameWeek;
    }

    public int getWhichMonth() {
        return whichMonth;
    }

    public void setWhichMonth(int whichMonth) {
        this.whichMonth = whichMonth;
    }

    /**
     * Compares year, then month, then day, and ignores the date string and every flag. Two
     * entities with equal numbers therefore compare as 0 even if their date strings differ. This
     * is a plain method, not Comparable's, and a null argument throws NullPointerException at the
     * first getter call.
     */
    public int compareTo(DateSelectEntity dateSelectEntity){
        if(this.year>dateSelectEntity.getYear()){
            return 1;
        }else if(this.year==dateSelectEntity.getYear()){
            if(this.month>dateSelectEntity.getMonth()){
                return 1;
            }else if(this.month==dateSelectEntity.getMonth()){
                if(this.day>dateSelectEntity.getDay()){
                    return 1;
                }else if(this.day==dateSelectEntity.getDay()){
                    return 0;
                }
            }
        }
        // Reached whenever this entity is earlier. For example, day 3 against day 10 with the same
        // year and month fails both day tests and ends here with -1. A smaller year or month falls
        // through to this line the same way.
        return -1;
    }

}
