/*
 * Holds the settings for one request: a mode, a count, a Uri, a list of strings and a listener.
 * The static factory fills in the mode and the list, and the other values are set through the
 * setters and read back through the getters.
 */
package com.just.agentweb;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class a_2 {

    public int b;

    public int c;

    public Uri d;

    public ArrayList a = new ArrayList();

    public AgentActionFragment.b e;

    /**
     * Sets mode 1 and copies the strings into a new ArrayList. The copy can grow and does not
     * write through to the caller's array, unlike the Arrays.asList view. A null array throws from
     * Arrays.asList.
     */
    public static a_2 a(String[] strings) {
        a_2 params = new a_2();
        params.i(1);
        List<String> mAcceptTypes = Arrays.asList(strings);
        params.l(new ArrayList<String>(mAcceptTypes));
        return params;
    }


    public int b() {
        return b;
    }

    public AgentActionFragment.a_2 c() {
        return null;
    }

    public int d() {
        return c;
    }

    public AgentActionFragment.b e() {
        return e;
    }

    public ArrayList f() {
        return a;
    }

    public AgentActionFragment.c g() {
        return null;
    }

    public Uri h() {
        return d;
    }

    public void i(int mode) {
        this.b = mode;
    }

    /**
     * This is the only setter that returns this, so it can be chained after the factory.
     */
    public a_2 j(int count) {
        this.c = count;
        return this;
    }

    public void k(AgentActionFragment.b listener) {
        this.e = listener;
    }

    public void l(ArrayList acceptTypes) {
        this.a = acceptTypes;
    }
}
