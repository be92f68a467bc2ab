/*
 * Pooled messages. obtain reuses the last recycled instance from the shared POOL when there is
 * one, and allocates otherwise. recycle clears the fields and puts the instance back only while
 * the pool holds fewer than 10000 entries. Both methods lock on POOL.
 */
package obrora;

import java.util.ArrayList;
import java.util.List;

public final class Message2 {
    public static final List POOL = new ArrayList();
    public Message2 next;
    public Object obj;
    public MessageTarget target;

    public Message2(Object obj, MessageTarget handler) {
        this.obj = obj;
        this.target = handler;
    }

    public static Message2 obtain(MessageTarget handler, Object obj) {
        synchronized (POOL) {
            if (POOL.size() > 0) {
                // Removing from the end of the list means no elements have to shift.
                Message2 message2 = (Message2) POOL.remove(POOL.size() - 1);
                message2.obj = obj;
                message2.target = handler;
                message2.next = null;
                return message2;
            }
        }
        return new Message2(obj, handler);
    }

    public static void recycle(Message2 message2) {
        message2.obj = null;
        message2.target = null;
        message2.next = null;
        synchronized (POOL) {
            if (POOL.size() < 10000) {
                POOL.add(message2);
            }
        }
    }
}
