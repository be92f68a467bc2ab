/*
 * Steps through chars from a start to a final char, both inclusive, by a fixed step that may be
 * negative.
 */
package obrora;

import java.util.NoSuchElementException;

import kotlin.collections.CharIterator;

public final class CharProgressionIterator extends CharIterator {
    public final int finalElement;
    public boolean hasNext;
    public int next;
    public final int step;

    public CharProgressionIterator(char c, char c2, int i) {
        this.step = i;
        this.finalElement = c2;
        boolean z = true;
        // Empty when stepping up from a start above the end, or down from a start below it; next
        // is then parked at the end char.
        if (i > 0 ? ArgChecks.compare(c, c2) > 0 : ArgChecks.compare(c, c2) < 0) {
            z = false;
        }
        this.hasNext = z;
        this.next = !z ? (int) c2 : (int) c;
    }

    @Override
    public char nextChar() {
        int i = this.next;
        // Reaching the end char returns it once and clears hasNext: 'a' to 'e' with step 2 yields
        // a, c, e.
        if (i == this.finalElement) {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + i;
        }
        return (char) i;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
