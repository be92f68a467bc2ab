/*
 * Receives text responses as an RxJava observer and passes each one that parses as JSON with a
 * code other than 2003 on to processData. Subclasses override processData. Parse and lookup
 * failures are printed and logged, not rethrown. The response type is either given to the
 * constructor or, when null, read from the first type argument of the subclass's generic
 * superclass.
 */
package obrora;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.collections.ArraysKt;

import org.json.JSONObject;

public abstract class BaseObserver extends DisposableObserver {
   private final Type responseType;

   public BaseObserver(Type responseType) {
      this.responseType = responseType;
   }

   /**
    * The type must be a Class, or the cast throws. A zero-length array is built only to obtain its
    * array class; for example, String gives String[].
    */
   public Class<Object> generateArrayType(Type type) {
      Object array = Array.newInstance((Class<?>)type, 0);
      return (Class<Object>)array.getClass();
   }

   public final Type getResponseType() {
      Type type = this.responseType;
      if (type == null) {
         type = this.getSuperclassTypeParameter(this.getClass());
      }

      return type;
   }

   /**
    * Only the direct superclass is checked. A subclass that extends it without a type argument has
    * a plain Class as its superclass and throws.
    */
   public Type getSuperclassTypeParameter(Class<?> subclass) {
      Type genericSuperclass = subclass.getGenericSuperclass();
      if (genericSuperclass instanceof Class) {
         throw new RuntimeException("Missing type parameter.");
      }

      ParameterizedType parameterized = (ParameterizedType)genericSuperclass;
      return parameterized.getActualTypeArguments()[0];
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onNext(Object value) {
      // A value that is not a String throws ClassCastException here, before the try in
      // onNext(String) can catch it.
      this.onNext((String)value);
   }

   public void processData(String text) {
   }

   public void onNext(String text) {
      try {
         // Responses carrying code 2003 are not passed on to processData.
         if (new JSONObject(text).getInt("code") != 2003) {
            this.processData(text);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         LogUtils.e(new Object[]{ArraysKt.joinToString(e.getStackTrace(), "\n", "", "", -1, "...", null)});
      }
   }
}
