/*
 * Geometry and grid helpers for a map drawn on screen. They rotate points and rectangles about a
 * pivot and convert between screen and map coordinates through a height ratio with a flipped y
 * axis. They turn four rectangle corners into a center, two side lengths and a heading, and walk a
 * row-major grid along a straight segment to find where a given cell value starts and ends. The
 * corner-based methods share one angle rule: acos of the first edge against the +x axis, mirrored
 * to 360 minus the angle when that edge points toward smaller y. NEAR_DISTANCE is the only static
 * value the methods read, through isNear during the grid walk.
 */
package com.melrovel.lvke.utils;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Map-related helper methods.
 */
public class MapUtils {
    public static int UNEXPLORE_THRESHOLD = 3;

    /**
     * Calculate the new coordinate after rotating around a pivot point.
     *
     * @param tPointF    original coordinate
     * @param astarPoint pivot point
     * @param angle      rotation angle in degrees
     * @return the new position after rotation
     */
    public static PointF getRotatePosition(PointF tPointF, PointF astarPoint, float angle) {
        // The angle is negated before use, so the formulas below rotate by +angle in y-up terms,
        // which looks clockwise on a y-down screen.
        double q = -angle * Math.PI / 180;
        PointF position = new PointF();
        // With q = -θ this is x' = px + dx·cosθ - dy·sinθ and y' = py + dx·sinθ + dy·cosθ. For
        // example, (1,0) about (0,0) by 90 gives q = -π/2 and the result (0,1), up to float
        // rounding.
        position.x = (float) ((tPointF.x - astarPoint.x) * Math.cos(q) + (tPointF.y - astarPoint.y) * Math.sin(q) + astarPoint.x);
        position.y = (float) ((tPointF.y - astarPoint.y) * Math.cos(q) - (tPointF.x - astarPoint.x) * Math.sin(q) + astarPoint.y);
        return position;
    }

    /**
     * Convert a screen coordinate to a map coordinate.
     */
    public static PointF screenToMapPoint(float x, float y, int mapWidth, int originHegight, float heightRatio) {
        // Screen pixels are divided by the ratio and rounded to whole map cells. For example,
        // x=50, y=30, ratio 2 and height 100 give (25, 100-15) = (25, 85).
        int winX = Math.round(x / heightRatio);
        // The y axis is flipped against the map height, because the map's y grows upward while the
        // screen's y grows downward.
        int winY = originHegight - Math.round(y / heightRatio);
        return new PointF(winX, winY);
    }

    /**
     * Convert a map coordinate to a screen coordinate.
     */
    public static PointF mapToScreenPoint(float x, float y, int mapWidth, int originHegight, float heightRatio) {
        // This is the inverse of screenToMapPoint without rounding, so (25,85) with ratio 2 and
        // height 100 maps back to (50,30). A round trip through both methods is exact only when
        // the screen values land on whole cells.
        float winX = x * heightRatio;
        float winY = (originHegight - y) * heightRatio;
        return new PointF(winX, winY);
    }

