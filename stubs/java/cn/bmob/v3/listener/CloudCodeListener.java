/*
 * Stand-in for Bmob's cloud-function listener: the function's result, or the error.
 */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class CloudCodeListener {

    public abstract void done(Object result, BmobException e);
}
