/*
 * Plain bean holding the photo's date-time as five separate strings: week, year, month, day and
 * time. Nothing here formats, parses or checks them, so whoever sets them decides their format,
 * and each part is null until set.
 */
package com.alibaba.dingtalk.watermark.model;

/** When the photo is taken, as the watermark shows it. */
public class WatermarkDatetime {
    private String week;
    private String year;
    private String month;
    private String day;
    private String time;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
