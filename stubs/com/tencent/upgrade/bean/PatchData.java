/*
 * Stand-in for the Tencent upgrade (Shiply) SDK's PatchData (com.tencent.upgrade.bean), which no registry here serves
 * and which is not rebuilt: the type of a patch in an upgrade server answer. No server is asked.
 */
package com.tencent.upgrade.bean;

public class PatchData {
}
