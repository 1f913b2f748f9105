/*
 * Stand-in for the X5 web view's request type (the X5 SDK is not served here). The app only passes
 * it on, so it has no members.
 */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
}
