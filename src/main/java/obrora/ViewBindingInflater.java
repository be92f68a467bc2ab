/*
 * Both inflate methods first find the binding class through bindingClass, then call its static
 * inflate by reflection. Any reflective failure becomes an IllegalStateException that names the
 * owner.
 */
package obrora;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the binding of a screen from the ViewBinding type argument its class (or the nearest
 * superclass) gives its generic base, through the binding's static inflate method.
 */
public final class ViewBindingInflater {
    private ViewBindingInflater() {
    }

    public static ViewBinding inflate(Class<?> owner, LayoutInflater inflater) {
        try {
            // The target is static, so invoke gets null as its receiver. An exception thrown by
            // inflate itself arrives wrapped and ends up in the catch too.
            return (ViewBinding) bindingClass(owner).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate the binding of " + owner.getName(), e);
        }
    }

    /** Inflated for the container, not attached to it: the fragment's view is added by the framework. */
    public static ViewBinding inflateBinding(Class<?> owner, LayoutInflater inflater, ViewGroup container) {
        try {
            return (ViewBinding) bindingClass(owner)
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate the binding of " + owner.getName(), e);
        }
    }

    private static Class<?> bindingClass(Class<?> owner) {
        // Checks the generic superclass of owner, then of each ancestor. For MyHome extends
        // HomeFragment extends BaseFragment<FragmentHomeBinding>, the first step finds no
        // parameterized type and the second finds FragmentHomeBinding.
        for (Class<?> type = owner; type != null; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) continue;
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                // A type variable such as VB is not a Class and is skipped; among several
                // arguments the first ViewBinding one wins.
                if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                    return (Class<?>) argument;
                }
            }
        }
        // Reached when the walk passes Object without a match.
        throw new IllegalArgumentException(owner.getName() + " gives its base no ViewBinding type");
    }
}
