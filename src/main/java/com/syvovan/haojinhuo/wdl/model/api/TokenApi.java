/*
 * Empty interface in the model api package; it declares no methods.
 */
package com.syvovan.haojinhuo.wdl.model.api;

public interface TokenApi {
}
