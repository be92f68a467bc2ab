/*
 * The test drives an UnPeekLiveData with a hand-made resumed lifecycle and records every delivered
 * value in a list.
 */
package com.kunminx.architecture.ui.callback;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The login screens observe one-shot results (a WeChat code, a login): a new observer must not get an old one. */
@RunWith(RobolectricTestRunner.class)
public class UnPeekLiveDataTest {

    @Test
    public void anObserverGetsOnlyTheValuesSetAfterItBegan() {
        // The array lets the lambda owner refer to a registry that can only be built from that
        // same owner.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        // RESUMED makes the observer active at once, so any delivery would reach seen right away.
        registry[0].setCurrentState(Lifecycle.State.RESUMED);
        UnPeekLiveData<String> code = new UnPeekLiveData<>();
        code.setValue("old code");

        List<String> seen = new ArrayList<>();
        code.observe(owner, seen::add);
        // The value set before observe is not replayed.
        assertEquals(0, seen.size());

        code.setValue("new code");
        code.postValue("newer code");
        // postValue is delivered through the main looper, so it arrives only once the looper runs;
        // setValue was delivered at once.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("new code", "newer code"), seen);
    }
}
