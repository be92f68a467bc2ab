/*
 * Callbacks to bind data through a Resolver and to lay out child frames.
 */
package obrora;

import java.util.List;

public interface LayoutCallbacks {
   void onBind(Object data, Resolver resolver);

   void onLayoutChildren(ViewNode layout, int width, List frames, ViewNode constraints);
}
