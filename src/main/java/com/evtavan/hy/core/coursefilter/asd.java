/*
 * Declares an empty public class with no fields or methods.
 */
package com.evtavan.hy.core.coursefilter;

public class asd {
}
