/*
 * Empty public class with no fields or methods.
 */
package com.evtavan.hy.core;

public class Main {

}
