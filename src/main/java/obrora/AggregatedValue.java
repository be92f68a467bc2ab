/*
 * Holds one named property entry for a logback PropertySetter: the owner, the aggregation type and
 * the name are fixed at construction, while the value and the flag stay mutable. The fields are
 * public and also readable through getters.
 */
package obrora;

import ch.qos.logback.core.joran.util.PropertySetter;
import ch.qos.logback.core.util.AggregationType;

public class AggregatedValue {
   public final AggregationType aggregationType;
   public final String name;
   public final PropertySetter owner;
   public Object value;
   public boolean flagged;

   public AggregatedValue(PropertySetter owner, AggregationType aggregationType, String name) {
      this.owner = owner;
      this.aggregationType = aggregationType;
      this.name = name;
   }

   public AggregationType getAggregationType() {
      return this.aggregationType;
   }

   public String getName() {
      return this.name;
   }

   public Object getValue() {
      return this.value;
   }

   public void setValue(Object value) {
      this.value = value;
   }
}
