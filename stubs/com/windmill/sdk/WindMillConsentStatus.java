/*
 * Stand-in for the Sigmob ad SDK's WindMillConsentStatus (com.windmill.sdk), which no registry here serves.
 */
package com.windmill.sdk;

public enum WindMillConsentStatus {
    ACCEPT
}
