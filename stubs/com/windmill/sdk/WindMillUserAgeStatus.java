/*
 * Stand-in for the Sigmob ad SDK's WindMillUserAgeStatus (com.windmill.sdk), which no registry here serves.
 */
package com.windmill.sdk;

public enum WindMillUserAgeStatus {
    WindAgeRestrictedStatusNO
}