    /**
     * Calculate the center, side lengths and angle of a rotated view.
     *
     * @return {centerX, centerY, width, height, angle}
     */
    public static float[] getViewPivot(float width, float height, PointF scenterP, final float angle) {
        List<List<Integer>> pointList = new ArrayList<>();
        // The rotated corners come back in the order left-top, right-top, left-bottom,
        // right-bottom, and are cast to int, which truncates toward zero. All results below are
        // therefore computed on integer corners.
        PointF[] pointFS = getRotatePositionList(width, height, scenterP, angle);
        for (int i = 0; i < pointFS.length; i++) {
            List<Integer> point = new ArrayList<>();
            point.add((int) pointFS[i].x);
            point.add((int) pointFS[i].y);
            pointList.add(point);
        }
        // a is the length of edge corner 0 to corner 1, and b is the distance from corner 0 to
        // corner 2.
        float a = (float) Math.sqrt(Math.pow(pointList.get(1).get(0) - pointList.get(0).get(0), 2) + Math.pow(pointList.get(1).get(1) - pointList.get(0).get(1), 2));
        // Corner 2 is left-bottom in getRotatePositionList's order, so a is about the width and b
        // about the height, up to truncation.
        float b = (float) Math.sqrt(Math.pow(pointList.get(0).get(0) - pointList.get(2).get(0), 2) + Math.pow(pointList.get(0).get(1) - pointList.get(2).get(1), 2));
        // The integer coordinates are summed first and then divided by 4.0f, so the center keeps
        // its fraction.
        float centerX = (pointList.get(0).get(0) + pointList.get(1).get(0) + pointList.get(2).get(0) + pointList.get(3).get(0)) / 4.0f;
        float centerY = (pointList.get(0).get(1) + pointList.get(1).get(1) + pointList.get(2).get(1) + pointList.get(3).get(1)) / 4.0f;

        int[] Vec1 = new int[2];
        Vec1[0] = 1;
        Vec1[1] = 0;

        int[] Vec2 = new int[2];
        Vec2[0] = pointList.get(1).get(0) - pointList.get(0).get(0);
        Vec2[1] = pointList.get(1).get(1) - pointList.get(0).get(1);
        int flag = pointList.get(1).get(1) < pointList.get(0).get(1) ? 1 : 0;

        // The dot product with the unit x vector is just the edge's x component. Dividing it by
        // the edge length gives the cosine, and acos then yields 0 to 180 degrees.
        int mo = (Vec1[0] * Vec2[0] + Vec1[1] * Vec2[1]);
        double mo1 = Math.sqrt(Vec2[0] * Vec2[0] + Vec2[1] * Vec2[1]);
        // A zero-length first edge, where corners 0 and 1 coincide, would divide by zero, so the
        // angle is taken as 0 instead.
        double acos = mo1 != 0.0 ? Math.acos(mo / mo1) : 0.0;
        float angle_xy = (float) getDeg(acos);
        // acos cannot tell above from below, so an edge toward smaller y is mirrored. For example,
        // edge (0,5) gives 90, while edge (0,-5) gives 360 - 90 = 270.
        angle_xy = flag == 1 ? (360 - angle_xy) : angle_xy;

        float[] viewPivot = new float[]{centerX, centerY, a, b, angle_xy};
        return viewPivot;
    }


    /**
     * Calculate the center, side lengths and angle of a view from its four corners.
     *
     * @return {centerX, centerY, width, height, angle}
     */
    public static float[] getViewData(ArrayList<List<Integer>> pointList, boolean changeAngle) {
        float a = (float) Math.sqrt(Math.pow(pointList.get(1).get(0) - pointList.get(0).get(0), 2) + Math.pow(pointList.get(1).get(1) - pointList.get(0).get(1), 2));
        // Here b is measured from corner 0 to corner 3, so the list must hold the corners in order
        // around the rectangle, not in getRotatePositionList's order.
        float b = (float) Math.sqrt(Math.pow(pointList.get(0).get(0) - pointList.get(3).get(0), 2) + Math.pow(pointList.get(0).get(1) - pointList.get(3).get(1), 2));
        float centerX = (pointList.get(0).get(0) + pointList.get(1).get(0) + pointList.get(2).get(0) + pointList.get(3).get(0)) / 4.0f;
        float centerY = (pointList.get(0).get(1) + pointList.get(1).get(1) + pointList.get(2).get(1) + pointList.get(3).get(1)) / 4.0f;

        int[] Vec1 = new int[2];
        Vec1[0] = 1;
        Vec1[1] = 0;

        int[] Vec2 = new int[2];
        Vec2[0] = pointList.get(1).get(0) - pointList.get(0).get(0);
        Vec2[1] = pointList.get(1).get(1) - pointList.get(0).get(1);
        int flag = pointList.get(1).get(1) < pointList.get(0).get(1) ? 1 : 0;

        int mo = (Vec1[0] * Vec2[0] + Vec1[1] * Vec2[1]);
        double mo1 = Math.sqrt(Vec2[0] * Vec2[0] + Vec2[1] * Vec2[1]);
        double acos = mo1 != 0.0 ? Math.acos(mo / mo1) : 0.0;
        float angle_xy = (float) getDeg(acos);
        angle_xy = flag == 1 ? (360 - angle_xy) : angle_xy;
        // When the first edge is the shorter one and changeAngle is set, the heading is replaced
        // by the direction from corner 3 to corner 1 as given by getTwoLinesAngle, which is whole
        // degrees only.
        angle_xy = changeAngle && a < b ? getTwoLinesAngle(new PointF(pointList.get(3).get(0), pointList.get(3).get(1)), new PointF(pointList.get(1).get(0), pointList.get(1).get(1))) : angle_xy;

        float[] viewPivot = new float[]{centerX, centerY, a, b, angle_xy};
        return viewPivot;
    }

