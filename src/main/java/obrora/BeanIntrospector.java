/*
 * Builds reflection descriptors for a class's public methods, inherited ones included, and pairs
 * getX and setX methods into properties named by decapitalizing the text after the prefix.
 */
package obrora;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class BeanIntrospector {
    /**
     * Lowercases only the first character, with Locale.US so the result does not depend on the
     * device locale: Name gives name, URL gives uRL; null and empty strings come back unchanged.
     */
    public static String decapitalize(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        String lowerCase = str.substring(0, 1).toLowerCase(Locale.US);
        if (str.length() > 1) {
            return lowerCase + str.substring(1);
        }
        return lowerCase;
    }

    public static MethodDescriptor[] getMethodDescriptors(Class cls) {
        ArrayList arrayList = new ArrayList();
        for (Method method : cls.getMethods()) {
            arrayList.add(new MethodDescriptor(method.getName(), method));
        }
        return (MethodDescriptor[]) arrayList.toArray(new MethodDescriptor[0]);
    }

    public static PropertyDescriptor[] getPropertyDescriptors(Class cls) {
        Map hashMap = new HashMap();
        for (Method method : cls.getMethods()) {
            String name = method.getName();
            boolean z = false;
            // A name must have text after the prefix, so methods named exactly get or set are
            // skipped; isX getters are not recognized.
            boolean z2 = name.startsWith("get") && name.length() > 3;
            if (name.startsWith("set") && name.length() > 3) {
                z = true;
            }
            if (z2 || z) {
                String decapitalize = decapitalize(name.substring(3));
                PropertyDescriptor propertyDescriptor = (PropertyDescriptor) hashMap.get(decapitalize);
                if (propertyDescriptor == null) {
                    propertyDescriptor = new PropertyDescriptor(decapitalize);
                    hashMap.put(decapitalize, propertyDescriptor);
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (z) {
                    if (parameterTypes.length == 1) {
                        propertyDescriptor.setWriteMethod(method);
                        // A one-argument setter always sets the type, overriding any type a getter
                        // recorded earlier.
                        propertyDescriptor.setPropertyType(parameterTypes[0]);
                    }
                } else if (z2 && parameterTypes.length == 0) {
                    propertyDescriptor.setReadMethod(method);
                    // A getter fills the type only when no setter has yet, since getMethods gives
                    // no fixed order.
                    if (propertyDescriptor.getPropertyType() == null) {
                        propertyDescriptor.setPropertyType(method.getReturnType());
                    }
                }
            }
        }
        // Order follows the HashMap and is unspecified; Object.getClass yields a read-only
        // property named class.
        return (PropertyDescriptor[]) hashMap.values().toArray(new PropertyDescriptor[0]);
    }
}
