/*
 * A node identified by its tag alone: equals requires the same runtime class and equal tags, and
 * hashCode uses only the tag, so changing queue or parent never alters equality or hashing. The
 * final tag must be non-null, or equals and hashCode throw NullPointerException.
 */
package obrora;

import java.util.Queue;

public class TaggedNode implements Parent {
   public final String tag;
   public Queue queue;
   /**
    * Volatile so that a parent set by setParent on one thread is visible to readers on another.
    */
   public volatile Parent parent;
   public final boolean ready;

   public String getTag() {
      return this.tag;
   }

   public TaggedNode(String tag, Queue queue, boolean ready) {
      super();
      this.tag = tag;
      this.queue = queue;
      this.ready = ready;
   }

   public void setParent(Parent parent) {
      this.parent = parent;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         TaggedNode node = (TaggedNode)other;
         return this.tag.equals(node.tag);
      } else {
         return false;
      }
   }

   public int hashCode() {
      return this.tag.hashCode();
   }

}
