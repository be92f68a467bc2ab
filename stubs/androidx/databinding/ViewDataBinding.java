/*
 * Stand-in for androidx.databinding:databinding-runtime (ViewDataBinding), which no registry here serves: the base of a
 * data binding, a ViewBinding of its layout's root. The app has no data bindings of its own: the type is all it uses.
 */
package androidx.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Has no members, unlike the library class, which carries rebinding logic such as
 * executePendingBindings.
 */
public abstract class ViewDataBinding implements ViewBinding {
}
