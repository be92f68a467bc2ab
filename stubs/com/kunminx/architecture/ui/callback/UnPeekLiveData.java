/*
 * Stand-in for com.kunminx.arch:unpeek-livedata (UnPeekLiveData), which no registry here serves: a MutableLiveData whose
 * observers get only the values set after they began to observe, never the one that was there before (no replay of
 * a stale event to a new screen).
 */
package com.kunminx.architecture.ui.callback;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class UnPeekLiveData<T> extends MutableLiveData<T> {
    private int version;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    /**
     * In this stub only observe skips the value already stored; observeForever replays it as plain
     * LiveData does, unlike the library, which wraps both.
     */
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int since = version;
        super.observe(owner, new Observer<T>() {
            private int seen = since;

            @Override
            public void onChanged(T value) {
                if (version > seen) {
                    seen = version;
                    observer.onChanged(value);
                }
            }
        });
    }
}
