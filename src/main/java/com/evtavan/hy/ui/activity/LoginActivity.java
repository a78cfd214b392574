/*
 * Empty class with no fields, methods or behavior.
 */
package com.evtavan.hy.ui.activity;

public class LoginActivity {
}
