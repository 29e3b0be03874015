/*
 * Declares an empty class with no fields or methods.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class WaitDeliveryEntity {
}
