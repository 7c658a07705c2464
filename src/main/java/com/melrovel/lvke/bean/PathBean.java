package com.melrovel.lvke.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Path of a laser robot, parsed from the path JSON the device reports. data is created with the
 * bean, so a new PathBean has an empty point list.
 */
public class PathBean {

    public Data data = new Data();

    public static class Data {
        public int pathID;
        /**
         * Index of the first point in this report, its number of points and the total so far.
         */
        public int startPos;
        /**
         * For example, startPos 100 with pointCounts 50 covers points 100 to 149 of totalPoints.
         */
        public int pointCounts;
        public int totalPoints;
        /**
         * Points as (x, y) pairs in millimetres.
         */
        public List<List<Integer>> posArray = new ArrayList<>();
    }
}
