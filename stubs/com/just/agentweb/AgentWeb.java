/*
 * Stand-in for io.github.justson:agentweb-core (AgentWeb), which no registry here serves. Only its SecurityType is used
 * here (by the app's copies of AgentWeb's own classes): how strictly the objects a page may call are checked.
 */
package com.just.agentweb;

/**
 * Only SecurityType is kept here; the library's AgentWeb.with builder is absent.
 */
public final class AgentWeb {
    private AgentWeb() {
    }

    public enum SecurityType {
        DEFAULT_CHECK,
        STRICT_CHECK
    }
}
