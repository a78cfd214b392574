/*
 * Declares an empty class with no fields or methods.
 */
package com.evtavan.hy.util;

public class OssUtils {
}
