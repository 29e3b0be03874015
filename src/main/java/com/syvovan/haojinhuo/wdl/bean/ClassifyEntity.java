/*
 * Empty class with no fields or methods, so it carries no data as written.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class ClassifyEntity {
}
