/*
 * Empty Serializable base, so every model that extends it becomes Serializable.
 */
package com.evtavan.hy.api.module;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
