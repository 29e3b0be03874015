/*
 * Three possible outcomes of checking a runtime permission's state.
 */
package com.syvovan.haojinhuo.wdl.runtimepermissions;

enum Permissions {
    /**
     * 权限已拥有
     */
    GRANTED,
    /**
     * 权限被夺取即拒绝
     */
    DENIED,
    /**
     * 没有添加权限
     */
    NOT_FOUND
}
