/*
 * measure passes its seven arguments to this object's own LayoutBuilder.compute and hands the
 * result to resolve. The base resolve ignores that result and returns the value given at
 * construction, so a subclass must override resolve to make use of the layout. setHost only stores
 * host.
 */
package obrora;

public class Resolver {
   public Object value;
   public final LayoutBuilder layout = new LayoutBuilder();
   public Host host;

   public Resolver(Object value) {
      super();
      this.value = value;
   }

   public Object resolve(LayoutBuilder layout) {
      return this.value;
   }

   public final Object measure(float width, float height, Object widthSpec, Object heightSpec, float extraWidth, float extraHeight, float density) {
      return this.resolve(this.layout.compute(width, height, widthSpec, heightSpec, extraWidth, extraHeight, density));
   }

   public final void setHost(Host host) {
      this.host = host;
   }

}
