package com.melrovel.lvke.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Appointment list of an LS laser robot, parsed from its byte frame: the time zone, the number of
 * entries, and one AppointmentData per entry. Every value is one byte on the wire.
 */
public class LSLaserAppointmentBean {

    private int timeZone;
    /**
     * count is stored on its own and is not tied to any list in this class.
     */
    private int count;

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * One appointment. effectiveness is 1 when on and 0 when off; week is a bit set of days; time
     * is hour * 3600 + minute * 60. roomIdList is null when the entry covers the whole map.
     * Serializable, as it is passed to the edit screen in a Bundle.
     */
    public static class AppointmentData implements Serializable {

        /**
         * The setters store what they are given; nothing here checks that a value fits in one
         * byte.
         */
        private int effectiveness;
        private int week;
        private int hour;
        private int minute;
        /**
         * time is a separate field, and setting hour or minute does not update it. For example,
         * 7:30 gives 7 * 3600 + 30 * 60 = 27000.
         */
        private int time;
        private int roomCount;
        /**
         * Null means the whole map, so check for null before using the list. roomCount is not
         * derived from its size.
         */
        private List<Integer> roomIdList;
        private int cleanMode;
        private int fanLevel;
        private int waterLevel;
        private int sweepCount;

        /**
         * Despite the is prefix, this returns the int 1 or 0, not a boolean.
         */
        public int isEffectiveness() {
            return effectiveness;
        }

        public void setEffectiveness(int effectiveness) {
            this.effectiveness = effectiveness;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getRoomCount() {
            return roomCount;
        }

        public void setRoomCount(int roomCount) {
            this.roomCount = roomCount;
        }

        public List<Integer> getRoomIdList() {
            return roomIdList;
        }

        public void setRoomIdList(List<Integer> roomIdList) {
            this.roomIdList = roomIdList;
        }

        public int getCleanMode() {
            return cleanMode;
        }

        public void setCleanMode(int cleanMode) {
            this.cleanMode = cleanMode;
        }

        public int getFanLevel() {
            return fanLevel;
        }

        public void setFanLevel(int fanLevel) {
            this.fanLevel = fanLevel;
        }

        public int getWaterLevel() {
            return waterLevel;
        }

        public void setWaterLevel(int waterLevel) {
            this.waterLevel = waterLevel;
        }

        public int getSweepCount() {
            return sweepCount;
        }

        public void setSweepCount(int sweepCount) {
            this.sweepCount = sweepCount;
        }
    }
}
