/*
 * Stand-in for ShareSDK's PlatformDb (not served here): the signed-in account of a platform.
 * No account is ever signed in here, so there is no user name.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserName() {
        return null;
    }
}
