/*
 * Drawing contract for a map: wall, floor, route and robot-position layers painted on a Canvas
 * with a Paint, plus a step that fits points to a given width and height.
 */
package com.melrovel.lvke.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface DrawMap {

    //画墙壁
    void drawWall(Canvas canvas, Paint paint);

    //画地板
    void drawFloor(Canvas canvas, Paint paint);

    //画路线
    void drawPath(Canvas canvas, Paint paint);

    //画机器人实时点
    void drawRobbotPosition(Canvas canvas, Paint paint);

    //计算占比
    void calculateProportionOfPoint(int width, int height);
}
