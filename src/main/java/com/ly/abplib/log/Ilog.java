/*
 * Single-method logging callback that LogConfig can route its messages through.
 */
package com.ly.abplib.log;

public interface Ilog {
    void log(String info);
}