    /**
     * Calculate the angle in degrees of the line from originPoint to targetPoint.
     */
    public static int getTwoLinesAngle(PointF originPoint, PointF targetPoint) {
        double k1, k2, angle;
        // An origin whose x is exactly 0 yields 0 without looking at the target.
        if (originPoint.x == 0.0f) {
            angle = 0.0;
        } else {
            // The numerator of k1 is always zero, so k1 is 0 and tan reduces to |k2|. atan then
            // gives the line's angle to the horizontal, from 0 to 90 degrees.
            k1 = (double) (originPoint.y - originPoint.y) / (originPoint.x * 2 - originPoint.x);
            k2 = (double) (targetPoint.y - originPoint.y) / (targetPoint.x - originPoint.x);
            double tan = Math.abs(k1 - k2) / (1 + k1 * k2);
            angle = Math.atan(tan);
            angle = angle / Math.PI * 180;

            // The quadrant turns that angle into a clockwise heading on a y-down screen, where 0
            // is toward smaller y and 90 toward larger x. For example, origin (10,10) to (20,0)
            // gives 45, and to (20,20) gives 45+90 = 135.
            if (targetPoint.x > originPoint.x && targetPoint.y < originPoint.y) {
                angle = 90 - angle;
                LogUtil.e("getTwoLinesAngle:", "1" + angle);
            } else if (targetPoint.x > originPoint.x && targetPoint.y > originPoint.y) {
                angle = angle + 90;
                LogUtil.e("getTwoLinesAngle:", "2" + angle);
            } else if (targetPoint.x < originPoint.x && targetPoint.y > originPoint.y) {
                angle = 270 - angle;
                LogUtil.e("getTwoLinesAngle:", "3" + angle);
            } else if (targetPoint.x < originPoint.x && targetPoint.y < originPoint.y) {
                angle = angle + 270;
                LogUtil.e("getTwoLinesAngle:", "4" + angle);
            } else if (targetPoint.x == originPoint.x && targetPoint.y < originPoint.y) {
                angle = 0.0;
                LogUtil.e("getTwoLinesAngle:", "5" + angle);
            } else if (targetPoint.x == originPoint.x && targetPoint.y > originPoint.y) {
                angle = 180.0;
                LogUtil.e("getTwoLinesAngle:", "5" + angle);
            } else if (targetPoint.y == originPoint.y && targetPoint.x > originPoint.x) {
                angle = 90.0;
                LogUtil.e("getTwoLinesAngle:", "6" + angle + "---" + targetPoint.y + "---" + targetPoint.x + "---" + originPoint.y + "---" + originPoint.x);
            } else if (targetPoint.y == originPoint.y && targetPoint.x < originPoint.x) {
                angle = 270.0;
                LogUtil.e("getTwoLinesAngle:", "8" + angle);
            } else {
                // The remaining case is the same point. It uses atan2 normalized to 0..360, and
                // atan2(0,0) gives 0.
                float degree = (float) Math.toDegrees(Math.atan2(targetPoint.y - originPoint.y, targetPoint.x - originPoint.x));
                angle = degree < 0 ? 360 + degree : degree;
                LogUtil.e("getTwoLinesAngle:", "7" + angle + "---" + targetPoint.y + "---" + targetPoint.x + "---" + originPoint.y + "---" + originPoint.x);
            }
        }
        // The cast truncates toward zero, so 134.9 becomes 134.
        return (int) angle;
    }

