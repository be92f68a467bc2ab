package obrora;

public abstract class AbstractBaseFragment extends BaseElement implements Interceptor {
   /**
    * The marker argument is ignored; this just calls the no-arg constructor.
    */
   public AbstractBaseFragment(ConstructorMarker marker) {
      this();
   }

   public AbstractBaseFragment() {
   }
}
