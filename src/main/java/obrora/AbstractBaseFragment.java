/*
 * Abstract OkHttp interceptor base on BaseElement; the marker constructor just delegates to the
 * no-argument one.
 */
package obrora;

import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.Interceptor;

public abstract class AbstractBaseFragment extends BaseElement implements Interceptor {
   public AbstractBaseFragment(DefaultConstructorMarker marker) {
      this();
   }

   public AbstractBaseFragment() {
   }
}
