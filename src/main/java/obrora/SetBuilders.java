/*
 * Wraps Kotlin's SetBuilder. create and createSized return a mutable builder typed as Set, and
 * build casts its argument back to SetBuilder, so build accepts only sets made by those two
 * methods. singleton returns an immutable one-element set from Collections.
 */
package obrora;

import java.util.Collections;
import java.util.Set;

import kotlin.collections.builders.SetBuilder;

public abstract class SetBuilders {
   public static Set createSized(int capacity) {
      return new SetBuilder(capacity);
   }

   public static Set create() {
      return (Set)(new SetBuilder());
   }

   public static Set build(Set builder) {
      ArgChecks.checkNotNullParam(builder, "builder");
      return ((SetBuilder)builder).build();
   }

   public static final Set singleton(Object element) {
      Set set = Collections.singleton(element);
      ArgChecks.checkExpressionValue(set, "singleton(...)");
      return set;
   }
}
