/*
 * Plain mutable pair of integer x and y coordinates.
 */
package com.x.mvp.widget.point;

public class Point {
    public int x;
    public int y;

    public Point(int x,int y)
    {
        this.x=x;
        this.y=y;
    }
}
