/*
 * Stand-in for Bmob's exception type: the cloud's error code and message.
 */
package cn.bmob.v3.exception;

public class BmobException extends Exception {

    public BmobException(int errorCode, String message) {
        super(errorCode + ": " + message);
    }
}