    /**
     * Calculate the rotated coordinate position.
     *
     * @param width      rectangle width
     * @param height     rectangle height
     * @param astarPoint rectangle center, also the rotation pivot
     * @param cleanangle rotation angle in degrees
     * @return corners in order left-top, right-top, left-bottom, right-bottom
     */
    public static PointF[] getRotatePositionList(float width, float height, PointF astarPoint, final float cleanangle) {
        //Rectangle coordinates.
        PointF leftTopP = new PointF();
        // The rectangle is first built axis-aligned around its center, with "top" meaning smaller
        // y, before any rotation.
        leftTopP.x = astarPoint.x - width / 2;
        leftTopP.y = astarPoint.y - height / 2;
        PointF rightTopP = new PointF();
        rightTopP.x = astarPoint.x + width / 2;
        rightTopP.y = astarPoint.y - height / 2;
        PointF leftBottomP = new PointF();
        leftBottomP.x = astarPoint.x - width / 2;
        leftBottomP.y = astarPoint.y + height / 2;
        PointF rightBottomP = new PointF();
        rightBottomP.x = astarPoint.x + width / 2;
        rightBottomP.y = astarPoint.y + height / 2;

        //Rotated coordinate position.
        PointF[] rotateList = new PointF[4];
        // The corners are stored as left-top, right-top, left-bottom, right-bottom. Callers such
        // as getViewPivot index by that order; writing slot 3 before slot 2 does not change it.
        rotateList[0] = getRotatePosition(leftTopP, astarPoint, cleanangle);
        rotateList[1] = getRotatePosition(rightTopP, astarPoint, cleanangle);
        rotateList[3] = getRotatePosition(rightBottomP, astarPoint, cleanangle);
        rotateList[2] = getRotatePosition(leftBottomP, astarPoint, cleanangle);
        return rotateList;
    }

    public static boolean isSamePoint(PointF pointF1, PointF pointF2, boolean xOrY) {
        if (xOrY) {
            // Only one axis is compared: x when xOrY is true, y otherwise. The test uses exact
            // float values, so 3 and 4 match, while 3 and 3.5 do not.
            if (pointF1.x == pointF2.x || Math.abs(pointF1.x - pointF2.x) == 1)
                return true;
        } else {
            if (pointF1.y == pointF2.y || Math.abs(pointF1.y - pointF2.y) == 1)
                return true;
        }
        return false;
    }


    public static int pointToIndex(PointF mPointF, int mapWidth) {
        // Cells are row-major with each coordinate rounded. For example, (3.4, 2.6) with width 100
        // gives 3*100 + 3 = 303.
        return Math.round(mPointF.y) * mapWidth + Math.round(mPointF.x);
    }

    public static int NEAR_DISTANCE = 20;

    public static boolean isNear(PointF pointF1, PointF pointF2) {
        // The squared distance is compared against NEAR_DISTANCE, so points count as near within
        // about 4.47 cells (the square root of 20).
        return (pointF2.y - pointF1.y) * (pointF2.y - pointF1.y) + (pointF2.x - pointF1.x) * (pointF2.x - pointF1.x) < NEAR_DISTANCE;
    }

    public static boolean isOutRoom(PointF mPointF, int mapWidth, int mapHeight) {
        // The bounds are inclusive, so a coordinate equal to mapWidth or mapHeight counts as
        // inside.
        return mPointF.x<0 || mPointF.x>mapWidth || mPointF.y<0 || mPointF.y>mapHeight;
    }

