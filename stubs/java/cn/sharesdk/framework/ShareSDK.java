/*
 * Stand-in for ShareSDK's entry point (not served here): hands out the sign-in platform by name.
 * Only QQ is used, and no QQ is here, so its authorize() answers with an error.
 */
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return QQ.NAME.equals(name) ? new QQ() : null;
    }
}
