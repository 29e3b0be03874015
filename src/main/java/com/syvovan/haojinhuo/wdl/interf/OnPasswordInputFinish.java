/*
 * Callback contract that receives the entered password once input completes.
 */
package com.syvovan.haojinhuo.wdl.interf;

/**
 * @DESCRIPTION      密码输入完成的接口
 *
 */
public interface OnPasswordInputFinish {
    void inputFinish(String password);
}