    public static PointF[] getEndPoints(List<Integer> mapData, int targetDate,
                                        PointF startPoint, PointF endPoint,
                                        int mapWidth, int mapHeight) {
        // The step is normalized so the major axis moves one cell per sample. For example, (0,0)
        // to (10,4) gives the step (1, 0.4) and takes 11 samples.
        PointF increment = new PointF(endPoint.x - startPoint.x, endPoint.y - startPoint.y);
        boolean iscachou = false;
        // When both axis deltas have the same size, the y-major branch is taken.
        if (Math.abs(increment.x) > Math.abs(increment.y)) {
            increment.y = increment.y / Math.abs(increment.x);
            increment.x = increment.x > 0 ? 1 : -1;
            iscachou = true;
        } else {
            increment.x = increment.x / Math.abs(increment.y);
            increment.y = increment.y >= 0 ? 1 : -1;
        }

        List<PointF> pointList1 = new ArrayList<>();
        List<PointF> pointList2 = new ArrayList<>();
        PointF currentPoint = new PointF(startPoint.x, startPoint.y);
        PointF targetPoint = new PointF(endPoint.x, endPoint.y);
        int currentDate = 0;
        int targetDate2 = 0;

        if (iscachou) {
            // The walk only advances toward larger values, so an end point that lies before the
            // start on the major axis skips the loop and leads to null.
            while (!(currentPoint.x > targetPoint.x)) {
                int index1 = MapUtils.pointToIndex(currentPoint, mapWidth);
                // An index outside the grid leaves currentDate unchanged, so such samples reuse
                // the last cell value read, which starts at 0.
                if (index1 < mapData.size() && index1 >= 0)
                    currentDate = mapData.get(index1);

                if (currentDate == targetDate) {
                    // A hit is recorded only when it is not near the last recorded one. This thins
                    // a run of matching cells to points spaced more than about 4.47 cells apart.
                    if (pointList1.size() <= 0 || !MapUtils.isNear(currentPoint, pointList1.get(pointList1.size() - 1))) {
                        pointList1.add(new PointF(Math.round(currentPoint.x), Math.round(currentPoint.y)));
                    }
                }

                currentPoint.x = currentPoint.x + increment.x;
                currentPoint.y = currentPoint.y + increment.y;
            }
        } else {
            // This branch steps one row per sample in y, with x moving by the fractional step.
            while (!(currentPoint.y > targetPoint.y)) {
                //Point in map index.
                int index1 = MapUtils.pointToIndex(currentPoint, mapWidth);
                if (index1 < mapData.size() && index1 >= 0)
                    currentDate = mapData.get(index1);

                //Point in map index.
                int index2 = MapUtils.pointToIndex(targetPoint, mapWidth);
                if (index2 < mapData.size() && index2 >= 0)
                    targetDate2 = mapData.get(index2);

                if (currentDate == targetDate) {
                    if (pointList1.size() <= 0 || !MapUtils.isNear(currentPoint, pointList1.get(pointList1.size() - 1))) {
                        pointList1.add(new PointF(Math.round(currentPoint.x), Math.round(currentPoint.y)));
                    }
                }

                currentPoint.x = currentPoint.x + increment.x;
                currentPoint.y = currentPoint.y + increment.y;
            }
        }

        // Fewer than two recorded hits gives null. Otherwise the result spans the first and last
        // hits along the walk.
        if (pointList1.size() + pointList2.size() < 2) {
            return null;
        } else if (pointList1.size() == 0) {
            return new PointF[]{pointList2.get(0), pointList2.get(pointList2.size() - 1)};
        } else if (pointList2.size() == 0) {
            return new PointF[]{pointList1.get(0), pointList1.get(pointList1.size() - 1)};
        } else {
            if (iscachou) {
                return new PointF[]{pointList1.get(0), pointList2.get(pointList2.size() - 1)};
            } else {
                return new PointF[]{pointList1.get(0), pointList2.get(pointList2.size() - 1)};
            }
        }
    }

