/*
 * Adds nothing to BaseActivity; subclasses still provide getLayoutId and init.
 */
package com.evtavan.hy.base;

public abstract class BaseDefaultActivity extends BaseActivity{
}
