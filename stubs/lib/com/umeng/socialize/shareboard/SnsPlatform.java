// Part of the plain stand-in for the Umeng sign-in/share service (com.umeng.socialize, not served):
// an entry of the share board. The app only keeps a list of them.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
