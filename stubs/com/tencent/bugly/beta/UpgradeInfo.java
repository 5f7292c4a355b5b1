/*
 * Plain stand-in for the Bugly upgrade service's UpgradeInfo: the description of a new version.
 * The stand-in service never has one, so this holds nothing.
 */
package com.tencent.bugly.beta;

public class UpgradeInfo {
}
