/*
 * Stand-in for io.github.justson:agentweb-core (AgentActionFragment), which no registry here serves. The app's copy of
 * AgentWeb's Action class (com/just/agentweb/a_2.java) names its three callback types under the one-letter names
 * of that build. It calls nothing on them: the types are all it uses.
 */
package com.just.agentweb;

/**
 * Here this is a plain class with no members, not the library's Fragment that asks for permissions
 * and picks files.
 */
public final class AgentActionFragment {
    private AgentActionFragment() {
    }

    public interface a_2 {
    }

    public interface b {
    }

    public interface c {
    }
}
