/*
 * Stand-in for the Baidu (DU) ad SDK, which is not rebuilt here: only the members that the app
 * calls. There is no ad network, so a load serves one plain ad with no content.
 */
package com.duapps.ad;

public interface DuAdListener {
}
