/*
 * A callback with one method that takes no arguments and returns nothing.
 */
package com.tordarel.examination.xfour.util;

public interface ApplyCallback {
    void callback();
}
