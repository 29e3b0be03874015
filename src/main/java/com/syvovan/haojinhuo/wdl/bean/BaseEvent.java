/*
 * Empty marker interface, giving CommonEvent and ContactEvent a common supertype.
 */
package com.syvovan.haojinhuo.wdl.bean;

public interface BaseEvent {
}
