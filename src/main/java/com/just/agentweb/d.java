/*
 * Shared base for SecurityCheck implementations. It keeps a security type and a SecurityConfig,
 * and decides through reflection whether an object exposes any JavascriptInterface method.
 */
package com.just.agentweb;

import android.webkit.JavascriptInterface;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import obrora.SecurityCheck;
import obrora.SecurityConfig;

public abstract class d implements SecurityCheck {

    public AgentWeb.SecurityType a;
    public SecurityConfig b;

    public d(SecurityConfig config, AgentWeb.SecurityType securityType) {
        this.a = securityType;
        this.b = config;
    }

    // Whether the object has at least one method annotated with @JavascriptInterface
    public boolean b(Object object) {
        // Check level 2 skips the reflection scan and accepts any object, even one with no
        // annotated method.
        if (this.b.getCheckLevel() == 2) {
            return true;
        }
        // getMethods lists public methods only, inherited ones included. An annotation on a
        // superclass's public method counts, while annotated non-public methods are never seen.
        Method[] methods = object.getClass().getMethods();
        boolean tag = false;
        for (Method item : methods) {
            Annotation[] anns = item.getAnnotations();
            for (Annotation ann : anns) {
                if (ann instanceof JavascriptInterface) {
                    tag = true;
                    break;
                }
            }
            // The inner break only leaves the annotation loop, so this second break is needed to
            // stop scanning the remaining methods once a match is found.
            if (tag) {
                break;
            }
        }
        return tag;
    }

    public boolean c() {
        if (this.a == AgentWeb.SecurityType.STRICT_CHECK) {
            this.b.getCheckLevel();
        }
        return true;
    }
}