    /**
     * Calculate the center, side lengths and angle of a zone view from its four corners.
     *
     * @return {centerX, centerY, width, height, angle}
     */
    public static float[] getLSZoneViewData(ArrayList<List<Integer>> pointList, boolean changeAngle) {
        // The computation is the same as in getViewData: corners in order around the rectangle, b
        // from corner 0 to corner 3, and the same changeAngle rule.
        float a = (float) Math.sqrt(Math.pow(pointList.get(1).get(0) - pointList.get(0).get(0), 2) + Math.pow(pointList.get(1).get(1) - pointList.get(0).get(1), 2));
        float b = (float) Math.sqrt(Math.pow(pointList.get(0).get(0) - pointList.get(3).get(0), 2) + Math.pow(pointList.get(0).get(1) - pointList.get(3).get(1), 2));
        float centerX = (pointList.get(0).get(0) + pointList.get(1).get(0) + pointList.get(2).get(0) + pointList.get(3).get(0)) / 4.0f;
        float centerY = (pointList.get(0).get(1) + pointList.get(1).get(1) + pointList.get(2).get(1) + pointList.get(3).get(1)) / 4.0f;

        int[] Vec1 = new int[2];
        Vec1[0] = 1;
        Vec1[1] = 0;

        int[] Vec2 = new int[2];
        Vec2[0] = pointList.get(1).get(0) - pointList.get(0).get(0);
        Vec2[1] = pointList.get(1).get(1) - pointList.get(0).get(1);
        int flag = pointList.get(1).get(1) < pointList.get(0).get(1) ? 1 : 0;

        int mo = (Vec1[0] * Vec2[0] + Vec1[1] * Vec2[1]);
        double mo1 = Math.sqrt(Vec2[0] * Vec2[0] + Vec2[1] * Vec2[1]);
        double acos = mo1 != 0.0 ? Math.acos(mo / mo1) : 0.0;
        float angle_xy = (float) getDeg(acos);
        angle_xy = flag == 1 ? (360 - angle_xy) : angle_xy;
        angle_xy = changeAngle && a < b ? getTwoLinesAngle(new PointF(pointList.get(3).get(0), pointList.get(3).get(1)), new PointF(pointList.get(1).get(0), pointList.get(1).get(1))) : angle_xy;

        float[] viewPivot = new float[]{centerX, centerY, a, b, angle_xy};
        return viewPivot;
    }

    /**
     * Hex to decimal.
     */
    public static int hexToDecimal(String hex) {
        // Each character shifts the total by one hex digit. For example, "1F" gives 1*16 + 15 =
        // 31. With more than eight digits, the int arithmetic wraps silently.
        int max = hex.length();
        int num = 0;
        for (int i = 0; i < max; i++) {
            char temp = hex.charAt(i);
            int t = charToDecimal(temp);
            num = num * 16 + t;
        }
        return num;
    }

    /**
     * Character to decimal.
     */
    public static int charToDecimal(char c) {
        // Only uppercase A to F count as letters; 65 is 'A', so 'C' gives 10 + 67 - 65 = 12. Any
        // other character is taken as its distance from '0', so input is expected in uppercase.
        if (c >= 'A' && c <= 'F') {
            return 10 + c - 65;
        } else {
            return c - '0';
        }
    }

    public static double getRadian(double deg) {
        return Math.PI / 180 * deg;
    }

    public static double getDeg(double radian) {
        return radian * 180 / Math.PI;
    }

    // 1-based position of the lowest set bit; 0 when there is none.
    public static int getFault(int value) {
        // The value is shifted right until its lowest bit is set. For example, 12 (binary 1100)
        // gives 3. A negative value fails the loop test at once and also returns 0.
        if (value == 0) {
            return 0;
        }
        int faultIndex = 0;
        while (value >= 1) {
            ++faultIndex;
            if ((value & 1) == 1) {
                break;
            }
            value >>= 1;
        }
        return faultIndex;
    }
}
